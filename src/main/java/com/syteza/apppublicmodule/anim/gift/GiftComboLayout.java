/*
 * Shows gift combos in a fixed stack of GiftComboPathView rows and queues the ones that find no
 * free row. addNewAnim first tries to merge a gift into a row already showing that combo.
 * Otherwise addToQueue merges it into a waiting entry or appends it, and addAnimView fills the
 * first childless row. A combo end broadcast by GiftComboUtil reaches onComboEnd, which posts
 * ANIM_END. The handler then clears matching rows and serves the queue on the looper of the thread
 * that built the view.
 */
package com.syteza.apppublicmodule.anim.gift;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.RelativeLayout;

import common.base.lib.util.DensityUtil;
import app.module.data.chat.msg.gift.GiftModel;

import java.util.ArrayList;
import java.util.List;

public class GiftComboLayout extends RelativeLayout implements GiftComboUtil.ComboCallback, Handler.Callback {

    public static final int ANIM_NEXT = 1;
    public static final int ANIM_END = 2;

    public int maxNum = 2;

    public List<GiftComboPathView> emptyPathList = new ArrayList<>();
    public List<GiftComboPathView> initList = new ArrayList<>();

    public List<GiftModel> queue = new ArrayList<>();
    public Handler handler;

    public GiftComboLayout(Context context) {
        super(context);
        initView();
    }

    public GiftComboLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public GiftComboLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Rows are 150dp tall. From the second row on, each sits BELOW the previous one with a -80dp
     * top margin, so with maxNum 2 the second row starts 70dp below the first row's top and the
     * two overlap by 80dp. getId is valid before addView because each row sets a generated id in
     * its constructor.
     */
    private void initView() {
        GiftComboPathView pathView;
        LayoutParams layoutParams;
        int lastId = 0;
        for (int i = 0; i < maxNum; i++) {
            pathView = new GiftComboPathView(getContext());
            layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dp2px(150));
            if (i > 0) {
                layoutParams.topMargin = -DensityUtil.dp2px(80);
                layoutParams.addRule(RelativeLayout.BELOW, lastId);
            }
            pathView.setLayoutParams(layoutParams);
            lastId = pathView.getId();
            addView(pathView);
            initList.add(pathView);
            emptyPathList.add(pathView);
        }
        GiftComboUtil.getInstance().register(this, true);
        handler = new Handler(this);
    }

    /**
     * Rows are scanned in initList order, so the top free row is filled first. ANIM_NEXT is posted
     * while emptyPathList still holds rows, so further queued gifts fill those rows on later
     * messages rather than in this call.
     */
    private void addAnimView() {
        GiftComboPathView canDisplayPathView = null;
        for (int i = 0; i < initList.size(); i++) {
            if (initList.get(i).getChildCount() <= 0) {
                canDisplayPathView = initList.get(i);
                break;
            }
        }

        if (canDisplayPathView == null) {
            return;
        }

        if (queue.isEmpty()) {
            return;
        }

        canDisplayPathView.addAnimView(queue.get(0));
        queue.remove(0);
        emptyPathList.remove(canDisplayPathView);
        if (emptyPathList.size() > 0) {
            handler.sendEmptyMessage(ANIM_NEXT);
        }
    }

    private void getQueueNext() {
        if (queue.isEmpty()) {
            return;
        }
        addAnimView();
    }

    /**
     * Every child is cast to GiftComboPathView. A simple combo (comboType 1 or less) that matches
     * a shown, unbroken row by the count-free key is merged. A count of 1 or less marks that row
     * broken and drops the gift. A higher count updates the row and never lowers its count: a row
     * showing 5 that receives 3 keeps 5.
     */
    public void addNewAnim(GiftModel data) {
        if (data == null) {
            return;
        }
        GiftComboPathView comboPathView;
        for (int i = 0; i < getChildCount(); i++) {
            comboPathView = (GiftComboPathView) getChildAt(i);
            if (comboPathView.isItemShown()) {
                GiftModel model = comboPathView.getModel();
                if (GiftComboUtil.compare(data, model) && data.comboType <= 1 && !comboPathView.isBreak()) {
                    if (data.comboNum <= 1) {
                        comboPathView.setBreak();
                    } else {
                        Log.e("numupdate updateData", data.comboNum + ",start = " + data.startNum);
                        data.comboNum = Math.max(data.comboNum, model.comboNum);
                        comboPathView.updateData(data);
                    }
                    return;
                }
            }
        }

        Log.e("numupdate addToQueue1", data.comboNum + ",start = " + data.startNum);
        addToQueue(data);
    }

    /**
     * A waiting simple combo with the same count-free key absorbs a new count above 1 and keeps
     * the larger count, so repeated updates share one queue slot. The search runs from the newest
     * entry. Only a newly appended entry gets startNum set to its current count.
     */
    private void addToQueue(GiftModel dataModel) {
        String key = GiftComboUtil.getUuid(dataModel);
        if (dataModel.comboType <= 1 && dataModel.comboNum > 1) {
            for (int i = queue.size() - 1; i >= 0; i--) {
                GiftModel model = queue.get(i);
                String itemKey = GiftComboUtil.getUuid(model);
                if (itemKey.equals(key)) {
                    model.comboNum = Math.max(model.comboNum, dataModel.comboNum);
                    return;
                }
            }
        }
        dataModel.startNum = dataModel.comboNum;
        Log.e("numupdate addToQueue", dataModel.comboNum + ",start = " + dataModel.startNum);
        queue.add(dataModel);
        addAnimView();
    }

    /**
     * Unregistering also empties GiftComboUtil's shared prize list and shell map. With initList
     * emptied, addAnimView finds no row afterwards, so queued gifts stay where they are.
     */
    public void clear() {
        GiftComboUtil.getInstance().register(this, false);
        handler.removeMessages(ANIM_NEXT);
        if (initList != null) {
            for (int i = 0; i < initList.size(); i++) {
                initList.get(i).clear();
            }
            initList.clear();
        }
    }

    /**
     * ANIM_END clears each row whose model matches the event by the key that includes the count
     * for simple combos, so a row at another count is left alone. Freed rows rejoin emptyPathList
     * before the queue is served.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case ANIM_NEXT:
                getQueueNext();
                break;
            case ANIM_END:
                GiftModel model = (GiftModel) msg.obj;
                GiftComboPathView pathView;
                for (int i = 0; i < getChildCount(); i++) {
                    pathView = (GiftComboPathView) getChildAt(i);
                    if (GiftComboUtil.compareMulti(model, pathView.getModel())) {
                        pathView.clear();
                        emptyPathList.add(pathView);
                    }
                }
                getQueueNext();
                break;
        }
        return false;
    }

    @Override
    public void onComboEnd(GiftModel m) {
        Message msg = new Message();
        msg.what = ANIM_END;
        msg.obj = m;
        handler.sendMessage(msg);
    }
}
