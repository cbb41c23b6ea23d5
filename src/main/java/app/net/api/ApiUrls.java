/*
 * Central table of server endpoint URLs, kept as public static final String constants that callers
 * read directly, plus one mutable static flag with a getter and setter. Every constant is a
 * compile-time constant expression: string literals, sometimes joined with the final hostName.
 * Java therefore copies each value into every class that reads it, so editing a URL here takes
 * effect only after those classes are recompiled. The class holds no logic of its own: nothing
 * here sends requests, chooses between the primary and backup URLs, or reads serverFlag apart from
 * its getter.
 */
package app.net.api;

public class ApiUrls {


    /**
     * Starts false and is public, so it can be changed directly or through setServerFlag. Both
     * routes write this single shared static field, and getServerFlag returns whatever was stored
     * last.
     */
    public static boolean serverFlag = false;
    /**
     * Unlike hostName this is not final, so it can be reassigned at run time. No URL in this class
     * is built from it, so reassigning it leaves every constant below unchanged.
     */
    public static String domain = "api.example";
    /**
     * Only initUrl, getNewUrl and androidMenuUrl are assembled from hostName. Every other endpoint
     * below spells its host inline, so changing this value moves just those three.
     */
    public static final String hostName = "api.example";
    /**
     * Literal address that backupUrl and fallbackUrl also use as their host, but they repeat it
     * inline instead of referencing this field, so each string must be edited separately.
     */
    public static final String serverIp = "203.0.113.2";

    public static boolean getServerFlag() {
        return serverFlag;
    }

    /**
     * Assigns through the class name because the parameter shadows the static field; a bare
     * serverFlag = serverFlag would only reassign the parameter and leave the shared flag
     * untouched.
     */
    public static void setServerFlag(boolean serverFlag) {
        ApiUrls.serverFlag = serverFlag;
    }

    /**
     * Reaches the server by literal IP rather than by name. If it is requested through HttpClient,
     * whose hostname check delegates to the platform default verifier, the certificate presented
     * must cover that IP or the handshake fails.
     */
    public static final String backupUrl = "https://203.0.113.2/sys/bkdm.php";


    /**
     * Same host and file name as backupUrl but one directory higher, without the sys segment, so
     * the two are distinct routes.
     */
    public static final String fallbackUrl = "https://203.0.113.2/bkdm.php";

    /**
     * Spells the host inline, while initUrl below builds it from hostName. Both sit under the sys
     * init path, but only initUrl follows a change to hostName.
     */
    public static final String initAbcUrl = "https://api.example/sys/init/abc.php";
    public static final String initUrl = "https://" + hostName + "/sys/init.php";

    /**
     * androidMenuUrl below has no .php suffix, unlike getNewUrl. Suffixes vary across this class
     * and are part of each string; no code here appends them.
     */
    public static final String getNewUrl = "https://" + hostName + "/sys/ext/get_new.php";

    public static final String androidMenuUrl = "https://" + hostName + "/sys/ext/getAndroidMenu";

    /**
     * Built by joining two literals, but the result is still a single compile-time constant ending
     * in setting/get/getCrc.
     */
    public static final String getCrcUrl = "https://api.example/setting/get/" + "getCrc";

    /**
     * imageVideoUploadUrl and errorLogUrl are separate paths beneath the user/upload directory, so
     * they are distinct constants rather than suffixes added to this one.
     */
    public static final String uploadUrl = "https://api.example/user/upload.php";


