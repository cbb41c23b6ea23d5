/*
 * Renders MenuEntity rows with a label and an icon, and turns a tap into an action chosen by the
 * entity's tag. Depending on the tag, a tap opens a launcher screen, a web page, an in-app
 * activity or a chat session, or it shows a toast. userInfo and initConfig are read once, when the
 * adapter is created, and those references are used for every later tap.
 */
package cn.cyrovan.chatll.adapter;

import utils.ClickUtils;
import utils.ToastUtils;

import image.ImageLoader;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import cn.cyrovan.chatll.module.face.RealVerifyAct;
import cn.cyrovan.chatll.module.mine.VipCenterActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalretec.modellib.data.model.InitConfig;
import com.dalretec.modellib.data.model.InitConfig_Beauty;
import com.dalretec.modellib.data.model.MenuEntity;
import com.dalretec.modellib.data.model.UserInfo;
import com.syteza.nim.uikit.api.NimUIKit;
import com.syteza.record.R;

import launcher.ChatLauncher;

import login.LoginManager;

import config.ConfigManager;

import router.LinkRouter;

public class MineMenuAdapter extends BaseQuickAdapter<MenuEntity, BaseViewHolder> {
    public UserInfo userInfo = LoginManager.getUserInfo();
    public InitConfig initConfig = ConfigManager.getInstance().getInitConfig();

    public MineMenuAdapter() {
        super(R.layout.item_menu);
    }

    @Override
    public void convert(final BaseViewHolder baseViewHolder, final MenuEntity menuEntity) {
        baseViewHolder.setText(R.id.tv_menu, menuEntity.getLabel());
        ImageLoader.loadImage(menuEntity.getIcon(), baseViewHolder.<ImageView>getView(R.id.iv_icon));
        // A new listener is attached on every bind, and it captures that bind's menuEntity. A
        // recycled row therefore always acts on the item it currently shows.
        baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onMenuItemClick(view, menuEntity);
            }
        });

    }

    public void onMenuItemClick(View view, MenuEntity entity) {
        // Repeated taps that the click-throttling check reports as too fast are dropped before any
        // navigation happens.
        if (ClickUtils.isFastClick()) return;
        // A tag that matches no case does nothing. A null tag makes the String switch throw a
        // NullPointerException.
        switch (entity.getTag()) {
            case "charge_set_up":
                ChatLauncher.startChargeSetting(getHostContext());
                break;
            case "pay":
                ChatLauncher.startPay(getHostContext());
                break;
            case "income":
                ChatLauncher.startWebView(getHostContext(), "https://app.example/pay/income.php",
                        getHostContext().getString(R.string.my_earnings), true);
                break;
            case "agreement":
                // The cast requires the adapter's context to be an Activity, otherwise it throws
                // ClassCastException. The same rule applies to the chat session case below.
                LinkRouter.openLink((Activity) getHostContext(), entity.getTarget());
                break;
            case "privacy_set_up":
                ChatLauncher.startWebView(getHostContext(), "https://app.example/setting/setprivacy.php",
                        getHostContext().getString(R.title.privacy_set_up), true);
                break;
            case "my_say_hello":
                ChatLauncher.startSayHello(getHostContext());
                break;
            case "send_kefu":
                // Opens a one-to-one chat session with the fixed account id "10000", passed
                // exactly as written.
                NimUIKit.startP2PSession((Activity) getHostContext(), "10000");
                break;
            case "invitation":
                ChatLauncher.startWebView(getHostContext(), "https://app.example/pay/share.php",
                        getHostContext().getString(R.string.text_inviate_gift_code), true);
                break;

            case "setskin":
                InitConfig_Beauty beauty = initConfig.realmGet$beauty();
                // The toast appears only when a beauty config exists and its defaultSe is exactly
                // the string "-1". A null beauty skips the toast.
                if (beauty != null && "-1".equals(beauty.realmGet$defaultSe())) {
                    ToastUtils.showToast("美颜功能暂未开启");
                    return;
                }
                break;
            case "set_up":
                ChatLauncher.startSetting(getHostContext());
                break;

            case "face_auth":
                // Only a stored verify flag of 0 opens RealVerifyAct. A missing userInfo, or any
                // nonzero flag, shows the already-verified toast.
                if (userInfo == null || userInfo.realmGet$is_real_verifty() != 0)
                    ToastUtils.showToast("你已认证过了");
                else {
                    getHostContext().startActivity(new Intent(getHostContext(), RealVerifyAct.class));
                }
                break;

            case "vip":
                getHostContext().startActivity(new Intent(getHostContext(), VipCenterActivity.class));
                break;


            case "task":
                ChatLauncher.startWebView(getHostContext(), "https://app.example/user/task_center.php",
                        getHostContext().getString(R.string.text_activity_task), true);
                break;
        }
    }

    /**
     * Returns the base adapter's mContext, which every navigation in onMenuItemClick uses to start
     * screens.
     */
    public Context getHostContext() {
        return mContext;
    }

}
