/*
 * Gson model holding only video_status from the video-config response.
 */
package app.core.data.local.model;

import com.google.gson.annotations.SerializedName;

/**
 * 视频接听设置；videoStatus 为 2 时首页提示开启
 */
public class VideoConfig {

    @SerializedName("video_status")
    public int videoStatus;

    public int getVideoStatus() {
        return videoStatus;
    }
}
