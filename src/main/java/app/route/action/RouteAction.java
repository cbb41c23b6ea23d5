/*
 * Holds the activity and link every route action shares; subclasses read single query values
 * through param, or a whole model through params.
 */
package app.route.action;

import android.app.Activity;
import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

/**
 * UriRouter 解析出的一个链接动作：create 时收下页面和链接，execute 时跳转
 */
public abstract class RouteAction {

    public final Activity activity;
    public final Uri uri;

    public RouteAction(Activity activity, Uri uri) {
        this.activity = activity;
        this.uri = uri;
    }

    public abstract void execute();

    public String param(String name) {
        // A null uri, as parameterless actions pass, makes every lookup return null.
        return uri == null ? null : uri.getQueryParameter(name);
    }

    /**
     * 链接的参数按名字填进模型（名字即模型的 SerializedName）
     */
    public static <T> T params(Uri uri, Class<T> type) {
        JsonObject json = new JsonObject();
        // uri must not be null here; names come as a set and getQueryParameter gives the first
        // value, so a repeated name keeps only its first value, added as a JSON string.
        for (String name : uri.getQueryParameterNames()) {
            json.addProperty(name, uri.getQueryParameter(name));
        }
        return new Gson().fromJson(json, type);
    }
}
