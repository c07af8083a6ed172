/* Stand-in for SmartRefreshLayout's 1.x API: the 2.x RefreshHeader under its 1.x name. */
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader extends com.scwang.smart.refresh.layout.api.RefreshHeader {
}
