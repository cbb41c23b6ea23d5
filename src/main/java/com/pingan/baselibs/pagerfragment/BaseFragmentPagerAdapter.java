package com.pingan.baselibs.pagerfragment;

import android.content.Context;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 按数据列表生成页面的 FragmentPagerAdapter；getItem 返回已建好的页面，没有才 createFragment
 */
public abstract class BaseFragmentPagerAdapter<T> extends FragmentPagerAdapter {

    protected Context context;
    private final List<T> data = new ArrayList<>();
    private final SparseArray<Fragment> fragments = new SparseArray<>();
    private long baseId = 0;

    public BaseFragmentPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
    }

    public abstract Fragment createFragment(int position, T data);

    public void setData(List<T> list) {
        baseId += data.size();
        data.clear();
        fragments.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    public List<T> getDataList() {
        return data;
    }

    public T getData(int position) {
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = fragments.get(position);
        if (fragment == null && position >= 0 && position < data.size()) {
            fragment = createFragment(position, data.get(position));
            fragments.put(position, fragment);
        }
        return fragment;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public long getItemId(int position) {
        return baseId + position;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return fragments.indexOfValue((Fragment) object) >= 0 ? POSITION_UNCHANGED : POSITION_NONE;
    }

    @Override
    public int getCount() {
        return data.size();
    }
}