    /**
     * User account endpoints under the user directory on the main host. Most end in .php, but
     * policyUrl is a static .html page, and menuExtensionUrl and randNicknameUrl carry no suffix.
     */
    public static final String verifyCodeUrl = "https://api.example/user/verifycode.php";
    public static final String viewInfoUrl = "https://api.example/user/viewinfo.php";
    public static final String registerUrl = "https://api.example/user/register.php";
    public static final String updateUrl = "https://api.example/user/update.php";
    public static final String guardQueryUrl = "https://api.example/user/guardquery.php";
    public static final String guardHelpUrl = "https://api.example/user/guardhelp.php";
    public static final String loginUrl = "https://api.example/user/login.php";
    /**
     * resetPasswdUrl sits under user/login and datingResetPasswdUrl under user/dating_login. They
     * share a file name but are separate routes, so a change to one does not carry over to the
     * other.
     */
    public static final String resetPasswdUrl = "https://api.example/user/login/reset_passwd.php";
    public static final String logoutUrl = "https://api.example/user/logout.php";
    public static final String addFollowUrl = "https://api.example/user/addfollow.php";
    public static final String delFollowUrl = "https://api.example/user/delfollow.php";
    /**
     * followListUrl ends in followlist/json.php, while followListPageUrl is followlist.php one
     * level up. followListNearbyUrl is a third, separate path under the nearby directory.
     */
    public static final String followListUrl = "https://api.example/user/followlist/json.php";
    public static final String followListPageUrl = "https://api.example/user/followlist.php";
    public static final String myGuardianUrl = "https://api.example/user/myguardian.php";
    public static final String topUsersAltUrl = "https://api.example/user/topusers.php";
    public static final String funsListUrl = "https://api.example/user/funslist.php";
    public static final String blacklistUrl = "https://api.example/user/blacklist.php";
    public static final String medalsUrl = "https://api.example/user/medals.php";
    public static final String policyUrl = "https://api.example/help/policy.html";
    public static final String privacyUrl = "https://api.example/help/privacy.php";
    public static final String roomRankUrl = "https://api.example/nearby/live/roomrank.php";  //直播排行榜
    /**
     * Holds the same string as topUsersAltUrl. The constants are independent, so editing one does
     * not change the other.
     */
    public static final String topUsersUrl = "https://api.example/user/topusers.php";
    public static final String bannerUrl = "https://api.example/user/banner.php";
    /**
     * The only constant that ends in an open query parameter: callers append the user id directly,
     * so appending 42 sets userid to 42. Nothing here encodes the appended value.
     */
    public static final String guardDetailUrl = "https://api.example/user/guarddetail.php?userid=";
    public static final String datingResetPasswdUrl = "https://api.example/user/dating_login/reset_passwd.php";
    public static final String menuExtensionUrl = "https://api.example/user/viewinfo/menu_extension";
    public static final String randNicknameUrl = "https://api.example/user/register/rand_nickname";
    public static final String imageVideoUploadUrl = "https://api.example/user/upload/image_video.php";


    /**
     * Feed and listing endpoints under the nearby directory. newBlogsUrl and blogsBannerUrl drop
     * the .php suffix that the others in this group use.
     */
    public static final String blogsUrl = "https://api.example/nearby/blogs.php";
    public static final String searchUrl = "https://api.example/nearby/search.php";
    public static final String searchTopUrl = "https://api.example/nearby/search/index_top.php";
    public static final String followListNearbyUrl = "https://api.example/nearby/followlist.php";
    public static final String liveRoomRecommendUrl = "https://api.example/nearby/liveroomrecommend.php";
    public static final String liveListUrl = "https://api.example/nearby/livelist.php";
    public static final String newBlogsUrl = "https://api.example/nearby/blogs/new_blogs";
    public static final String blogsBannerUrl = "https://api.example/nearby/blogs/blogs_banner";

