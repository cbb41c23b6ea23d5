/*
 * Gson model of the server's pre-send check, with fields mapped by their Java names; the minute
 * and Beike values arrive as strings, not numbers.
 */
package app.model.message;

import com.dalretec.modellib.data.model.ChatRoomUrlMsg;

import java.util.List;

/**
 * 发消息前服务端的检查结果：计费信息（写入消息扩展字段）、输入框提示、要插入的小贴士
 */
public class SendMsgResult {
    public String minuteBeike;
    public String minuteAfterBeike;
    public String minuteText;
    public String minuteAfterText;
    public String textExt;
    public String expireTime;
    public String extField;
    public String inputHint;
    public List<List<ChatRoomUrlMsg>> tipUrlList;
}
