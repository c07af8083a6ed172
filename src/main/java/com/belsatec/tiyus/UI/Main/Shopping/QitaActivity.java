/*
 * Displays one goods item whose id comes from the launching Intent. onCreate wires the views and
 * the banner, then getData posts the id with OkHttp. The JSON reply is parsed with Gson on the
 * network thread, and only the view update is posted to the main thread, where it fills the name,
 * the code and the banner images. The exchange button checks only that the phone field is not
 * empty, then shows a dialog with a fixed message.
 */
package com.belsatec.tiyus.UI.Main.Shopping;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belsatec.tiyus.NetWork.respond.ShangChengInfoData;
import com.belsatec.tiyus.R;
import com.belsatec.tiyus.UI.Basic.BasicActivity;
import com.belsatec.tiyus.UI.View.MyDialog;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class QitaActivity extends BasicActivity {

    private Banner banner;
    /**
     * The list is appended to when a reply arrives and is handed to the banner; getData runs once
     * per onCreate, so it ends up holding two entries.
     */
    private ArrayList<String> imgs = new ArrayList<>();
    private TextView tv_number;
    private TextView tv_name;
    private TextView tv_text;
    /**
     * A fixed notice shown in tv_text; nothing in it comes from the server reply.
     */
    private String text = "重要说明\n" +
            "商品兑换请仔细阅读并参考商品详情的\"兑换流程”“注意事项。\n" +
            "除商品本身不能正常兑换外,商品一经兑换一律不予退还积分。\n" +
            "兑换成功的商品，可在\"会员中心-客服\"查看\n" +
            "兑换后，可等待客服小咖联系你确认购买;你也可以直接 联系客服QQ:100000001\n" +
            "小咖服务时间:周一至周五9:00~18:0O\n" +
            "本活动和苹果公司无关\n";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qi_ta);

        setBarHeight();
        setBlackTextStatusBar(false);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_duihuan).setOnClickListener(this);

        // id is null when the extra is missing, and it is passed on unchanged into the form body.
        String id = getIntent().getStringExtra("id");
        banner = findViewById(R.id.banner);
        // et_phone is declared further down, beside onClick, which reads it.
        et_phone = findViewById(R.id.editText2);
        tv_name = findViewById(R.id.tv_name);
        tv_number = findViewById(R.id.tv_number);
        tv_text = findViewById(R.id.tv_text);

        tv_text.setText(text);

        // The loader must be set before start, because the banner asks it to draw each path in
        // imgs.
        banner.setImageLoader(new GlideImageLoader());
        //设置banner样式
        banner.setBannerStyle(2);
        //设置轮播时间
        banner.isAutoPlay(true);
        // Each slide stays for 6000 ms before the next one.
        banner.setDelayTime(6000);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(7);
        //设置点击事件
        banner.setOnBannerListener(new OnBannerListener() {
            // The handler is empty, so taps on slides do nothing.
            @Override
            public void OnBannerClick(int position) {
            }
        });

        getData(id);
    }


    private void getData(String id) {
        String url = "http://api.goods-service.example/cocogc/cocogc/get-goods-detail";
        OkHttpClient client = new OkHttpClient();
        FormBody formBody = new FormBody.Builder()
                .add("goods_id", id)
                .build();
        final Request request = new Request.Builder()
                .post(formBody)
                .url(url)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On a network failure the exception text is shown and the page keeps its empty
                // views.
                showToast(e.toString());

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body at once; the body cannot be read a second time.
                String data = response.body().string();
                // The anonymous TypeToken subclass carries the full type to Gson.
                Type jsonType = new TypeToken<ShangChengInfoData>() {
                }.getType();
                Gson gson = new Gson();
                ShangChengInfoData bean = gson.fromJson(data, jsonType);
                // An error reply carries no goods: the page stays empty.
                if (bean == null || bean.getResult() == null || bean.getResult().getData() == null)
                    return;
                ShangChengInfoData.ResultBean.DataBean goods = bean.getResult().getData();

                // Views may only be touched on the main thread, so the parsed goods object is
                // captured by this Runnable and applied there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // The same image URL is added twice, so the banner gets two identical
                        // slides.
                        imgs.add(goods.getProduct_image());
                        imgs.add(goods.getProduct_image());
                        tv_name.setText(goods.getProduct_name());
                        tv_number.setText(goods.getProduct_code());

                        // start builds the slides from the list that setImages just received.
                        banner.setImages(imgs);
                        //Start
                        banner.start();


                    }
                });
            }
        });
    }

    /**
     * Adapts the banner's loader to Glide, which loads each path into the given ImageView.
     */
    private class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            //  glide 加载方法
            Glide.with(context).load(path).into(imageView);
        }
    }


    private EditText et_phone;

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            this.finish();
        } else if (id == R.id.tv_duihuan) {
            // Any non-empty text passes this check; the dialog message is fixed, and the confirm
            // button gets a null listener.
            if (!TextUtils.isEmpty(et_phone.getText().toString())) {
                new MyDialog(this)
                        .builder()
                        .setIcon(getDrawable(R.mipmap.ic_app_logos))
                        .setTitle("兑换提醒")
                        .setMsg("兑换失败，积分不足")
                        .setPositiveButton(getResourcesString(R.string.confirm), R.color.white, null)
                        .show();
            } else {
                // An empty phone field only shows this toast, and no dialog opens.
                showToast("请输入手机号码");
            }

        }
    }
}
