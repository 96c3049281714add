/*
 * Connects a list row's view holder to its three child views and later releases them. The
 * constructor looks up each view by id under the row's root and assigns it to the holder's field.
 * unbind clears the holder reference first and then nulls the fields, so a second call throws
 * instead of quietly repeating.
 */
package com.dratera.activity.web.Maintenance.job;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratera.R;

public class JobContentActivity$QyglAdapter$ViewHolder_ViewBinding implements Unbinder {
  private JobContentActivity.QyglAdapter.ViewHolder target;

  public JobContentActivity$QyglAdapter$ViewHolder_ViewBinding(JobContentActivity.QyglAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvRyName = Utils.findRequiredViewAsType(source, R.id.tv_ry_name, "field 'tvRyName'", TextView.class);
    target.relProjectRy = Utils.findRequiredViewAsType(source, R.id.rel_project_ry, "field 'relProjectRy'", RelativeLayout.class);
    target.relItemName = Utils.findRequiredViewAsType(source, R.id.rel_item_name, "field 'relItemName'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    JobContentActivity.QyglAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran, so the second release fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRyName = null;
    target.relProjectRy = null;
    target.relItemName = null;
  }
}
