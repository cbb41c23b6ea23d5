/*
 * Fills item_photo_video cells from Plist entries with a still image in ivWall. A plain photo
 * loads src. A video loads src if present, or else a thumbnail made from the video URL with the
 * avatar passed along. Taps on videoView and ivPlay are routed through the adapter's child click
 * callback, and the listener must handle them there.
 */
package cn.cyrovan.chatll.module.home.adapter;

import image.ImageLoader;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.yunxin.nertc.nertcvideocall.R;
import com.pingan.baselibs.widget.MPVideoView;
import com.dalretec.modellib.data.model.Plist;

public class FriendPhotoVideoAdapter extends BaseQuickAdapter<Plist, BaseViewHolder> {

    public FriendPhotoVideoAdapter() {
        super(R.layout.item_photo_video);
    }

    @Override
    public void convert(BaseViewHolder helper, Plist item) {
        // A null entry leaves the cell as bound last time, with no child click registration.
        if (item == null) {
            return;
        }
        ImageView ivWall = helper.getView(R.id.ivWall);
        MPVideoView mpVideoView = helper.getView(R.id.videoView);
        ImageView ivPlay = helper.getView(R.id.ivPlay);
        if (TextUtils.isEmpty(item.realmGet$avatar_video())) {
            ivWall.setVisibility(View.VISIBLE);
            ImageLoader.loadScaled(item.realmGet$src(), ivWall, ImageView.ScaleType.CENTER_INSIDE);
        } else {
            // The cover image src wins over the generated video thumbnail when both exist.
            if (TextUtils.isEmpty(item.realmGet$src())) {
                ImageLoader.loadVideoThumb(item.realmGet$avatar_video(), ivWall, ivWall.getContext(), item.realmGet$avatar());
            } else {
                ImageLoader.loadScaled(item.realmGet$src(), ivWall, ImageView.ScaleType.CENTER_INSIDE);
            }
        }
        helper.addOnClickListener(R.id.videoView);
        helper.addOnClickListener(R.id.ivPlay);
    }
}
