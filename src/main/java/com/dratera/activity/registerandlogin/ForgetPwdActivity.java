/*
 * Password-reset screen: the user requests an SMS code for a phone number, then enters the code
 * and the new password twice and submits them. Two text watchers and two toggles control showing
 * and masking each password field. An SMS click sends the code request and starts a 60-second
 * countdown that locks the button. The submit click checks the fields locally, posts JSON, and on
 * success opens the login screen and closes this one. Click streams and network calls are passed
 * to addDisposable, and the countdown is kept so onDestroy can cancel it.
 */
package com.dratera.activity.registerandlogin;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratera.R;
import com.dratera.common.Api;
import com.dratera.common.base.BasePresenterActivity;
import com.dratera.utils.AppUtils;
import com.dratera.utils.LoadingUtils;
import com.dratera.utils.SmsVerificationUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding2.view.RxView;
import com.leo.utilspro.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * 忘记密码
 */


public class ForgetPwdActivity extends BasePresenterActivity {
    /**
     * Tracks whether the first password field shows plain text; it flips only when its toggle is
     * clicked while the field holds non-blank text.
     */
    private boolean isOpenPwd1 = false;//默认关闭
    /**
     * Same state for the confirmation field, kept separately so each toggle works on its own.
     */
    private boolean isOpenPwd2 = false;
    /**
     * Holds the latest countdown started by startCountDown, so onDestroy can cancel it; it is null
     * until the first code request.
     */
    private CountDownTimer countDownTimer;
    @BindView(R.id.rel_top_back)
    RelativeLayout relTopBack;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.top_tv_right)
    ImageView topTvRight;
    @BindView(R.id.rel_top_right)
    RelativeLayout relTopRight;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.image_pwd_check)
    ImageView imagePwdCheck;
    @BindView(R.id.rel_pwd_select)
    RelativeLayout relPwdSelect;
    @BindView(R.id.et_pwd_two)
    EditText etPwdTwo;
    @BindView(R.id.image_pwd_check_two)
    ImageView imagePwdCheckTwo;
    @BindView(R.id.rel_pwd_select_ywo)
    RelativeLayout relPwdSelectYwo;
    @BindView(R.id.et_phone_number)
    EditText etPhoneNumber;
    @BindView(R.id.btn_sms_verification)
    Button btnSmsVerification;
    @BindView(R.id.btn_modify_pwd)
    Button btnModifyPwd;
    @BindView(R.id.et_sms_verification)
    EditText etSmsVerification;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @Override
    public int getContentView() {
        return R.layout.activity_forgetpwd;
    }

    @Override
    public void initView() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.main_color)
                .init();
        tvTopTitle.setText("忘记密码");


        relTopBack.setOnClickListener(v -> finish());



        etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                etPwd.setSelection(s.toString().length());//通过setSelection()方法确认光标位置

                // Visibility depends on the raw length, so a field holding only spaces still shows
                // the toggle, while the click handler below trims first and ignores such text.
                if(s.toString().length()>0)
                {
                    relPwdSelect.setVisibility(View.VISIBLE);
                }else{
                    relPwdSelect.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        etPwdTwo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                etPwdTwo.setSelection(s.toString().length());//通过setSelection()方法确认光标位置

                // Mirrors the first watcher for the confirmation field and its own toggle
                // container.
                if(s.toString().length()>0)
                {
                    relPwdSelectYwo.setVisibility(View.VISIBLE);
                }else{
                    relPwdSelectYwo.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        relPwdSelect.setOnClickListener(v -> {//密码是否可见
            // Clicks on blank or whitespace-only text change nothing, so the flag, the icon's
            // selected state and the masking always change together.
            if (etPwd.getText().toString().trim().length() > 0) {
                if (isOpenPwd1) {
                    isOpenPwd1 = false;
                    imagePwdCheck.setSelected(false);
                    // PasswordTransformationMethod masks the characters;
                    // HideReturnsTransformationMethod below shows them as typed.
                    etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    isOpenPwd1 = true;
                    imagePwdCheck.setSelected(true);
                    etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
            }
        });

        relPwdSelectYwo.setOnClickListener(v -> {//密码是否可见
            if (etPwdTwo.getText().toString().trim().length() > 0) {
                // Same toggle logic, driven by isOpenPwd2 and the second icon.
                if (isOpenPwd2) {
                    isOpenPwd2 = false;
                    imagePwdCheckTwo.setSelected(false);
                    etPwdTwo.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    isOpenPwd2 = true;
                    imagePwdCheckTwo.setSelected(true);
                    etPwdTwo.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
            }
        });




        addDisposable(
                RxView.clicks(btnSmsVerification)
                        .throttleFirst(2, TimeUnit.SECONDS)
                        .subscribe(o -> {
                            String phoneNumber = etPhoneNumber.getText().toString().trim();
                            if(!AppUtils.isEmpty(phoneNumber)){
                                // This loading dialog is hidden by sendSmsCode's callbacks, on
                                // both success and error.
                                LoadingUtils.show(ForgetPwdActivity.this);
                                sendSmsCode(phoneNumber,SmsVerificationUtils.MEMBER_FORGET_PASSWORD);
                                // The background swap marks the button as waiting; onFinish
                                // restores the other drawable.
                                btnSmsVerification.setBackground(getResources().getDrawable(R.drawable.btn_cancel_bg));
                                // The countdown starts as soon as the request is sent, without
                                // waiting for the server's answer.
                                startCountDown();
                            }else{
                                ToastUtils.showToast("请输入完整的手机号码！");
                            }

                        })
        );

        addDisposable(
                RxView.clicks(btnModifyPwd)
                        .throttleFirst(2, TimeUnit.SECONDS)
                        .subscribe(o -> {
                                    String pwd1 = etPwd.getText().toString().trim();
                                    String pwd2 = etPwdTwo.getText().toString().trim();
                                    String smsNumber = etSmsVerification.getText().toString().trim();
                                    String phoneNumber = etPhoneNumber.getText().toString().trim();

                                    // All four trimmed fields must pass AppUtils.isEmpty;
                                    // otherwise a single message covers any missing field.
                                    if(!AppUtils.isEmpty(pwd1)&&!AppUtils.isEmpty(pwd2)&&!AppUtils.isEmpty(smsNumber)&&!AppUtils.isEmpty(phoneNumber)){
                                        // The comparison uses trimmed text, so entries that differ
                                        // only in leading or trailing spaces count as equal, and
                                        // pwd2 is the value sent.
                                        if(pwd1.equals(pwd2)){
                                            JSONObject jsonObject = new JSONObject();
                                            try {
                                                jsonObject.put("password",pwd2);
                                                jsonObject.put("code",smsNumber);
                                                jsonObject.put("mobile",phoneNumber);

                                            } catch (Exception e) {
                                                e.getMessage();
                                            }
                                            // The body is posted as UTF-8 JSON with the keys
                                            // password, code and mobile.
                                            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
                                            addDisposable(
                                                    Api.getInstance()
                                                            .forgetPassword(requestBody)
                                                            .observeOn(AndroidSchedulers.mainThread())
                                                            .subscribe(result -> {
                                                                // Code 0 is the only success value; any other code
                                                                // shows the server's msg and leaves the form filled
                                                                // in for another try.
                                                                if (result.getCode() == 0) {
                                                                    ToastUtils.showToast("密码已重置，请使用新密码进行登录！");
                                                                    // On success the login screen opens with false and
                                                                    // this screen finishes, so pressing back does not
                                                                    // return to the reset form.
                                                                    LoginActivity.open(ForgetPwdActivity.this, false);
                                                                    finish();
                                                                } else {
                                                                    ToastUtils.showToast(result.getMsg());
                                                                }

                                                            }, error -> ToastUtils.showToast("出错了"))
                                            );
                                        }else{
                                            ToastUtils.showToast("两次密码输入不一致！");
                                        }
                                    }else{
                                        ToastUtils.showToast("请输入完整的密码信息！");
                                    }
                                }
                               , throwable -> Log.e("Error", "error", new Exception(throwable))
                        )
        );



    }


    /**
     * 发送验证码
     *
     */
    public void sendSmsCode(String phone,int scene) {
        // Builds a JSON body from scene and mobile; the reset flow passes
        // SmsVerificationUtils.MEMBER_FORGET_PASSWORD as scene.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("scene",scene);
            jsonObject.put("mobile",phone);
        } catch (Exception e) {
            e.getMessage();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        addDisposable(
                Api.getInstance()
                        .forgetSendSmsCode(requestBody)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(data -> {
                            // Success needs both code 0 and a data value of exactly true or True;
                            // any other reply, including code 0 with false, shows the server's msg
                            // instead.
                            if (data.getCode() == 0 && ("true".equals(data.getData())||"True".equals(data.getData()))) {
                                ToastUtils.showToast("发送成功，请关注短信！");
                            } else {
                                ToastUtils.showToast(data.getMsg());
                            }
                            // Hiding here and in the error branch closes the dialog that the SMS
                            // click handler opened.
                            LoadingUtils.hide();
                        }, error -> {
                            LoadingUtils.hide();
                            ToastUtils.showToast("出错了");
                        })
        );
    }


    private void startCountDown(){
        // Runs for 60 seconds with a tick each second; each tick shows whole seconds left by
        // integer division, so 59,600 ms remaining gives (59秒)重新获取.
        countDownTimer = new CountDownTimer(60*1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                String buttonText = "(" + millisUntilFinished/1000 + "秒)" + "重新获取";
                btnSmsVerification.setText(buttonText);
                // Disabling the button on every tick keeps it locked for the whole countdown, so
                // no second code request can start before onFinish.
                btnSmsVerification.setEnabled(false);
            }

            @Override
            public void onFinish() {
                // onFinish restores the label, enables the button again and puts back the
                // background that the click handler replaced.
                btnSmsVerification.setText("获取验证码");
                btnSmsVerification.setEnabled(true);
                btnSmsVerification.setBackground(getResources().getDrawable(R.drawable.btn_008be6_23));
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        // 离开页面时停掉倒计时，不再持有已关闭的页面
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }




}
