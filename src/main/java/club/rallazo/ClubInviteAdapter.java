/*
 * Binds club invite candidates into rows with a name, a description, an avatar, an invite button
 * reported through the child click listener, and a row of badge icons. The icons arrive on the
 * item as IconInfo objects, so no IconManager lookup is needed. Each icon is drawn 14 dp high,
 * with its width taken from its aspect ratio.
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
import app.data.model.ClubInviteItem;

import store.collection.IconInfoList;

public class ClubInviteAdapter extends BaseQuickAdapter<ClubInviteItem, BaseViewHolder> {

    public ClubInviteAdapter() {
        super(R.layout.item_club_invite);
    }

    @Override
    public void convert(BaseViewHolder helper, ClubInviteItem item) {
        helper.setText(R.id.tv_name, item.getNickname())
                .setText(com.syteza.record.R.id.tv_desc, item.getDesc())
                .addOnClickListener(R.id.tv_invite);
        ImageLoader2.load(item.getAvatar(), (ImageView) helper.getView(com.syteza.record.R.id.iv_head));
        LinearLayout linearLayout = helper.getView(R.id.ll_tags);
        // Clears the icons left from the item this recycled row showed before.
        linearLayout.removeAllViews();
        IconInfoList dataList = item.getIcons();
        if (dataList != null && !dataList.isEmpty()) {
            DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
            for (int i = 0; i < dataList.size(); i++) {
                // Elements are cast to IconInfo, and null entries are skipped without hiding the
                // row.
                IconInfo iconInfo = (IconInfo) dataList.get(i);
                if (iconInfo != null) {
                    ImageView imageView = new ImageView(mContext);
                    int width;
                    int height;
                    // Missing dimensions give a 70 dp width; otherwise width = 14 * width / height
                    // dp, so a 40x20 icon becomes 28 dp by 14 dp.
                    if (iconInfo.getWidth() == 0 || iconInfo.getHeight() == 0) {
                        width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70, dm);
                    } else {
                        width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14 * iconInfo.getWidth() / iconInfo.getHeight(), dm);
                    }
                    height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, dm);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
                    // Top and right margins of 5 dp space the icons from each other and from the
                    // line above.
                    params.topMargin = DensityUtil.dp2px(5);
                    params.rightMargin = DensityUtil.dp2px(5);
                    imageView.setLayoutParams(params);
                    IconLoader.load(iconInfo.getUrl(), imageView);
                    linearLayout.addView(imageView);
                }
            }
            // The row is shown whenever the list is non-empty, even if every entry was null.
            linearLayout.setVisibility(View.VISIBLE);
        } else {
            linearLayout.setVisibility(View.GONE);
        }
    }
}
