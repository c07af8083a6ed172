/*
 * Shows one empty-list page inside FabuActivity. The key given to newInstance is stored in the
 * arguments Bundle and read back in initView, where it picks one of four placeholder texts.
 * Tapping the send view finishes the hosting activity.
 */
package com.belsatec.tiyus.UI.Main.Shopping;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.belsatec.tiyus.R;
import com.belsatec.tiyus.UI.Basic.BasicFragment;

public class ItemFragment extends BasicFragment {

    private String key;
    private RecyclerView rv_content;
    private int index = 1;
    private SmartRefreshLayout srf_content;



    /**
     * The key travels in the arguments Bundle rather than a field, so it is still there when
     * Android recreates the fragment.
     */
    public static ItemFragment newInstance(String key) {
        final Bundle args = new Bundle();
        args.putString("key", key);
        final ItemFragment fragment = new ItemFragment();
        fragment.setArguments(args);
        return fragment;
    }



    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_4, container, false);
        key = getArguments().getString("key");

        view.findViewById(R.id.tv_send).setOnClickListener(this);
        TextView textView = view.findViewById(R.id.tv_text);

        // A key that matches none of the four constants leaves the text as the layout set it; a
        // null key would throw here.
        if (key.equals(FabuActivity.ALL)) {
            textView.setText("暂无帖子记录");
        } else if (key.equals(FabuActivity.ALL_2)) {
            textView.setText("暂无资讯记录");
        } else if (key.equals(FabuActivity.ALL_3)) {
            textView.setText("暂无评论记录");
        } else if (key.equals(FabuActivity.ALL_4)) {
            textView.setText("暂无方案记录");
        }
        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_send: {
                // This finishes the whole hosting activity, not only this page.
                getActivity().finish();
            }
            // The break after the block ends the case.
            break;
        }
    }


    @Override
    public void reShow() {

    }
}
