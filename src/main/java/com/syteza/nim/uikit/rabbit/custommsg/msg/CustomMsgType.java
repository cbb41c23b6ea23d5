/*
 * String constants used as the cmd of BaseCustomMsg subclasses. BaseCustomMsg compares cmd values
 * with case-sensitive equals, so the value, not the name, is what counts. Names and values often
 * differ in spelling or case, and the case of values is mixed. Changing a value therefore breaks
 * every place that matches it. GIFT and CHATROOM_TOP select bare serialization in BaseCustomMsg,
 * and LIVE_DICE selects row type 1. END_CALL_TIPS holds "call_count_down", which is not
 * COUNT_DOWN's value.
 */
package com.syteza.nim.uikit.rabbit.custommsg.msg;

/**
 * cmd常量类
 */
public interface CustomMsgType {
    /**
     * FULLSCREEN's value equals its name, but many below do not; for example
     * Living_SpeakingUsersReport holds a value starting with a lower-case l.
     */
    String FULLSCREEN = "FULLSCREEN";
    /**
     * 充值
     */
    String PAYMENT = "payment";
    /**
     * VIP
     */
    String PAYMENT_VIP = "payment_vip";

    /**
     *  后台切换
     */
    String LIVING_BACK = "LIVING_BACK";
    /**
     * 离开房间
     */
    String LIVING_LEAVE = "LIVING_LEAVE";

    /**
     * 同意连麦视频
     */
    String Living_AgreeConnectVideo = "Living_AgreeConnectVideo";

    /**
     * 推流
     */
    String STREAMSTART = "streamstart";
    /**
     * 视频验证
     */
    String INVITE_VIDEOVERIFY = "invite_videoverify";

    /**
     * 消息云的用户数据 自定义
     */
    String NIM_USER_INFO_DATA = "NIM_USER_INFO_DATA";

    /**
     * 守护 推送
     */
    String GUARD = "guard";

    /**
     * 礼物
     */
    String GIFT = "gift";

    /**
     * 公聊消息
     */
    String LIVE_TEXT = "livetext";

    /**
     * 聊天室置顶消息
     */
    String CHATROOM_TOP = "chatroom_top";

    /**
     * 视频消息
     */
    String VIDEOTEXT = "videotext";

    /**
     * 结束通话
     */
    String END_CALL = "endcall";

    /**
     * 重连
     */
    String Living_Reconnect = "Living_Reconnect";
    /**
     * 自动关闭
     */
    String AUTO_SHUTDOWN = "AUTO_SHUTDOWN";

    /**
     * 视频进房邀请
     */
    String FAST_VIDEO_INVITE = "video_joinroom_invite";

    /**
     * 同意视频邀请
     */
    String FAST_VIDEO_AGREE = "fast_video_agree";

    /**
     * 推送视频
     */
    String Living_PushVideo = "Living_PushVideo";

    /**
     * 开关设置
     */
    String SWITCH = "switch";

    /**
     * 直播点赞
     */
    String LIVE_LIKE = "Living_Like";

    /**
     * 麦上用户说话报告
     */
    String Living_SpeakingUsersReport = "living_SpeakingUsersReport";

    /**
     * 房主说话报告
     */
    String living_SpeakingMasterReport = "living_SpeakingMasterReport";

    /**
     * 加入聊天室
     */
    String CHATROOM_JOIN = "CHATROOM_JOIN";
    /**
     * 房间名消息
     */
    String MSGROOMNAME = "MSGROOMNAME";
    /**
     * 用户进入房间
     */
    String ENTER_SCENE = "ENTER_SCENE";
    /**
     * 退出房间
     */
    String QUIT_SCENE = "QUIT_SCENE";
    /**
     * 系统提示
     */
    String SYSTEM_PROMPT = "SYSTEM_PROMPT";
    /**
     * 刷新会话数据
     */
    String UPDATE_SESSION_DATA = "UPDATE_SESSION_DATA";

    /**
     * 房间内更新守护值
     */
    String UPDATE_GUARD_SCORE = "updateguardscore";

    /**
     * 刷新麦位数据
     */
    String REFRESH_PARTY = "refresh_party";

    /**
     * 新的申请审核
     */
    String NEW_CLUB_APPLY = "new_audit";
    /**
     * 提示红点
     */
    String TOOLTIP_DOT = "TOOLTIP_DOT";
    /**
     * Upper-case values like this one are matched exactly, so equals treats a lower-case
     * "update_ex" as a different cmd.
     */
    String UPDATE_EX = "UPDATE_EX";

