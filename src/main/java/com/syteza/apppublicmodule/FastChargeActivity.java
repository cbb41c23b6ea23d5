package com.syteza.apppublicmodule;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dalretec.modellib.data.model.Product;
import com.syteza.apppublicmodule.module.mine.ChargeCoinActivity;
import com.syteza.apppublicmodule.module.mine.SelectChargeWayActivity;
import com.syteza.apppublicmodule.modulebridge.MainModuleBridge;
import com.syteza.apppublicmodule.modulebridge.MainModuleBridgeManager;

import shared.baselib.core.util.CollectionUtil;
import common.base.lib.util.DensityUtil;
import shared.modellib.core.data.entity.FastChargeProduct;
import shared.modellib.core.stats.StatisticsHelper;

import java.util.List;

/**
 * @说明:快速充值（默认选中的为首单产品）
 */
public class FastChargeActivity extends AppCompatActivity {
    public List<FastChargeProduct> data;
    public NewFastChargeListAdapter listAdapter;
    public String event_type;

    /**
     * Returns true when the "data" extra did not parse to a list, telling callers to stop. An
     * empty list returns false.
     */
    private boolean getData() {
        data = CollectionUtil.parseList(getIntent().getStringExtra("data"),FastChargeProduct.class);
        if (data == null) {
            return true;
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        event_type = getIntent().getStringExtra(StatisticsHelper.KEY_EVENT_TYPE);
        // Logs the show event before any data check, so it fires even when the list is never
        // built.
        addEvent(0);
        setContentView(R.layout.activity_fast_charge);
        findViewById(R.id.title).setVisibility(View.GONE);
        getWindow().setBackgroundDrawable(null);
        Window dialogWindow = getWindow();
        WindowManager m = getWindowManager();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // The window is 80% of screen width. For example, 1080 px gives 864 px.
        p.width = (int) (DensityUtil.screenWidth * 0.8);
        p.gravity = Gravity.CENTER;

        // Without data, the activity stays on an empty layout and listAdapter remains null.
        // onNewIntent checks for that.
        if (getData()) return;

        RecyclerView recyclerView = findViewById(R.id.rv_product);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this,
                DividerItemDecoration.VERTICAL);

        // A zero-width drawable with only height turns the divider into a space_10 gap between
        // rows.
        GradientDrawable gd = new GradientDrawable();
        gd.setSize(0, getResources().getDimensionPixelSize(R.dimen.space_10));
        itemDecoration.setDrawable(gd);
        recyclerView.addItemDecoration(itemDecoration);

        listAdapter = new NewFastChargeListAdapter();
        recyclerView.setAdapter(listAdapter);

        View footer = LayoutInflater.from(this).inflate(R.layout.footer_view_for_dialog_fast_charge, null);
        ((TextView) footer.findViewById(R.id.tv_more_product)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CLEAR_TOP reuses an existing ChargeCoinActivity in the task. This popup then
                // closes.
                startActivity(new Intent(FastChargeActivity.this, ChargeCoinActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                finish();
            }
        });

        ((Button) footer.findViewById(R.id.btn_pay)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter starts at 0, so the first product is preselected. -1 means nothing
                // is chosen.
                if (listAdapter.getSelectedPosition() == -1) return;
                FastChargeProduct obj = listAdapter.getItem(listAdapter.getSelectedPosition());
                // The submit event is logged before routing, even if the item lookup returns null.
                addEvent(1);
                if (obj != null) {
                    // A product with a tag goes through the bridge. Otherwise the pay-method
                    // screen opens. In every case, this activity finishes.
                    if (!TextUtils.isEmpty(obj.tag)) {
                        MainModuleBridge mainModuleBridge = MainModuleBridgeManager.getBridge();
                        if (mainModuleBridge != null) {
                            mainModuleBridge.setInternalTag(FastChargeActivity.this, obj.tag);
                        }
                    } else {
                        startActivity(new Intent(FastChargeActivity.this, SelectChargeWayActivity.class).putExtra("product", Product.from(obj)));
                    }
                }
                finish();
            }
        });

        listAdapter.addFooterView(footer);

        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                listAdapter.setSelectedPosition(position);
            }
        });
        listAdapter.setNewData(data);
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getData would keep reading the first intent's extras.
        setIntent(intent);
        if (getData()) return;

        if (listAdapter != null) {
            // The selected position is kept across new data, not reset.
            listAdapter.setNewData(data);
        }

    }

    /**
     * Type 0 is the show event and type 1 is submit. An event_type other than "p2p" or "detail"
     * logs nothing.
     */
    public void addEvent(int type) {
        if (type == 0) {
            if ("p2p".equals(event_type)) {
                StatisticsHelper.onEvent(this, "ChatPage_LackOfBalance");
            } else if ("detail".equals(event_type)) {
                StatisticsHelper.onEvent(this, "DetailsPage_LackOfBalance");
            }
        } else if (type == 1) {
            if ("p2p".equals(event_type)) {
                StatisticsHelper.onEvent(this, "ChatPage_LackOfBalance_Submit");
            } else if ("detail".equals(event_type)) {
                StatisticsHelper.onEvent(this, "DetailsPage_LackOfBalance_Submit");
            }
        }
    }
}