    /**
     * Live-room endpoints, mostly under nearby/live. This group also mixes in chatroom sends,
     * fullscreen routes, a securitystaff route, a user-directory login route (openidLoginUrl) and
     * club routes, so the path prefix, not the position in the file, tells which server area a
     * constant targets.
     */
    public static final String realNameAuthUrl = "https://api.example/nearby/live/realnameauth.php";  //实名验证api
    public static final String liveStartUrl = "https://api.example/nearby/live/start.php";   //开播前验证api
    public static final String endBroadcastUrl = "https://api.example/nearby/live/endbroadcast.php";//结束直播api
    public static final String liveSessionDataUrl = "https://api.example/nearby/live/sessiondata.php";  //直播房间信息api
    public static final String onlineUsersUrl = "https://api.example/nearby/live/onlineusers.php";  //直播在线用户
    public static final String liveSendUrl = "https://api.example/nearby/chatroom/live_send.php";  //直播聊天室上传
    public static final String joinRoomUrl = "https://api.example/nearby/live/joinroom.php";  //进入直播房间
    public static final String sayHelloUrl = "https://api.example/nearby/fullscreen/say_hello.php";
    public static final String avatarNotUrl = "https://api.example/nearby/fullscreen/avatar_not.php";  //是否有打招呼、私信和通知
    public static final String chatRequestUrl = "https://api.example/nearby/chatrequest.php";  //get用户打招呼消息
    public static final String chatRequestSendUrl = "https://api.example/nearby/chatrequest/send.php";  //聊天请求发送消息api
    /**
     * Lives under nearby/blogs without a .php suffix, even though it is placed among the live
     * endpoints.
     */
    public static final String sendFlowersUrl = "https://api.example/nearby/blogs/send_flowers";
    public static final String chatroomInitUrl = "https://api.example/nearby/chatroom/init.php"; //初始化
    public static final String chatroomRoomsUrl = "https://api.example/nearby/chatroom/rooms.php"; //房间列表
    public static final String chatroomSendUrl = "https://api.example/nearby/chatroom/send.php";
    public static final String liveToggleUrl = "https://api.example/nearby/live/toggle.php";
    public static final String joinLiveRoomUrl = "https://api.example/nearby/live/upjoinroom.php"; //进入直播房间上传
    public static final String liveLocationLockUrl = "https://api.example/nearby/live/location_lock.php";   //直播房间闭麦
    public static final String banSpeakUrl = "https://api.example/nearby/live/ban_speak.php"; //禁言
    public static final String connectLiveUrl = "https://api.example/nearby/live/connect.php"; //连麦
    public static final String kickoutVoiceUrl = "https://api.example/nearby/securitystaff/kickout_voice.php"; //踢出房间
    public static final String addVoiceUrl = "https://api.example/nearby/live/add_voice.php"; //连麦上传
    public static final String videoRoomUrl = "https://api.example/nearby/live/video_room.php"; //视频聊天上传
    public static final String saveVoiceUrl = "https://api.example/nearby/live/save_voice.php";
    public static final String cancelVideoUrl = "https://api.example/nearby/live/cancel_video.php";
    public static final String liveVoiceRoomUrl = "https://api.example/nearby/live/live_voice_room.php"; // 点开连麦
    public static final String liveInitCheckUrl = "https://api.example/nearby/live/initcheck.php";  //直播前检查，进入直播房间检查api
    public static final String openidLoginUrl = "https://api.example/user/openid_login.php";
    public static final String connectAppliesUrl = "https://api.example/nearby/club/connect_applys.php";  //获取申请的连麦请求
    public static final String viewNoticeUrl = "https://api.example/nearby/club/view_notice.php";  //查看进出房间提示
    public static final String updateNoticeUrl = "https://api.example/nearby/club/update_notice.php";
    public static final String activeClubUsersUrl = "https://api.example/nearby/club/active_users.php";  //获取麦上用户
    public static final String clubSendUrl = "https://api.example/nearby/club/club_send.php";  //发送聊天消息api


