/*
 * Shows a modal prompt that states how many zero-price packages exist, with cancel and pay
 * buttons. The constructor supplies the count and an optional listener, and onCreate fills in the
 * text. Each button notifies the listener first and then dismisses the dialog.
 */
package com.dratera.activity.packagepurchase.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.dratera.R;

public class PackageIntroduceDialog extends Dialog {

    private OnButtonClickListener listener;
    private Integer zeroNum;

    /**
     * Leaves listener and zeroNum null, so the buttons only dismiss and the count appears as null
     * in the text.
     */
    public PackageIntroduceDialog(Context context) {
        super(context);
        // Touches outside the window do not close it. The back key can still cancel, since
        // cancelable is left at its default.
        setCanceledOnTouchOutside(false);
    }

    public PackageIntroduceDialog(Context context, OnButtonClickListener listener,
                                        Integer zeroNum) {
        super(context);
        this.listener = listener;
        setCanceledOnTouchOutside(false);
        this.zeroNum = zeroNum;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because the platform rejects window features requested
        // after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_package_introduce);
        TextView packageDesc = findViewById(R.id.package_descripttion);
        // For zeroNum 3 the text reads 存在3个0元套餐.
        packageDesc.setText("存在"+zeroNum+"个0元套餐");
        if (getWindow() != null) {
            // Clears the default dialog frame so only the layout's own background shows.
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        Button btnCancel = findViewById(R.id.btn_cancel);
        Button btnPay = findViewById(R.id.btn_pay);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, while the dialog is still showing; with a null
                // listener the click only closes the dialog.
                if (listener != null) {
                    listener.onCancelClicked();
                }
                dismiss();
            }
        });
        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPayClicked();
                }
                dismiss();
            }
        });
    }


    /**
     * Callbacks for the two buttons; the dialog dismisses itself after each one, so
     * implementations need not do it.
     */
    public interface OnButtonClickListener {
        /**
         * 取消按钮点击事件
         */
        void onCancelClicked();

        /**
         * 确认按钮点击事件
         */
        void onPayClicked();
    }
}
