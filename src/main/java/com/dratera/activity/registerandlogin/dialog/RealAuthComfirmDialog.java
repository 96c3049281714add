/*
 * Shows a modal two-button dialog that passes the user's choice to an optional listener and then
 * closes itself. When it is given non-empty text, it replaces the title with a fixed
 * authentication-failure heading and shows the text as the detail. The second constructor supplies
 * both the listener and the text. The first leaves both null, so each button only dismisses.
 */
package com.dratera.activity.registerandlogin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.dratera.R;

public class RealAuthComfirmDialog extends Dialog {

    private OnButtonClickListener listener;
    private String textContent;

    public RealAuthComfirmDialog(Context context) {
        super(context);
        // Taps outside the dialog do not close it. The back key is not disabled here, so the
        // dialog can still be cancelled without the listener being called.
        setCanceledOnTouchOutside(false);
    }

    public RealAuthComfirmDialog(Context context, OnButtonClickListener listener, String textContent) {
        super(context);
        this.listener = listener;
        setCanceledOnTouchOutside(false);
        this.textContent = textContent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_realauth_comfirm);
        // Null or empty text leaves the layout's own title and detail untouched.
        if (textContent != null && !textContent.isEmpty()) {
            TextView detail = findViewById(R.id.remind_detial);
            TextView title = findViewById(R.id.remind_title);
            title.setText("认证失败，请重新认证！原因如下：");
            detail.setText(textContent);
        }


        if (getWindow() != null) {
            // Swaps the default dialog window background for a transparent one, so only what the
            // layout itself draws is visible.
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        // The button with id btn_logout fires onLogoutClicked, and btn_verify fires
        // onVerifyClicked.
        Button logoutButton = findViewById(R.id.btn_logout);
        Button verifyButton = findViewById(R.id.btn_verify);
        logoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is null when the one-argument constructor was used, and the dialog
                // still closes.
                if (listener != null) {
                    listener.onLogoutClicked();
                }
                dismiss();
            }
        });
        verifyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onVerifyClicked();
                }
                dismiss();
            }
        });

    }


    public interface OnButtonClickListener {
        void onLogoutClicked();

        void onVerifyClicked();
    }
}
