/*
 * Declares the HTTP endpoints for the nearby lists, live rooms, chat, blogs, clubs and room
 * moderation as a Retrofit interface, with every method returning an RxJava Single that wraps the
 * server's BaseResponse envelope around a typed payload. Each annotation holds a full URL, so
 * requests go to that exact address rather than being resolved against a base URL. Form methods
 * send their arguments as url-encoded fields, multipart methods send them as separate body parts,
 * and GET methods send them as query parameters or send nothing. No state is kept here, and each
 * Single performs its request only when subscribed, so subscribing twice sends the request twice.
 */
package app.api;

import com.dalretec.modellib.data.model.ChatRequest;
import com.dalretec.modellib.data.model.ErrorDialogInfo;
import com.dalretec.modellib.data.model.FaceSignInfo;
import com.dalretec.modellib.data.model.LeaveRecommendInfo;
import com.dalretec.modellib.data.model.MsgUserInfo;
import com.dalretec.modellib.data.model.dynamic.BlogCommentInfo;
import com.dalretec.modellib.data.model.live.LiveInitResult;
import com.dalretec.modellib.data.model.live.LiveRoomResult;
import com.dalretec.modellib.data.model.live.StartLiveResult;

import app.http.rx.BaseResponse;
import app.http.rx.SharedInstanceHolder;

import app.model.BlogBanner;
import app.data.model.ClubInviteItem;
import app.model.Fullscreen;
import app.model.FunUser;
import app.model.FollowItem;
import app.model.OneClickReply;
import app.model.SayHelloInfo;
import com.dalretec.modellib.data.model.SearchResult;
import app.model.SecurityMenu;
import app.model.ChatRoomList;
import app.model.TipItem;
import app.model.club.ClubConnectItem;
import app.model.club.ClubConnectResult;
import app.model.club.ClubCreateResult;
import app.model.club.ClubInfo;
import app.model.club.ClubInviteDetail;
import app.model.club.ClubInviteList;
import app.model.club.ClubListItem;
import app.model.club.ClubNoticeSettings;
import app.model.club.ClubParty;
import app.model.club.ClubSendResult;
import app.model.clubroom.ClubInviteChoice;
import app.model.clubroom.ClubNotice;
import app.model.clubroom.ClubSessionData;
import app.model.blog.BlogDetail;
import app.model.blog.BlogPage;
import app.model.blog.NewBlogs;
import app.model.blog.NewComment;
import app.model.live.EndBroadcastResult;
import app.model.live.LiveListPage;
import app.model.live.LiveRoomRecommend;
import app.model.live.OnlineUserPage;
import app.model.live.RankPage;
import app.model.message.SendMsgResult;

import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Retrofit builds the implementation from these annotations. Only the URL, the HTTP verb and the
 * field, part or query names reach the server, never the method name. That is why several pairs
 * here share one endpoint with different argument sets: updateClub with updateClubInfo, the two
 * updateNotice overloads, the two reportUser overloads, getBlogs with getUserBlogs, createClub
 * with createClubWithImage, and the two addVoice overloads. With Retrofit's RxJava adapter, a
 * network failure or a non-2xx status arrives through the Single's error path rather than as a
 * BaseResponse.
 */
public interface NearbyApi {

    @FormUrlEncoded
    @POST("https://api.example/nearby/live/upjoinroom.php")
    Single<BaseResponse<SharedInstanceHolder>> uploadJoinRoom(
            @Field("uid") int uid,
            @Field("streams_id") String streams_id
    );

    /**
     * Paging uses offset and limit. After a first page fetched with offset 0 and limit 20, the
     * next page starts at offset 20. roomid and streams_id travel in the same form body as the
     * paging values.
     */
    @FormUrlEncoded
    @POST("https://api.example/nearby/live/onlineusers.php")
    Single<BaseResponse<OnlineUserPage>> getOnlineUsers(
            @Field("offset") int offset,
            @Field("limit") int limit,
            @Field("roomid") String roomid,
            @Field("streams_id") String streams_id
    );

    /**
     * ban_speak is sent as a plain integer, and what each value means is decided by the server.
     * The s field is passed through exactly as the caller gives it, as it is for the other room
     * actions in this interface.
     */
    @FormUrlEncoded
    @POST("https://api.example/nearby/live/ban_speak.php")
    Single<BaseResponse<SharedInstanceHolder>> banSpeak(
            @Field("voice_id") String voice_id,
            @Field("stream_id") String stream_id,
            @Field("ban_speak") int ban_speak,
            @Field("s") String s
    );

    /**
     * Multipart form of the club update. roomid takes its form name from the annotation, but info
     * has none in its annotation. Its form name and file name come from inside the
     * MultipartBody.Part, so the caller sets them when building that part.
     */
    @Multipart
    @POST("https://api.example/nearby/club/update_club.php")
    Single<BaseResponse<SharedInstanceHolder>> updateClub(
            @Part("roomid") RequestBody roomid,
            @Part MultipartBody.Part info
    );

