/*
 * Wraps a title-less Dialog built from view_my_dialog with an icon, a title, a message and one
 * positive button, set through chained setters. builder must be called first, because it inflates
 * the layout and creates the dialog that every setter and show use; until then those fields are
 * null. Typical use is new
 * MyDialog(ctx).builder().setTitle(...).setMsg(...).setPositiveButton(...).show().
 */
package com.belsatec.tiyus.UI.View;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.belsatec.tiyus.R;

public class MyDialog {

    private Context context;
    private Dialog dialog;
    private ImageView iv_icon;
    private TextView tv_title;
    private TextView tv_msg;
    private TextView tv_positive;

    public MyDialog(Context context) {
        this.context = context;
    }

    public MyDialog builder() {
        // Inflated with a null parent because no parent exists yet, so layout params on the
        // layout's root are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.view_my_dialog, null);
        iv_icon = view.findViewById(R.id.iv_icon);
        tv_title = view.findViewById(R.id.tv_title);
        tv_msg = view.findViewById(R.id.tv_msg);
        tv_positive = view.findViewById(R.id.tv_positive);
        dialog = new Dialog(context);
        // Must come before setContentView, since requesting a window feature after content is set
        // throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        return this;
    }

    public MyDialog setIcon(Drawable drawable) {
        iv_icon.setImageDrawable(drawable);
        return this;
    }

    public MyDialog setTitle(String title) {
        tv_title.setText(title);
        return this;
    }

    public MyDialog setMsg(String msg) {
        tv_msg.setText(msg);
        return this;
    }

    public MyDialog setPositiveButton(String text, int colorRes, final View.OnClickListener listener) {
        tv_positive.setText(text);
        // colorRes is a color resource id resolved here, not a color value.
        tv_positive.setTextColor(context.getResources().getColor(colorRes));
        tv_positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional. The dialog is dismissed after it runs either way, so
                // the listener need not close it.
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        return this;
    }

    public void show() {
        dialog.show();
    }
}