    /**
     * These three point at the public WeChat API host rather than the app's server, so changes to
     * hostName or to the backup addresses never affect them.
     */
    public static final String weixinAccessTokenUrl = "https://api.weixin.qq.com/sns/oauth2/access_token";
    public static final String weixinRefreshTokenUrl = "https://api.weixin.qq.com/sns/oauth2/refresh_token";
    public static final String weixinUserInfoUrl = "https://api.weixin.qq.com/sns/userinfo";
    /**
     * Login endpoints, back on the main host. packetDetailsUrl and openPacketUrl sit beneath the
     * getredpacket directory, one level below redPacketUrl.
     */
    public static final String codeLoginUrl = "https://api.example/user/login/codelogin.php";
    public static final String quickLoginUrl = "https://api.example/user/quicklogin.php";
    public static final String redPacketUrl = "https://api.example/user/getredpacket.php";
    public static final String packetDetailsUrl = "https://api.example/user/getredpacket/getpacketdetails.php";  //获取红包细节
    public static final String openPacketUrl = "https://api.example/user/getredpacket/openpacket.php";  //获取红包金额
    public static final String taskCenterUrl = "https://api.example/user/task_center.php";
    public static final String putPacketsUrl = "https://api.example/user/putpackets.php";
    public static final String accostUrl = "https://api.example/user/accost.php";
    /**
     * The accost-directory routes are separate from sayHelloUrl under nearby/fullscreen and from
     * setSayHelloUrl under the setting directory; each constant targets its own path.
     */
    public static final String sayHelloListUrl = "https://api.example/user/accost/sayhello_list.php"; //打招呼请求页面
    public static final String sayHelloAddUrl = "https://api.example/user/accost/sayhello_add.php"; //打招呼上报单个
    public static final String sayHelloDeleteUrl = "https://api.example/user/accost/sayhello_delete.php"; //打招呼删除
    public static final String readSaveUrl = "https://api.example/user/accost/read_save.php"; //打招呼已读
    public static final String updateVideoUrl = "https://api.example/user/accost/update_video.php";
    public static final String datingSendCodeUrl = "https://api.example/user/dating_sendcode.php"; //验证码发送
    public static final String datingAlbumSetUrl = "https://api.example/user/dating_album_photo/set.php"; //相册设置
    public static final String datingUploadUrl = "https://api.example/user/dating_upload.php"; //上传相册头像
    public static final String cafuDescUrl = "https://api.example/user/caifu_desc.php"; //财富介绍
    public static final String meiliDescUrl = "https://api.example/user/meili_desc.php"; //魅力介绍
    public static final String guardListUrl = "https://api.example/user/guardlist.php"; //获取守护里列表
    /**
     * The five face_detection routes share one directory and, unlike the .php routes around them,
     * have no file suffix.
     */
    public static final String faceAnalyzeUrl = "https://api.example/user/face_detection/analyze"; //人脸验证校验图片
    public static final String loginFaceVerifyUrl = "https://api.example/user/face_detection/login_face_verify"; //人脸验证登录
    public static final String faceUpdateImgUrl = "https://api.example/user/face_detection/update_img"; //人脸验证登录更新底片
    public static final String faceSignUrl = "https://api.example/user/face_detection/sign";
    public static final String compareFaceUrl = "https://api.example/user/face_detection/compare_face";
    /**
     * Gift endpoints under the gift directory. giftsUrl is a child of giftshop, not a sibling of
     * giftShopUrl.
     */
    public static final String userGiftUrl = "https://api.example/gift/usergift.php";
    public static final String giftShopUrl = "https://api.example/gift/giftshop.php";
    public static final String giftsUrl = "https://api.example/gift/giftshop/getGifts.php";


    /**
     * Call endpoints under the video directory. Every constant from here through sendNoticeUrl
     * ends in .php, while later video routes such as cdrTokenUrl, touziUrl and callNoFaceTipUrl do
     * not.
     */
    public static final String videoVerifyUrl = "https://api.example/video/videoverify.php"; //视频通话判断是否在通话中
    public static final String cdrUrl = "https://api.example/video/cdr.php"; //视频通话cdr上报
    public static final String joinAudioUrl = "https://api.example/video/joinaudio.php"; //语音通话上传
    public static final String videoJoinUrl = "https://api.example/video/join.php"; //进入视频通话
    public static final String sessionUrl = "https://api.example/video/session.php"; //视频session
    public static final String talkCloneUrl = "https://api.example/video/cdr/talk_clone.php"; //视频通话过程
    public static final String streamUrl = "https://api.example/video/stream.php";
    public static final String callNoIncomeUrl = "https://api.example/video/session/call_no_income.php";
    public static final String sendNoticeUrl = "https://api.example/video/session/send_notice.php";


