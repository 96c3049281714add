/*
 * Connects the phone text, name text, image and container of one list row to the row holder's
 * fields by resource id. The required-view helper makes a missing or wrongly typed view fail at
 * construction with the field's name. unbind nulls the stored target before the fields, so the
 * bindings can be cleared once, and a later call throws.
 */
package com.dratera.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratera.R;

public class MySignNameActivity$QyglAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MySignNameActivity.QyglAdapter.ViewHolder target;

  public MySignNameActivity$QyglAdapter$ViewHolder_ViewBinding(
      MySignNameActivity.QyglAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvItemPhone = Utils.findRequiredViewAsType(source, R.id.tv_item_phone, "field 'tvItemPhone'", TextView.class);
    target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tv_item_name, "field 'tvItemName'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.relPersonManger = Utils.findRequiredViewAsType(source, R.id.rel_personmanger, "field 'relPersonManger'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MySignNameActivity.QyglAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvItemPhone = null;
    target.tvItemName = null;
    target.image = null;
    target.relPersonManger = null;
  }
}
