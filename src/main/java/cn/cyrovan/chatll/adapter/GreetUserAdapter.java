/*
 * Binds GreetUserInfo items to item_greet rows. Each row gets a square container sized once from
 * the screen width, and shows the greeted user's avatar and nickname. A check icon reflects the
 * item's unChecked flag and reports taps through the adapter's child-click listener.
 */
package cn.cyrovan.chatll.adapter;

import image.ImageLoader;

import util.ScreenUtils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalretec.modellib.data.model.GreetUserInfo;
import com.syteza.record.R;

public class GreetUserAdapter extends BaseQuickAdapter<GreetUserInfo, BaseViewHolder> {

    // three square items per row, leaving 130dp for margins and spacing
    public int itemWidth;

    public GreetUserAdapter() {
        super(R.layout.item_greet);
        // The width is computed once in the constructor, in integer pixels. For example, with
        // 1080px of screen and 130dp equal to 390px, the result is (1080 - 390) / 3 = 230px.
        itemWidth = (ScreenUtils.screenWidth - ScreenUtils.dpToPx(130.0F)) / 3;
    }

    @Override
    public void convert(BaseViewHolder helper, GreetUserInfo item) {
        // Rows whose item or greetUser is null are left exactly as the recycled view had them.
        if (item != null && item.greetUser != null) {
            ImageView imageView = (ImageView) helper.getView(R.id.iv_head);
            View container = helper.getView(R.id.container);
            ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
            // Width and height are set to the same value, which keeps the avatar container square.
            layoutParams.width = layoutParams.height = itemWidth;
            ImageLoader.loadImage(item.greetUser.avatar, imageView);

            helper.setText(R.id.tv_nick, item.greetUser.nickname)
                    .addOnClickListener(R.id.iv_check)
                    .setImageResource(R.id.iv_check, item.unChecked ? R.drawable.icon_check_normal : R.drawable.icon_check_selected);
        }
    }
}
