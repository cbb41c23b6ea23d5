/*
 * Binds club members into selectable rows, reusing the item_club_remove layout: name, description,
 * avatar, a check icon reflecting item.checked, and badge icons looked up by id in IconManager.
 * Taps on the check icon go to the adapter's child click listener. This class only draws the
 * checked state and does not change it.
 */
package club.rallazo;

import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.cyrovan.chatll.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalretec.modellib.data.model.IconInfo;

import common.base.lib.util.DensityUtil;
import common.base.lib.util.IconLoader;
import common.base.lib.util.image.ImageLoader2;
import common.model.data.bean.club.info.ClubMemberItem;
import base.model.data.icon.IconManager;

import java.util.List;

public class ClubSelectAdapter extends BaseQuickAdapter<ClubMemberItem, BaseViewHolder> {

    public ClubSelectAdapter() {
        super(R.layout.item_club_remove);
    }

    @Override
    public void convert(BaseViewHolder helper, ClubMemberItem item) {
        helper.setText(R.id.tv_name, item.nickname)
                .setText(com.syteza.record.R.id.tv_desc, item.desc)
                .addOnClickListener(R.id.iv_check)
                .setImageResource(R.id.iv_check, item.checked ? com.jpushlib.R.mipmap.ic_check : com.jpushlib.R.mipmap.ic_uncheck)
                .setGone(R.id.iv_check, true);
        ImageLoader2.load(item.avatar, (ImageView) helper.getView(com.syteza.record.R.id.iv_head));
        LinearLayout linearLayout = helper.getView(R.id.ll_tags);
        // Recycled rows still hold the previous member's icons, so they are removed first.
        linearLayout.removeAllViews();
        List<String> dataList = item.iconIds;
        if (dataList != null && !dataList.isEmpty()) {
            DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
            for (int i = 0; i < item.iconIds.size(); i++) {
                // Unknown ids return null and add nothing.
                IconInfo iconInfo = IconManager.getInstance().getIcon(item.iconIds.get(i));
                if (iconInfo != null) {
                    ImageView imageView = new ImageView(mContext);
                    int width;
                    int height;
                    // A zero dimension falls back to 70 dp wide; otherwise the width keeps the
                    // icon ratio at a 14 dp height, so a 30x30 icon yields a 14 dp square.
                    if (iconInfo.getWidth() == 0 || iconInfo.getHeight() == 0) {
                        width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70, dm);
                    } else {
                        width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14 * iconInfo.getWidth() / iconInfo.getHeight(), dm);
                    }
                    height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, dm);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
                    params.topMargin = DensityUtil.dp2px(5);
                    params.rightMargin = DensityUtil.dp2px(5);
                    imageView.setLayoutParams(params);
                    IconLoader.load(iconInfo.getUrl(), imageView);
                    linearLayout.addView(imageView);
                }
            }
            // The row is shown whenever the id list is non-empty, even if no id resolved.
            linearLayout.setVisibility(View.VISIBLE);
        } else {
            // The row is hidden for a null or empty list, so no blank strip takes up space.
            linearLayout.setVisibility(View.GONE);
        }
    }
}
