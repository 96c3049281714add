/*
 * Fills and clears the two view fields of a PhotoRouteActivity.ProjectAdapter row holder. The
 * constructor runs from the holder's ButterKnife.bind call. It looks up tv_pz_project and
 * rel_content in the row view and fails there on a missing id or a wrong view type.
 */
package com.dratera.activity.cameraphoto;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratera.R;

public class PhotoRouteActivity$ProjectAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PhotoRouteActivity.ProjectAdapter.ViewHolder target;

  public PhotoRouteActivity$ProjectAdapter$ViewHolder_ViewBinding(
      PhotoRouteActivity.ProjectAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvPzProject = Utils.findRequiredViewAsType(source, R.id.tv_pz_project, "field 'tvPzProject'", TextView.class);
    target.relContent = Utils.findRequiredViewAsType(source, R.id.rel_content, "field 'relContent'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PhotoRouteActivity.ProjectAdapter.ViewHolder target = this.target;
    // unbind works once: it nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPzProject = null;
    target.relContent = null;
  }
}
