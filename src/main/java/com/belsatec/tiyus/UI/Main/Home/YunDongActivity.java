/*
 * Shows one record that arrives entirely in intent extras, with no network call. The title,
 * address, time span, head count, phone, coordinates and content each appear behind a fixed label.
 */
package com.belsatec.tiyus.UI.Main.Home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.belsatec.tiyus.R;
import com.belsatec.tiyus.UI.Basic.BasicActivity;

public class YunDongActivity extends BasicActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yun_dong);
        // Bar padding is applied after setContentView, and clearing the light-status-bar flag
        // keeps the bar icons light.
        setBarHeight();
        setBlackTextStatusBar(false);
        findViewById(R.id.iv_back).setOnClickListener(this);

        // Extras are read by key, so the sender must use exactly these keys, including star_time
        // for the start. An absent extra is appended as the text null. Coordinates are joined with
        // a full-width comma, for example 30.1 and 120.2 show as 30.1，120.2 after their label.
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.tv_title)).setText(intent.getStringExtra("name"));
        ((TextView) findViewById(R.id.tv_address)).setText("地址：" + intent.getStringExtra("address"));
        ((TextView) findViewById(R.id.tv_time)).setText("时间：" + intent.getStringExtra("star_time")
                + " 至 " + intent.getStringExtra("end_time"));
        ((TextView) findViewById(R.id.tv_count)).setText("人数：" + intent.getStringExtra("count"));
        ((TextView) findViewById(R.id.tv_phone)).setText("电话：" + intent.getStringExtra("phone"));
        ((TextView) findViewById(R.id.tv_location)).setText("位置：" + intent.getStringExtra("latitude")
                + "，" + intent.getStringExtra("longitude"));
        ((TextView) findViewById(R.id.tv_content)).setText("内容：" + intent.getStringExtra("content"));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }
}
