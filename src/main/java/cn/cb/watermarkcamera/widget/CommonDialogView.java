/*
 * The builder-style setters only store values in fields. onCreate inflates the layout and wires
 * both buttons to the listener. show() calls super.show() first so that onCreate has created the
 * views before refreshView copies the stored values into them. Values changed after show() appear
 * only on the next show().
 */
package cn.cb.watermarkcamera.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dratera.R;

/**
 * 通用提示框：标题、内容、取消/确定两个按钮；setSingle(true) 只留确定按钮
 */
public class CommonDialogView extends Dialog {
    private TextView titleTv, messageTv, negtiveBn, positiveBn;
    private View columnLineView;
    private String title, message, positive, negtive;
    /**
     * When true, refreshView hides the negative button and the column_line divider.
     */
    private boolean isSingle = false;
    private OnClickBottomListener onClickBottomListener;

    public interface OnClickBottomListener {
        void onPositiveClick();

        void onNegtiveClick();
    }

    public CommonDialogView(Context context) {
        super(context, R.style.CustomDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_dialog_view);
        // Outside taps do not close the dialog; back-key cancelling is left at the Dialog default.
        setCanceledOnTouchOutside(false);
        titleTv = findViewById(R.id.title);
        messageTv = findViewById(R.id.message);
        negtiveBn = findViewById(R.id.negtive);
        positiveBn = findViewById(R.id.positive);
        columnLineView = findViewById(R.id.column_line);
        // Clicks only forward to the listener. Nothing here dismisses the dialog, so the listener
        // must do it.
        positiveBn.setOnClickListener(v -> {
            if (onClickBottomListener != null) {
                onClickBottomListener.onPositiveClick();
            }
        });
        negtiveBn.setOnClickListener(v -> {
            if (onClickBottomListener != null) {
                onClickBottomListener.onNegtiveClick();
            }
        });
    }

    @Override
    public void show() {
        super.show();
        refreshView();
    }

    private void refreshView() {
        titleTv.setText(title);
        // A null or empty title hides the title row instead of showing a blank one.
        titleTv.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        messageTv.setText(message);
        // Null or empty labels fall back to 确定 and 取消.
        positiveBn.setText(TextUtils.isEmpty(positive) ? "确定" : positive);
        negtiveBn.setText(TextUtils.isEmpty(negtive) ? "取消" : negtive);
        negtiveBn.setVisibility(isSingle ? View.GONE : View.VISIBLE);
        columnLineView.setVisibility(isSingle ? View.GONE : View.VISIBLE);
    }

    public CommonDialogView setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    public CommonDialogView setMessage(String message) {
        this.message = message;
        return this;
    }

    public CommonDialogView setTitle(String title) {
        this.title = title;
        return this;
    }

    public CommonDialogView setPositive(String positive) {
        this.positive = positive;
        return this;
    }

    public CommonDialogView setNegtive(String negtive) {
        this.negtive = negtive;
        return this;
    }

    public CommonDialogView setSingle(boolean single) {
        isSingle = single;
        return this;
    }
}
