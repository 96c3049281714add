/*
 * Builds a modal dialog in code, with a spinner above a caption, and exposes it through chained
 * setters that each return this. show() and dismiss() forward to the underlying platform dialog.
 */
package com.dratera.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dratera.R;

/**
 * 加载框：转圈 + 提示文字，链式设置后 show()
 */
public class LoadingDialog {
    private final Dialog dialog;
    private final TextView titleView;

    public LoadingDialog(Context context) {
        dialog = new Dialog(context, R.style.CustomDialog);
        // 20dp converted to pixels; e.g. density 2 gives 40px of padding around the content and
        // 20px above the caption.
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        layout.setBackgroundResource(R.drawable.bg_ffffff_5);
        layout.addView(new ProgressBar(context));
        titleView = new TextView(context);
        titleView.setTextColor(Color.BLACK);
        titleView.setPadding(0, padding / 2, 0, 0);
        layout.addView(titleView);
        dialog.setContentView(layout);
        // The transparent window background lets the layout's own rounded background show instead
        // of the default dialog frame.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public LoadingDialog setProgressTitle(String title) {
        titleView.setText(title);
        return this;
    }

    /**
     * true：返回键不能关闭加载框
     */
    public LoadingDialog setInterceptBack(boolean interceptBack) {
        // On the platform Dialog, switching touch-outside cancel on also makes the dialog
        // cancelable again, so calling setCanceledOnTouchOutside(true) after this undoes the
        // back-key block.
        dialog.setCancelable(!interceptBack);
        return this;
    }

    public LoadingDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
