/*
 * Fills each item_tui_jian row with an entry's name and address. The entry's businessId is not
 * shown in the row.
 */
package com.belsatec.tiyus.Adapter;

import android.content.Context;
import android.view.View;

import com.belsatec.tiyus.NetWork.respond.TuiJianData;
import com.belsatec.tiyus.R;

public class TuiJianAdapter extends BasicAdapter<TuiJianData.DataDTO.ValDTO> {

    public TuiJianAdapter(Context context, OnItemClickListener listener) {
        super(context, listener, R.layout.item_tui_jian);
    }

    @Override
    protected void bind(View row, TuiJianData.DataDTO.ValDTO item) {
        setText(row, R.id.tv_name, item.getName());
        setText(row, R.id.tv_address, item.getAddress());
    }
}
