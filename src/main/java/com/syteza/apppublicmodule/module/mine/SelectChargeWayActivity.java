/*
 * Shows a product's title and price, lists the pay ways it allows and starts payment for the
 * checked way. initView builds the loading dialog and the pay button. init reads the Product
 * extra, builds the pay-way list, creates the adapter and attaches the button as its footer, so
 * init relies on initView having run first. On click, WxPay hands the product to
 * WXPayEntryActivity. Any other way requests an order through WalletManager.pay and, for AliPay,
 * passes the returned payUrl to AlipayUtil. A failed request shows a toast and closes the screen.
 */
package com.syteza.apppublicmodule.module.mine;

import android.content.Intent;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.syteza.apppublicmodule.R;
import com.syteza.apppublicmodule.R2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.pingan.baselibs.base.BaseActivity;
import com.dalretec.modellib.data.model.Product;
import com.dalretec.modellib.enumdata.PayWayEnum;
import com.syteza.apppublicmodule.alipay.AlipayUtil;
import com.syteza.apppublicmodule.thirdparty.wx.WXPayEntryActivity;
import com.syteza.apppublicmodule.widget.LoadingDialog;

import lib.base.common.utils.ToastHelper;
import common.model.lib.repository.WalletManager;
import lib.model.data.domain.entity.PayOrderInfo;
import app.http.rx.BaseSingleObserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 选择支付方式
 */
public class SelectChargeWayActivity extends BaseActivity {
    /**
     * Extra key read in init; the WxPay branch passes the literal "product", which equals this
     * value.
     */
    public static final String KEY_PRODUCT = "product";
    @BindView(R2.id.tv_coin)
    public TextView tvCoin;
    @BindView(R2.id.tv_money)
    public TextView tvMoney;
    @BindView(R2.id.rcyclv_way)
    public RecyclerView rcyclvWay;

    /**
     * Stays null if the extra is missing; the pay click returns early in that case.
     */
    public Product mProduct;

    /**
     * Created in code rather than bound, so it exists before init sets its text and adds it as the
     * adapter footer.
     */
    public Button btnPay;
    /**
     * Created only in init once a product is present; the pay button is reachable only as this
     * adapter's footer, so the click handler can use it.
     */
    public WayListAdapter mAdapter;
    public LoadingDialog loadingDialog;

    @Override
    public int getContentViewId() {
        return R.layout.activity_select_charge_way;
    }