    /**
     * 自动下麦
     */
    String CLUB_AUTO_BROKEN = "auto_disconnect";

    /**
     * 锁麦
     */
    String CLUB_LOCATION_LOCK = "location_lock";

    /**
     * 关闭麦位
     */
    String CLUB_CLOSE_MIC = "endmicrophone";

    /**
     * 更新公告
     */
    String CLUB_UPDATE_NOTICE = "update_notice";
    /**
     * 退出聊天室
     */
    String CHAT_ROOM_QUIT = "CHATROOM_QUIT";

    /**
     * 房间 连麦通知
     */
    String JOIN_CONNECTION = "JOIN_CONNECTION";
    /**
     * 连麦请求
     */
    String CONNECT_ASK = "CONNECT_ASK";
    /**
     * 处理连麦请求
     */
    String DEAL_CONNECT_ASK = "DEAL_CONNECT_ASK";

    /**
     * 普通红包
     */
    String REDPACKET_NORMAL = "redpacket_normal";
    /**
     * 显示抽奖
     */
    String SHOW_LUCK_DRAW = "show_luck_draw";
    /**
     * 隐藏抽奖
     */
    String HIDDEN_LUCK_DRAW = "hidden_luck_draw";

    /**
     * 直播通知
     */
    String LIVE_NOTICE = "live_notice";
    /**
     * 骰子游戏
     */
    String LIVE_DICE = "LIVE_DICE";
    /**
     * 礼物弹幕
     */
    String DANMU_GIFT = "DANMU_GIFT";

    /**
     * 直播警告
     */
    String LIVE_WARNING = "LIVE_WARNING";

    /**
     * 直播结束
     */
    String LIVE_END = "LIVE_END";

    /**
     * 直播互动
     */
    String LIVE_INTERACTIVE = "LIVE_INTERACTIVE";

    /**
     * 速配音频模式
     */
    String SUPEI_AUDIO_EDITION = "supei_audio_edition";

    /**
     * 刷新麦位
     */
    String CLUB_REFRESH_LINK = "club_refresh_link";

    /**
     * 未检测到人脸
     */
    String NO_FACE_FREE_CALL = "NO_FACE_FREE_CALL";

    /**
     * 礼物连送结束
     */
    String GIFT_MULTI_END = "GIFT_MULTI_END";
    /**
     * GIFT_WINNING is a value separate from GIFT, so the bare-serialization check in BaseCustomMsg
     * does not apply to it.
     */
    String GIFT_WINNING = "GIFT_WINNING";
    /**
     * TIPS_TEXT does not match TEXT, the cmd that CommonTextMsg uses.
     */
    String TIPS_TEXT = "TIPS_TEXT";

    //通话倒计时
    String COUNT_DOWN = "COUNT_DOWN";

    //通话结束后提示
    String END_CALL_TIPS = "call_count_down";

    /**
     * 文本消息
     */
    String TEXT = "TEXT";
    /**
     * 宝箱
     */
    String CUSTOM_BOX = "CUSTOM_BOX";

    /**
     * TIPS_URL_TEXT is likewise distinct from TIPS_TEXT and TEXT.
     */
    String TIPS_URL_TEXT = "TIPS_URL_TEXT";
    /**
     * Fixed cmd of BarrageMsg, and a different value from DANMU_GIFT.
     */
    String DANMU_GENERAL = "DANMU_GENERAL";
    String REMIND_MSG = "REMIND_MSG";
    /**
     * Name and value differ here and on the next two constants, so look these up by value when
     * tracing an incoming cmd.
     */
    String UPDATE_SHELL = "update_qinmidu_level";
    String KICK_RECONECTION = "room_abnormal_out";
    String KICK_OUT_ROOM = "room_admin_out";
    //视频验证
    String VIDEO_VERIFY = "video_verify";
    /**
     * RICH_TEXT is distinct from TEXT under equals.
     */
    String RICH_TEXT = "RICH_TEXT";

    /**
     * Fixed cmd of ChatctrlMsg; its value is lower-case, unlike its name.
     */
    String CHAT_CTRL = "chatctrl";

    /**
     * 强制关闭视频
     */
    String CLOSE_CAMERA = "endcamera";
}