    /**
     * Same field names as sendRoomMessage, but posted to the club send address and answered with
     * ClubSendResult instead of SendMsgResult, so the two results are different types. timestamp
     * is a String, so the caller formats it before the call.
     */
    @FormUrlEncoded
    @POST("https://api.example/nearby/club/club_send.php")
    Single<BaseResponse<ClubSendResult>> sendClubMessage(
            @Field("roomid") String roomid,
            @Field("content") String content,
            @Field("timestamp") String timestamp,
            @Field("danmu") int danmu,
            @Field("forcepushlist") String forcepushlist,
            @Field("s") String s
    );

    /**
     * Chat room send. danmu is an int and is always present in the body. forcepushlist is a single
     * String, so any set of values is packed into one field by the caller.
     */
    @FormUrlEncoded
    @POST("https://api.example/nearby/chatroom/send.php")
    Single<BaseResponse<SendMsgResult>> sendRoomMessage(
            @Field("roomid") String roomid,
            @Field("content") String content,
            @Field("timestamp") String timestamp,
            @Field("danmu") int danmu,
            @Field("forcepushlist") String forcepushlist,
            @Field("s") String s
    );

    /**
     * Unlike the club and chat room sends, this one has no forcepushlist field. The remaining
     * fields carry the same names as those two calls.
     */
    @FormUrlEncoded
    @POST("https://api.example/nearby/chatroom/live_send.php")
    Single<BaseResponse<SendMsgResult>> sendLiveMessage(
            @Field("roomid") String roomid,
            @Field("content") String content,
            @Field("timestamp") String timestamp,
            @Field("danmu") int danmu,
            @Field("s") String s
    );

    /**
     * Retrofit sends the path exactly as written. The missing .php suffix here, unlike most blog
     * endpoints, is therefore part of the address.
     */
    @GET("https://api.example/nearby/blogs/blogs_banner")
    Single<BaseResponse<List<BlogBanner>>> getBlogsBanner();

    /**
     * Form-encoded variant that posts to the same address as the multipart updateClub. Because
     * null fields are omitted, a caller can send room_name or notice on its own by passing null
     * for the other.
     */
    @FormUrlEncoded
    @POST("https://api.example/nearby/club/update_club.php")
    Single<BaseResponse<SharedInstanceHolder>> updateClubInfo(
            @Field("roomid") String roomid,
            @Field("room_name") String room_name,
            @Field("notice") String notice
    );

    /**
     * The three text parts are RequestBody values that the caller creates with a media type.
     * notice_image is a prebuilt part. This overload differs from the next one only in carrying
     * that image.
     */
    @Multipart
    @POST("https://api.example/nearby/club/update_notice.php")
    Single<BaseResponse<SharedInstanceHolder>> updateNotice(
            @Part("roomid") RequestBody roomid,
            @Part("title") RequestBody title,
            @Part("descript") RequestBody descript,
            @Part MultipartBody.Part notice_image

    );

    /**
     * Overload without an image for the same endpoint. Java chooses between the two overloads by
     * argument count, three parts here against four above.
     */
    @Multipart
    @POST("https://api.example/nearby/club/update_notice.php")
    Single<BaseResponse<SharedInstanceHolder>> updateNotice(
            @Part("roomid") RequestBody roomid,
            @Part("title") RequestBody title,
            @Part("descript") RequestBody descript
    );

    /**
     * Removes a user by userid alone, with no room or paging fields.
     */
    @FormUrlEncoded
    @POST("https://api.example/nearby/delfuns.php")
    Single<BaseResponse<SharedInstanceHolder>> deleteFuns(
            @Field("userid") String userid
    );

    @FormUrlEncoded
    @POST("https://api.example/nearby/delfollow.php")
    Single<BaseResponse<SharedInstanceHolder>> deleteFollow(
            @Field("userid") String userid
    );

    /**
     * The securitystaff room actions (disableUser, warnUser, shutDownRoom) all send streams_id and
     * roomid together with the s field. warnUser additionally names the target userid and sends a
     * free-text message.
     */
    @FormUrlEncoded
    @POST("https://api.example/nearby/securitystaff/disabled.php")
    Single<BaseResponse<SharedInstanceHolder>> disableUser(
            @Field("streams_id") String streams_id,
            @Field("roomid") String roomid,
            @Field("s") String s
    );

    @FormUrlEncoded
    @POST("https://api.example/nearby/securitystaff/warning.php")
    Single<BaseResponse<SharedInstanceHolder>> warnUser(
            @Field("streams_id") String streams_id,
            @Field("roomid") String roomid,
            @Field("userid") String userid,
            @Field("message") String message,
            @Field("s") String s
    );

    @FormUrlEncoded
    @POST("https://api.example/nearby/securitystaff/shut_down.php")
    Single<BaseResponse<SharedInstanceHolder>> shutDownRoom(
            @Field("streams_id") String streams_id,
            @Field("roomid") String roomid,
            @Field("s") String s
    );

    /**
     * The GET calls below take no parameters, so each request is identical apart from
     * whatever the client adds.
     */
    @GET("https://api.example/nearby/fullscreen.php")
    Single<BaseResponse<Fullscreen>> getFullscreen();

    @GET("https://api.example/nearby/fullscreen/say_hello.php")
    Single<BaseResponse<SayHelloInfo>> getSayHello();

    @GET("https://api.example/nearby/fullscreen/avatar_not.php")
    Single<BaseResponse<ErrorDialogInfo>> getAvatarNotice();

