// Stand-in for the banner library 1.x (com.youth.banner.listener.OnBannerClickListener), not
// served on Maven Central: a tap on a banner page, positions starting at 1.
package com.youth.banner.listener;

public interface OnBannerClickListener {
    void OnBannerClick(int position);
}
