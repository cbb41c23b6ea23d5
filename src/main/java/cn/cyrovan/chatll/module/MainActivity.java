package cn.cyrovan.chatll.module;

import android.view.View;
import android.widget.TextView;

import com.pingan.baselibs.base.BaseActivity;

import cn.cyrovan.chatll.R;
import com.syteza.nim.uikit.business.recent.RecentContactsFragment;

/**
 * 主页面：底部标签栏，切换首页、卡片和消息
 */
public class MainActivity extends BaseActivity {

    private TextView[] tabs;

    private int currentTab = -1;

    // 消息标签页
    private RecentContactsFragment recentContactsFragment;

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
        showMsgTab(index == 2);
        currentTab = index;
    }

    private void showMsgTab(boolean show) {
        if (recentContactsFragment == null) {
            if (!show) {
                return;
            }
            recentContactsFragment = new RecentContactsFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.main_container, recentContactsFragment).commitNowAllowingStateLoss();
        } else if (show) {
            getSupportFragmentManager().beginTransaction().show(recentContactsFragment).commitNowAllowingStateLoss();
        } else {
            getSupportFragmentManager().beginTransaction().hide(recentContactsFragment).commitNowAllowingStateLoss();
        }
    }

    public RecentContactsFragment getRecentContactsFragment() {
        return recentContactsFragment;
    }

    public int getCurrentTab() {
        return currentTab;
    }
}
