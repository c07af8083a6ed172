/*
 * Collects a phone number for the business id received in the id extra and posts both as a
 * reservation form through BasicActivity.submit. submit toasts the reply and closes the screen
 * when its code is "0".
 */
package com.belsatec.tiyus.UI.Main.Publication;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belsatec.tiyus.R;
import com.belsatec.tiyus.UI.Basic.BasicActivity;

import okhttp3.FormBody;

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
        // Read once at creation and sent unchanged with every submit.
        id = getIntent().getStringExtra("id");
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.iv_back) {
            finish();
        } else if (viewId == R.id.tv_yuyue) {
            String phone = et_phone.getText().toString().trim();
            // The phone is trimmed first, so input of only spaces counts as empty. No format check
            // is made.
            if (TextUtils.isEmpty(phone)) {
                showToast("请输入手机号码");
                return;
            }
            // The empty-string prefix makes the BusinessId value a non-null String even when the
            // id extra was absent.
            submit("http://203.0.113.10/playground/reserve", new FormBody.Builder()
                    .add("BusinessId", "" + id)
                    .add("Phone", phone)
                    .build());
        }
    }
}
