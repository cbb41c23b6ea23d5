// Stand-in for the IM SDK: builds IMMessage objects in memory (sent or saved through MsgService).
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.robot.model.RobotAttachment;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

public class MessageBuilder {

    private static IMMessageImpl create(String sessionId, SessionTypeEnum sessionType, MsgTypeEnum type) {
        IMMessageImpl msg = new IMMessageImpl(sessionId, sessionType, type);
        msg.fromAccount = NIMClient.getAccount();
        return msg;
    }

    public static IMMessage createCustomMessage(String sessionId, SessionTypeEnum sessionType, MsgAttachment attachment) {
        return createCustomMessage(sessionId, sessionType, null, attachment, null);
    }

    public static IMMessage createCustomMessage(String sessionId, SessionTypeEnum sessionType, String content, MsgAttachment attachment) {
        return createCustomMessage(sessionId, sessionType, content, attachment, null);
    }

    public static IMMessage createCustomMessage(String sessionId, SessionTypeEnum sessionType, String content,
                                                MsgAttachment attachment, CustomMessageConfig config) {
        IMMessageImpl msg = create(sessionId, sessionType, MsgTypeEnum.custom);
        msg.content = content;
        msg.attachment = attachment;
        msg.config = config;
        return msg;
    }

    public static IMMessage createTextMessage(String sessionId, SessionTypeEnum sessionType, String text) {
        IMMessageImpl msg = create(sessionId, sessionType, MsgTypeEnum.text);
        msg.content = text;
        return msg;
    }

    /**
     * The attachment keeps only the absolute path, while the SDK's image attachment also records
     * the file's size and the image dimensions, which are never filled here.
     */
    public static IMMessage createImageMessage(String sessionId, SessionTypeEnum sessionType, File file) {
        IMMessageImpl msg = create(sessionId, sessionType, MsgTypeEnum.image);
        msg.attachment = new FileAttachment(file.getAbsolutePath());
        return msg;
    }

    /**
     * Only the path is kept, while the SDK's video attachment also carries the duration and
     * dimensions taken from the file.
     */
    public static IMMessage createVideoMessage(String sessionId, SessionTypeEnum sessionType, File file) {
        IMMessageImpl msg = create(sessionId, sessionType, MsgTypeEnum.video);
        msg.attachment = new FileAttachment(file.getAbsolutePath());
        return msg;
    }

    public static IMMessage createTipMessage(String sessionId, SessionTypeEnum sessionType) {
        return create(sessionId, sessionType, MsgTypeEnum.tip);
    }

    public static IMMessage createAudioMessage(String sessionId, SessionTypeEnum sessionType, File file, long duration) {
        IMMessageImpl msg = create(sessionId, sessionType, MsgTypeEnum.audio);
        msg.attachment = new AudioAttachment(file.getAbsolutePath(), duration);
        return msg;
    }

    public static IMMessage createRobotMessage(String sessionId, SessionTypeEnum sessionType, String robotAccount, String text,
                                               String type, String content, String target, String params) {
        IMMessageImpl msg = create(sessionId, sessionType, MsgTypeEnum.robot);
        msg.content = text;
        msg.attachment = new RobotAttachment(robotAccount, type, content, target, params);
        return msg;
    }

    /** 语音附件: 文件路径与时长(毫秒) */
    public static class AudioAttachment implements MsgAttachment {
        public final String path;
        public final long duration;

        AudioAttachment(String path, long duration) {
            this.path = path;
            this.duration = duration;
        }

        @Override
        public String toJson(boolean send) {
            try {
                return new JSONObject().put("path", path).put("dur", duration).toString();
            } catch (JSONException e) {
                return null;
            }
        }
    }

    /** 图片、视频附件: 本地文件路径 */
    public static class FileAttachment implements MsgAttachment {
        public final String path;

        FileAttachment(String path) {
            this.path = path;
        }

        @Override
        public String toJson(boolean send) {
            try {
                return new JSONObject().put("path", path).toString();
            } catch (JSONException e) {
                return null;
            }
        }
    }
}
