// Stand-in for the unserved library com.youth.banner (1.4): a tap on a banner page.
package com.youth.banner.listener;

public interface OnBannerListener {

    void OnBannerClick(int position);
}
