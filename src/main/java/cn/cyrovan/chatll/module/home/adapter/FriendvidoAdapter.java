/*
 * Shows photos and videos in item_photo_video2 cells with one highlighted cell and a select mark
 * on videos. selectedPosition picks the cell that gets the orange frame. selectionHidden sets the
 * selected state of every video's checkbox at once.
 */
package cn.cyrovan.chatll.module.home.adapter;

import image.ImageLoader;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.demo.R;
import com.dalretec.modellib.data.model.Plist;

public class FriendvidoAdapter extends BaseQuickAdapter<Plist, BaseViewHolder> {

    public FriendvidoAdapter(){
        super(R.layout.item_photo_video2);
    }
    /**
     * Compared with the holder's adapter position, so it includes any header offset; 0 highlights
     * the first cell at start.
     */
    public int selectedPosition = 0;
    public boolean selectionHidden = true; // 选择框是否隐藏
    @Override
    public void convert(BaseViewHolder helper, Plist item) {
        ImageView ivWall = helper.getView(R.id.ivItem);
        ImageView ivPlay = helper.getView(R.id.ivPlay);
        RelativeLayout llItemParent = helper.getView(R.id.llItemParent);
        ImageView mIv = helper.getView(R.id.ads_select_checkbox);

        // The else branch clears the frame, which a recycled cell would otherwise keep from a
        // previously selected position.
        if (selectedPosition == helper.getAdapterPosition()) {
            llItemParent.setBackgroundResource(R.drawable.rectangle_ff9900);
        } else {
            llItemParent.setBackgroundColor(0x00000000);
        }
        if (!TextUtils.isEmpty(item.realmGet$avatar_video())){
            if (TextUtils.isEmpty(item.realmGet$src())){
                ImageLoader.load(item.realmGet$avatar(), ivWall);
            }else {
                ImageLoader.load(item.realmGet$src(), ivWall);
            }
            mIv.setVisibility(View.VISIBLE);
            ivPlay.setVisibility(View.VISIBLE);
            // The play icon and checkbox show only for videos, and the checkbox is selected when
            // selection is not hidden, for all videos alike.
            mIv.setSelected(!selectionHidden);
        }else {
            ImageLoader.load(item.realmGet$src(), ivWall);
            ivPlay.setVisibility(View.GONE);
            mIv.setVisibility(View.GONE);
        }
    }

    public void setSelectionHidden(boolean hidden) {
        // This does not refresh the list; callers must call a notify method for visible cells to
        // change.
        selectionHidden = hidden;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // A full refresh redraws both the old and the new selected cell.
        notifyDataSetChanged();
    }
}
