/*
 * Binds the title, count and nested list views of one date-group row to the outer ViewHolder, and
 * releases them again. Each lookup is required and type-checked, so a layout without one of these
 * ids, or with a different view type, fails when the holder is created. unbind throws if it is
 * called twice.
 */
package com.dratera.activity.cameraphoto;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratera.R;

public class ChoosePhotoActivity$RvAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChoosePhotoActivity.RvAdapter.ViewHolder target;

  @UiThread
  public ChoosePhotoActivity$RvAdapter$ViewHolder_ViewBinding(ChoosePhotoActivity.RvAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails fast with the quoted field name if the id is missing from the row layout,
    // which helps locate which layout edit broke the row.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.rvItemItem = Utils.findRequiredViewAsType(source, R.id.rv_item, "field 'rvItemItem'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoosePhotoActivity.RvAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_num = null;
    target.rvItemItem = null;
  }
}
