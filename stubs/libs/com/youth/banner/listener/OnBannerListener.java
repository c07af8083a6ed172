/* Stand-in for the Banner library's 1.x API (not served): a click on a page, by position. */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
