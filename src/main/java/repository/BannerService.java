package repository;

import com.dalretec.modellib.data.model.LoginInfo;
import com.dalretec.modellib.data.model.UserInfo;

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
}
