/*
 * Decides where the app goes at launch. On first launch it shows a non-cancelable consent dialog
 * whose text carries two links to web pages; otherwise it routes on straight away. enterApp picks
 * the login or main screen from the stored token, role, verification status and package code, and
 * finishes this activity in every case. Default float-button coordinates are also written on every
 * launch.
 */
package com.dratera;

import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dratera.activity.WebViewHtmlActivity;
import com.dratera.activity.registerandlogin.LoginActivity;
import com.dratera.common.base.BasePresenterActivity;
import com.dratera.utils.FastDataUtils;
import com.leo.utilspro.utils.ToastUtils;

/**
 * 签署协议及隐私政策
 */
public class WelcomeActivity extends BasePresenterActivity {

    /**
     * 判断是否 是第一次开启应用
     */
    private boolean isFirstEnterApp;

    @Override
    public int getContentView() {
        return R.layout.activity_welcome;
    }

    @Override
    public void initView() {
        isFirstEnterApp = FastDataUtils.getFirstInApp();

        //floatbutton默认坐标
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Default float-button position: x is 150 px left of the right edge and y is 500, both
        // stored as strings, so a 1080-px-wide screen gives x = "930".
        int screenWidth = dm.widthPixels;
        FastDataUtils.setXXX(String.valueOf(screenWidth - 150));
        FastDataUtils.setYYY(String.valueOf(500));

        if (isFirstEnterApp) {
            startDialog();
        } else {
            enterApp();
        }
    }

    private void startDialog() {
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        // The dialog is shown before its window content is replaced, and if the window is null it
        // stays up with default content. Because it is non-cancelable, the two buttons are the
        // only way to close it.
        alertDialog.show();
        alertDialog.setCancelable(false);
        Window window = alertDialog.getWindow();
        if (window == null) {
            return;
        }
        window.setContentView(R.layout.common_dialog_layout);
        window.setGravity(Gravity.CENTER);
        TextView title = window.findViewById(R.id.title);
        TextView message = window.findViewById(R.id.message);
        TextView negtive = window.findViewById(R.id.negtive);
        TextView positive = window.findViewById(R.id.positive);
        title.setText("用户协议与隐私政策");
        positive.setText("同意并继续");
        negtive.setText("不同意");
        //设置字体效果
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append("    为了更好地保障您的个人权益，在您使用我们的产品前，请务必审慎阅读《隐私政策》和《软件服务与注册协议》内的所有条款，尤其是:\n 1.我们对您的个人信息的收集/保存/使用/对外提供/保护等规则条款，以及您的用户权利等条款;\n 2.约定我们的限制责任、免责条款;\n" +
                "如您对以上协议有任何疑问，可通过发邮件至contact@company.example与我们联系。您点击“同意并继续”的行为即表示您已阅读完毕并同意以上协议的全部内容。如您同意以上协议内容，请点击“同意并继续”，开始使用我们的产品和服务!");
        // The links are fixed character ranges into the text above: [36,42) opens page "1" and
        // [43,54) opens page "0" of WebViewHtmlActivity. Any edit before or inside these ranges
        // moves the links.
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(WelcomeActivity.this, WebViewHtmlActivity.class);
                intent.putExtra("page", "1");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.main_color));
                ds.setUnderlineText(false);
            }
        }, 36, 42, 0);
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(WelcomeActivity.this, WebViewHtmlActivity.class);
                intent.putExtra("page", "0");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.main_color));
                ds.setUnderlineText(false);
            }
        }, 43, 54, 0);
        // Clickable spans receive taps only when LinkMovementMethod is set; the highlight color
        // sets what is drawn behind a tapped link to white.
        message.setMovementMethod(LinkMovementMethod.getInstance());
        message.setText(ssb, TextView.BufferType.SPANNABLE);
        message.setGravity(Gravity.NO_GRAVITY);
        message.setHighlightColor(getResources().getColor(R.color.white));
        negtive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining closes the screen without recording consent, so the dialog appears
                // again on the next launch.
                alertDialog.cancel();
                finish();
            }
        });
        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Consent is saved before enterApp runs, which opens the next screen and finishes
                // this activity; the dialog is cancelled afterwards.
                FastDataUtils.setFirstInApp(false);
                enterApp();
                alertDialog.cancel();
            }
        });
    }

    private void enterApp() {
        // With no token, the user goes to login, and role "1" goes to main. Any other role needs
        // real-auth status "0" and a non-empty package code to reach main; an empty code goes to
        // login. Any other status shows a warning toast and goes to login.
        if (FastDataUtils.getToken() == null || TextUtils.isEmpty(FastDataUtils.getToken())) {
            LoginActivity.open(this, false);
        } else {
            if ("1".equals(FastDataUtils.getUserRoleType())) {
                MainActivity.open(this);
            } else {
                if ("0".equals(FastDataUtils.getRealAuthStatus())) {
                    if (!TextUtils.isEmpty(FastDataUtils.getPackageCode())) {
                        MainActivity.open(this);
                    } else {
                        LoginActivity.open(this, false);
                    }
                } else {
                    ToastUtils.showToast("法人账号未认证！请进行认证！");
                    LoginActivity.open(this, false);
                }
            }
        }
        // Finishes after every branch, so this screen is not left on the back stack.
        finish();
    }
}
