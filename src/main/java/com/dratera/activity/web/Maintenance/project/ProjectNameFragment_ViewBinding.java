/*
 * Finds the fragment's list, refresh layout and empty-data panel by id and assigns them to its
 * fields, then nulls them on unbind.
 */
package com.dratera.activity.web.Maintenance.project;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratera.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ProjectNameFragment_ViewBinding implements Unbinder {
  private ProjectNameFragment target;

  public ProjectNameFragment_ViewBinding(ProjectNameFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails here if fragment_penson_manger lacks one of these ids or the
    // view has another type.
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.layout_nodata = Utils.findRequiredViewAsType(source, R.id.layout_nodata, "field 'layout_nodata'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ProjectNameFragment target = this.target;
    // The target is cleared first, so calling unbind twice (for example from a second
    // onDestroyView) throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleview = null;
    target.refreshLayout = null;
    target.layout_nodata = null;
  }
}