    /**
     * This call lives under the user path rather than nearby, as do the face detection calls and
     * accostUser further down.
     */
    @GET("https://api.example/user/viewinfo/leave_app_recommend")
    Single<BaseResponse<List<LeaveRecommendInfo>>> getLeaveRecommend();

    /**
     * Staff are added and removed by userid only. No roomid is sent, so these two calls are not
     * tied to any room.
     */
    @FormUrlEncoded
    @POST("https://api.example/nearby/securitystaff/add.php")
    Single<BaseResponse<SharedInstanceHolder>> addSecurityStaff(
            @Field("userid") String userid
    );

    @FormUrlEncoded
    @POST("https://api.example/nearby/securitystaff/del.php")
    Single<BaseResponse<SharedInstanceHolder>> deleteSecurityStaff(
            @Field("userid") String userid
    );

    /**
     * The order of parameters in the signature does not matter to the server, since each value
     * travels under its annotated name. It only fixes the order in which Java callers pass the
     * arguments.
     */
    @FormUrlEncoded
    @POST("https://api.example/nearby/securitystaff/kickout.php")
    Single<BaseResponse<SharedInstanceHolder>> kickoutUser(
            @Field("roomid") String roomid,
            @Field("streams_id") String streams_id,
            @Field("userid") String userid
    );

    @FormUrlEncoded
    @POST("https://api.example/nearby/blocked.php")
    Single<BaseResponse<SharedInstanceHolder>> blockUser(
            @Field("userid") String userid
    );

    @FormUrlEncoded
    @POST("https://api.example/nearby/unblock.php")
    Single<BaseResponse<SharedInstanceHolder>> unblockUser(
            @Field("userid") String userid
    );

    /**
     * Unlike kickoutUser, this call also sends voice_id and channelid. All five values are
     * Strings, so any that is null is left out of the body rather than sent empty.
     */
    @FormUrlEncoded
    @POST("https://api.example/nearby/securitystaff/kickout_voice.php")
    Single<BaseResponse<SharedInstanceHolder>> kickoutVoice(
            @Field("roomid") String roomid,
            @Field("voice_id") String voice_id,
            @Field("channelid") String channelid,
            @Field("streams_id") String streams_id,
            @Field("userid") String userid
    );

    /**
     * freezeAction and freezeUser post the same userid, scene and roomid names to different
     * endpoints, and only freezeUser adds the s field. scene is an int, so it is always present.
     */
    @FormUrlEncoded
    @POST("https://api.example/nearby/securitystaff/freeze_action.php")
    Single<BaseResponse<SharedInstanceHolder>> freezeAction(
            @Field("userid") String userid,
            @Field("scene") int scene,
            @Field("roomid") String roomid
    );

    @FormUrlEncoded
    @POST("https://api.example/nearby/securitystaff/freeze_user.php")
    Single<BaseResponse<SharedInstanceHolder>> freezeUser(
            @Field("userid") String userid,
            @Field("scene") int scene,
            @Field("roomid") String roomid,
            @Field("s") String s
    );

    /**
     * unfreezeAction names a roomid, while unfreezeUser below sends userid alone.
     */
    @FormUrlEncoded
    @POST("https://api.example/nearby/securitystaff/unfreeze_action.php")
    Single<BaseResponse<SharedInstanceHolder>> unfreezeAction(
            @Field("userid") String userid,
            @Field("roomid") String roomid
    );

    @FormUrlEncoded
    @POST("https://api.example/nearby/securitystaff/unfreeze_user.php")
    Single<BaseResponse<SharedInstanceHolder>> unfreezeUser(
            @Field("userid") String userid
    );

    /**
     * This is a GET, so img_url_a is URL-encoded into the query string. An image URL containing
     * characters such as & or ? therefore reaches the server as one value instead of splitting the
     * query.
     */
    @GET("https://api.example/user/face_detection/login_face_verify")
    Single<BaseResponse<Object>> loginFaceVerify(
            @Query("img_url_a") String img_url_a
    );

    /**
     * Posts two image URLs in a form body. The payload is typed as Object, so the caller gets no
     * typed result beyond the envelope and must inspect the payload itself.
     */
    @FormUrlEncoded
    @POST("https://api.example/user/face_detection/compare_face")
    Single<BaseResponse<Object>> compareFace(
            @Field("img_url_a") String img_url_a,
            @Field("img_url_b") String img_url_b
    );


    /**
     * A POST with no parameters and no body annotation, so Retrofit sends it with an empty request
     * body.
     */
    @POST("https://api.example/nearby/chatrequest/del_notice.php")
    Single<BaseResponse<Object>> deleteChatNotice();

    @GET("https://api.example/nearby/chatroom/rooms.php")
    Single<BaseResponse<ChatRoomList>> getChatRooms();

    /**
     * Sent as a GET, so roomid, timestamp and s appear in the URL query rather than in a body. A
     * null value is left out of the query.
     */
    @GET("https://api.example/nearby/chatroom/init.php")
    Single<BaseResponse<ChatRequest>> initChatRoom(
            @Query("roomid") String roomid,
            @Query("timestamp") String timestamp,
            @Query("s") String s
    );

    @GET("https://api.example/user/face_detection/sign")
    Single<BaseResponse<FaceSignInfo>> getFaceSign();

