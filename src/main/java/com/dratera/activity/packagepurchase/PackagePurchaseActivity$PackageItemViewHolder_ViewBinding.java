/*
 * Connects the views of one package row to the fields of a PackageItemViewHolder and later
 * detaches them. The constructor looks up the icon, name, price, detail and account-count views
 * inside the given row. unbind clears those fields once, and a second call throws.
 */
package com.dratera.activity.packagepurchase;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratera.R;

public class PackagePurchaseActivity$PackageItemViewHolder_ViewBinding implements Unbinder {
  private PackagePurchaseActivity.PackageItemViewHolder target;

  public PackagePurchaseActivity$PackageItemViewHolder_ViewBinding(
      PackagePurchaseActivity.PackageItemViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the row or the view has another type;
    // the quoted field name only feeds that error message.
    target.lineIcon = Utils.findRequiredViewAsType(source, R.id.line_icon, "field 'lineIcon'", ImageView.class);
    target.linePackagName = Utils.findRequiredViewAsType(source, R.id.line_package_name, "field 'linePackagName'", TextView.class);
    target.linePackagePrice = Utils.findRequiredViewAsType(source, R.id.line_package_price, "field 'linePackagePrice'", TextView.class);
    target.linePackageDetail = Utils.findRequiredViewAsType(source, R.id.line_package_detail, "field 'linePackageDetail'", TextView.class);
    target.lineAccountNum = Utils.findRequiredViewAsType(source, R.id.line_account_num, "field 'lineAccountNum'", TextView.class);
  }

  @Override
  public void unbind() {
    PackagePurchaseActivity.PackageItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lineIcon = null;
    target.linePackagName = null;
    target.linePackagePrice = null;
    target.linePackageDetail = null;
    target.lineAccountNum = null;
  }
}