    /**
     * Social endpoints under the nearby directory. addFollowNearbyUrl and delFollowNearbyUrl are
     * distinct paths from addFollowUrl and delFollowUrl under the user directory.
     */
    public static final String fullscreenUrl = "https://api.example/nearby/fullscreen.php";
    public static final String noticeUrl = "https://api.example/nearby/chatrequest/get_notice.php";
    public static final String delNoticeUrl = "https://api.example/nearby/chatrequest/del_notice.php";
    public static final String updateRemarkUrl = "https://api.example/nearby/chatrequest/update_remark";
    public static final String funsUrl = "https://api.example/nearby/funs.php";
    public static final String delFunsUrl = "https://api.example/nearby/delfuns.php";
    public static final String blockedUrl = "https://api.example/nearby/blocked.php";
    public static final String unblockUrl = "https://api.example/nearby/unblock.php";
    public static final String blogAddUrl = "https://api.example/nearby/blogs/add.php";
    public static final String blogCommentsUrl = "https://api.example/nearby/blogs/comments.php";
    public static final String newCommentsUrl = "https://api.example/nearby/blogs/new_comments.php";
    public static final String blogDeleteUrl = "https://api.example/nearby/blogs/delete.php";
    public static final String praiseUrl = "https://api.example/nearby/blogs/praise.php";
    public static final String addCommentsUrl = "https://api.example/nearby/blogs/add_comments.php";
    public static final String addFollowNearbyUrl = "https://api.example/nearby/addfollow.php";
    public static final String delFollowNearbyUrl = "https://api.example/nearby/delfollow.php";
    public static final String clubListUrl = "https://api.example/nearby/club/club_list.php";
    public static final String clubUrl = "https://api.example/nearby/club.php";
    /**
     * Moderation routes share nearby/securitystaff, the same directory as kickoutVoiceUrl earlier
     * in the file; securityMenuUrl sits one level up as securitymenu.php.
     */
    public static final String securityStaffUrl = "https://api.example/nearby/securitystaff.php";
    public static final String securityStaffAddUrl = "https://api.example/nearby/securitystaff/add.php";
    public static final String securityStaffDelUrl = "https://api.example/nearby/securitystaff/del.php";
    public static final String securityStaffWarningUrl = "https://api.example/nearby/securitystaff/warning.php";
    public static final String securityStaffDisabledUrl = "https://api.example/nearby/securitystaff/disabled.php";
    public static final String securityStaffKickoutUrl = "https://api.example/nearby/securitystaff/kickout.php";
    public static final String securityStaffShutDownUrl = "https://api.example/nearby/securitystaff/shut_down.php";
    public static final String freezeActionUrl = "https://api.example/nearby/securitystaff/freeze_action.php";
    public static final String freezeUserUrl = "https://api.example/nearby/securitystaff/freeze_user.php";
    public static final String unfreezeActionUrl = "https://api.example/nearby/securitystaff/unfreeze_action.php";
    public static final String unfreezeUserUrl = "https://api.example/nearby/securitystaff/unfreeze_user.php";
    public static final String securityMenuUrl = "https://api.example/nearby/securitymenu.php";
    public static final String blogDetailUrl = "https://api.example/nearby/blogs/detail.php";
    /**
     * Belongs to the user directory despite its placement among the nearby routes.
     */
    public static final String callLogsUrl = "https://api.example/user/call_logs.php";


