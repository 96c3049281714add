/*
 * Binds a CommonAdapter group row to its ViewHolder: the title text, the inner RecyclerView that
 * holds the group's tiles, and the wrapping layout, each found by id in the row. unbind sets the
 * three fields back to null.
 */
package com.dratera.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratera.R;

public class HomeFragment$CommonAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeFragment.CommonAdapter.ViewHolder target;

  public HomeFragment$CommonAdapter$ViewHolder_ViewBinding(HomeFragment.CommonAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view is of another class, and
    // the quoted field name appears in the error.
    target.commonTextview = Utils.findRequiredViewAsType(source, R.id.common_textview, "field 'commonTextview'", TextView.class);
    target.commonRecycleview = Utils.findRequiredViewAsType(source, R.id.common_recycleview, "field 'commonRecycleview'", RecyclerView.class);
    target.linearCommon = Utils.findRequiredViewAsType(source, R.id.linear_common, "field 'linearCommon'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomeFragment.CommonAdapter.ViewHolder target = this.target;
    // Clearing twice throws, because the first call drops target before it nulls the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTextview = null;
    target.commonRecycleview = null;
    target.linearCommon = null;
  }
}
