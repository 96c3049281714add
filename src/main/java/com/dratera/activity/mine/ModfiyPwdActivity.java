/*
 * Runs a change-password screen with three password fields for the old, new and confirmed
 * password, each with a reveal toggle that appears once the field has text. A submit button,
 * throttled to one click per two seconds, checks that all three entries are filled and that the
 * new and confirmed ones match, then posts the old and new password as JSON. On success the stored
 * login name, password and token are cleared, the login screen is opened and this activity
 * finishes; otherwise the server message or a generic toast is shown. Text watchers and the submit
 * handler both write the trimmed String fields that resetPassword reads.
 */
package com.dratera.activity.mine;

import android.os.Bundle;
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
import com.dratera.activity.registerandlogin.LoginActivity;
import com.dratera.common.Api;
import com.dratera.common.base.BasePresenterActivity;
import com.dratera.utils.AppUtils;
import com.dratera.utils.FastDataUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding2.view.RxView;
import com.leo.utilspro.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/*************************************************************************
 * 类名称：ModfiyPwdActivity
 * 类描述：修改密码
 *************************************************************************/
public class ModfiyPwdActivity extends BasePresenterActivity {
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
    @BindView(R.id.btn_modify_pwd)
    Button btnModifyPwd;
    @BindView(R.id.et_old_pwd)
    EditText etOldPwd;
    @BindView(R.id.image_pwd_old_check)
    ImageView imagePwdOldCheck;
    @BindView(R.id.rel_pwd_old_select)
    RelativeLayout relPwdOldSelect;
    @BindView(R.id.rel_top_back)
    RelativeLayout relTopBack;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.top_tv_right)
    ImageView topTvRight;
    @BindView(R.id.rel_top_right)
    RelativeLayout relTopRight;
    /**
     * Each flag records whether its field currently shows plain text: 1 for the new password, 2
     * for the confirmation, 3 for the old one. They start false to match the masked fields.
     */
    private boolean isOpenPwd1 = false, isOpenPwd2 = false, isOpenPwd3 = false;
    /**
     * These hold trimmed copies of the field texts; resetPassword sends etoldpwd and etpwdtwo from
     * here rather than reading the views.
     */
    private String etpwd, etpwdtwo, etoldpwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @BindView fields stay null until this runs, so any code touching them must come
        // after it.
        ButterKnife.bind(this);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_modifypwd;
    }

    @Override
    public void initView() {
        ImmersionBar.with(this).statusBarColor(R.color.main_color).init();
        tvTopTitle.setText("修改密码");
        relTopBack.setOnClickListener(v -> finish());
        etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This keeps the cursor at the end after every edit; typing "ab" leaves it at
                // position 2.
                etPwd.setSelection(s.toString().length());

                // The untrimmed length is tested here, so a single space already shows the toggle.
                if (s.toString().length() > 0) {
                    relPwdSelect.setVisibility(View.VISIBLE);
                } else {
                    relPwdSelect.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The copy is trimmed, so "abc " is stored as "abc".
                etpwd = etPwd.getText().toString().trim();
            }
        });
        etPwdTwo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                etPwdTwo.setSelection(s.toString().length());
                if (s.toString().length() > 0) {
                    relPwdSelectYwo.setVisibility(View.VISIBLE);
                } else {
                    relPwdSelectYwo.setVisibility(View.GONE);

                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                etpwdtwo = etPwdTwo.getText().toString().trim();
            }
        });
        etOldPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                etOldPwd.setSelection(s.toString().length());
                if (s.toString().length() > 0) {
                    relPwdOldSelect.setVisibility(View.VISIBLE);
                } else {
                    relPwdOldSelect.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                etoldpwd = etOldPwd.getText().toString().trim();
            }
        });
        // The click handler trims before testing, so a toggle shown for whitespace-only text does
        // nothing when tapped.
        relPwdSelect.setOnClickListener(v -> {
            if (etPwd.getText().toString().trim().length() <= 0) {
                return;
            }
            // Each tap flips the flag and the icon's selected state together, then swaps between
            // masking and HideReturnsTransformationMethod, which shows the characters plainly.
            if (isOpenPwd1) {
                isOpenPwd1 = false;
                imagePwdCheck.setSelected(false);
                etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            } else {
                isOpenPwd1 = true;
                imagePwdCheck.setSelected(true);
                etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }
        });

        // This is the same toggle for the confirmation field, tied to isOpenPwd2 and its own icon.
        relPwdSelectYwo.setOnClickListener(v -> {
            if (etPwdTwo.getText().toString().trim().length() <= 0) {
                return;
            }
            if (isOpenPwd2) {
                isOpenPwd2 = false;
                imagePwdCheckTwo.setSelected(false);

                etPwdTwo.setTransformationMethod(PasswordTransformationMethod.getInstance());
            } else {
                isOpenPwd2 = true;
                imagePwdCheckTwo.setSelected(true);

                etPwdTwo.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }
        });

        // This is the same toggle for the old-password field, tied to isOpenPwd3.
        relPwdOldSelect.setOnClickListener(v -> {
            if (etOldPwd.getText().toString().trim().length() <= 0) {
                return;
            }
            if (isOpenPwd3) {
                isOpenPwd3 = false;
                imagePwdOldCheck.setSelected(false);
                etOldPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            } else {
                isOpenPwd3 = true;
                imagePwdOldCheck.setSelected(true);
                etOldPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }
        });
        // throttleFirst passes the first click and drops any others inside the next two seconds:
        // clicks at 0 s, 1 s and 2.5 s let through 0 s and 2.5 s.
        addDisposable(RxView.clicks(btnModifyPwd).throttleFirst(2, TimeUnit.SECONDS).
                subscribe(o -> {
                    // All three fields are re-read here instead of relying on the watcher copies,
                    // so validation always sees the current text.
                    etoldpwd = etOldPwd.getText().toString().trim();
                    etpwd = etPwd.getText().toString().trim();
                    etpwdtwo = etPwdTwo.getText().toString().trim();
                    // Checks run in order, missing entries first and then a mismatch; each failure
                    // shows a toast and returns without sending a request.
                    if (AppUtils.isEmpty(etoldpwd) || AppUtils.isEmpty(etpwd) || AppUtils.isEmpty(etpwdtwo)) {
                        ToastUtils.showToast("请输入完整的密码信息！");
                        return;
                    }
                    // The comparison is exact and case-sensitive after trimming, so "Abc" and
                    // "abc" do not match, but "abc " and "abc" do.
                    if (!etpwd.equals(etpwdtwo)) {
                        ToastUtils.showToast("两次密码输入不一致！");
                        return;
                    }
                    resetPassword();
                }, e -> {
                    Log.e("Error", "error", new Exception(e));
                }));
    }

    /**
     * Builds the JSON body, calls Api.updatePassword and handles the reply on the main thread. It
     * expects the submit handler's checks to have passed, so etpwdtwo equals the new password.
     */
    private void resetPassword() {
        JSONObject object = new JSONObject();
        try {
            object.put("oldPassword", etoldpwd);
            // The confirmation value is sent as the new password; after the equality check it is
            // the same text as etpwd.
            object.put("password", etpwdtwo);
        } catch (Exception e) {
            e.getMessage();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        // observeOn moves the result onto the main thread, because the toasts and activity
        // navigation below must run on the UI thread.
        addDisposable(Api.getInstance().updatePassword(body).observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    // A code of 0 means success. The saved credentials and token are set to empty
                    // strings, so the next login starts without stored values.
                    if (entity.getCode() == 0) {
                        FastDataUtils.setUserLoginName("");
                        FastDataUtils.setUserLoginPassword("");
                        FastDataUtils.setToken("");
                        LoginActivity.open(this, false);
                        finish();
                    } else {
                        // Any non-zero code shows the message returned by the server.
                        ToastUtils.showToast(entity.getMsg());
                    }
                }, error -> {
                    // Request failures, such as network or parsing errors, show only a generic
                    // toast.
                    ToastUtils.showToast("出错了");
                }));
    }
}
