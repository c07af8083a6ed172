package com.belsatec.tiyus.UI.Main.RegProgramme;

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

public class InfosZiXUnActivity extends BasicActivity {

    private EditText et_name;
    private EditText et_phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_infos_zi_xun);
        setBarHeight();
        setBlackTextStatusBar(false);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_submit).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_title)).setText("咨询");
        et_name = findViewById(R.id.et_name);
        et_phone = findViewById(R.id.et_phone);
    }

    private void submit(String name, String phone) {
        OkHttpClient client = new OkHttpClient();
        FormBody body = new FormBody.Builder()
                .add("Name", name)
                .add("Phone", phone)
                .build();
        Request request = new Request.Builder()
                .post(body)
                .url("http://203.0.113.10/consult/add")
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
        } else if (viewId == R.id.tv_submit) {
            String name = et_name.getText().toString().trim();
            String phone = et_phone.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                showToast("请输入姓名");
                return;
            }
            if (TextUtils.isEmpty(phone)) {
                showToast("请输入手机号码");
                return;
            }
            submit(name, phone);
        }
    }
}
