/*
 * Shows a modal confirmation whose body is text supplied by the caller, with cancel and pay
 * buttons. The constructor supplies the text and an optional listener, and onCreate sets them on
 * the layout. Each button notifies the listener first and then dismisses the dialog.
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

public class PackagePurchaseDialog extends Dialog {

    private OnButtonClickListener listener;
    private String textContent;

    /**
     * Leaves listener and textContent null, so onCreate cannot fill the body from this form.
     */
    public PackagePurchaseDialog(Context context) {
        super(context);
        // Touches outside the window do not close it. The back key can still cancel, since
        // cancelable is left at its default.
        setCanceledOnTouchOutside(false);
    }

    public PackagePurchaseDialog(Context context, OnButtonClickListener listener,
                                 String textContent) {
        super(context);
        this.listener = listener;
        setCanceledOnTouchOutside(false);
        this.textContent = textContent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because the platform rejects window features requested
        // after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_package_detail);
        TextView packageDesc = findViewById(R.id.package_descripttion);
        // textContent must be non-null because toString() is called on it directly.
        packageDesc.setText(textContent.toString());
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
