/*
 * Connects the text inputs, buttons, image views and layouts of one screen to fields of
 * OrganizationAuthActivity, and later clears them. The one-argument constructor passes the
 * activity's window decor view to the two-argument constructor, which finds each view by id under
 * that root and stores it in the matching field. unbind drops the activity reference and nulls the
 * same fields. A second unbind on the same binding throws.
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

public class OrganizationAuthActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields get filled. unbind sets it to null, which marks this binding
   * as released.
   */
  private OrganizationAuthActivity target;

  public OrganizationAuthActivity_ViewBinding(OrganizationAuthActivity target) {
    // The decor view is the root of the whole window. The activity's content view must already be
    // set, or the required views below will not be found.
    this(target, target.getWindow().getDecorView());
  }

  public OrganizationAuthActivity_ViewBinding(OrganizationAuthActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view is not of the given class.
    // The message names the field, as in "field 'relTopBack'", so a layout change fails at once
    // and points to the field.
    target.relTopBack = Utils.findRequiredViewAsType(source, R.id.rel_top_back, "field 'relTopBack'", RelativeLayout.class);
    target.btnSumbitRealAuth = Utils.findRequiredViewAsType(source, R.id.btn_sumbit_real_auth, "field 'btnSumbitRealAuth'", Button.class);
    target.etOrganizatioName = Utils.findRequiredViewAsType(source, R.id.et_organization_name, "field 'etOrganizatioName'", EditText.class);
    target.etLegalPerson = Utils.findRequiredViewAsType(source, R.id.et_legal_person, "field 'etLegalPerson'", EditText.class);
    target.etOrganizationCode = Utils.findRequiredViewAsType(source, R.id.et_organization_code, "field 'etOrganizationCode'", EditText.class);
    target.etPicName = Utils.findRequiredViewAsType(source, R.id.et_pic_name, "field 'etPicName'", EditText.class);
    target.etPicPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_pic_phone_number, "field 'etPicPhoneNumber'", EditText.class);
    target.btnSmsVerification = Utils.findRequiredViewAsType(source, R.id.btn_sms_verification, "field 'btnSmsVerification'", Button.class);
    target.etSmsVerification = Utils.findRequiredViewAsType(source, R.id.et_sms_verification, "field 'etSmsVerification'", EditText.class);
    target.imageBusinessLicense = Utils.findRequiredViewAsType(source, R.id.image_business_license, "field 'imageBusinessLicense'", ImageView.class);
    target.imagePicIdCardFront = Utils.findRequiredViewAsType(source, R.id.image_pic_idCard_front, "field 'imagePicIdCardFront'", ImageView.class);
    target.imagePicIdCardBack = Utils.findRequiredViewAsType(source, R.id.image_pic_idCard_back, "field 'imagePicIdCardBack'", ImageView.class);
    target.imagePicAuthLetter = Utils.findRequiredViewAsType(source, R.id.image_pic_auth_letter, "field 'imagePicAuthLetter'", ImageView.class);
    target.imagePicSign = Utils.findRequiredViewAsType(source, R.id.image_pic_sign, "field 'imagePicSign'", ImageView.class);
    target.imagePicFace = Utils.findRequiredViewAsType(source, R.id.image_pic_face, "field 'imagePicFace'", ImageView.class);
    target.imageCheckXy = Utils.findRequiredViewAsType(source, R.id.image_check_xy, "field 'imageCheckXy'", ImageView.class);
    target.relXySelect = Utils.findRequiredViewAsType(source, R.id.rel_xy_select, "field 'relXySelect'", RelativeLayout.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local so the shared field can be cleared before the views are
    // nulled.
    OrganizationAuthActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This list matches the constructor's assignments one for one, so a view added or removed
    // there must change here too.
    target.relTopBack = null;
    target.btnSumbitRealAuth = null;
    target.etOrganizatioName = null;
    target.etLegalPerson = null;
    target.etOrganizationCode = null;
    target.etPicName = null;
    target.etPicPhoneNumber = null;
    target.btnSmsVerification = null;
    target.etSmsVerification = null;
    target.imageBusinessLicense = null;
    target.imagePicIdCardFront = null;
    target.imagePicIdCardBack = null;
    target.imagePicAuthLetter = null;
    target.imagePicSign = null;
    target.imagePicFace = null;
    target.imageCheckXy = null;
    target.relXySelect = null;
    target.text = null;
  }
}
