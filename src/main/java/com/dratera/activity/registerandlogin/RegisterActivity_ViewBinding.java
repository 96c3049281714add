/*
 * Binds the registration screen's views into fields of RegisterActivity and releases them on
 * unbind. Both constructors end in the two-argument one: the first uses the activity window's
 * decor view as the search root, and the second takes any root view. Each field is looked up by
 * resource id with a type check, so the registration layout must hold every id below with a view
 * of the stated class. unbind may be called once, and after it every listed field on the activity
 * is null.
 */
package com.dratera.activity.registerandlogin;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratera.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity only while bound; unbind sets it to null to mark the binding as spent.
   */
  private RegisterActivity target;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Decor view as root, so the activity's layout must already be attached to its window when
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    // Each call throws if the id is absent or the view cannot be cast to the given class; the
    // quoted field name appears in that exception's message.
    target.relTopBack = Utils.findRequiredViewAsType(source, R.id.rel_top_back, "field 'relTopBack'", RelativeLayout.class);
    target.btnZcSelect = Utils.findRequiredViewAsType(source, R.id.btn_zc_select, "field 'btnZcSelect'", Button.class);
    target.btnSmsVerification = Utils.findRequiredViewAsType(source, R.id.btn_sms_verification, "field 'btnSmsVerification'", Button.class);
    target.linZcQy = Utils.findRequiredViewAsType(source, R.id.lin_zc_qy, "field 'linZcQy'", LinearLayout.class);
    target.linZcGr = Utils.findRequiredViewAsType(source, R.id.lin_zc_gr, "field 'linZcGr'", LinearLayout.class);
    target.btnZsAdd = Utils.findRequiredViewAsType(source, R.id.btn_zs_add, "field 'btnZsAdd'", Button.class);
    // The view with this id must be the androidx RecyclerView or a subclass, or the type check
    // fails.
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.btnRegister = Utils.findRequiredViewAsType(source, R.id.btn_register, "field 'btnRegister'", Button.class);
    target.imageRegisterYyzz = Utils.findRequiredViewAsType(source, R.id.image_register_yyzz, "field 'imageRegisterYyzz'", ImageView.class);
    target.imageCheckXy = Utils.findRequiredViewAsType(source, R.id.image_check_xy, "field 'imageCheckXy'", ImageView.class);
    target.relXySelect = Utils.findRequiredViewAsType(source, R.id.rel_xy_select, "field 'relXySelect'", RelativeLayout.class);
    target.ivYyzz = Utils.findRequiredViewAsType(source, R.id.iv_yyzz, "field 'ivYyzz'", ImageView.class);
    target.relQyYyzz = Utils.findRequiredViewAsType(source, R.id.rel_qy_yyzz, "field 'relQyYyzz'", RelativeLayout.class);
    target.etZcName = Utils.findRequiredViewAsType(source, R.id.et_zc_name, "field 'etZcName'", EditText.class);
    target.relPhoneSelect = Utils.findRequiredViewAsType(source, R.id.rel_phone_select, "field 'relPhoneSelect'", RelativeLayout.class);
    target.etZcIdcard = Utils.findRequiredViewAsType(source, R.id.et_zc_idcard, "field 'etZcIdcard'", EditText.class);
    target.etZcPhone = Utils.findRequiredViewAsType(source, R.id.et_zc_phone, "field 'etZcPhone'", EditText.class);
    target.etSmsVerification = Utils.findRequiredViewAsType(source, R.id.et_sms_verification, "field 'etSmsVerification'", EditText.class);
    // The id and the field name are spelled differently, so this line, not the name, decides which
    // view the field receives.
    target.etOrganizationName = Utils.findRequiredViewAsType(source, R.id.et_organizatio_name, "field 'etOrganizationName'", EditText.class);
    target.etLegalName = Utils.findRequiredViewAsType(source, R.id.et_legal_name, "field 'etLegalName'", EditText.class);
    target.etOrganizationCode = Utils.findRequiredViewAsType(source, R.id.et_organization_code, "field 'etOrganizationCode'", EditText.class);
    target.ivZgzs = Utils.findRequiredViewAsType(source, R.id.iv_zgzs, "field 'ivZgzs'", ImageView.class);
    target.etZcYx = Utils.findRequiredViewAsType(source, R.id.et_zc_yx, "field 'etZcYx'", EditText.class);
    target.etZcPwd = Utils.findRequiredViewAsType(source, R.id.et_zc_pwd, "field 'etZcPwd'", EditText.class);
    // Last lookup; if any earlier one threw, the fields bound before it stay set and this one is
    // never reached.
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // Guards against a second unbind call, which throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the guard above sees the binding as spent on any later call.
    this.target = null;

    // Every field set in the constructor is cleared here, so a field added there also needs a line
    // in this list.
    target.relTopBack = null;
    target.btnZcSelect = null;
    target.btnSmsVerification = null;
    target.linZcQy = null;
    target.linZcGr = null;
    target.btnZsAdd = null;
    target.recycleview = null;
    target.btnRegister = null;
    target.imageRegisterYyzz = null;
    target.imageCheckXy = null;
    target.relXySelect = null;
    target.ivYyzz = null;
    target.relQyYyzz = null;
    target.etZcName = null;
    target.relPhoneSelect = null;
    target.etZcIdcard = null;
    target.etZcPhone = null;
    target.etSmsVerification = null;
    target.etOrganizationName = null;
    target.etLegalName = null;
    target.etOrganizationCode = null;
    target.ivZgzs = null;
    target.etZcYx = null;
    target.etZcPwd = null;
    target.text = null;
  }
}
