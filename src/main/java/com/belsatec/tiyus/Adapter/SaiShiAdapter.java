/*
 * Fills each item_sai_shi row from a HuoDongData entry with the club name, the address and a time
 * range.
 */
package com.belsatec.tiyus.Adapter;

import android.content.Context;
import android.view.View;

import com.belsatec.tiyus.NetWork.respond.HuoDongData;
import com.belsatec.tiyus.R;

public class SaiShiAdapter extends BasicAdapter<HuoDongData.DataDTO.ValDTO> {

    public SaiShiAdapter(Context context, OnItemClickListener listener) {
        super(context, listener, R.layout.item_sai_shi);
    }

    @Override
    protected void bind(View row, HuoDongData.DataDTO.ValDTO item) {
        setText(row, R.id.tv_name, item.getClub_name());
        setText(row, R.id.tv_address, item.getAddress());
        // Start and end are joined with " - ", for example 9:00 and 11:00 give 9:00 - 11:00.
        setText(row, R.id.tv_time, item.getStart_time() + " - " + item.getEnd_time());
    }
}