    /**
     * The image part carries its own form name, while type is a named text part. The result is a
     * plain string map whose keys are set by the server.
     */
    @Multipart
    @POST("https://api.example/user/face_detection/update_img")
    Single<BaseResponse<Map<String, String>>> updateFaceImage(
            @Part MultipartBody.Part imgFile,
            @Part("type") RequestBody type
    );

    /**
     * Sends two text parts and two file parts in one multipart body. The two card parts carry
     * whatever form names were set when they were built, because their annotations supply none.
     */
    @Multipart
    @POST("https://api.example/nearby/live/realnameauth.php")
    Single<BaseResponse<SharedInstanceHolder>> submitRealNameAuth(
            @Part("truename") RequestBody truename,
            @Part("idnumber") RequestBody idnumber,
            @Part MultipartBody.Part card_first,
            @Part MultipartBody.Part card_second
    );


    //Chat----------------------------------------------------------------
    @FormUrlEncoded
    @POST("https://api.example/nearby/chatrequest/send.php")
    Single<BaseResponse<SendMsgResult>> sendChatRequest(
            @Field("userid") String userid,
            @Field("content") String content,
            @Field("timestamp") String timestamp,
            @Field("sign") String sign,
            @Field("msgtype") String msgtype
    );

    /**
     * Returns the same ChatRequest type as initChatRoom, but the request is keyed by userid
     * instead of roomid and sent as a query parameter.
     */
    @GET("https://api.example/nearby/chatrequest.php")
    Single<BaseResponse<ChatRequest>> getChatRequest(
            @Query("userid") String userid
    );

    @GET("https://api.example/nearby/chatrequest/get_notice.php")
    Single<BaseResponse<List<TipItem>>> getChatNotices();

    /**
     * Form overload of reportUser. The multipart overload below posts to the same URL with the
     * same userid and type names. It differs in sending type as a RequestBody text part rather
     * than an int, adding content and an attachment, and returning a different result type.
     */
    @FormUrlEncoded
    @POST("https://api.example/nearby/report.php")
    Single<BaseResponse<SharedInstanceHolder>> reportUser(
            @Field("userid") String userid,
            @Field("type") int type
    );

    /**
     * 举报页：举报内容与一张可选的图片（part 名 attachment，为 null 时不发）
     */
    @Multipart
    @POST("https://api.example/nearby/report.php")
    Single<BaseResponse<network.ReportResult>> reportUser(
            @Part("userid") RequestBody userid,
            @Part("type") RequestBody type,
            @Part("content") RequestBody content,
            @Part MultipartBody.Part attachment
    );

    /**
     * The result has no typed payload, so callers only get the envelope back.
     */
    @FormUrlEncoded
    @POST("https://api.example/nearby/chatrequest/update_remark")
    Single<BaseResponse<Object>> updateRemark(
            @Field("toid") String toid,
            @Field("remark_name") String remark_name
    );

    /**
     * userids is one String, so several recipients are packed into a single field by the caller.
     * sign and timestamp travel alongside the content and scene.
     */
    @FormUrlEncoded
    @POST("https://api.example/nearby/chatrequest/one_click_reply")
    Single<BaseResponse<OneClickReply>> oneClickReply(
            @Field("userids") String userids,
            @Field("content") String content,
            @Field("timestamp") String timestamp,
            @Field("sign") String sign,
            @Field("scene") String scene
    );


    /**
     * Takes no paging parameters, so the full list of strings comes back in one response.
     */
    @GET("https://api.example/nearby/chatrequest/auto_send_msg")
    Single<BaseResponse<List<String>>> getAutoSendMessages();

    //Blog--------------------------------------------------------------------  ------

    @Multipart
    @POST("https://api.example/nearby/blogs/upload.php")
    Single<BaseResponse<Map<String, String>>> uploadBlogImage(
            @Part MultipartBody.Part image
    );

    @GET("https://api.example/nearby/blogs/new_blogs")
    Single<BaseResponse<NewBlogs>> getNewBlogs();

    /**
     * pictures and video_url are single Strings, so any set of image addresses is encoded into one
     * value by the caller. locked is an int and is always sent as decimal text.
     */
    @FormUrlEncoded
    @POST("https://api.example/nearby/blogs/add.php")
    Single<BaseResponse<SharedInstanceHolder>> addBlog(
            @Field("description") String description,
            @Field("pictures") String pictures,
            @Field("video_url") String video_url,
            @Field("locked") int locked
    );

    /**
     * getBlogDetail and unlockBlog both answer with BlogDetail, so the same code can handle either
     * result.
     */
    @FormUrlEncoded
    @POST("https://api.example/nearby/blogs/detail.php")
    Single<BaseResponse<BlogDetail>> getBlogDetail(
            @Field("blogid") String blogid
    );

    @FormUrlEncoded
    @POST("https://api.example/nearby/blogs/unlock.php")
    Single<BaseResponse<BlogDetail>> unlockBlog(
            @Field("blogid") String blogid
    );

    /**
     * Shares its URL with getUserBlogs. The only difference is the userid field, which
     * getUserBlogs adds and this call leaves out of the body.
     */
    @FormUrlEncoded
    @POST("https://api.example/nearby/blogs.php")
    Single<BaseResponse<BlogPage>> getBlogs(
            @Field("tab") String tab,
            @Field("offset") int offset,
            @Field("limit") int limit
    );

