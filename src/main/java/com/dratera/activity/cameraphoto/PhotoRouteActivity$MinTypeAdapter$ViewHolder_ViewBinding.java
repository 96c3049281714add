/*
 * Fills and clears the two view fields of a PhotoRouteActivity.MinTypeAdapter row holder. The
 * constructor is reached through ButterKnife.bind in the holder. It pulls tv_pz_project and
 * rel_content from the row view, failing if an id is missing or the view type differs.
 */
package com.dratera.activity.cameraphoto;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratera.R;

public class PhotoRouteActivity$MinTypeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PhotoRouteActivity.MinTypeAdapter.ViewHolder target;

  public PhotoRouteActivity$MinTypeAdapter$ViewHolder_ViewBinding(
      PhotoRouteActivity.MinTypeAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvPzProject = Utils.findRequiredViewAsType(source, R.id.tv_pz_project, "field 'tvPzProject'", TextView.class);
    target.relContent = Utils.findRequiredViewAsType(source, R.id.rel_content, "field 'relContent'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PhotoRouteActivity.MinTypeAdapter.ViewHolder target = this.target;
    // target is nulled on the first unbind, which makes any later unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPzProject = null;
    target.relContent = null;
  }
}
