/*
 * Binds the certificate row holder's name TextView and delete RelativeLayout by view id when
 * constructed, and unbind clears both along with its own reference to the holder.
 */
package com.dratera.activity.registerandlogin;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratera.R;

public class RegisterActivity$CertificateAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RegisterActivity.CertificateAdapter.ViewHolder target;

  @UiThread
  public RegisterActivity$CertificateAdapter$ViewHolder_ViewBinding(
      RegisterActivity.CertificateAdapter.ViewHolder target, View source) {
    this.target = target;

    // The quoted field name is only used in the error raised when the id is missing or the view
    // has another type.
    target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tv_item_name, "field 'tvItemName'", TextView.class);
    target.relItemDelete = Utils.findRequiredViewAsType(source, R.id.rel_item_delete, "field 'relItemDelete'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity.CertificateAdapter.ViewHolder target = this.target;
    // Because unbind nulls target first, a second call throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvItemName = null;
    target.relItemDelete = null;
  }
}