    @FormUrlEncoded
    @POST("https://api.example/nearby/blogs.php")
    Single<BaseResponse<BlogPage>> getUserBlogs(
            @Field("tab") String tab,
            @Field("userid") String userid,
            @Field("offset") int offset,
            @Field("limit") int limit
    );

    @FormUrlEncoded
    @POST("https://api.example/nearby/blogs/praise.php")
    Single<BaseResponse<SharedInstanceHolder>> praiseBlog(
            @Field("blogid") String blogid
    );

    /**
     * Paged by offset and limit like the other lists. With limit 10, the third page uses offset
     * 20.
     */
    @FormUrlEncoded
    @POST("https://api.example/nearby/blogs/comments.php")
    Single<BaseResponse<List<BlogCommentInfo>>> getBlogComments(
            @Field("blogid") String blogid,
            @Field("offset") int offset,
            @Field("limit") int limit
    );

    /**
     * replyto_id is a String that is dropped from the body when null, so a caller with no reply
     * target can pass null and the field is not sent.
     */
    @FormUrlEncoded
    @POST("https://api.example/nearby/blogs/add_comments.php")
    Single<BaseResponse<SharedInstanceHolder>> addBlogComment(
            @Field("blogid") String blogid,
            @Field("replyto_id") String replyto_id,
            @Field("content") String content
    );

    @FormUrlEncoded
    @POST("https://api.example/nearby/blogs/delete.php")
    Single<BaseResponse<SharedInstanceHolder>> deleteBlog(
            @Field("blogid") String blogid
    );

    @FormUrlEncoded
    @POST("https://api.example/nearby/blogs/new_comments.php")
    Single<BaseResponse<List<NewComment>>> getNewComments(
            @Field("offset") int offset,
            @Field("limit") int limit
    );

    /**
     * This endpoint names its id field blog_id, not blogid as the other blog calls do, and its
     * path has no .php suffix.
     */
    @FormUrlEncoded
    @POST("https://api.example/nearby/blogs/send_flowers")
    Single<BaseResponse<Object>> sendFlowers(
            @Field("blog_id") String blog_id
    );

    @POST("https://api.example/user/accost.php")
    @FormUrlEncoded
    Single<BaseResponse<Object>> accostUser(
            @Field("userid") String userid,
            @Field("timestamp") String timestamp,
            @Field("sign") String sign
    );

    //Blog--------------------------------------------------------------------  ------end

    //Nearby------------------------------------------------------------------------  ------
    @FormUrlEncoded
    @POST("https://api.example/nearby/search/index_top.php")
    Single<BaseResponse<List<ClubInviteItem>>> getIndexTop(
            @Field("offset") int offset,
            @Field("tab") String tab,
            @Field("limit") int limit
    );

    //FAN_LIST
    @FormUrlEncoded
    @POST("https://api.example/nearby/funs.php")
    Single<BaseResponse<List<FunUser>>> getFuns(
            @Field("keyword") String keyword,
            @Field("offset") int offset,
            @Field("limit") int limit,
            @Field("lasttime") int lasttime
    );

    //查找附近
    @FormUrlEncoded
    @POST("https://api.example/nearby/search.php")
    Single<BaseResponse<SearchResult>> searchNearby(
            @Field("tab") String tab,
            @Field("gender") int gender,
            @Field("verified") int verified,
            @Field("longitude") float longitude,
            @Field("latitude") float latitude,
            @Field("offset") int offset,
            @Field("timestamp") int timestamp,
            @Field("limit") int limit
    );

    // FOLLOW_LIST

    @FormUrlEncoded
    @POST("https://api.example/nearby/followlist.php")
    Single<BaseResponse<List<FollowItem>>> getFollowList(
            @Field("offset") int offset,
            @Field("limit") int limit
    );

    /**
     * 直播间列表
     *
     * @param offset    分页
     * @param limit     分页
     */
    @FormUrlEncoded
    @POST("https://api.example/nearby/livelist.php")
    Single<BaseResponse<LiveListPage>> getLiveList(
            @Field("tab") String tab,
            @Field("offset") String offset,
            @Field("limit") String limit,
            @Field("timestamp") String timestamp
    );

    /**
     * 直播间权限菜单，按 scene 区分
     *
     * @param roomid 直播间id
     * @param userid 操作谁的用户id
     * @param scene  场景
     */
    @FormUrlEncoded
    @POST("https://api.example/nearby/securitymenu.php")
    Single<BaseResponse<SecurityMenu>> getSecurityMenu(
            @Field("roomid") String roomid,
            @Field("userid") String userid,
            @Field("scene") String scene
    );

    /**
     * Returns RankPage, the same type used by getClubRank, connectLive and getRoomRank, so one
     * list model serves all four.
     */
    @GET("https://api.example/nearby/securitystaff.php")
    Single<BaseResponse<RankPage>> getSecurityStaff();

    /**
     * 查看俱乐部邀请
     *
     * @param invite_id 邀请id
     */
    @FormUrlEncoded
    @POST("https://api.example/nearby/club/view_invite.php")
    Single<BaseResponse<ClubInviteDetail>> getInvite(
            @Field("invite_id") String invite_id
    );

