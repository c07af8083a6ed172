/*
 * Shows a paged list of activities fetched from a server, with pull-to-refresh and load-more.
 * initView builds the list and requests page 1. A refresh clears the list and asks for page 1
 * again, and a load-more asks for the next page. Successful replies are appended to one shared
 * list on the main thread, and pages left over from before a refresh are skipped. Tapping a row
 * opens YunDongActivity with that row's fields as extras.
 */
package com.belsatec.tiyus.UI.Main.Publication;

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
import com.belsatec.tiyus.Adapter.SaiShiAdapter;
import com.belsatec.tiyus.NetWork.respond.HuoDongData;
import com.belsatec.tiyus.R;
import com.belsatec.tiyus.UI.Basic.BasicFragment;
import com.belsatec.tiyus.UI.Main.Home.YunDongActivity;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class PublicationFragment extends BasicFragment {

    private SmartRefreshLayout srf_content;
    private RecyclerView rv_content;
    /**
     * Every row loaded since the last refresh, in order of arrival. The adapter is given this same
     * list, and row clicks index into it by position.
     */
    private ArrayList<HuoDongData.DataDTO.ValDTO> data = new ArrayList<>();
    private SaiShiAdapter adapter;
    /**
     * Highest page number requested so far: 1 at start and after each refresh, raised by each
     * load-more and lowered again when that page's request fails.
     */
    private int index = 1;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_publication, null);
        rv_content = view.findViewById(R.id.rv_content2);
        srf_content = view.findViewById(R.id.refreshLayouts);
        initAdapter();
        // Page 1 is requested right away; initAdapter has already created the adapter that the
        // response will fill.
        getHuoDong(index);
        return view;
    }

    private void initAdapter() {
        srf_content.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Translate));
        srf_content.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The list is emptied before page 1 is fetched again, so the refreshed results are
                // not added after the old ones; the adapter shares the list and is told at once.
                data.clear();
                adapter.notifyDataSetChanged();
                index = 1;
                getHuoDong(1);
                // The header closes after 1000 ms whether or not the request has come back, and
                // rows appear whenever the reply arrives.
                refreshLayout.finishRefresh(1000);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number is raised before the request and lowered again if that request
                // fails, so the next load-more asks for the same page.
                index++;
                getHuoDong(index);
                // The footer likewise closes after 1000 ms, independent of the request.
                refreshLayout.finishLoadMore(1000);
            }

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset,
                                       int headerHeight, int maxDragHeight) {
            }
        });
        rv_content.setLayoutManager(new VegaLayoutManager());
        adapter = new SaiShiAdapter(getActivity(), new SaiShiAdapter.OnItemClickListener() {
            @Override
            public void onClick(int pos, View view) {
                // pos is a position in data, which the adapter shows. Each field of that row
                // travels under its own key, including "star_time" for the start time, so
                // YunDongActivity must read the same keys.
                startActivity(new Intent(getActivity(), YunDongActivity.class)
                        .putExtra("name", data.get(pos).getClub_name())
                        .putExtra("address", data.get(pos).getAddress())
                        .putExtra("star_time", data.get(pos).getStart_time())
                        .putExtra("end_time", data.get(pos).getEnd_time())
                        .putExtra("content", data.get(pos).getContent())
                        .putExtra("count", data.get(pos).getCount_person())
                        .putExtra("phone", data.get(pos).getPhone())
                        .putExtra("latitude", data.get(pos).getLatitude())
                        .putExtra("longitude", data.get(pos).getLongitude())
                );
            }
        });
        rv_content.setAdapter(adapter);
    }

    /**
     * The parameter index is the page being asked for and shadows the field. The callbacks reach
     * the field as PublicationFragment.this.index to compare the two.
     */
    private void getHuoDong(int index) {
        OkHttpClient client = new OkHttpClient();
        // PageNo carries the page number as text, and PageSize is fixed at 20 rows.
        FormBody body = new FormBody.Builder()
                .add("PageNo", "" + index)
                .add("PageSize", "20")
                .build();
        Request request = new Request.Builder()
                .post(body)
                .url("http://203.0.113.10/activity/page")
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showToast(e.toString());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The field is lowered only if nothing has changed it since this request.
                        // After a failed page 3 with the field still 3, it drops to 2; if a
                        // refresh has already reset it to 1, it stays 1.
                        if (PublicationFragment.this.index == index)
                            PublicationFragment.this.index--;
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responses = response.body().string();
                Type type = new TypeToken<HuoDongData>() {
                }.getType();
                // Gson returns null for an empty body, and a body without a data field leaves
                // getData() null. Either case ends the callback without touching the list.
                HuoDongData huoDongData = new Gson().fromJson(responses, type);
                if (huoDongData == null || huoDongData.getData() == null)
                    return;
                // The callback runs on a background thread, so data and the adapter are updated on
                // the Activity's main thread, and not at all once the fragment has left it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Each page is appended to data. Only refresh clears it, and a page beyond
                        // the current one comes from before that refresh.
                        if (index > PublicationFragment.this.index)
                            return;
                        // Example: with page 2 pending when a refresh sets the field to 1, the
                        // page-2 reply (2 > 1) is dropped above, while the page-1 reply lands in
                        // the emptied list.
                        data.addAll(huoDongData.getData().getVal());
                        adapter.setDatas(data);
                    }
                });
            }
        });
    }

    /**
     * No case is listed, so any click delivered here does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    /**
     * Nothing is reloaded when the fragment is shown again; the list keeps its rows until a pull
     * to refresh.
     */
    @Override
    public void reShow() {

    }
}
