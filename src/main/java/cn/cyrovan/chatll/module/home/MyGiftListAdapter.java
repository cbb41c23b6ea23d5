/*
 * Renders each MyGift as a list row: the gift image is loaded into iv_gift, and tv_gift_name shows
 * the name and count as "name X num", with the count part coloured red.
 */
package cn.cyrovan.chatll.module.home;

import util.ImageBadgeLoader;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalretec.modellib.data.model.MyGift;
import com.syteza.record.R;

public class MyGiftListAdapter extends BaseQuickAdapter<MyGift, BaseViewHolder> {

    public MyGiftListAdapter() {
        super(R.layout.item_my_gift_list);
    }

    @Override
    public void convert(BaseViewHolder helper, MyGift item) {
        ImageView ivIcon = helper.getView(R.id.iv_gift);
        ImageBadgeLoader.load(item.image, ivIcon);
        String text = String.format("%s X %s", item.name, item.num);
        Spannable spannable = new SpannableString(text);
        // The span starts at the end of the name and runs to the end of the text, so for name
        // "Rose" and num 3 the text is "Rose X 3" and " X 3" (chars 4 to 8) turns red; a null name
        // would throw here.
        spannable.setSpan(new ForegroundColorSpan(Color.RED), item.name.length(), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tv_gift_name, spannable);
    }
}
