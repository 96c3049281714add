/*
 * Binds LoginActivity's views and nulls them in unbind: the phone, tenant and password fields,
 * their select containers, the login button, the agreement check, and the forgot-password and
 * register entries. Lookups run under the activity's decor view unless another root is passed.
 * Each lookup throws when the id is missing or the view's class differs from the one given.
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

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set once by the constructor and cleared by the first unbind; a null value marks the bindings
   * as already released.
   */
  private LoginActivity target;

  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.relPhoneSelect = Utils.findRequiredViewAsType(source, R.id.rel_phone_select, "field 'relPhoneSelect'", RelativeLayout.class);
    // Field types follow the class argument, not the prefix: etTenantTitleLine and etTenantLine
    // hold RelativeLayouts, not EditTexts.
    target.etTenantTitleLine = Utils.findRequiredViewAsType(source, R.id.et_tenant_title_line, "field 'etTenantTitleLine'", RelativeLayout.class);
    target.etTenantLine = Utils.findRequiredViewAsType(source, R.id.et_tenant_line, "field 'etTenantLine'", RelativeLayout.class);
    target.etTenantNameBind = Utils.findRequiredViewAsType(source, R.id.et_tenant_name, "field 'etTenantNameBind'", EditText.class);
    // relTenantNameSelectBind is bound as an ImageView, unlike the RelativeLayout select
    // containers around it.
    target.relTenantNameSelectBind = Utils.findRequiredViewAsType(source, R.id.rel_tenant_name_select, "field 'relTenantNameSelectBind'", ImageView.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.relPwdSelect = Utils.findRequiredViewAsType(source, R.id.rel_pwd_select, "field 'relPwdSelect'", RelativeLayout.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", Button.class);
    target.imagePwdCheck = Utils.findRequiredViewAsType(source, R.id.image_pwd_check, "field 'imagePwdCheck'", ImageView.class);
    target.relXySelect = Utils.findRequiredViewAsType(source, R.id.rel_xy_select, "field 'relXySelect'", RelativeLayout.class);
    target.imageCheckXy = Utils.findRequiredViewAsType(source, R.id.image_check_xy, "field 'imageCheckXy'", ImageView.class);
    // tvLoginForgetpwd and, below, tvLoginRegister are bound as RelativeLayouts rather than
    // TextViews, so code using them can rely only on RelativeLayout members.
    target.tvLoginForgetpwd = Utils.findRequiredViewAsType(source, R.id.tv_login_forgetpwd, "field 'tvLoginForgetpwd'", RelativeLayout.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.tvLoginRegister = Utils.findRequiredViewAsType(source, R.id.tv_login_register, "field 'tvLoginRegister'", RelativeLayout.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Throws on a second call because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here, so the activity keeps no view references
    // from this binding.
    target.etPhone = null;
    target.relPhoneSelect = null;
    target.etTenantTitleLine = null;
    target.etTenantLine = null;
    target.etTenantNameBind = null;
    target.relTenantNameSelectBind = null;
    target.etPwd = null;
    target.relPwdSelect = null;
    target.btnLogin = null;
    target.imagePwdCheck = null;
    target.relXySelect = null;
    target.imageCheckXy = null;
    target.tvLoginForgetpwd = null;
    target.image = null;
    target.tvLoginRegister = null;
    target.text = null;
  }
}
