/*
 * Binds a list of picture URLs to equally sized grid cells, and overlays a play icon on each cell
 * when a video URL is set. Cell width and height are computed once per constructor from the screen
 * width and the column count, and convert applies them to every bound cell. setVideoAndData
 * replaces the video URL and the displayed list together. The pics field and its accessors are
 * separate from the list the adapter displays, which is the one given to super or setNewData.
 */
package cn.cyrovan.chatll.module.blogs;

import image.ImageLoader;

import app.AppContextProvider;

import util.ScreenUtils;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syteza.record.R;

import io.realm.RealmList;

import java.util.List;

/**
 * des: 朋友圈 图片 多个图片显示  、 视频显示
 */
public class BlogPicAdapter extends BaseQuickAdapter<String, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {
    public List<String> pics;
    public String videoUrl;
    public int itemWidth, itemHeight;

    /**
     * videoUrl 为空时不显示播放图标
     *
     * @param picColumn 每行显示的图片列数
     * @param picData   图片地址列表
     */
    public BlogPicAdapter(String videoUrl, int picColumn, RealmList<String> picData) {
        // The given Realm list becomes the adapter's data list directly.
        super(R.layout.layout_pic_moments_single, picData);
        this.videoUrl = videoUrl;
        computeItemSize(picColumn);
    }

    public List<String> getPics() {
        return pics;
    }

    public void setPics(List<String> pics) {
        this.pics = pics;
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        ImageView singleImageView = helper.getView(R.id.iv_small_pic);
        // New layout params on each bind give every recycled cell the current itemWidth and
        // itemHeight; the image's parent is assumed to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(itemWidth, itemHeight);
        singleImageView.setLayoutParams(layoutParams);
        ImageLoader.loadRoundedImage(item, singleImageView, 5);

        // In this adapter library the second argument of setGone means visible, so the play icon
        // shows on every cell whenever videoUrl is non-empty.
        helper.setGone(R.id.iv_play, !TextUtils.isEmpty(videoUrl));
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    /**
     * For more than one column, cells are square: screen width minus 5dp per gap and 72dp of
     * margins, divided by the column count. For example, 1080px wide at density 3 with 3 columns
     * gives (1080 - 30 - 216) / 3 = 278px. A column count of 1, 0 or less gives a single tall
     * cell, e.g. width 540 and height 756.
     */
    public final void computeItemSize(int picColumn) {
        if (picColumn > 1) {
            itemHeight = itemWidth = (ScreenUtils.screenWidth - ScreenUtils.dip2px(AppContextProvider.getContext(), 5) * (picColumn - 1) - ScreenUtils.dip2px(AppContextProvider.getContext(), 24 + 16 + 16 + 16)) / picColumn;
        } else {
            itemWidth = (int) (ScreenUtils.screenWidth * 0.5f);
            itemHeight = (int) (itemWidth * 1.4f);
        }


    }

    /**
     * The URL is set before setNewData so that the refresh binds with the new play-icon state.
     */
    public void setVideoAndData(String videoUrl, List<String> pics) {
        this.videoUrl = videoUrl;
        setNewData(pics);
    }

    /**
     * @param picColumn 图片显示一行的列数
     */
    public BlogPicAdapter(int picColumn) {
        // No data and no video URL yet, so no play icon until setVideoAndData is called.
        super(R.layout.layout_pic_moments_single);
        computeItemSize(picColumn);
    }
}
