/*
 * Gives each screen status bar control, toasts from any thread, a loading dialog and a form POST
 * that closes the screen on success. The bar methods edit the window's system UI flags and the top
 * padding of the content view, and subclasses call them after setContentView. submit's callbacks
 * run on an OkHttp worker thread, so they parse the reply as BaseData there and post the toast and
 * finish back to the main thread. The loading dialog is the only state kept, and onDestroy
 * dismisses it.
 */
package com.belsatec.tiyus.UI.Basic;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.belsatec.tiyus.NetWork.respond.BaseData;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Base of every screen: status bar handling, toasts and a loading dialog.
 */
public abstract class BasicActivity extends AppCompatActivity implements View.OnClickListener {

    private ProgressDialog loading;

    //透明状态栏，内容下移一个状态栏的高度
    public void setBarHeight() {
        setSystemBarHeight();
    }

    public void setSystemBarHeight() {
        transparentStatusBar(getStatusBarHeight());
    }

    //透明状态栏，内容延伸到状态栏下面
    public void setNoSystemBar() {
        transparentStatusBar(0);
    }

    /**
     * The layout flags let content draw under the transparent bar, and the top padding then pushes
     * it back down. For example, with a 63px bar setBarHeight pads content by 63px, while
     * setNoSystemBar pads 0 so content sits under the bar. Left, right and bottom padding of the
     * content view are set to 0.
     */
    private void transparentStatusBar(int top) {
        Window window = getWindow();
        window.setStatusBarColor(Color.TRANSPARENT);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        findViewById(android.R.id.content).setPadding(0, top, 0, 0);
    }

    private int getStatusBarHeight() {
        // Looks up the platform's status_bar_height dimension by name. If it is not found, the id
        // is 0 and the height falls back to 0, which leaves content under the bar.
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? getResources().getDimensionPixelSize(id) : 0;
    }

    //状态栏透明时，窗口背景就是状态栏后面显示的内容
    public void setSystemBarColor(Drawable drawable) {
        getWindow().setBackgroundDrawable(drawable);
    }

    //true：状态栏黑色图标文字
    public void setBlackTextStatusBar(boolean black) {
        View decor = getWindow().getDecorView();
        // Only the light-status-bar bit is changed. Other flags are kept, including the layout
        // flags set by transparentStatusBar.
        int flags = decor.getSystemUiVisibility();
        if (black)
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        else
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
    }

    public void showToast(final String msg) {
        // Posts to the main thread, so the worker-thread callbacks in submit can call it directly.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(BasicActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void showLoading() {
        // The dialog is indeterminate and not cancelable, so only code can close it.
        loading = ProgressDialog.show(this, null, "加载中...", true, false);
    }

    //提交表单：提示返回的 msg，成功（code 为 "0"）时关闭页面
    public void submit(String url, FormBody body) {
        Request request = new Request.Builder().post(body).url(url).build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showToast(e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read and parsed on the worker thread. A null result from Gson, as
                // for an empty body, ends the callback with no toast.
                final BaseData baseData = new Gson().fromJson(response.body().string(), BaseData.class);
                if (baseData == null)
                    return;
                showToast(baseData.getMsg());
                // finish must run on the main thread, so the success check is posted there after
                // the toast is queued.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if ("0".equals(baseData.getCode()))
                            finish();
                    }
                });
            }
        });
    }

    public String getResourcesString(int id) {
        return getResources().getString(id);
    }

    @Override
    protected void onDestroy() {
        // Closes a still-showing loading dialog before the activity's window goes away.
        if (loading != null)
            loading.dismiss();
        super.onDestroy();
    }
}
