package cn.cyrovan.chatll.module.fastav;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.cyrovan.chatll.TestSession;
import com.dalretec.modellib.data.model.FastCheckResult;
import com.dalretec.modellib.data.model.FastTextBean;
import com.dalretec.modellib.data.model.FastVideoStartInfo;
import com.dalretec.modellib.data.model.InitConfig;
import com.dalretec.modellib.data.model.JoinInfo;
import com.dalretec.modellib.data.model.UserInfo;
import com.syteza.nim.uikit.rabbit.custommsg.msg.FastVideoInviteMsg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.data.net.api.AccountManager;
import cn.cyrovan.chatll.mvp.presenter.FastVideoPresenter;
import contract.FastAvView;

/**
 * A fast-video match request goes through FastVideoPresenter to the backend stand-in, and its
 * answer drives a BaseFastView's CallBack.
 */
@RunWith(RobolectricTestRunner.class)
public class FastVideoMatchTest {

    /** 匹配页：匹配到的房间交给 CallBack，发起后记下每分钟价格 */
    static class MatchView extends BaseFastView implements FastAvView {
        FastVideoPresenter presenter = new FastVideoPresenter(this);
        int feeRate = -1;
        boolean failed;

        MatchView() {
            super(RuntimeEnvironment.getApplication());
        }

        public void onCheckResult(FastCheckResult result, boolean isVideo) {
            callBack.onSuccess(result.roomName);
            presenter.startFastVideo(AccountManager.getCurrentUser().getUserId(), result.userid);
        }

        public void onVideoStart(FastVideoStartInfo info) { feeRate = info.data.feeRate; }
        public void onVideoStartFailed() { failed = true; }
        public void onRequestFailed() { callBack.onError("failed"); }
        public void onFastText(FastTextBean data) { }
        public void onInitConfig(InitConfig config) { }
        public void onUserInfo(UserInfo info) { }
        public void onToken(String token) { }
        public void onTokenFailed() { }
        public void onJoinInfo(JoinInfo info) { }
        public void onInviteAccepted(FastVideoInviteMsg msg, String beautyEdition) { }
        public void onTipMsg(String msg) { }
    }

    @Test
    public void matchAnswerReachesCallBackAndStartsVideo() throws Exception {
        TestSession.signIn("10002", "pass2");

        final List<String> rooms = new ArrayList<>();
        MatchView view = new MatchView();
        view.setCallBack(new BaseFastView.CallBack() {
            public void onSuccess(String roomId) { rooms.add(roomId); }
            public void onError(String msg) { rooms.add("error"); }
            public void closeActivity() { }
        });
        view.presenter.checkCallType(false, null);
        for (int i = 0; i < 500 && view.feeRate < 0 && !view.failed && !rooms.contains("error"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // 10002 是男生：匹配到的是第一位女生 10001，价格 50 金币/分钟
        assertEquals("[fast_10002_10001]", rooms.toString());
        assertEquals(50, view.feeRate);
    }
}
