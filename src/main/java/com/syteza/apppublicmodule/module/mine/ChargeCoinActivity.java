/*
 * Shows the coin top-up screen: the current user's avatar, nickname and vip badge, a coupon line
 * and balance, an optional banner and action image, and a product list. init fills the user header
 * and asks the presenter to load. The result comes back through loadDataSuccess, or an error
 * through onTipMsg. initView builds the adapter with rounded spacer views at top and bottom, and
 * updateBanner rebuilds the headers so any banner sits above the top spacer. onNewIntent runs the
 * same load again.
 */
package com.syteza.apppublicmodule.module.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.pingan.baselibs.base.BaseActivity;
import com.dalretec.modellib.data.model.IconInfo;
import com.dalretec.modellib.data.model.Product;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;
import com.syteza.apppublicmodule.R;
import com.syteza.apppublicmodule.module.mine.adapter.ProductListAdapter;
import com.syteza.apppublicmodule.modulebridge.MainModuleBridge;
import com.syteza.apppublicmodule.modulebridge.MainModuleBridgeManager;
import com.syteza.apppublicmodule.mvp.presenter.ChargeCoinPresenter;
import com.syteza.apppublicmodule.mvp.view.ChargeCoinMvpView;
import com.syteza.apppublicmodule.widget.LoadingDialog;

import com.youth.banner.listener.OnBannerClickListener;
import lib.base.common.utils.ToastHelper;
import common.base.lib.util.image.ImageLoader2;
import common.base.lib.util.DensityUtil;
import com.base.libs.utils.StatusBarUtil;
import app.data.net.api.AccountManager;
import common.model.lib.entity.ChargeCoinData;
import app.data.model.WalletAccount;
import app.modellib.data.model.entity.CallUserInfo;
import lib.model.data.entity.bean.BannerInfo;
import lib.model.data.entity.bean.BannerItem;
import lib.model.data.entity.bean.ActionInfo;
import base.model.data.icon.IconManager;
import shared.modellib.core.stats.StatisticsHelper;

public class ChargeCoinActivity extends BaseActivity implements ChargeCoinMvpView {

    @BindView(R.id.rcyclv_product)
    public RecyclerView rcyclvProduct;
    @BindView(R.id.iv_head)
    public ImageView ivHead;
    @BindView(R.id.tv_nick)
    public TextView tvNick;
    @BindView(R.id.iv_vip)
    public ImageView ivVip;
    @BindView(R.id.tv_to_vip)
    public TextView tvToVip;
    @BindView(R.id.tv_coupon_desc)
    public TextView tvCouponDesc;
    @BindView(R.id.tv_rest_money)
    public TextView tvRestMoney;
    @BindView(R.id.tv_account_detail)
    public TextView tv_account_detail;
    @BindView(R.id.iv_charge_action)
    public ImageView iv_charge_action;
    public ProductListAdapter mAdapter;
    public WalletAccount mMyAccount;
    public LoadingDialog mLoadingDialog;
    public ChargeCoinPresenter presenter;
    public View top;

    @Override
    public boolean showTitleBar() {
        return false;
    }

    @Override
    public int getContentViewId() {
        isStatusBarTextBlack = false;
        StatusBarUtil.setStatusBarMode(this);
        return R.layout.activity_charge_coin;
    }

    @Override
    public void init() {
        // Without a current user, the header views keep their layout defaults, but the presenter
        // still loads.
        CallUserInfo user = AccountManager.getCurrentUser();
        if (user != null) {
            ImageLoader2.displayAvatar(user.avatar, ivHead);
            tvNick.setText(user.nickname);
            // The icon key comes from the vip level, e.g. vip 3 looks up "vip_3_big"; a missing
            // icon leaves ivVip as the layout set it.
            IconInfo iconInfo = IconManager.getInstance().getIcon(String.format("vip_%s_big", user.vip));
            if (iconInfo != null) {
                ivVip.setVisibility(View.VISIBLE);
                final ViewGroup.LayoutParams layoutParams = ivVip.getLayoutParams();
                // The badge is 16dp tall and keeps the icon's aspect ratio, e.g. an 80x40 icon
                // gives w_h 2.0 and width dp(32). A zero height makes the float division
                // non-finite, so width falls back to dp(40) instead.
                float w_h = (float) iconInfo.width / (float) iconInfo.height;
                layoutParams.height = DensityUtil.dp(16);
                int width = DensityUtil.dp(iconInfo.height == 0 ? 40 : 16 * w_h);

                layoutParams.width = width;
                ImageLoader2.display(iconInfo.url, ivVip);
            }
            // The upgrade prompt is visible only when vip is 0 or below.
            tvToVip.setVisibility(user.vip > 0 ? View.GONE : View.VISIBLE);
        }
        mLoadingDialog = new LoadingDialog(this);
        presenter = new ChargeCoinPresenter(this);
        // Data arrives later through loadDataSuccess, or onTipMsg on error.
        presenter.loadData();
    }

