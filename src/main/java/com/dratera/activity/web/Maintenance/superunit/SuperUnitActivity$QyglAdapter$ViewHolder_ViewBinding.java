/*
 * Looks up the three views of one list row by resource id and stores them in the holder's fields;
 * unbind later nulls those fields so the holder drops its view references.
 */
package com.dratera.activity.web.Maintenance.superunit;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratera.R;

public class SuperUnitActivity$QyglAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SuperUnitActivity.QyglAdapter.ViewHolder target;

  public SuperUnitActivity$QyglAdapter$ViewHolder_ViewBinding(SuperUnitActivity.QyglAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name goes into the error thrown if the row layout lacks this id.
    target.tvRyName = Utils.findRequiredViewAsType(source, R.id.tv_ry_name, "field 'tvRyName'", TextView.class);
    target.relProjectRy = Utils.findRequiredViewAsType(source, R.id.rel_project_ry, "field 'relProjectRy'", RelativeLayout.class);
    target.relItemName = Utils.findRequiredViewAsType(source, R.id.rel_item_name, "field 'relItemName'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SuperUnitActivity.QyglAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRyName = null;
    target.relProjectRy = null;
    target.relItemName = null;
  }
}
