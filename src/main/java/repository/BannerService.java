/*
 * Static store for the current user's profile and login info, plus calls that upload a file and
 * update the avatar. saveUserInfo and saveLoginInfo replace process-wide static fields, which stay
 * null until the first save. uploadFile sends a multipart file and emits the url entry of the
 * response; updateAvatar then submits such a url.
 */
package repository;

import com.dalretec.modellib.data.model.LoginInfo;
import com.dalretec.modellib.data.model.UserInfo;
import com.dalretec.modellib.data.model.UserUpdateResp;
import com.dalretec.modellib.net.ApiGenerator;

import java.io.File;
import java.util.Map;

import app.api.UserApi;
import app.http.rx.ResponseTransformer;
import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 当前用户的资料（UserInfo），登录或修改资料后保存在这里
 */
public class BannerService {

    public static UserInfo currentUser;

    public static UserInfo getCurrentUser() {
        return currentUser;
    }

    public static void saveUserInfo(UserInfo userInfo) {
        currentUser = userInfo;
    }

    /**
     * 登录返回的信息，登录成功后保存
     */
    public static LoginInfo loginInfo;

    public static LoginInfo getLoginInfo() {
        return loginInfo;
    }

    public static void saveLoginInfo(LoginInfo info) {
        loginInfo = info;
    }

    /**
     * 上传文件，得到它的地址；文件不存在时返回 null
     */
    public static Observable<String> uploadFile(String path) {
        // A null path, a missing file or a directory all return null before any request is built,
        // so callers must check the result before subscribing.
        File file = path == null ? null : new File(path);
        if (file == null || !file.isFile()) {
            return null;
        }
        // Sent under the form field "file" with the local file name and a generic binary content
        // type.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse("application/octet-stream"), file));
        // The payload is parsed as a raw Map and only its "url" entry is emitted; RxJava 2 rejects
        // a null from map, so a response without url fails the stream.
        return ApiGenerator.createService(UserApi.class)
                .uploadFile(part)
                .compose(ResponseTransformer.<Map<String, String>>getInstance(Map.class))
                .map(data -> data.get("url"))
                .toObservable();
    }

    public static Observable<UserUpdateResp> updateAvatar(String url) {
        return ApiGenerator.createService(UserApi.class)
                .updateAvatar(url)
                .compose(ResponseTransformer.<UserUpdateResp>getInstance(UserUpdateResp.class))
                .toObservable();
    }
}
