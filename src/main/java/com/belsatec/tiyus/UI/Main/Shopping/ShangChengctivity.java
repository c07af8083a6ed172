/*
 * Lists goods in a two-column grid. onCreate sets up the refresh layout and the adapter, then
 * getData posts a fixed request for the first page of 10 items. The reply is parsed off the main
 * thread and appended to data on the main thread, and data is then handed to ShangchengAdapter.
 * Tapping an item opens QitaActivity with that item's id. Pull-to-refresh and load-more only show
 * toasts and close their spinners; they send no request.
 */
package com.belsatec.tiyus.UI.Main.Shopping;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.belsatec.tiyus.Adapter.ShangchengAdapter;
import com.belsatec.tiyus.NetWork.respond.ShangChengData;
import com.belsatec.tiyus.R;
import com.belsatec.tiyus.UI.Basic.BasicActivity;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ShangChengctivity extends BasicActivity {

    private RecyclerView rv_content;
    private ShangchengAdapter adapter;
    /**
     * The adapter receives this list through setDatas, and the click listener indexes it by
     * position, so both see the same order.
     */
    private ArrayList<ShangChengData.ResultBean.DataBean> data = new ArrayList<>();
    private SmartRefreshLayout srf_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shang_chengctivity);

        setBarHeight();
        setBlackTextStatusBar(false);
        findViewById(R.id.iv_back).setOnClickListener(this);
        TextView textView = findViewById(R.id.tv_title);
        textView.setText("积分商城");
        rv_content = findViewById(R.id.rv_content);
        srf_content = findViewById(R.id.refreshLayout);


        // initAdapter runs first so that adapter is set before any reply from getData can reach
        // it.
        initAdapter();
        getData();
    }

    private void getData() {
        String url = "http://api.goods-service.example/cocogc/cocogc/get-goods-list";
        OkHttpClient client = new OkHttpClient();
        FormBody formBody = new FormBody.Builder()
                .add("category_id", "0")
                .add("money_type", "2")
                .add("page", "1")
                .add("page_size", "10")
                .build();
        final Request request = new Request.Builder()
                .post(formBody)
                .url(url)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On failure the error text is shown as a toast and the grid stays empty.
                showToast(e.toString());

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String data = response.body().string();
                Type jsonType = new TypeToken<ShangChengData>() {
                }.getType();
                Gson gson = new Gson();
                ShangChengData bean = gson.fromJson(data, jsonType);
                // A body that parses to null, or one without a result, leaves the list and the
                // adapter untouched.
                if (bean == null || bean.getResult() == null)
                    return;

                // The list is appended on the UI thread, where the adapter reads it.
                // getData runs only from onCreate, so this happens once per activity.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ShangChengctivity.this.data.addAll(bean.getResult().getData());
                        adapter.setDatas(ShangChengctivity.this.data);
                    }
                });
            }
        });
    }

    private void initAdapter() {
        // The ball-pulse footer is the animation shown while a load-more is pulled.
        srf_content.setRefreshFooter(new BallPulseFooter(this).setSpinnerStyle(SpinnerStyle.Translate));
        srf_content.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                showToast("已刷新");
                // The header closes 1000 ms later; nothing is reloaded.
                refreshlayout.finishRefresh(1000);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                showToast("没有更多了");
                refreshlayout.finishLoadMore(1000);
            }

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {

            }
        });
        // Two columns per row.
        rv_content.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new ShangchengAdapter(this, new ShangchengAdapter.OnItemClickListener() {
            @Override
            public void onClick(int pos, View view) {
                // pos is the adapter position, used as an index into data, so the adapter must
                // show items in the same order as this list.
                startActivity(new Intent(ShangChengctivity.this, QitaActivity.class)
                        .putExtra("id", data.get(pos).getId())
                );
            }
        });

        rv_content.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            this.finish();
        }
    }
}
