/*
 * Binds the pay-result screen's views to a PayResultActivity's fields and later releases them. The
 * one-argument constructor searches the activity window's decor view. The two-argument one takes
 * any root view, looks up each id, checks the view's type and stores it in the matching field.
 * unbind must run at most once, because it clears the target first and a second call throws.
 */
package com.dratera.activity.recharge;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratera.R;

/**
 * 支付结果
 */
public class PayResultActivity_ViewBinding implements Unbinder {
  private PayResultActivity target;

  public PayResultActivity_ViewBinding(PayResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PayResultActivity_ViewBinding(PayResultActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or its view has a different class, so
    // the layout must contain all five views.
    target.relTopBack = Utils.findRequiredViewAsType(source, R.id.rel_top_back, "field 'relTopBack'", RelativeLayout.class);
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.bt_confirm, "field 'btnConfirm'", Button.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
  }

  @Override
  public void unbind() {
    PayResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relTopBack = null;
    target.tvTopTitle = null;
    target.tvState = null;
    target.btnConfirm = null;
    target.ivCover = null;
  }
}
