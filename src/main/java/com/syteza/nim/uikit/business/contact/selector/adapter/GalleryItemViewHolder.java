/*
 * Holds the avatar view for one page of a gallery control.
 */
package com.syteza.nim.uikit.business.contact.selector.adapter;

import com.syteza.nim.uikit.common.ui.imageview.HeadImageView;

/**
 * 画廊控件中的一页view的holder
 */

public class GalleryItemViewHolder {
    public HeadImageView imageView;
}
