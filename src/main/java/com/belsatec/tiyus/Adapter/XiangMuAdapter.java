/*
 * Fills each item_xiang_mu row with a XiangMuData entry's name and amount, both shown as the
 * strings received.
 */
package com.belsatec.tiyus.Adapter;

import android.content.Context;
import android.view.View;

import com.belsatec.tiyus.NetWork.respond.XiangMuData;
import com.belsatec.tiyus.R;

public class XiangMuAdapter extends BasicAdapter<XiangMuData.ResultBean> {

    public XiangMuAdapter(Context context, OnItemClickListener listener) {
        super(context, listener, R.layout.item_xiang_mu);
    }

    @Override
    protected void bind(View row, XiangMuData.ResultBean item) {
        setText(row, R.id.tv_name, item.getName());
        setText(row, R.id.tv_amount, item.getAmount());
    }
}
