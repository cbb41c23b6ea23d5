package com.pingan.baselibs.pagerfragment;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

/**
 * 切换页面时告诉离开和进入的 BasePagerFragment 它们是否可见
 */
public class RealVisibleOnPageChangeListener implements ViewPager.OnPageChangeListener {

    private final BaseFragmentPagerAdapter<?> adapter;
    private int current;

    public RealVisibleOnPageChangeListener(BaseFragmentPagerAdapter<?> adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (position != current) {
            setVisible(current, false);
        }
        current = position;
        setVisible(position, true);
    }

    private void setVisible(int position, boolean visible) {
        Fragment fragment = adapter.getItem(position);
        if (fragment instanceof BasePagerFragment && fragment.getView() != null) {
            ((BasePagerFragment) fragment).setPageVisible(visible);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
