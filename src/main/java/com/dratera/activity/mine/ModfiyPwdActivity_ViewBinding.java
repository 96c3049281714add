/*
 * Fills the activity's view fields by looking up each id under a root view and casting it to the
 * field's type, and clears them again on unbind. The one-argument constructor uses the window's
 * decor view as that root.
 */
package com.dratera.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratera.R;

public class ModfiyPwdActivity_ViewBinding implements Unbinder {
  /**
   * This holds the bound activity until unbind; a null value marks the bindings as already
   * released.
   */
  private ModfiyPwdActivity target;

  /**
   * The whole window content is searched, so every id must exist in the activity's inflated
   * layout.
   */
  public ModfiyPwdActivity_ViewBinding(ModfiyPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ModfiyPwdActivity_ViewBinding(ModfiyPwdActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field, using the given description
    // string, if the id is absent or the view has another type.
    target.relTopBack = Utils.findRequiredViewAsType(source, R.id.rel_top_back, "field 'relTopBack'", RelativeLayout.class);
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    // topTvRight and relTopRight are bound here even though the activity's own code never uses
    // them.
    target.topTvRight = Utils.findRequiredViewAsType(source, R.id.top_tv_right, "field 'topTvRight'", ImageView.class);
    target.relTopRight = Utils.findRequiredViewAsType(source, R.id.rel_top_right, "field 'relTopRight'", RelativeLayout.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.imagePwdCheck = Utils.findRequiredViewAsType(source, R.id.image_pwd_check, "field 'imagePwdCheck'", ImageView.class);
    target.relPwdSelect = Utils.findRequiredViewAsType(source, R.id.rel_pwd_select, "field 'relPwdSelect'", RelativeLayout.class);
    target.etPwdTwo = Utils.findRequiredViewAsType(source, R.id.et_pwd_two, "field 'etPwdTwo'", EditText.class);
    target.imagePwdCheckTwo = Utils.findRequiredViewAsType(source, R.id.image_pwd_check_two, "field 'imagePwdCheckTwo'", ImageView.class);
    target.relPwdSelectYwo = Utils.findRequiredViewAsType(source, R.id.rel_pwd_select_ywo, "field 'relPwdSelectYwo'", RelativeLayout.class);
    target.btnModifyPwd = Utils.findRequiredViewAsType(source, R.id.btn_modify_pwd, "field 'btnModifyPwd'", Button.class);
    target.etOldPwd = Utils.findRequiredViewAsType(source, R.id.et_old_pwd, "field 'etOldPwd'", EditText.class);
    target.imagePwdOldCheck = Utils.findRequiredViewAsType(source, R.id.image_pwd_old_check, "field 'imagePwdOldCheck'", ImageView.class);
    target.relPwdOldSelect = Utils.findRequiredViewAsType(source, R.id.rel_pwd_old_select, "field 'relPwdOldSelect'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ModfiyPwdActivity target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a repeated call is caught by the check above.
    this.target = null;

    // Nulling each field lets the activity stop holding its views once the bindings are released.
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
    target.etOldPwd = null;
    target.imagePwdOldCheck = null;
    target.relPwdOldSelect = null;
  }
}