    @Override
    public void initView() {
        setBack();
        setTitle(R.string.charge_coin);
        loadingDialog = new LoadingDialog(this);

        rcyclvWay.setLayoutManager(new LinearLayoutManager(this));
        rcyclvWay.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        btnPay = new Button(this);
        btnPay.setBackgroundResource(R.mipmap.bg_pay);
        btnPay.setTextColor(0xffffffff);
        btnPay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        btnPay.setGravity(Gravity.CENTER);
        // Full width, with height and margins from dimens; the left margin is reused on the right
        // and the bottom margin is zero.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.pay_btn_height));
        params.setMargins(getResources().getDimensionPixelSize(R.dimen.pay_btn_left_margin), getResources().getDimensionPixelSize(R.dimen.pay_btn_top_margin), getResources().getDimensionPixelSize(R.dimen.pay_btn_left_margin),0);
        btnPay.setLayoutParams(params);
        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkedPosition starts at 0, so without a tap the first listed way is used; the
                // null check covers an unusable selection.
                PayWayEnum payWay = mAdapter.getItem(mAdapter.getCheckedPosition());
                if (mProduct == null || payWay == null) {
                    return;
                }
                if (payWay == PayWayEnum.WxPay) {
                    // No order is created here for WxPay; the product travels to the entry
                    // activity, which handles it.
                    startActivity(new Intent(SelectChargeWayActivity.this, WXPayEntryActivity.class).putExtra("product", mProduct));
                } else {
                    // Shown before the request; both callbacks dismiss it, so every outcome clears
                    // it.
                    loadingDialog.show();
                    String payProdId;
                    // Every way reaching this branch other than HwPay is sent with AliPay's value.
                    if (payWay == PayWayEnum.HwPay) {
                        payProdId = PayWayEnum.HwPay.getValue();
                    } else {
                        payProdId = PayWayEnum.AliPay.getValue();
                    }
                    WalletManager.pay(mProduct.id, payProdId, 1, null, null).subscribe(new BaseSingleObserver<PayOrderInfo>() {
                        @Override
                        public void onSuccess(PayOrderInfo pResponseServerRecharge) {
                            loadingDialog.dismiss();
                            if (null == pResponseServerRecharge) {
                                return;
                            }
                            // Only an AliPay order with a non-empty payUrl goes further, and
                            // AlipayUtil receives that string as returned.
                            if (payWay == PayWayEnum.AliPay && !TextUtils.isEmpty(pResponseServerRecharge.payUrl)) {
                                AlipayUtil pay = new AlipayUtil(
                                        SelectChargeWayActivity.this);
                                pay.start(pResponseServerRecharge.payUrl);
                            }
                        }

                        @Override
                        public void onError(String e) {
                            loadingDialog.dismiss();
                            ToastHelper.show(R.string.pay_failed);
                            // Failure also closes the screen, returning the user to the previous
                            // one.
                            finish();
                        }
                    });
                }
            }
        });
    }

    @Override
    public void init() {
        Intent intent = getIntent();
        if (intent != null) {
            // If the product is absent the method returns before the adapter exists, so no list or
            // pay button appears.
            mProduct = (Product) intent.getSerializableExtra(KEY_PRODUCT);
            if (mProduct == null) {
                return;
            }
            tvCoin.setText(mProduct.title);
            tvMoney.setText(getString(R.string.format_price_text, mProduct.price));
            btnPay.setText(getString(R.string.format_confirm_pay,mProduct.price));
            // Pay ways come as a comma-separated list; without one, offer WeChat and Alipay
            List<PayWayEnum> list = new ArrayList<>();
            // Each piece goes to fromValue unchanged (not trimmed) and unmatched pieces are
            // dropped: for "a,,b" where only "a" matches, the list gets one entry; if none match,
            // the list is empty.
            if (!TextUtils.isEmpty(mProduct.payWays)) {
                String[] array = mProduct.payWays.split(",");
                List<String> itemList = Arrays.asList(array);
                for (int i = 0; i < itemList.size(); i++) {
                    PayWayEnum pwe = PayWayEnum.fromValue(itemList.get(i));
                    if (pwe != null) {
                        list.add(pwe);
                    }
                }
            } else {
                list.add(PayWayEnum.WxPay);
                list.add(PayWayEnum.AliPay);
            }

            mAdapter = new WayListAdapter(list);
            rcyclvWay.setAdapter(mAdapter);
            // A tap stores the index and redraws every row so the previously checked box clears.
            rcyclvWay.addOnItemTouchListener(new OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                    mAdapter.setCheckedPosition(position);
                    mAdapter.notifyDataSetChanged();
                }
            });
            // The footer sits after the data rows, so the pay button always follows the last pay
            // way.
            mAdapter.addFooterView(btnPay);
        }
    }

    /**
     * Renders pay ways as rows where only the row at checkedPosition shows its checkbox as
     * checked.
     */
    public static class WayListAdapter extends BaseQuickAdapter<PayWayEnum, BaseViewHolder> {

        public WayListAdapter(List<PayWayEnum> data) {
            super(R.layout.list_item_pay_way, data);
        }

        public int getCheckedPosition() {
            return checkedPosition;
        }

        public void setCheckedPosition(int checkedPosition) {
            this.checkedPosition = checkedPosition;
        }

        /**
         * Data index of the selected way, 0 by default; convert compares it with
         * getAdapterPosition, which matches the data index because no header is added.
         */
        public int checkedPosition;

        @Override
        public void convert(BaseViewHolder helper, PayWayEnum item) {
            helper.setText(R.id.tv_title, item.getNameResId()).
                    setImageResource(R.id.iv_ic, item.getIconResId()).
                    setChecked(R.id.cbx_pay, checkedPosition == helper.getAdapterPosition());
        }
    }


    /**
     * Pairs an int way code (one of the three constants) with icon and title resource ids; the
     * constructor takes the icon before the title.
     */
    public static class Way {
        public static final int WAY_WEIXIN = 0;
        public static final int WAY_ZFB = 1;
        public static final int WAY_HW = 2;
        public int way;
        public int titleResId;
        public int iconResId;

        public Way(int way, int iconResId, int titleResId) {
            this.way = way;
            this.iconResId = iconResId;
            this.titleResId = titleResId;
        }
    }
}
