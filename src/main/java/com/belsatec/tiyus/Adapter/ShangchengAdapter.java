/*
 * Fills each item_shang_cheng row from a ShangChengData product with the image loaded from its
 * URL, the name and the price.
 */
package com.belsatec.tiyus.Adapter;

import android.content.Context;
import android.view.View;

import com.belsatec.tiyus.NetWork.respond.ShangChengData;
import com.belsatec.tiyus.R;

public class ShangchengAdapter extends BasicAdapter<ShangChengData.ResultBean.DataBean> {

    public ShangchengAdapter(Context context, OnItemClickListener listener) {
        super(context, listener, R.layout.item_shang_cheng);
    }

    @Override
    protected void bind(View row, ShangChengData.ResultBean.DataBean item) {
        loadImage(row, R.id.iv_image, item.getProduct_image());
        setText(row, R.id.tv_name, item.getProduct_name());
        // The price is shown exactly as received, with no formatting or currency sign added here.
        setText(row, R.id.tv_price, item.getProduct_price());
    }
}
