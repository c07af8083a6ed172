/*
 * Shows a paged list of matches laid out by VegaLayoutManager. initView builds the refresh layout
 * and the adapter, then asks for page 1 of 20 items. index holds the last page requested:
 * load-more raises it and asks for that page, pull-to-refresh empties the list and resets it to 1,
 * and a failed request lowers it again if it still names the failed page. Each parsed page is
 * appended to data on the main thread and passed to HomeAdapter. Tapping an item opens
 * SaiShiActivity with that match's fields as extras.
 */
package com.belsatec.tiyus.UI.Main.Shopping;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.stone.vega.library.VegaLayoutManager;
import com.belsatec.tiyus.Adapter.HomeAdapter;
import com.belsatec.tiyus.NetWork.respond.HomeData;
import com.belsatec.tiyus.R;
import com.belsatec.tiyus.UI.Basic.BasicFragment;
import com.belsatec.tiyus.UI.Main.RegProgramme.SaiShiActivity;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ShoppingFragment extends BasicFragment {

    private RecyclerView rv_content;
    private HomeAdapter adapter;
    private ArrayList<HomeData.DataDTO.ValDTO> data = new ArrayList<>();
    private SmartRefreshLayout srf_content;
    /**
     * Starts at 1 to match the first request made from initView.
     */
    private int index = 1;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated with no parent, so no container's layout params are applied to its
        // root.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_shopping, null);
        rv_content = view.findViewById(R.id.rv_content);
        srf_content = view.findViewById(R.id.refreshLayout);

        initAdapter();
        getSaiShi(index);
        return view;
    }

    /**
     * The callbacks capture page and compare it with index to decide whether this reply is still
     * current.
     */
    private void getSaiShi(int page) {
        String url = "http://203.0.113.10/clasli/page";
        OkHttpClient client = new OkHttpClient();
        FormBody formBody = new FormBody.Builder()
                .add("PageNo", page + "")
                .add("PageSize", "20")
                .build();
        final Request request = new Request.Builder()
                .post(formBody)
                .url(url)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showToast(e.toString());
                // index is changed only on the main thread, both here and in the refresh
                // listeners.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Example: load-more raised index to 3 and the page 3 request fails, so
                        // index drops back to 2 and the next load-more asks for 3 again. If a
                        // refresh has already reset index to 1, then 3 does not equal 1 and index
                        // is left alone.
                        if (index == page)
                            index--;
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String data = response.body().string();
                Type jsonType = new TypeToken<HomeData>() {
                }.getType();
                Gson gson = new Gson();
                HomeData homeData = gson.fromJson(data, jsonType);
                // If the body parses to null or carries no data, nothing changes and index stays
                // where it was.
                if (homeData == null || homeData.getData() == null)
                    return;
                // The list is changed on the main thread only, and not once the fragment has left
                // its Activity.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Each page is appended, so the list grows with every load-more. Only
                        // onRefresh clears it; a page beyond the current one was asked for before.
                        if (page > index)
                            return;
                        // Example: index is 3 after two load-mores, then a refresh sets it to 1. A
                        // late reply for page 3 fails the check above (3 > 1) and is dropped,
                        // while the new page 1 reply is appended to the emptied list.
                        ShoppingFragment.this.data.addAll(homeData.getData().getVal());
                        // The same list object is handed over each time.
                        adapter.setDatas(ShoppingFragment.this.data);
                    }
                });
            }
        });
    }


    private void initAdapter() {
        // The ball-pulse footer is shown while a load-more is in progress.
        srf_content.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Translate));
        srf_content.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The list is cleared before page 1 is requested, so the refreshed response does
                // not land after the old items; the adapter shares the list and is told at once.
                data.clear();
                adapter.notifyDataSetChanged();
                // restart paging so later "load more" continues from page 2
                index = 1;
                getSaiShi(1);
                // The header closes after 1000 ms, whether or not the reply has arrived.
                refreshlayout.finishRefresh(1000);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Incremented before the request and lowered again if it fails. The first
                // load-more after the initial load asks for page 2.
                index++;
                getSaiShi(index);
                // The footer closes after 1000 ms, independent of the request started above.
                refreshlayout.finishLoadMore(1000);

            }

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {

            }
        });
        rv_content.setLayoutManager(new VegaLayoutManager());
        adapter = new HomeAdapter(getActivity(), new HomeAdapter.OnItemClickListener() {
            @Override
            public void onClick(int pos, View view) {
                // The fields of the tapped item are read from data at pos and passed under these
                // extra keys.
                startActivity(new Intent(getActivity(), SaiShiActivity.class)
                        .putExtra("pic_1", data.get(pos).getLeft_img())
                        .putExtra("pic_2", data.get(pos).getRight_img())
                        .putExtra("bifen", data.get(pos).getMiddle_score())
                        .putExtra("name_1", data.get(pos).getLeft_name())
                        .putExtra("name_2", data.get(pos).getRight_name())
                        .putExtra("date", data.get(pos).getMatch_time())
                        .putExtra("address", data.get(pos).getMatch_address())
                        .putExtra("content", data.get(pos).getMatch_prize())
                );
            }
        });

        rv_content.setAdapter(adapter);
    }


    @Override
    public void onClick(View v) {
    }

    @Override
    public void reShow() {

    }
}
