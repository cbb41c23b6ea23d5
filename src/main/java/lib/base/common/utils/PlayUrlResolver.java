package lib.base.common.utils;

import android.content.Context;
import android.text.TextUtils;

/**
 * 把接口给的视频地址转成可播放的地址：空地址得到空串，其余原样返回
 */
public class PlayUrlResolver {

    private static final PlayUrlResolver INSTANCE = new PlayUrlResolver();

    public static PlayUrlResolver getInstance() {
        return INSTANCE;
    }

    public String resolve(Context context, String url) {
        return TextUtils.isEmpty(url) ? "" : url;
    }
}
