/*
 * Binds the tenant-list screen's four views into TantentActivity's fields and clears them on
 * unbind. The one-argument constructor searches the window's decor view, and the other searches a
 * given root. Each id must exist with a matching class, and unbind may be called once.
 */
package com.dratera.activity.registerandlogin;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratera.R;

public class TantentActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value marks the binding as already released.
   */
  private TantentActivity target;

  public TantentActivity_ViewBinding(TantentActivity target) {
    // The layout must already be set on the window, because every lookup below is required.
    this(target, target.getWindow().getDecorView());
  }

  public TantentActivity_ViewBinding(TantentActivity target, View source) {
    this.target = target;

    // Throws with the quoted field name if the id is missing or the view is another class.
    target.relTopBack = Utils.findRequiredViewAsType(source, R.id.rel_top_back, "field 'relTopBack'", RelativeLayout.class);
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.relAddTenant = Utils.findRequiredViewAsType(source, R.id.rel_add_tenant, "field 'relAddTenant'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    TantentActivity target = this.target;
    // A second unbind throws instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relTopBack = null;
    target.tvTopTitle = null;
    target.recycleview = null;
    target.relAddTenant = null;
  }
}
