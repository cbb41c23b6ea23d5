/*
 * Static requests over the nearby API for user lists and user reports, each unwrapped through
 * ResponseTransformer into its payload type.
 */
package repository;

import com.dalretec.modellib.data.model.SearchResult;
import com.dalretec.modellib.net.ApiGenerator;

import app.api.NearbyApi;
import app.http.rx.ResponseTransformer;
import io.reactivex.Flowable;
import io.reactivex.Single;
import network.ReportResult;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 用户列表的请求
 */
public class UserRepository {

    /**
     * 按列表类型查找用户，offset 为分页位置，reqSize 为一页的条数；distance 与 refresh 本接口不发送
     */
    public static Flowable<SearchResult> searchFriends(String type, int gender, int verified, float longitude, float latitude,
                                                       int offset, int distance, int reqSize, boolean refresh) {
        // 0 is always sent in the distance position, and refresh is never used, so paging depends
        // only on offset and reqSize.
        return ApiGenerator.createService(NearbyApi.class)
                .searchNearby(type, gender, verified, longitude, latitude, offset, 0, reqSize)
                .compose(ResponseTransformer.<SearchResult>getInstance(SearchResult.class))
                .toFlowable();
    }

    /**
     * 举报用户：内容文字与一张可选的图片（attachment 为 null 时只发文字）
     */
    public static Single<ReportResult> reportUser(String userid, int type, String content, MultipartBody.Part attachment) {
        // Every text field is sent as its own text/plain multipart part.
        MediaType text = MediaType.parse("text/plain");
        return ApiGenerator.createService(NearbyApi.class)
                .reportUser(RequestBody.create(text, userid == null ? "" : userid),
                        RequestBody.create(text, String.valueOf(type)),
                        RequestBody.create(text, content), attachment)
                .compose(ResponseTransformer.<ReportResult>getInstance(ReportResult.class));
    }
}
