/*
 * Fills and clears PayConfirmDialog's view fields by looking up each one by id in a root view. The
 * one-argument constructor uses the dialog window's decor view as that root, so the content view
 * must already be set. unbind nulls the same fields and can run only once.
 */
package com.dratera.pay;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratera.R;

public class PayConfirmDialog_ViewBinding implements Unbinder {
    private PayConfirmDialog target;

    public PayConfirmDialog_ViewBinding(PayConfirmDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public PayConfirmDialog_ViewBinding(PayConfirmDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing from source or the view is not of the
        // expected class, and names the field in the message. A layout change to
        // dialog_pay_confirm therefore fails here.
        target.confirmButton = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'confirmButton'", Button.class);
        target.cancelButton = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'cancelButton'", Button.class);
        target.comfirmTitle = Utils.findRequiredViewAsType(source, R.id.comfirm_title, "field 'comfirmTitle'", TextView.class);
        target.paySomethingName = Utils.findRequiredViewAsType(source, R.id.pay_something_name, "field 'paySomethingName'", TextView.class);
        target.originalPriceText = Utils.findRequiredViewAsType(source, R.id.original_price_text, "field 'originalPriceText'", TextView.class);
        target.presentPriceText = Utils.findRequiredViewAsType(source, R.id.present_price_text, "field 'presentPriceText'", TextView.class);
        target.discountText = Utils.findRequiredViewAsType(source, R.id.discount_text, "field 'discountText'", TextView.class);
        target.payPriceTextLineShow = Utils.findRequiredViewAsType(source, R.id.pay_price_text_line_show, "field 'payPriceTextLineShow'", LinearLayout.class);
        target.payPriceLineShow = Utils.findRequiredViewAsType(source, R.id.pay_price_line_show, "field 'payPriceLineShow'", LinearLayout.class);
        target.payPriceText = Utils.findRequiredViewAsType(source, R.id.pay_price_text, "field 'payPriceText'", TextView.class);
    }

    @Override
    public void unbind() {
        PayConfirmDialog target = this.target;
        // A second unbind fails fast instead of nulling the fields again. The target reference is
        // cleared first, so the binding holds no dialog afterwards.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.confirmButton = null;
        target.cancelButton = null;
        target.comfirmTitle = null;
        target.paySomethingName = null;
        target.originalPriceText = null;
        target.presentPriceText = null;
        target.discountText = null;
        target.payPriceTextLineShow = null;
        target.payPriceLineShow = null;
        target.payPriceText = null;
    }
}
