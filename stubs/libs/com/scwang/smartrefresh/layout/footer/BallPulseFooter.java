/* Stand-in for SmartRefreshLayout's 1.x API: the 2.x BallPulseFooter (refresh-footer-ball) under its 1.x name. */
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;

public class BallPulseFooter extends com.scwang.smart.refresh.footer.BallPulseFooter {

    public BallPulseFooter(Context context) {
        super(context);
    }
}
