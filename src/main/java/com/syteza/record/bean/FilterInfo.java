/*
 * One row of the filter list: the filter type and whether it is currently selected. The flag
 * starts false and is changed only by the adapter.
 */
package com.syteza.record.bean;

import com.syteza.record.gpufilter.helper.MagicFilterType;

/**
 * 滤镜列表的一项
 */
public class FilterInfo {

    public MagicFilterType name;

    public boolean selected;

    public FilterInfo(MagicFilterType name) {
        this.name = name;
    }
}
