/*
 * Binds RechargeActivity's title bar, recharge button and amount field from a root view, and
 * clears them again on unbind. Without a given root, the activity window's decor view is searched.
 * Each lookup throws when an id is absent or has another view type, and unbind throws if the
 * bindings were already cleared.
 */
package com.dratera.activity.recharge;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratera.R;

public class RechargeActivity_ViewBinding implements Unbinder {
  private RechargeActivity target;

  public RechargeActivity_ViewBinding(RechargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RechargeActivity_ViewBinding(RechargeActivity target, View source) {
    this.target = target;

    target.relTopBack = Utils.findRequiredViewAsType(source, R.id.rel_top_back, "field 'relTopBack'", RelativeLayout.class);
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    target.btnRecharge = Utils.findRequiredViewAsType(source, R.id.btn_recharge, "field 'btnRecharge'", Button.class);
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.editTextNumberSigned, "field 'etNumber'", EditText.class);
  }

  @Override
  public void unbind() {
    RechargeActivity target = this.target;
    // Clearing the target first makes a second unbind fail at once instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relTopBack = null;
    target.tvTopTitle = null;
    target.btnRecharge = null;
    target.etNumber = null;
  }
}
