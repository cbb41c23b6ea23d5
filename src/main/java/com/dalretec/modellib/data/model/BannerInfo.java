/*
 * Banner stored in Realm and parsed by Gson: container selects image or webview display, url and
 * gallery hold the content, and cascadeDelete removes the gallery rows before the banner.
 */
package com.dalretec.modellib.data.model;

import io.realm.RealmList;
import io.realm.RealmObject;

import io.realm.annotations.Ignore;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class BannerInfo extends RealmObject {
    /**
     * A shared, unmanaged empty banner that can stand in for null.
     */
    public static final BannerInfo INVALID_BANNER_INFO = new BannerInfo();

    @SerializedName("container")
    public String container;//image:图片，webview：网页
    @SerializedName("url")
    public String url;
    @SerializedName("gallery")
    public RealmList<BannerInfo_Gallery> gallery;
    /**
     * Ignored by Realm, so pos is never persisted.
     */
    @Ignore
    public int pos;

    /**
     * Realm does not cascade deletes, so the gallery rows go first; this needs a managed object
     * inside a write transaction.
     */
    public void cascadeDelete(){
        if(gallery != null){
            gallery.deleteAllFromRealm();
        }

        deleteFromRealm();
    }

    public interface Container {
        String IMG = "image";
        String WEB = "webview";
    }

}
