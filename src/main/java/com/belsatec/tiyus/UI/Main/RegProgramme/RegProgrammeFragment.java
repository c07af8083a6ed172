/*
 * Shows a grid of eight project categories and one fixed training offer, all built from constants
 * in this class. A grid tap opens ChangJiaInfoActivity with a 1-based index and the title. A tap
 * on the offer block opens PeiXunActivity with the same constants that fill the block here, so the
 * block and the detail page always show the same offer.
 */
package com.belsatec.tiyus.UI.Main.RegProgramme;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belsatec.tiyus.R;
import com.belsatec.tiyus.UI.Basic.BasicFragment;
import com.belsatec.tiyus.UI.Main.Publication.ChangJiaInfoActivity;
import com.belsatec.tiyus.UI.Main.Publication.PeiXunActivity;

/**
 * Project categories (index = position + 1) and one training offer.
 */
public class RegProgrammeFragment extends BasicFragment {

    /**
     * Grid order sets each category's index, so the first entry gets 1 and the last gets 8.
     * Reordering or inserting a title changes the index sent for the titles after it.
     */
    private static final String[] TITLES = {"羽毛球培训", "篮球培训", "足球培训", "游泳培训",
            "乒乓球培训", "网球培训", "跆拳道", "健身瑜伽"};
    /**
     * These offer constants are shared by the block filled in initView and the extras sent in
     * onClick. MONEY is a bare number string that the block shows after a currency sign.
     */
    private static final String PIC = "http://203.0.113.10/upload/peixun.png";
    private static final String NAME = "初心体育羽毛球培训";
    private static final String MONEY = "1280";
    private static final String ADDRESS = "大生智能运动中心羽毛球馆";
    private static final String DATE = "2027-01-31";

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reg_programme, container, false);
        GridView gv_items = view.findViewById(R.id.gv_items);
        gv_items.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, TITLES));
        gv_items.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // position is 0-based, so for example the fourth title, at position 3, goes out as
                // index 4.
                startActivity(new Intent(getActivity(), ChangJiaInfoActivity.class)
                        .putExtra("index", position + 1)
                        .putExtra("title", TITLES[position]));
            }
        });
        view.findViewById(R.id.ll_peixun).setOnClickListener(this);
        // Glide.with(this) ties the image load to this fragment's lifecycle.
        Glide.with(this).load(PIC).into((ImageView) view.findViewById(R.id.iv_peixun));
        ((TextView) view.findViewById(R.id.tv_peixun_name)).setText(NAME);
        ((TextView) view.findViewById(R.id.tv_peixun_money)).setText("￥ " + MONEY);
        ((TextView) view.findViewById(R.id.tv_peixun_address)).setText("培训地点：" + ADDRESS);
        ((TextView) view.findViewById(R.id.tv_peixun_date)).setText("截至时间：" + DATE);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_peixun:
                // The extras carry raw values without the display prefixes that initView adds. For
                // example, money goes out as the bare string with no currency sign.
                startActivity(new Intent(getActivity(), PeiXunActivity.class)
                        .putExtra("pic", PIC)
                        .putExtra("name", NAME)
                        .putExtra("money", MONEY)
                        .putExtra("address", ADDRESS)
                        .putExtra("date", DATE));
                break;
        }
    }

    @Override
    public void reShow() {

    }
}
