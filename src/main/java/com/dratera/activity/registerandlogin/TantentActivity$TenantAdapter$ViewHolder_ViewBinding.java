/*
 * Binds the views of one tenant row into a TantentActivity.TenantAdapter.ViewHolder and clears
 * them on unbind. There is only a two-argument constructor, because a view holder has no window;
 * the root is the row's inflated item view. Each lookup is required and checked by type against
 * the item layout, and unbind may run once.
 */
package com.dratera.activity.registerandlogin;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratera.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class TantentActivity$TenantAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which the guard in unbind uses to reject a repeat call.
   */
  private TantentActivity.TenantAdapter.ViewHolder target;

  public TantentActivity$TenantAdapter$ViewHolder_ViewBinding(
      TantentActivity.TenantAdapter.ViewHolder target, View source) {
    this.target = target;

    // The item layout's view with this id must be a CircleImageView, or the typed lookup throws.
    target.lineTenantImg = Utils.findRequiredViewAsType(source, R.id.line_tenant_img, "field 'lineTenantImg'", CircleImageView.class);
    target.lineTenantName = Utils.findRequiredViewAsType(source, R.id.line_tenant_name, "field 'lineTenantName'", TextView.class);
    target.tvAccountPwd = Utils.findRequiredViewAsType(source, R.id.tv_account_pwd, "field 'tvAccountPwd'", TextView.class);
    target.lineTenantContent = Utils.findRequiredViewAsType(source, R.id.line_tenant_content, "field 'lineTenantContent'", RelativeLayout.class);
    target.tvNowTenant = Utils.findRequiredViewAsType(source, R.id.tv_now_tenant, "field 'tvNowTenant'", TextView.class);
    target.rightMenuContent = Utils.findRequiredViewAsType(source, R.id.right_menu_content, "field 'rightMenuContent'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    TantentActivity.TenantAdapter.ViewHolder target = this.target;
    // A repeated unbind throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases every view reference the constructor set, so the holder no longer points at its row
    // views.
    target.lineTenantImg = null;
    target.lineTenantName = null;
    target.tvAccountPwd = null;
    target.lineTenantContent = null;
    target.tvNowTenant = null;
    target.rightMenuContent = null;
  }
}