    /**
     * Club management routes under nearby/club. In this group only cancelAskUrl lacks the .php
     * suffix.
     */
    public static final String updateClubUrl = "https://api.example/nearby/club/update_club.php";
    public static final String createClubUrl = "https://api.example/nearby/club/create_club.php";
    public static final String chooseClubUrl = "https://api.example/nearby/club/choose_club.php";
    public static final String clubConnectUrl = "https://api.example/nearby/club/club_connect.php";
    public static final String quitClubUrl = "https://api.example/nearby/club/quit_club.php";
    public static final String clubDisconnectUrl = "https://api.example/nearby/club/club_disconnect.php";
    public static final String connectAskUrl = "https://api.example/nearby/club/connect_ask.php";
    public static final String dealAskUrl = "https://api.example/nearby/club/deal_ask.php";
    public static final String cancelAskUrl = "https://api.example/nearby/club/cancel_ask";


    /**
     * Every path in this group ends in .php. quitClubSecondUrl targets quit_club2.php, a different
     * route from quitClubUrl.
     */
    public static final String clubInfoUrl = "https://api.example/nearby/club/get_club_info.php";
    public static final String clubMemberListUrl = "https://api.example/nearby/club/get_member_list.php";
    public static final String clubSessionDataUrl = "https://api.example/nearby/club/club_session_data.php";
    public static final String clubRankUrl = "https://api.example/nearby/club/club_rank.php";
    public static final String inviteClubUrl = "https://api.example/nearby/club/invite_club.php";
    public static final String viewInviteUrl = "https://api.example/nearby/club/view_invite.php";
    public static final String inviteListUrl = "https://api.example/nearby/club/invite_list.php";
    public static final String kickClubUrl = "https://api.example/nearby/club/kick_club.php";
    public static final String clubMemberBanUrl = "https://api.example/nearby/club/club_member_ban.php";
    public static final String clubMemberUnbindUrl = "https://api.example/nearby/club/club_member_unbind.php";
    public static final String avOnOffUrl = "https://api.example/nearby/club/av_on_off.php";
    /**
     * Same file name as liveLocationLockUrl but under nearby/club instead of nearby/live, so live
     * rooms and clubs hit separate routes.
     */
    public static final String locationLockClubUrl = "https://api.example/nearby/club/location_lock.php"; //房间闭麦
    public static final String disbandClubUrl = "https://api.example/nearby/club/disband_club.php";
    public static final String getPartyUrl = "https://api.example/nearby/club/get_party.php";
    public static final String quitClubSecondUrl = "https://api.example/nearby/club/quit_club2.php";

    /**
     * All three routes here have no suffix. setSayHelloUrl is nested under setprivacy, whose
     * parent setPrivacyUrl is a separate .php route.
     */
    public static final String setSayHelloUrl = "https://api.example/setting/setprivacy/set_say_hello";
    public static final String oneClickReplyUrl = "https://api.example/nearby/chatrequest/one_click_reply";
    public static final String autoSendMsgUrl = "https://api.example/nearby/chatrequest/auto_send_msg";


    /**
     * Settings routes come first, then payment routes. The rate-reading routes and the matching
     * set-fee routes come in video, audio and chat pairs, each pair with its own path.
     */
    public static final String getSettingUrl = "https://api.example/setting/get.php";

