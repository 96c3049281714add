/*
 * Finds the three views of one project-name row by id and stores them in the adapter's ViewHolder
 * fields, then nulls them on unbind.
 */
package com.dratera.activity.web.Maintenance.project;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratera.R;

public class ProjectNameFragment$QyglAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProjectNameFragment.QyglAdapter.ViewHolder target;

  public ProjectNameFragment$QyglAdapter$ViewHolder_ViewBinding(
      ProjectNameFragment.QyglAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if the id is missing from the row layout or the
    // view has another type.
    target.tvRyNum = Utils.findRequiredViewAsType(source, R.id.tv_ry_num, "field 'tvRyNum'", TextView.class);
    target.tvRyName = Utils.findRequiredViewAsType(source, R.id.tv_ry_name, "field 'tvRyName'", TextView.class);
    target.rel_item_name = Utils.findRequiredViewAsType(source, R.id.rel_item_name, "field 'rel_item_name'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ProjectNameFragment.QyglAdapter.ViewHolder target = this.target;
    // The target is cleared first, so a second unbind throws IllegalStateException instead of
    // silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRyNum = null;
    target.tvRyName = null;
    target.rel_item_name = null;
  }
}
