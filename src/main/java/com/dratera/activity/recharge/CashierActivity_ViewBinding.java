/*
 * Looks up each view the cashier layout must contain and assigns it to the matching
 * CashierActivity field, then clears those fields on unbind. Each instance serves one binding: the
 * constructor fills every field, and unbind can run only once.
 */
package com.dratera.activity.recharge;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratera.R;

public class CashierActivity_ViewBinding implements Unbinder {
  private CashierActivity target;

  public CashierActivity_ViewBinding(CashierActivity target) {
    // Activity form: it searches the whole window through its decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CashierActivity_ViewBinding(CashierActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // field name goes into that error message.
    target.relTopBack = Utils.findRequiredViewAsType(source, R.id.rel_top_back, "field 'relTopBack'", RelativeLayout.class);
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.btnRecharge = Utils.findRequiredViewAsType(source, R.id.btn_recharge, "field 'btnRecharge'", Button.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.flAlipay = Utils.findRequiredViewAsType(source, R.id.fl_alipay, "field 'flAlipay'", FrameLayout.class);
    target.flWechat = Utils.findRequiredViewAsType(source, R.id.fl_wechat, "field 'flWechat'", FrameLayout.class);
    target.ivWechat = Utils.findRequiredViewAsType(source, R.id.iv_wechat, "field 'ivWechat'", ImageView.class);
    target.ivAlipay = Utils.findRequiredViewAsType(source, R.id.iv_alipay, "field 'ivAlipay'", ImageView.class);
    target.progressBarAlipay = Utils.findRequiredViewAsType(source, R.id.fl_ali_progress, "field 'progressBarAlipay'", FrameLayout.class);
    target.progressBarWechat = Utils.findRequiredViewAsType(source, R.id.fl_wechat_progress, "field 'progressBarWechat'", FrameLayout.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    CashierActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the activity's references to its views.
    target.relTopBack = null;
    target.tvTopTitle = null;
    target.tvAmount = null;
    target.btnRecharge = null;
    target.radioGroup = null;
    target.flAlipay = null;
    target.flWechat = null;
    target.ivWechat = null;
    target.ivAlipay = null;
    target.progressBarAlipay = null;
    target.progressBarWechat = null;
    target.checkBox = null;
  }
}
