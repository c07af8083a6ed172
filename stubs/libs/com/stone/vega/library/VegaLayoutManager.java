/* Stand-in for VegaLayoutManager, which no registry serves: a plain vertical list. */
package com.stone.vega.library;

import androidx.recyclerview.widget.LinearLayoutManager;

public class VegaLayoutManager extends LinearLayoutManager {

    public VegaLayoutManager() {
        super(null); // LinearLayoutManager does not use the context
    }
}