    /**
     * 关注用户
     */
    @FormUrlEncoded
    @POST("https://api.example/nearby/addfollow.php")
    Single<BaseResponse<Map<String, Integer>>> addFollow(
            @Field("userid") String userid,
            @Field("roomid") String roomid
    );

    /**
     * 俱乐部排行榜
     */
    @FormUrlEncoded
    @POST("https://api.example/nearby/club/club_rank.php")
    Single<BaseResponse<RankPage>> getClubRank(
            @Field("roomid") String roomid,
            @Field("rank_type") String rank_type,
            @Field("limit") int limit,
            @Field("offset") int offset
    );

    @FormUrlEncoded
    @POST("https://api.example/nearby/liveroomrecommend.php")
    Single<BaseResponse<LiveRoomRecommend>> getLiveRoomRecommend(
            @Field("roomid") String roomid,
            @Field("streams_id") String streams_id
    );


    /**
     * party_roomid and category are Strings, so a null party_roomid is omitted from the body
     * rather than sent empty.
     */
    @FormUrlEncoded
    @POST("https://api.example/nearby/live/start.php")
    Single<BaseResponse<StartLiveResult>> startLive(
            @Field("roomname") String roomname,
            @Field("party_roomid") String party_roomid,
            @Field("category") String category
    );

    /**
     * Sends the same category and party_roomid names as startLive, to a separate endpoint with its
     * own result type.
     */
    @FormUrlEncoded
    @POST("https://api.example/nearby/live/initcheck.php")
    Single<BaseResponse<LiveInitResult>> checkLiveInit(
            @Field("category") String category,
            @Field("party_roomid") String party_roomid
    );

    /**
     * Same three fields and same LiveRoomResult type as getLiveSessionData, but sent to a
     * different endpoint.
     */
    @FormUrlEncoded
    @POST("https://api.example/nearby/live/joinroom.php")
    Single<BaseResponse<LiveRoomResult>> joinLiveRoom(
            @Field("roomid") String roomid,
            @Field("streams_id") String streams_id,
            @Field("category") String category
    );

    @FormUrlEncoded
    @POST("https://api.example/nearby/live/sessiondata.php")
    Single<BaseResponse<LiveRoomResult>> getLiveSessionData(
            @Field("roomid") String roomid,
            @Field("streams_id") String streams_id,
            @Field("category") String category
    );

    /**
     * Answers with SendMsgResult, the same type the message sends use, rather than the shared
     * envelope used by openVoiceRoom.
     */
    @FormUrlEncoded
    @POST("https://api.example/nearby/live/video_room.php")
    Single<BaseResponse<SendMsgResult>> openVideoRoom(
            @Field("live_category") String live_category,
            @Field("live_userid") String live_userid,
            @Field("userid") String userid
    );

    /**
     * location and is_video_voice are ints, so they are always sent. The three String ids are
     * dropped when null.
     */
    @FormUrlEncoded
    @POST("https://api.example/nearby/live/live_voice_room.php")
    Single<BaseResponse<SharedInstanceHolder>> openVoiceRoom(
            @Field("live_category") String live_category,
            @Field("live_userid") String live_userid,
            @Field("userid") String userid,
            @Field("location") int location,
            @Field("is_video_voice") int is_video_voice
    );

    /**
     * Ten-field overload of addVoice that also sends is_video_voice, isaudio and isvideo. Java
     * tells the two overloads apart by argument count, ten here against seven below.
     */
    @FormUrlEncoded
    @POST("https://api.example/nearby/live/add_voice.php")
    Single<BaseResponse<SharedInstanceHolder>> addVoice(
            @Field("live_category") String live_category,
            @Field("location") int location,
            @Field("channelid") String channelid,
            @Field("live_userid") String live_userid,
            @Field("userid") String userid,
            @Field("voice_id") String voice_id,
            @Field("is_video_voice") int is_video_voice,
            @Field("isaudio") int isaudio,
            @Field("isvideo") int isvideo,
            @Field("sign") String sign
    );

    /**
     * In this overload channelid comes before location, the reverse of the one above. The server
     * sees the same names either way, and because the two parameter types differ, passing them in
     * swapped order fails to compile.
     */
    @FormUrlEncoded
    @POST("https://api.example/nearby/live/add_voice.php")
    Single<BaseResponse<SharedInstanceHolder>> addVoice(
            @Field("live_category") String live_category,
            @Field("channelid") String channelid,
            @Field("location") int location,
            @Field("live_userid") String live_userid,
            @Field("userid") String userid,
            @Field("voice_id") String voice_id,
            @Field("sign") String sign
    );

    /**
     * uid is an int and is always sent next to the String userid. The other String values are left
     * out when null.
     */
    @FormUrlEncoded
    @POST("https://api.example/nearby/live/save_voice.php")
    Single<BaseResponse<SharedInstanceHolder>> saveVoice(/*保存开麦*/
            @Field("live_category") String live_category,
            @Field("channelid") String channelid,
            @Field("live_userid") String live_userid,
            @Field("userid") String userid,
            @Field("streams_id") String streams_id,
            @Field("uid") int uid,
            @Field("is_video_voice") int is_video_voice,
            @Field("sign") String sign
    );