    @Override
    public void initView() {
        StatisticsHelper.onEvent(this, "GoldPage_Count");
        mAdapter = new ProductListAdapter();
        rcyclvProduct.setLayoutManager(new LinearLayoutManager(this));
        rcyclvProduct.setAdapter(mAdapter);
        rcyclvProduct.setNestedScrollingEnabled(true);
        rcyclvProduct.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                Object item = baseQuickAdapter.getItem(i);
                // Null items and items that are not Products are ignored.
                if (item == null) return;
                if (item instanceof Product) {
                    Product product = (Product) item;
                    StatisticsHelper.onEvent(ChargeCoinActivity.this, "GoldPage_Click");
                    // A product with a null or empty internalTag opens SelectChargeWayActivity
                    // with the product as an extra. Otherwise routing goes to the bridge, and with
                    // no bridge registered the tap does nothing.
                    if (TextUtils.isEmpty(product.internalTag)) {
                        startActivity(new Intent(ChargeCoinActivity.this, SelectChargeWayActivity.class)
                                .putExtra("product", product));
                    } else {
                        MainModuleBridge bridge = MainModuleBridgeManager.getBridge();
                        if (bridge != null) {
                            bridge.setInternalTag(ChargeCoinActivity.this, product.internalTag);
                        }
                    }
                }
            }
        });
        // top is kept in a field because updateBanner clears all headers and must add this spacer
        // back. Both spacers share one 10dp-tall LayoutParams instance.
        top = new View(this);
        View footer = new View(this);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp(this, 10f));
        top.setBackgroundResource(R.drawable.bg_white_top_round10_sp);
        footer.setBackgroundResource(R.drawable.bg_white_bottom_round10_sp);
        top.setLayoutParams(params);
        footer.setLayoutParams(params);
        mAdapter.addHeaderView(top);
        mAdapter.addFooterView(footer);
    }

    /**
     * Removes every header, adds a banner header when one can be built, then re-adds top. The
     * result is always banner first, then the spacer, then products. An image banner needs a
     * non-empty items list; a webview banner is a view obtained from the bridge. Any other type,
     * or a missing bridge, leaves only the spacer.
     */
    private void updateBanner(final BannerInfo bannerInfo) {
        if (bannerInfo == null || null == mAdapter) {
            return;
        }
        mAdapter.removeAllHeaderView();
        View banner_header = null;
        if ("image".equals(bannerInfo.type) && null != bannerInfo.items && !bannerInfo.items.isEmpty()) {
            banner_header = getLayoutInflater().inflate(R.layout.view_charge_banner, null);
            Banner banner = banner_header.findViewById(R.id.banner);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) banner.getLayoutParams();
            params.setMargins(0, 0, 0, DensityUtil.dp(ChargeCoinActivity.this, 10));
            banner.setLayoutParams(params);
            // The images passed in are BannerItem objects, which the loader below casts back to
            // read each image field.
            banner.setIndicatorGravity(6)
                    .setBannerStyle(1)
                    .setImages(bannerInfo.items)
                    .setImageLoader(new ImageLoader() {
                        @Override
                        public void displayImage(Context context, Object o, ImageView imageView) {
                            BannerItem bannerItem = (BannerItem) o;
                            ImageLoader2.display(bannerItem.image, imageView, 5);
                        }
                    })
                    .start()
                    .setOnBannerClickListener(new OnBannerClickListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            // banner positions start at 1
                            if (--position >= bannerInfo.items.size()) {
                                return;
                            }

                            if (position < 0) {
                                return;
                            }

                            // Here position is a valid zero-based index. A reported position of 1
                            // reads items.get(0), while a reported 0 or anything past the list
                            // size has already returned.
                            BannerItem item = bannerInfo.items.get(position);
                            if (item == null) {
                                return;
                            }
                            // The item's link is handed to the bridge as an internal tag, the same
                            // route used for tagged products.
                            String tag = item.link;
                            MainModuleBridge bridge = MainModuleBridgeManager.getBridge();
                            if (bridge != null) {
                                bridge.setInternalTag(ChargeCoinActivity.this, tag);
                            }
                        }
                    });
            // Keeps the banner and its children from taking focus while they sit inside the
            // RecyclerView header.
            banner.setFocusableInTouchMode(false);
            banner.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        } else if ("webview".equals(bannerInfo.type)) {
            MainModuleBridge bridge = MainModuleBridgeManager.getBridge();
            if (bridge != null) {
                banner_header = bridge.getBrowView(ChargeCoinActivity.this, bannerInfo.url);
            }
        }

        if (null != banner_header) {
            mAdapter.addHeaderView(banner_header);
            mAdapter.notifyDataSetChanged();
        }
        // Added even when no banner was built, so the rounded top spacer is never lost by the
        // removeAllHeaderView call above.
        mAdapter.addHeaderView(top);
    }

    @Override
    public void loadDataSuccess(final ChargeCoinData result) {
        // The dialog is dismissed on success, on error in onTipMsg, and in onDestroy.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
        if (result == null) return;
        // A non-null result is expected to carry an account, since couponCount and balance are
        // read from it without a check.
        this.mMyAccount = result.account;

        String value = mMyAccount.couponCount;
        // An empty count falls back to the literal "0张". The value fills the str_coupon_can_use
        // format, which is then parsed as HTML, with the flags overload used on API 24 and above.
        value = TextUtils.isEmpty(value) ? "0张" : value;
        String format = getString(R.string.str_coupon_can_use);
        format = String.format(format, value);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tvCouponDesc.setText(Html.fromHtml(format, Html.FROM_HTML_MODE_LEGACY));
        } else {
            tvCouponDesc.setText(Html.fromHtml(format));
        }
        tvRestMoney.setText(String.valueOf(result.account.balance));
        updateBanner(result.banner);
        // Relies on initView having created mAdapter, and replaces the whole product list with
        // this result's products.
        mAdapter.setNewData(result.products);

        ActionInfo info = result.action;
        // With no action, the image is hidden and the method returns before any click listener is
        // set.
        if (info == null) {
            iv_charge_action.setVisibility(View.GONE);
            return;
        } else {
            ImageLoader2.display(info.image, iv_charge_action, ImageView.ScaleType.CENTER_CROP);
        }

        // The image is shown only when flag is exactly "1", but the click listener below is
        // attached either way.
        if ("1".equals(result.action.flag)) {
            iv_charge_action.setVisibility(View.VISIBLE);
        } else {
            iv_charge_action.setVisibility(View.GONE);
        }
        iv_charge_action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainModuleBridge bridge = MainModuleBridgeManager.getBridge();
                if (bridge != null) {
                    // The URL is read from the captured result when the click happens, not when
                    // the listener is set.
                    bridge.goBrowser(getMContext(), result.action.url, null, true, null);
                }
            }
        });
    }

    @OnClick({R.id.tv_back, R.id.iv_vip, R.id.tv_to_vip, R.id.cl_coupon, R.id.tv_account_detail})
    public void click(View view) {
        if (view.getId() == R.id.tv_back) {
            finish();
        } else if (view.getId() == R.id.tv_account_detail) {
            MainModuleBridge bridge = MainModuleBridgeManager.getBridge();
            if (bridge != null) {
                bridge.goBrowser(this, "https://app.example/pay/history.php?type=gold", null, true, null);
            }
        } else if (view.getId() == R.id.iv_vip || view.getId() == R.id.tv_to_vip) {
            MainModuleBridge bridge = MainModuleBridgeManager.getBridge();
            if (bridge != null) {
                // The vip shop address gets the device manufacturer as its brand query parameter.
                bridge.goBrowser(this, String.format("%s?brand=%s",
                        "https://app.example/pay/vipshop.php", Build.MANUFACTURER), null, true, null);
            }
        }
        // cl_coupon matches none of the branches above, so this separate check acts as one more
        // branch. Until the first loadDataSuccess sets mMyAccount, a coupon tap does nothing.
        if (view.getId() == R.id.cl_coupon) {
            MainModuleBridge bridge = MainModuleBridgeManager.getBridge();
            if (bridge != null && mMyAccount != null) {
                bridge.setInternalTag(this, mMyAccount.internalTag);
            }
        }
    }

    /**
     * The binding class attaches this empty handler to the activity's root view.
     */
    @OnClick
    public void onClick() {

    }

    /**
     * Reloads all screen data each time a new intent reaches this activity.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (presenter != null) {
            presenter.loadData();
        }
    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed before super.onDestroy, and the presenter is detached after it.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void onTipMsg(String msg) {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
        ToastHelper.show(msg);
    }

    @Override
    public void onTipMsg(int msg) {
    }
}
