package cn.cyrovan.chatll.module;

import android.view.View;
import android.widget.TextView;

import com.pingan.baselibs.base.BaseActivity;

import cn.cyrovan.chatll.R;

/**
 * 主页面：底部标签栏，切换首页、卡片和消息
 */
public class MainActivity extends BaseActivity {

    private TextView[] tabs;

    private int currentTab = -1;

    @Override
    public int getContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        tabs = new TextView[]{findViewById(R.id.tab_home), findViewById(R.id.tab_card), findViewById(R.id.tab_msg)};
        for (int i = 0; i < tabs.length; i++) {
            final int index = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(index);
                }
            });
        }
    }

    @Override
    public void initTo() {
        selectTab(0);
    }

    public void selectTab(int index) {
        if (index == currentTab) {
            return;
        }
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == index);
        }
        currentTab = index;
    }

    public int getCurrentTab() {
        return currentTab;
    }
}
