/*
 * Builds the member tab with two entries that open FabuActivity and ShangChengctivity through one
 * onClick switch. It keeps no state and passes no extras.
 */
package com.belsatec.tiyus.UI.Main.Member;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belsatec.tiyus.R;
import com.belsatec.tiyus.UI.Basic.BasicFragment;
import com.belsatec.tiyus.UI.Main.Shopping.FabuActivity;
import com.belsatec.tiyus.UI.Main.Shopping.ShangChengctivity;

/**
 * The member tab: links to the user's own posts and to the points mall.
 */
public class MemberFragment extends BasicFragment {

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_member, container, false);
        view.findViewById(R.id.tv_fabu).setOnClickListener(this);
        view.findViewById(R.id.tv_shangcheng).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // The switch has no default, so a click from any other view registered on this fragment
        // does nothing.
        switch (v.getId()) {
            case R.id.tv_fabu:
                startActivity(new Intent(getActivity(), FabuActivity.class));
                break;
            case R.id.tv_shangcheng:
                startActivity(new Intent(getActivity(), ShangChengctivity.class));
                break;
        }
    }

    /**
     * Empty, so returning to this tab reloads nothing.
     */
    @Override
    public void reShow() {

    }
}
