package common.data.app.model.entity.v2;

import java.io.Serializable;

/**
 * 群聊发消息后服务端给的输入框提示：弹幕、置顶两种消息各自的提示语
 */
public class MsgHintInfo implements Serializable {
    public String barrageHint;
    public String placementHint;
}
