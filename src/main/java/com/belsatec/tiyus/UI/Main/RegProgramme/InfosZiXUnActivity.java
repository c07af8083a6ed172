/*
 * Collects a name and a phone number and posts them as a consultation form through
 * BasicActivity.submit. The screen closes only when the reply's code is "0".
 */
package com.belsatec.tiyus.UI.Main.RegProgramme;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belsatec.tiyus.R;
import com.belsatec.tiyus.UI.Basic.BasicActivity;

import okhttp3.FormBody;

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

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.iv_back) {
            finish();
        } else if (viewId == R.id.tv_submit) {
            String name = et_name.getText().toString().trim();
            String phone = et_phone.getText().toString().trim();
            // Both fields are trimmed and then checked in order, name first. With both empty, only
            // the name prompt shows and nothing is sent.
            if (TextUtils.isEmpty(name)) {
                showToast("请输入姓名");
                return;
            }
            if (TextUtils.isEmpty(phone)) {
                showToast("请输入手机号码");
                return;
            }
            // The form keys Name and Phone go out exactly as written. submit does the request off
            // the main thread and shows the server's msg as a toast.
            submit("http://203.0.113.10/consult/add", new FormBody.Builder()
                    .add("Name", name)
                    .add("Phone", phone)
                    .build());
        }
    }
}