    /**
     * is_video_voice and cancel are ints sent as decimal text. live_userid and userid name the two
     * users involved.
     */
    @FormUrlEncoded
    @POST("https://api.example/nearby/live/cancel_video.php")
    Single<BaseResponse<SharedInstanceHolder>> cancelVideo(
            @Field("live_userid") String live_userid,
            @Field("is_video_voice") int is_video_voice,
            @Field("userid") String userid,
            @Field("cancel") int cancel
    );

    /**
     * isaudio and isvideo are Strings here, whereas addVoice takes them as ints. The server
     * receives decimal text in both cases, so a caller passes "1" here where addVoice takes 1.
     */
    @FormUrlEncoded
    @POST("https://api.example/nearby/live/toggle.php")//麦位开关
    Single<BaseResponse<SharedInstanceHolder>> toggleLiveMedia(
            @Field("voice_id") String voice_id,
            @Field("stream_id") String stream_id,
            @Field("isaudio") String isaudio,
            @Field("isvideo") String isvideo,
            @Field("s") String s
    );

    /**
     * Ends a broadcast identified by roomid and streams_id. The reply uses its own
     * EndBroadcastResult type.
     */
    @FormUrlEncoded
    @POST("https://api.example/nearby/live/endbroadcast.php")
    Single<BaseResponse<EndBroadcastResult>> endBroadcast(
            @Field("roomid") String roomid,
            @Field("streams_id") String streams_id
    );

    /**
     * limit comes before offset in this signature, unlike getOnlineUsers. Because values travel by
     * name, only Java callers need to mind that order.
     */
    @FormUrlEncoded
    @POST("https://api.example/nearby/live/connect.php")
    Single<BaseResponse<RankPage>> connectLive(
            @Field("limit") int limit,
            @Field("offset") int offset
    );

    /**
     * 直播间排行
     */
    @FormUrlEncoded
    @POST("https://api.example/nearby/live/roomrank.php")
    Single<BaseResponse<RankPage>> getRoomRank(
            @Field("type") String type,
            @Field("offset") int offset,
            @Field("limit") int limit,
            @Field("stream_id") String stream_id,
            @Field("userid") String userid,
            @Field("isroom") int isroom
    );


    /**
     * The room version identifies the target by stream_id, while lockClubLocation identifies it by
     * roomid. Both send location and is_lock as ints plus the s field.
     */
    @FormUrlEncoded
    @POST("https://api.example/nearby/live/location_lock.php")
    Single<BaseResponse<SharedInstanceHolder>> lockLocation(
            @Field("stream_id") String stream_id,
            @Field("location") int location,
            @Field("is_lock") int is_lock,
            @Field("s") String s
    );


    /**
     * Returns ClubNoticeSettings, and sends the roomid together with timestamp and s as form
     * fields.
     */
    @FormUrlEncoded
    @POST("https://api.example/nearby/club.php")
    Single<BaseResponse<ClubNoticeSettings>> getClub(
            @Field("roomid") String roomid,
            @Field("timestamp") String timestamp,
            @Field("s") String s
    );


    //接受or拒绝邀请
    @FormUrlEncoded
    @POST("https://api.example/nearby/club/choose_club.php")
    Single<BaseResponse<ClubInviteChoice>> chooseClubInvite(
            @Field("inviteid") String inviteid,
            @Field("status") String status
    );

    /**
     * Same endpoint as createClubWithImage. A form-encoded body cannot carry a file part, so the
     * image variant has to be multipart.
     */
    @FormUrlEncoded
    @POST("https://api.example/nearby/club/create_club.php")
    Single<BaseResponse<ClubCreateResult>> createClub(
            @Field("room_name") String room_name
    );

    @Multipart
    @POST("https://api.example/nearby/club/create_club.php")
    Single<BaseResponse<ClubCreateResult>> createClubWithImage(
            @Part("room_name") RequestBody room_name,
            @Part MultipartBody.Part notice_image
    );

    /**
     * userids is one String, as in oneClickReply, so several members travel in one field.
     */
    @FormUrlEncoded
    @POST("https://api.example/nearby/club/invite_club.php")
    Single<BaseResponse<SharedInstanceHolder>> inviteClub(
            @Field("roomid") String roomid,
            @Field("userids") String userids
    );

    @FormUrlEncoded
    @POST("https://api.example/nearby/club/disband_club.php")
    Single<BaseResponse<SharedInstanceHolder>> disbandClub(
            @Field("roomid") String roomid
    );

    /**
     * Like inviteClub, the whole set of userids is sent in one field.
     */
    @FormUrlEncoded
    @POST("https://api.example/nearby/club/kick_club.php")
    Single<BaseResponse<SharedInstanceHolder>> kickClubMember(
            @Field("roomid") String roomid,
            @Field("userids") String userids
    );

    @FormUrlEncoded
    @POST("https://api.example/nearby/club/quit_club.php")
    Single<BaseResponse<SharedInstanceHolder>> quitClub(
            @Field("roomid") String roomid
    );

    /**
     * Takes the same roomid as quitClub but posts to a separate address, quit_club2.php.
     */
    @FormUrlEncoded
    @POST("https://api.example/nearby/club/quit_club2.php")
    Single<BaseResponse<SharedInstanceHolder>> quitClubAlt(
            @Field("roomid") String roomid
    );

