/*
 * Binds the personal-authentication screen's views into fields of PersonalAuthActivity and clears
 * them again. The one-argument constructor searches the activity window's decor view, and the
 * two-argument one searches whatever root view it is given. Every lookup both finds the id and
 * checks the view's class, so the layout must contain each listed id with a matching view type.
 * unbind may run only once, and afterwards the activity's view fields are all null.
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

public class PersonalAuthActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null here means the binding has already been
   * cleared.
   */
  private PersonalAuthActivity target;

  public PersonalAuthActivity_ViewBinding(PersonalAuthActivity target) {
    // Searching under the decor view finds ids anywhere in the window, so the activity's content
    // must already be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public PersonalAuthActivity_ViewBinding(PersonalAuthActivity target, View source) {
    this.target = target;

    // A required lookup throws if the id is missing or the view is another class, and the quoted
    // text names the field in that error. Fields are filled in this order, so a failure part way
    // leaves the earlier ones set.
    target.relTopBack = Utils.findRequiredViewAsType(source, R.id.rel_top_back, "field 'relTopBack'", RelativeLayout.class);
    target.btnSumbitRealAuth = Utils.findRequiredViewAsType(source, R.id.btn_sumbit_real_auth, "field 'btnSumbitRealAuth'", Button.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etIdCardCode = Utils.findRequiredViewAsType(source, R.id.et_idCard_code, "field 'etIdCardCode'", EditText.class);
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", EditText.class);
    target.btnSmsVerification = Utils.findRequiredViewAsType(source, R.id.btn_sms_verification, "field 'btnSmsVerification'", Button.class);
    target.etSmsVerification = Utils.findRequiredViewAsType(source, R.id.et_sms_verification, "field 'etSmsVerification'", EditText.class);
    target.imageIdCardFront = Utils.findRequiredViewAsType(source, R.id.image_idCard_front, "field 'imageIdCardFront'", ImageView.class);
    target.imageIdCardBack = Utils.findRequiredViewAsType(source, R.id.image_idCard_back, "field 'imageIdCardBack'", ImageView.class);
    target.imageSign = Utils.findRequiredViewAsType(source, R.id.image_sign, "field 'imageSign'", ImageView.class);
    target.imageFace = Utils.findRequiredViewAsType(source, R.id.image_face, "field 'imageFace'", ImageView.class);
    target.imageCheckXy = Utils.findRequiredViewAsType(source, R.id.image_check_xy, "field 'imageCheckXy'", ImageView.class);
    target.relXySelect = Utils.findRequiredViewAsType(source, R.id.rel_xy_select, "field 'relXySelect'", RelativeLayout.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
  }

  @Override
  public void unbind() {
    PersonalAuthActivity target = this.target;
    // A second unbind fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call trips the guard above.
    this.target = null;

    // Dropping each reference means the activity no longer holds its views after teardown.
    target.relTopBack = null;
    target.btnSumbitRealAuth = null;
    target.etName = null;
    target.etIdCardCode = null;
    target.etPhoneNumber = null;
    target.btnSmsVerification = null;
    target.etSmsVerification = null;
    target.imageIdCardFront = null;
    target.imageIdCardBack = null;
    target.imageSign = null;
    target.imageFace = null;
    target.imageCheckXy = null;
    target.relXySelect = null;
    target.text = null;
  }
}