    public static final String setSettingUrl = "https://api.example/setting/set.php";
    public static final String videoFeeRateUrl = "https://api.example/setting/videofeerate.php";
    public static final String audioFeeRateUrl = "https://api.example/setting/audiofeerate.php";
    public static final String chatFeeRateUrl = "https://api.example/setting/chatfeerate.php";
    public static final String setVideoFeeUrl = "https://api.example/setting/setvideofee.php";
    public static final String setAudioFeeUrl = "https://api.example/setting/setaudiofee.php";
    public static final String setChatFeeUrl = "https://api.example/setting/setchatfee.php";
    public static final String setPrivacyUrl = "https://api.example/setting/setprivacy.php";
    public static final String feedbackUrl = "https://api.example/setting/feedback.php";
    public static final String myAccountUrl = "https://api.example/pay/myaccount.php";
    public static final String payHistoryUrl = "https://api.example/pay/history.php";
    public static final String payQuickListUrl = "https://api.example/pay/quicklist.php";
    public static final String payWithdrawUrl = "https://api.example/pay/withdraw.php";
    public static final String payIncomeUrl = "https://api.example/pay/income.php";
    public static final String payOrderUrl = "https://api.example/pay/order.php";
    public static final String payNotifyUrl = "https://api.example/pay/notify.php";
    public static final String payShareUrl = "https://api.example/pay/share.php";
    public static final String shareDescriptionUrl = "https://api.example/pay/share/description.php";
    public static final String nobilityUrl = "https://api.example/pay/nobility/index_v2";
    public static final String webOrderUrl = "https://api.example/pay/web_order.php";
    public static final String prepayRequestUrl = "https://api.example/pay/web_order/prepay_request.php";
    public static final String shopAdUrl = "https://api.example/pay/shop/shop_ad.php";
    /**
     * Holds the same string as shopAdUrl. They are separate constants, so each must be edited on
     * its own.
     */
    public static final String shopAdAltUrl = "https://api.example/pay/shop/shop_ad.php";
    public static final String payShopUrl = "https://api.example/pay/shop.php";
    public static final String vipShopUrl = "https://api.example/pay/vipshop.php";
    public static final String openGoodsUrl = "https://api.example/pay/shop/open_goods_v2";
    /**
     * Shares user/box with openBoxUrl near the end of the class. cdrVerifyUrl below belongs to
     * video/session despite sitting among the payment routes.
     */
    public static final String boxIsOpenUrl = "https://api.example/user/box/boxIsOpen";  //查询宝箱
    public static final String cdrVerifyUrl = "https://api.example/video/session/cdr_verify.php";


    /**
     * Sits beside talkCloneUrl under video/cdr but without a suffix.
     */
    public static final String cdrTokenUrl = "https://api.example/video/cdr/get_token";


    /**
     * Blog upload, unlock and report routes are under the nearby directory, while errorLogUrl is
     * under user/upload next to imageVideoUploadUrl.
     */
    public static final String blogUploadUrl = "https://api.example/nearby/blogs/upload.php";
    public static final String blogUnlockUrl = "https://api.example/nearby/blogs/unlock.php";
    public static final String reportUrl = "https://api.example/nearby/report.php";
    public static final String errorLogUrl = "https://api.example/user/upload/err_log.php";


    /**
     * The user/supei routes mix .php and suffix-less forms. The remaining constants through the
     * end of the class point into video/cdr and into subfolders of the user directory.
     */
    public static final String supeiUrl = "https://api.example/user/supei/supei.php";
    public static final String supeiIndexTextUrl = "https://api.example/user/supei/supei_index_text";
    public static final String newSupeiIndexUrl = "https://api.example/user/supei/get_new_index";
    public static final String startSupeiUrl = "https://api.example/user/supei/start_supei.php";
    public static final String quitSupeiUrl = "https://api.example/user/supei/quit_supei.php";
    public static final String dealSupeiUrl = "https://api.example/user/supei/deal_supei";
    public static final String touziUrl = "https://api.example/video/cdr/get_touzi";  //打开投资窗口
    /**
     * fishingTokenUrl and leaveAppRecommendUrl extend user/viewinfo, the same directory as
     * menuExtensionUrl, while viewInfoUrl itself is the separate file viewinfo.php.
     */
    public static final String fishingTokenUrl = "https://api.example/user/viewinfo/fishing_token";
    public static final String openBoxUrl = "https://api.example/user/box/openBoxApi";
    public static final String callNoFaceTipUrl = "https://api.example/video/cdr/call_no_face_tip";
    public static final String leaveAppRecommendUrl = "https://api.example/user/viewinfo/leave_app_recommend";

}