    @GET("https://api.example/nearby/club/club_list.php")
    Single<BaseResponse<List<ClubListItem>>> getClubList(
    );

    @FormUrlEncoded
    @POST("https://api.example/nearby/club/invite_list.php")
    Single<BaseResponse<ClubInviteList>> getInviteList(
            @Field("roomid") String roomid
    );

    @FormUrlEncoded
    @POST("https://api.example/nearby/club/club_session_data.php")
    Single<BaseResponse<ClubSessionData>> getClubSessionData(
            @Field("roomid") String roomid
    );

    @FormUrlEncoded
    @POST("https://api.example/nearby/club/get_club_info.php")
    Single<BaseResponse<ClubInfo>> getClubInfo(
            @Field("roomid") String roomid
    );

    @FormUrlEncoded
    @POST("https://api.example/nearby/club/get_party.php")
    Single<BaseResponse<ClubParty>> getParty(
            @Field("roomid") String roomid
    );

    @FormUrlEncoded
    @POST("https://api.example/nearby/club/view_notice.php")
    Single<BaseResponse<ClubNotice>> getClubNotice(
            @Field("roomid") String roomid
    );

    @FormUrlEncoded
    @POST("https://api.example/nearby/club/connect_applys.php")
    Single<BaseResponse<List<ClubConnectItem>>> getConnectApplies(
            @Field("roomid") String roomid
    );

    /**
     * This path has no .php suffix, unlike its club neighbours, and Retrofit sends it exactly as
     * written.
     */
    @FormUrlEncoded
    @POST("https://api.example/nearby/club/cancel_ask")
    Single<BaseResponse<SharedInstanceHolder>> cancelAsk(
            @Field("roomid") String roomid,
            @Field("connect_type") String connect_type
    );

    /**
     * location is a String here, while lockClubLocation takes it as an int. Either way it reaches
     * the server as text.
     */
    @FormUrlEncoded
    @POST("https://api.example/nearby/club/connect_ask.php")
    Single<BaseResponse<SharedInstanceHolder>> askConnectClub(
            @Field("roomid") String roomid,
            @Field("connect_type") String connect_type,
            @Field("location") String location
    );

    /**
     * deal and connect_type are Strings chosen by the caller, and their accepted values are
     * decided by the server.
     */
    @FormUrlEncoded
    @POST("https://api.example/nearby/club/deal_ask.php")
    Single<BaseResponse<SharedInstanceHolder>> dealClubAsk(
            @Field("roomid") String roomid,
            @Field("connect_type") String connect_type,
            @Field("userid") String userid,
            @Field("deal") String deal
    );

    /**
     * Sends the same three names as askConnectClub but gets back a ClubConnectResult instead of
     * the shared envelope.
     */
    @FormUrlEncoded
    @POST("https://api.example/nearby/club/club_connect.php")
    Single<BaseResponse<ClubConnectResult>> connectClub(
            @Field("roomid") String roomid,
            @Field("connect_type") String connect_type,
            @Field("location") String location
    );

    @FormUrlEncoded
    @POST("https://api.example/nearby/club/location_lock.php")
    Single<BaseResponse<SharedInstanceHolder>> lockClubLocation(
            @Field("roomid") String roomid,
            @Field("location") int location,
            @Field("is_lock") int is_lock,
            @Field("s") String s
    );

    /**
     * Ends a club connection identified by connect_id rather than by user.
     */
    @FormUrlEncoded
    @POST("https://api.example/nearby/club/club_disconnect.php")
    Single<BaseResponse<SharedInstanceHolder>> disconnectClub(
            @Field("roomid") String roomid,
            @Field("connect_id") String connect_id
    );

    /**
     * getClubMembers and getActiveUsers both return lists of MsgUserInfo for a roomid, each from
     * its own endpoint.
     */
    @FormUrlEncoded
    @POST("https://api.example/nearby/club/get_member_list.php")
    Single<BaseResponse<List<MsgUserInfo>>> getClubMembers(
            @Field("roomid") String roomid
    );

    @FormUrlEncoded
    @POST("https://api.example/nearby/club/active_users.php")
    Single<BaseResponse<List<MsgUserInfo>>> getActiveUsers(
            @Field("roomid") String roomid
    );

    /**
     * The field name vedio_status is sent verbatim, so renaming it changes the request the server
     * receives.
     */
    @FormUrlEncoded
    @POST("https://api.example/nearby/club/av_on_off.php")
    Single<BaseResponse<SharedInstanceHolder>> toggleAvStatus(
            @Field("roomid") String roomid,
            @Field("connect_id") String connect_id,
            @Field("audio_status") String audio_status,
            @Field("vedio_status") String vedio_status
    );

    /**
     * unbindClubMember and banClubMember both send roomid and userid, each to its own endpoint.
     */
    @FormUrlEncoded
    @POST("https://api.example/nearby/club/club_member_unbind.php")
    Single<BaseResponse<SharedInstanceHolder>> unbindClubMember(
            @Field("roomid") String roomid,
            @Field("userid") String userid
    );

    @FormUrlEncoded
    @POST("https://api.example/nearby/club/club_member_ban.php")
    Single<BaseResponse<SharedInstanceHolder>> banClubMember(
            @Field("roomid") String roomid,
            @Field("userid") String userid
    );

}
