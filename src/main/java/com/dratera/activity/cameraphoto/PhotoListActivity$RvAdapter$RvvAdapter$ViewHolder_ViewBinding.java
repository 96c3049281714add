/*
 * Looks up the grid cell's checkbox, thumbnail and play icon, assigns them to the nested
 * ViewHolder's fields at construction, and sets them back to null on unbind. Each lookup throws if
 * its id is missing from the inflated cell. Unbind may run only once: a second call finds target
 * already cleared and throws IllegalStateException.
 */
package com.dratera.activity.cameraphoto;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratera.R;

public class PhotoListActivity$RvAdapter$RvvAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PhotoListActivity.RvAdapter.RvvAdapter.ViewHolder target;

  public PhotoListActivity$RvAdapter$RvvAdapter$ViewHolder_ViewBinding(
      PhotoListActivity.RvAdapter.RvvAdapter.ViewHolder target, View source) {
    this.target = target;

    target.lay_option = Utils.findRequiredViewAsType(source, R.id.cb_item, "field 'lay_option'", CheckBox.class);
    // tvOption receives the ImageView with id image, and the grid adapter draws each thumbnail
    // into it.
    target.tvOption = Utils.findRequiredViewAsType(source, R.id.image, "field 'tvOption'", ImageView.class);
    target.imagePaly = Utils.findRequiredViewAsType(source, R.id.image_paly, "field 'imagePaly'", ImageView.class);
  }

  @Override
  public void unbind() {
    PhotoListActivity.RvAdapter.RvvAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lay_option = null;
    target.tvOption = null;
    target.imagePaly = null;
  }
}
