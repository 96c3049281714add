/*
 * Binds every view ForgetPwdActivity uses: the title bar, both password fields with their eye
 * icons and toggle containers, the phone and SMS code fields, and the two buttons. unbind clears
 * them all again. The one-argument constructor searches the activity window's decor view, so the
 * content view must already be set. Each lookup throws if the id is missing or the view is not of
 * the stated class.
 */
package com.dratera.activity.registerandlogin;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratera.R;

/**
 * 忘记密码
 */
public class ForgetPwdActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; after that it is null, which unbind uses to
   * detect a repeated call.
   */
  private ForgetPwdActivity target;

  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target, View source) {
    this.target = target;

    target.relTopBack = Utils.findRequiredViewAsType(source, R.id.rel_top_back, "field 'relTopBack'", RelativeLayout.class);
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    target.topTvRight = Utils.findRequiredViewAsType(source, R.id.top_tv_right, "field 'topTvRight'", ImageView.class);
    target.relTopRight = Utils.findRequiredViewAsType(source, R.id.rel_top_right, "field 'relTopRight'", RelativeLayout.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.imagePwdCheck = Utils.findRequiredViewAsType(source, R.id.image_pwd_check, "field 'imagePwdCheck'", ImageView.class);
    target.relPwdSelect = Utils.findRequiredViewAsType(source, R.id.rel_pwd_select, "field 'relPwdSelect'", RelativeLayout.class);
    target.etPwdTwo = Utils.findRequiredViewAsType(source, R.id.et_pwd_two, "field 'etPwdTwo'", EditText.class);
    target.imagePwdCheckTwo = Utils.findRequiredViewAsType(source, R.id.image_pwd_check_two, "field 'imagePwdCheckTwo'", ImageView.class);
    // The confirmation toggle is bound from rel_pwd_select_ywo into relPwdSelectYwo, the container
    // whose click listener switches the second field's masking.
    target.relPwdSelectYwo = Utils.findRequiredViewAsType(source, R.id.rel_pwd_select_ywo, "field 'relPwdSelectYwo'", RelativeLayout.class);
    target.btnModifyPwd = Utils.findRequiredViewAsType(source, R.id.btn_modify_pwd, "field 'btnModifyPwd'", Button.class);
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", EditText.class);
    target.btnSmsVerification = Utils.findRequiredViewAsType(source, R.id.btn_sms_verification, "field 'btnSmsVerification'", Button.class);
    target.etSmsVerification = Utils.findRequiredViewAsType(source, R.id.et_sms_verification, "field 'etSmsVerification'", EditText.class);
  }

  @Override
  public void unbind() {
    ForgetPwdActivity target = this.target;
    // A second unbind throws here instead of quietly nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views, so any later use of them
    // fails with NullPointerException.
    target.relTopBack = null;
    target.tvTopTitle = null;
    target.topTvRight = null;
    target.relTopRight = null;
    target.etPwd = null;
    target.imagePwdCheck = null;
    target.relPwdSelect = null;
    target.etPwdTwo = null;
    target.imagePwdCheckTwo = null;
    target.relPwdSelectYwo = null;
    target.btnModifyPwd = null;
    target.etPhoneNumber = null;
    target.btnSmsVerification = null;
    target.etSmsVerification = null;
  }
}
