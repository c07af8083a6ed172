package com.belsatec.tiyus.UI.Main.Publication;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belsatec.tiyus.NetWork.respond.BaseData;
import com.belsatec.tiyus.R;
import com.belsatec.tiyus.UI.Basic.BasicActivity;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class YuYueActivity extends BasicActivity {

    private String id;
    private EditText et_phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yu_yue);
        setBarHeight();
        setBlackTextStatusBar(false);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_yuyue).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_title)).setText("预约");
        et_phone = findViewById(R.id.et_phone);
        id = getIntent().getStringExtra("id");
    }

    private void yuYue(String phone) {
        OkHttpClient client = new OkHttpClient();
        FormBody body = new FormBody.Builder()
                .add("BusinessId", "" + id)
                .add("Phone", phone)
                .build();
        Request request = new Request.Builder()
                .post(body)
                .url("http://203.0.113.10/playground/reserve")
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showToast(e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String json = response.body().string();
                Type jsonType = new TypeToken<BaseData>() {
                }.getType();
                final BaseData baseData = new Gson().fromJson(json, jsonType);
                showToast(baseData.getMsg());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if ("0".equals(baseData.getCode())) {
                            finish();
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.iv_back) {
            finish();
        } else if (viewId == R.id.tv_yuyue) {
            String phone = et_phone.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                showToast("请输入手机号码");
                return;
            }
            yuYue(phone);
        }
    }
}
