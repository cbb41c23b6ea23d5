/*
 * Shows each MedalModel image in an ivMedal square sized as a quarter of the screen width after a
 * fixed allowance.
 */
package cn.cyrovan.chatll.module.home.adapter;

import image.ImageLoader;

import util.ScreenUtils;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.demo.R;
import com.dalretec.modellib.data.model.MedalModel;

public class MedalAdapter extends BaseQuickAdapter<MedalModel, BaseViewHolder> {
    public MedalAdapter() {
        super(R.layout.item_medal);
    }
    @Override
    public void convert(BaseViewHolder helper, MedalModel item) {
        ImageView ivMedal = helper.getView(R.id.ivMedal);
        // With ScreenUtils.screenWidth 1080 and ScreenUtils.dp(90) returning 270, size is 810 / 4
        // = 202, rounded down.
        int size = (ScreenUtils.screenWidth - ScreenUtils.dp(90)) / 4;
        ViewGroup.LayoutParams lp = ivMedal.getLayoutParams();
        lp.width = size;
        lp.height = size;
        ImageLoader.load(item.realmGet$image() , ivMedal);
    }
}
