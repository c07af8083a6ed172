/*
 * Shows one match that arrives entirely in intent extras, with no network call. It shows two
 * images and names from pic_1/pic_2 and name_1/name_2, the bifen text, and labeled date, address
 * and content lines.
 */
package com.belsatec.tiyus.UI.Main.RegProgramme;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belsatec.tiyus.R;
import com.belsatec.tiyus.UI.Basic.BasicActivity;

public class SaiShiActivity extends BasicActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sai_shi);
        setBarHeight();
        setBlackTextStatusBar(false);
        findViewById(R.id.iv_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_title)).setText("赛事详情");

        // Keys must match what the sender puts. Each missing text extra is appended after its
        // label as the text null.
        Intent intent = getIntent();
        // Glide fetches each image asynchronously and sets it when ready, so the text fields below
        // can appear first.
        Glide.with(this).load(intent.getStringExtra("pic_1")).into((ImageView) findViewById(R.id.iv_pic_1));
        Glide.with(this).load(intent.getStringExtra("pic_2")).into((ImageView) findViewById(R.id.iv_pic_2));
        ((TextView) findViewById(R.id.tv_name_1)).setText(intent.getStringExtra("name_1"));
        ((TextView) findViewById(R.id.tv_name_2)).setText(intent.getStringExtra("name_2"));
        ((TextView) findViewById(R.id.tv_bifen)).setText(intent.getStringExtra("bifen"));
        ((TextView) findViewById(R.id.tv_date)).setText("比赛时间：" + intent.getStringExtra("date"));
        ((TextView) findViewById(R.id.tv_address)).setText("比赛地点：" + intent.getStringExtra("address"));
        ((TextView) findViewById(R.id.tv_content)).setText("比赛奖品：" + intent.getStringExtra("content"));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }
}
