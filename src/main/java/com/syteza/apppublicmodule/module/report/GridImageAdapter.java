/*
 * Shows picked media as a grid of thumbnails followed by one add cell, which sits at index
 * list.size() while the list holds fewer than selectMax items. Tapping the add cell hands the
 * current list to the onAddPicClickListener given at construction. Tapping a thumbnail goes to the
 * optional OnItemClickListener. Tapping a delete icon removes that entry from the list in place
 * and updates the grid. setList stores the caller's own list object, so removals here are visible
 * to whoever passed it in, and a caller that swaps the list must notify the adapter itself.
 */
package com.syteza.apppublicmodule.module.report;

import image.ImageLoader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DateUtils;
import com.syteza.apppublicmodule.R;

import java.util.ArrayList;

public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    /**
     * View types returned by getItemViewType: TYPE_CAMERA marks the add cell and TYPE_PICTURE
     * marks a media thumbnail, though both inflate the same layout.
     */
    public final static int TYPE_CAMERA = 1;
    public final static int TYPE_PICTURE = 2;

    private Context context;
    private LayoutInflater mInflater;
    private onAddPicClickListener mOnAddPicClickListener;

    /**
     * Number of items at which the add cell disappears; defaults to 9 and is changed through
     * setSelectMax.
     */
    private int selectMax = 9;
    private ArrayList<LocalMedia> list = new ArrayList<>();

    public OnItemClickListener mItemClickListener;

    /**
     * The add cell always follows the last media item, so only the position equal to the list size
     * qualifies; with 3 items that is position 3.
     */
    private boolean isShowAddItem(int position) {
        int size = list.size() == 0 ? 0 : list.size();
        return position == size;
    }

    public GridImageAdapter(Context context, onAddPicClickListener mOnAddPicClickListener) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    @Override
    public int getItemCount() {
        // Below the cap the add cell takes one extra slot: with selectMax 9 and 3 items the count
        // is 4, while with selectMax 1 and 1 item it is 1 and no add cell is shown.
        if (list.size() < selectMax) {
            return list.size() + 1;
        } else {
            return list.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isShowAddItem(position)) {
            return TYPE_CAMERA;
        } else {
            return TYPE_PICTURE;
        }
    }

    /**
     * Keeps the given list itself rather than copying it, and falls back to an empty list on null;
     * nothing is redrawn until the caller notifies the adapter.
     */
    public void setList(ArrayList<LocalMedia> list) {
        this.list = list == null ? new ArrayList<>() : list;
    }


    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }


    /**
     * The new cap is read by getItemCount and by the delete handler, so it shows on the next
     * layout or notify.
     */
    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {
        int itemViewType = getItemViewType(position);
        // The add cell shows the plus icon, hides the delete icon and forwards clicks with the
        // whole list; no media entry is read because its position is one past the list end.
        if (itemViewType == TYPE_CAMERA) {
            viewHolder.mImg.setImageResource(R.mipmap.ic_blog_commit_add);
            viewHolder.mImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnAddPicClickListener.onAddPicClick(list);
                }
            });
            viewHolder.ll_del.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.ll_del.setVisibility(View.VISIBLE);
            viewHolder.ll_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than captured at bind, because
                    // earlier deletions shift items after this cell was bound.
                    int index = viewHolder.getAdapterPosition();
                    // 这里有时会返回-1造成数据下标越界
                    if (index != RecyclerView.NO_POSITION) {
                        list.remove(index);
                        notifyItemRemoved(index);
                        // A full grid had no add cell; it comes back at the end now.
                        if (list.size() == selectMax - 1) {
                            notifyItemInserted(list.size());
                        }
                        // Rebinds the cells from the removed index onward, so their content and
                        // click positions follow the shifted list.
                        notifyItemRangeChanged(index, list.size());
                    }
                }
            });
            LocalMedia media = list.get(position);
            String mimeType = media.getMimeType();
            String path = "";
            if (media.isCut() && !media.isCompressed()) {
                // 裁剪过
                path = media.getCutPath();
            } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                path = media.getCompressPath();
            } else {
                // 原图
                path = media.getPath();
            }
            int mediaType = PictureMimeType.getMimeType(mimeType);
            long duration = media.getDuration();
            // The duration label is made visible here only for video; the audio branch below turns
            // it on too, so only images end up with it hidden.
            viewHolder.tv_duration.setVisibility(mediaType == SelectMimeType.ofVideo()
                    ? View.VISIBLE : View.GONE);
            TextView tv_duration = viewHolder.tv_duration;
            // Audio has no thumbnail, so a placeholder image and an audio icon are shown;
            // setBounds is needed because setCompoundDrawables requires drawables whose bounds are
            // already set.
            if (mediaType == SelectMimeType.ofAudio()) {
                viewHolder.tv_duration.setVisibility(View.VISIBLE);
                Drawable duration_drawable = ContextCompat.getDrawable(context, R.drawable.ps_ic_audio);
                viewHolder.mImg.setImageResource(R.drawable.ps_audio_placeholder);
                if (duration_drawable != null) {
                    duration_drawable.setBounds(0, 0, duration_drawable.getMinimumWidth(),
                            duration_drawable.getMinimumHeight());
                    tv_duration.setCompoundDrawables(duration_drawable, null, null, null);
                }

            } else {
                // Images and videos load their thumbnail from the chosen path; the video icon is
                // attached to the label even for images, where the label stays hidden.
                Drawable video_drawable = ContextCompat.getDrawable(context, R.drawable.ps_ic_video);

                ImageLoader.displayImage(path, viewHolder.mImg);
                if (video_drawable != null) {
                    video_drawable.setBounds(0, 0, video_drawable.getMinimumWidth(),
                            video_drawable.getMinimumHeight());
                    tv_duration.setCompoundDrawables(video_drawable, null, null, null);
                }

            }
            // The duration is formatted for every media type, including images whose label is
            // hidden.
            tv_duration.setText(DateUtils.formatDurationTime(duration));
            // The click listener is attached only if one was set before this bind; a listener set
            // later reaches only cells bound after that.
            if (mItemClickListener != null) {
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int adapterPosition = viewHolder.getAdapterPosition();
                        mItemClickListener.onItemClick(adapterPosition, v);
                    }
                });
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both view types share this one layout, and onBindViewHolder decides what each cell
        // shows.
        View view = mInflater.inflate(R.layout.item_report_pic, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    /**
     * Holds the picture view, the delete icon and the duration label, each found by id in the
     * inflated item layout.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView mImg, ll_del;
        public TextView tv_duration;

        public ViewHolder(View view) {
            super(view);
            mImg = (ImageView) view.findViewById(R.id.iv_picture);
            ll_del = (ImageView) view.findViewById(R.id.iv_delete);
            tv_duration = (TextView) view.findViewById(R.id.tv_duration);
        }
    }


    /**
     * Called with the adapter's current list when the add cell is tapped.
     */
    public interface onAddPicClickListener {
        void onAddPicClick(ArrayList<LocalMedia> list);
    }

    /**
     * Called with the adapter position of the tapped thumbnail and its cell view.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }
}
