/*
 * Binds club membership applications into rows of item_club_remove, showing the name, a
 * description with tappable links, the avatar and a row of badge icons. Each row also shows either
 * accept and refuse buttons or a result label, depending on the application status. Icon ids are
 * resolved through the shared IconManager, and each icon is drawn 14 dp high with its width
 * following the icon's aspect ratio. Taps on accept and refuse reach the adapter's child click
 * listener.
 */
package club.rallazo;

import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.route.TextLinkHelper;

import cn.cyrovan.chatll.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalretec.modellib.data.model.IconInfo;

import common.base.lib.util.DensityUtil;
import common.base.lib.util.IconLoader;
import common.base.lib.util.image.ImageLoader2;
import common.model.data.bean.club.info.ClubApplyItem;
import base.model.data.icon.IconManager;

import java.util.List;

public class ClubApplyAdapter extends BaseQuickAdapter<ClubApplyItem, BaseViewHolder> {

    public ClubApplyAdapter() {
        super(R.layout.item_club_remove);
    }

    @Override
    public void convert(BaseViewHolder helper, ClubApplyItem item) {
        // setGone shows a view when its flag is true, so status "0" shows the two buttons and
        // hides the result label, and any other status does the reverse.
        helper.setText(R.id.tv_name, item.nickname)
                .setText(com.syteza.record.R.id.tv_desc, TextLinkHelper.buildSpannable(mContext, item.content, true))
                .addOnClickListener(R.id.tv_refuse)
                .addOnClickListener(R.id.tv_accept)
                .setGone(R.id.tv_refuse, "0".equals(item.status))
                .setGone(R.id.tv_accept, "0".equals(item.status))
                .setGone(R.id.tv_option_desc, !"0".equals(item.status));
        // Status "1" sets the label to agreed and "2" sets it to refused.
        if ("1".equals(item.status)) {
            helper.setText(R.id.tv_option_desc, "已同意");
        } else if ("2".equals(item.status)) {
            helper.setText(R.id.tv_option_desc, "已拒绝");
        }
        TextView tvDesc = helper.getView(com.syteza.record.R.id.tv_desc);
        // Without a LinkMovementMethod, the clickable spans built into tv_desc would render but
        // would not respond to taps.
        tvDesc.setMovementMethod(LinkMovementMethod.getInstance());
        ImageLoader2.load(item.avatar, (ImageView) helper.getView(com.syteza.record.R.id.iv_head));
        LinearLayout linearLayout = helper.getView(R.id.ll_tags);
        // Rows are recycled, so icons left from the previously bound item are cleared before new
        // ones are added.
        linearLayout.removeAllViews();
        List<String> dataList = item.iconIds;
        if (dataList != null && !dataList.isEmpty()) {
            DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
            for (int i = 0; i < item.iconIds.size(); i++) {
                IconInfo iconInfo = IconManager.getInstance().getIcon(item.iconIds.get(i));
                // Ids unknown to IconManager are skipped, and the row stays visible even if every
                // id is skipped.
                if (iconInfo != null) {
                    ImageView imageView = new ImageView(mContext);
                    int width;
                    int height;
                    // A zero width or height falls back to 70 dp wide, which also avoids dividing
                    // by zero. Otherwise the width scales the 14 dp height by the icon ratio, so a
                    // 60x20 icon gives 14*60/20 = 42 dp.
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
            linearLayout.setVisibility(View.VISIBLE);
        } else {
            linearLayout.setVisibility(View.GONE);
        }
    }
}
