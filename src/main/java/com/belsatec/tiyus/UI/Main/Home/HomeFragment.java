/*
 * Wires five home entries to one onClick. Four sport labels open BodyActivity, and the fifth opens
 * SheHuiActivity. openBody sends the tapped label's own text as the title together with a fixed
 * category id, so the label and the id always travel together.
 */
package com.belsatec.tiyus.UI.Main.Home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belsatec.tiyus.R;
import com.belsatec.tiyus.UI.Basic.BasicFragment;

/**
 * Four sports opening BodyActivity for their category, and the social instructors entry.
 */
public class HomeFragment extends BasicFragment {

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        view.findViewById(R.id.tv_badminton).setOnClickListener(this);
        view.findViewById(R.id.tv_basketball).setOnClickListener(this);
        view.findViewById(R.id.tv_football).setOnClickListener(this);
        view.findViewById(R.id.tv_pingpong).setOnClickListener(this);
        view.findViewById(R.id.tv_she_hui).setOnClickListener(this);
        return view;
    }

    /**
     * v must be a TextView, since its text becomes the title extra. The id is a category string,
     * for example tapping tv_football sends id "3".
     */
    private void openBody(View v, String id) {
        startActivity(new Intent(getActivity(), BodyActivity.class)
                .putExtra("title", ((TextView) v).getText().toString())
                .putExtra("id", id));
    }

    @Override
    public void onClick(View v) {
        // Ids 1 to 4 follow badminton, basketball, football and pingpong in that order. Changing
        // them changes the category BodyActivity receives. The switch has no default, so other
        // views do nothing.
        switch (v.getId()) {
            case R.id.tv_badminton:
                openBody(v, "1");
                break;
            case R.id.tv_basketball:
                openBody(v, "2");
                break;
            case R.id.tv_football:
                openBody(v, "3");
                break;
            case R.id.tv_pingpong:
                openBody(v, "4");
                break;
            case R.id.tv_she_hui:
                startActivity(new Intent(getActivity(), SheHuiActivity.class));
                break;
        }
    }

    /**
     * Left empty, so nothing on this page is refreshed when it is shown again.
     */
    @Override
    public void reShow() {

    }
}
