/*
 * Fills each item_home row from one HomeData match entry with two side images and names, the score
 * and the match time. Taps reach the listener through BasicAdapter.
 */
package com.belsatec.tiyus.Adapter;

import android.content.Context;
import android.view.View;

import com.belsatec.tiyus.NetWork.respond.HomeData;
import com.belsatec.tiyus.R;

public class HomeAdapter extends BasicAdapter<HomeData.DataDTO.ValDTO> {

    public HomeAdapter(Context context, OnItemClickListener listener) {
        super(context, listener, R.layout.item_home);
    }

    @Override
    protected void bind(View row, HomeData.DataDTO.ValDTO item) {
        // The entry's address and prize fields are not shown in the row.
        loadImage(row, R.id.iv_left_img, item.getLeft_img());
        loadImage(row, R.id.iv_right_img, item.getRight_img());
        setText(row, R.id.tv_left_name, item.getLeft_name());
        setText(row, R.id.tv_right_name, item.getRight_name());
        setText(row, R.id.tv_score, item.getMiddle_score());
        setText(row, R.id.tv_time, item.getMatch_time());
    }
}
