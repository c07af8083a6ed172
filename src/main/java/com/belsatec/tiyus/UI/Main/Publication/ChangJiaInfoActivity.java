/*
 * Shows one category of search results in a list: the 1-based "index" extra picks a search URL, an
 * asynchronous GET fetches it, and the parsed XiangMuData result is appended to the list the
 * adapter shows. The "title" extra becomes the header text. initAdapter must run before getInfo,
 * because the response callback hands its rows to the adapter. Tapping any row opens
 * InfosZiXUnActivity, and the back icon closes the screen.
 */
package com.belsatec.tiyus.UI.Main.Publication;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belsatec.tiyus.Adapter.XiangMuAdapter;
import com.belsatec.tiyus.NetWork.respond.XiangMuData;
import com.belsatec.tiyus.R;
import com.belsatec.tiyus.UI.Basic.BasicActivity;
import com.belsatec.tiyus.UI.Main.RegProgramme.InfosZiXUnActivity;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ChangJiaInfoActivity extends BasicActivity {

    private TextView tv_title;
    private RecyclerView rv_content;
    private TextView tv_context;
    /**
     * Rows received so far. The same list is handed to the adapter on each response, and the shown
     * code only ever adds to it.
     */
    private ArrayList<XiangMuData.ResultBean> data = new ArrayList<>();
    private XiangMuAdapter adapter;
    // Search endpoints per category, picked by the "index" extra (1-based)
    private String[] url = {
            "https://mip.hqjm.cn/index.php/api/customer/search?tradeid=1&keyword=&p=1&amount=0-0&random=6950&ver=20190315&api_source=hemijiaju&date=1605681483401&token=YOUR_API_TOKEN",
            "https://mip.hqjm.cn/index.php/api/customer/search?tradeid=5&keyword=&p=1&amount=0-0&random=3239&ver=20190315&api_source=hemijiaju&date=1605681507320&token=YOUR_API_TOKEN",
            "https://mip.hqjm.cn/index.php/api/customer/search?tradeid=2&keyword=&p=1&amount=0-0&random=4992&ver=20190315&api_source=hemijiaju&date=1605681517575&token=YOUR_API_TOKEN",
            "https://mip.hqjm.cn/index.php/api/customer/search?tradeid=3&keyword=&p=1&amount=0-0&random=7057&ver=20190315&api_source=hemijiaju&date=1605681527545&token=YOUR_API_TOKEN",
            "https://mip.hqjm.cn/index.php/api/customer/search?tradeid=4&keyword=&p=1&amount=0-0&random=6236&ver=20190315&api_source=hemijiaju&date=1605681536140&token=YOUR_API_TOKEN",
            "https://mip.hqjm.cn/index.php/api/customer/search?tradeid=6&keyword=&p=1&amount=0-0&random=1217&ver=20190315&api_source=hemijiaju&date=1605681559121&token=YOUR_API_TOKEN",
            "https://mip.hqjm.cn/index.php/api/customer/search?tradeid=7&keyword=&p=1&amount=0-0&random=2576&ver=20190315&api_source=hemijiaju&date=1605681572347&token=YOUR_API_TOKEN",
            "https://mip.hqjm.cn/index.php/api/customer/search?tradeid=8&keyword=&p=1&amount=0-0&random=4560&ver=20190315&api_source=hemijiaju&date=1605681423375&token=YOUR_API_TOKEN",
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chang_jia_info);
        findViewById(R.id.iv_back).setOnClickListener(this);
        setBarHeight();
        setBlackTextStatusBar(false);
        // Index must be between 1 and url.length (8); index 3, for example, reads url[2]. The -1
        // default for an absent extra, or any other value outside that range, makes the array
        // access below throw ArrayIndexOutOfBoundsException.
        int index = getIntent().getIntExtra("index", -1);
        String title = getIntent().getStringExtra("title");
        tv_title = findViewById(R.id.tv_title);
        rv_content = findViewById(R.id.rv_content);
        tv_title.setText(title);
        initAdapter();
        getInfo(url[index - 1]);
    }

    private void initAdapter() {
        rv_content.setLayoutManager(new LinearLayoutManager(this));
        // Every row opens the same screen: pos and view are not used, and no extras are passed.
        adapter = new XiangMuAdapter(this, new XiangMuAdapter.OnItemClickListener() {
            @Override
            public void onClick(int pos, View view) {
                startActivity(new Intent(ChangJiaInfoActivity.this, InfosZiXUnActivity.class));
            }
        });
        rv_content.setAdapter(adapter);
    }

    /**
     * A new OkHttpClient is built for each call and the GET is enqueued, so the method returns at
     * once and the result arrives later on an OkHttp background thread.
     */
    private void getInfo(String url) {
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .get()
                .url(url)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure leaves the list as it is and only reports the exception text.
                showToast(e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The whole body is read as one string. Gson returns null for an empty body, and a
                // body without a result field leaves getResult() null; either case ends the
                // callback with the list unchanged.
                String body = response.body().string();
                Type type = new TypeToken<XiangMuData>() {
                }.getType();
                XiangMuData xiangMuData = new Gson().fromJson(body, type);
                if (xiangMuData == null || xiangMuData.getResult() == null)
                    return;
                // Views and the list they show may only be touched on the main thread, so the
                // update is posted there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Results are appended, not replaced, and setDatas receives the same list
                        // instance every time.
                        data.addAll(xiangMuData.getResult());
                        adapter.setDatas(data);
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the back icon is wired to this listener in onCreate, so it is the only id handled.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
