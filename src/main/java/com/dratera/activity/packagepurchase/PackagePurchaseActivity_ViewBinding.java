/*
 * Fills the five @BindView fields of PackagePurchaseActivity from its view tree and clears them on
 * unbind. The one-argument constructor searches the window's decor view, so the content layout
 * must already be set. Each lookup throws if the id is missing or the view has the wrong type.
 * unbind can run once; a second call throws IllegalStateException.
 */
package com.dratera.activity.packagepurchase;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratera.R;

public class PackagePurchaseActivity_ViewBinding implements Unbinder {
  private PackagePurchaseActivity target;

  public PackagePurchaseActivity_ViewBinding(PackagePurchaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PackagePurchaseActivity_ViewBinding(PackagePurchaseActivity target, View source) {
    this.target = target;

    target.relTopBack = Utils.findRequiredViewAsType(source, R.id.rel_top_back, "field 'relTopBack'", RelativeLayout.class);
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    target.tvListPackage = Utils.findRequiredViewAsType(source, R.id.tv_list_package, "field 'tvListPackage'", TextView.class);
    target.tvPurchasedPackage = Utils.findRequiredViewAsType(source, R.id.tv_purchased_package, "field 'tvPurchasedPackage'", TextView.class);
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PackagePurchaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes the check above reject any repeat call before any field is
    // touched.
    this.target = null;

    target.relTopBack = null;
    target.tvTopTitle = null;
    target.tvListPackage = null;
    target.tvPurchasedPackage = null;
    target.recycleview = null;
  }
}
