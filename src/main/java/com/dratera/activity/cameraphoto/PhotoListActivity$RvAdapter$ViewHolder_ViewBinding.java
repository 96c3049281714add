/*
 * Looks up the date row's title text, item count text and inner RecyclerView and assigns them to
 * the outer ViewHolder's fields, then sets them back to null on unbind. A missing id throws during
 * lookup. Unbind throws IllegalStateException if it runs after target has already been cleared, so
 * it can run only once.
 */
package com.dratera.activity.cameraphoto;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratera.R;

public class PhotoListActivity$RvAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PhotoListActivity.RvAdapter.ViewHolder target;

  public PhotoListActivity$RvAdapter$ViewHolder_ViewBinding(PhotoListActivity.RvAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.rvItemItem = Utils.findRequiredViewAsType(source, R.id.rv_item, "field 'rvItemItem'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PhotoListActivity.RvAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_num = null;
    target.rvItemItem = null;
  }
}
