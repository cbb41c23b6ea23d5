/*
 * Robolectric tests for WXActionActivity, started here with an "action" extra of 1 for a login
 * response and 2 for a share. The first test builds a cancelled SendAuth response as WeChat would
 * deliver it. It checks that the app's WXEntryActivity entry resolves to WXActionActivity, then
 * expects a cancel toast and the activity finishing. The second test writes a large JPEG photo to
 * a temp file, starts a share with it, and expects the request the activity builds to pass the
 * SDK's argument check.
 */
package cn.cyrovan.chatll.thirdparty.wx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.syteza.record.R;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Random;

/**
 * 微信登录：微信送回（发往 WXEntryActivity）的“用户取消”结果提示取消并关闭页面
 */
@RunWith(RobolectricTestRunner.class)
public class WXActionActivityTest {

    @Test
    public void cancelledLoginResponseFromWeChatClosesWithTip() {
        SendAuth.Resp resp = new SendAuth.Resp();
        // toBundle writes the response fields, including this cancel code, into the extras the
        // activity will read.
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        // 微信发回结果时带的标记与校验和
        String content = "weixin://sendresp?appid=YOUR_WX_APP_ID";
        Intent intent = new Intent().putExtras(bundle)
                .putExtra("action", 1)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_wxapi_command_type", ConstantsAPI.COMMAND_SENDAUTH)
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", Build.SDK_INT)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, Build.SDK_INT, "com.tencent.mm"));
        // 微信把结果发往 <包名>.wxapi.WXEntryActivity，即本页
        intent.setClassName(RuntimeEnvironment.getApplication(), "cn.cyrovan.chatll.wxapi.WXEntryActivity");
        // The manifest must declare WXEntryActivity as an alias whose targetActivity is
        // WXActionActivity; resolving the intent checks exactly that.
        assertEquals(WXActionActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, 0).activityInfo.targetActivity);
        // setup() runs the activity up to resumed, so the response is handled during startup and
        // the toast is already shown when checked.
        WXActionActivity activity = Robolectric.buildActivity(WXActionActivity.class, intent).setup().get();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.auth_cancel), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void sharedPhotoCarriesAThumbnailWeChatAccepts() throws Exception {
        // 手机拍的一张 1080x1920 照片：明暗渐变加细小的噪点
        Bitmap photo = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        // A fixed seed keeps the noise, and so the JPEG size, the same on every run.
        Random random = new Random(7);
        for (int y = 0; y < 1920; y++) {
            for (int x = 0; x < 1080; x++) {
                // level ranges from 0 up to (1079 + 1919) / 14 + 31 = 214 + 31 = 245. So red
                // (level), green (255 - level) and blue (level / 2) each stay within 0..255, and
                // no shifted value spills into another channel.
                int level = (x + y) / 14 + random.nextInt(32);
                photo.setPixel(x, y, 0xff000000 | level << 16 | (255 - level) << 8 | level / 2);
            }
        }
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        File file = File.createTempFile("photo", ".jpg");
        Files.write(file.toPath(), jpeg.toByteArray());
        ShareInfo info = new ShareInfo();
        info.type = 2;
        info.imageUrl = file.getPath();
        info.targetUrl = "https://app.example/share";
        info.title = "分享";
        info.content = "来看看";
        Intent intent = new Intent().putExtra("action", 2).putExtra("shareInfo", info);
        WXActionActivity activity = Robolectric.buildActivity(WXActionActivity.class, intent).setup().get();
        // req is the request the activity built for the share. checkArgs runs the WeChat SDK's own
        // validation, which limits thumbnail size, so the large noisy photo tests that the
        // activity shrinks the thumbnail enough.
        assertTrue(activity.req.checkArgs());
    }
}
