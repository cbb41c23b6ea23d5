package contract;

import com.dalretec.modellib.data.model.FastCheckResult;
import com.dalretec.modellib.data.model.FastTextBean;
import com.dalretec.modellib.data.model.FastVideoStartInfo;
import com.dalretec.modellib.data.model.InitConfig;
import com.dalretec.modellib.data.model.JoinInfo;
import com.dalretec.modellib.data.model.UserInfo;
import com.syteza.nim.uikit.rabbit.custommsg.msg.FastVideoInviteMsg;

import lib.common.core.ui.mvp.base.BaseView;

/**
 * 快速视频页：文案、配置、匹配检查、令牌、进房、邀请与发起的结果
 */
public interface FastAvView extends BaseView {

    void onFastText(FastTextBean data);

    void onRequestFailed();

    void onInitConfig(InitConfig config);

    void onUserInfo(UserInfo info);

    void onCheckResult(FastCheckResult result, boolean isVideo);

    void onToken(String token);

    void onTokenFailed();

    void onJoinInfo(JoinInfo info);

    void onInviteAccepted(FastVideoInviteMsg msg, String beautyEdition);

    void onVideoStart(FastVideoStartInfo info);

    void onVideoStartFailed();
}
