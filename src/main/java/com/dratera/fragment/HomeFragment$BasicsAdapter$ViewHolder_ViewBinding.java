/*
 * Binds the five views of one BasicsAdapter tile onto its ViewHolder. The constructor finds each
 * required view by id in the inflated row and stores it in the matching holder field.
 * ButterKnife.bind(this, view), called in the holder's constructor, reaches this class by its
 * name, and unbind releases the views again.
 */
package com.dratera.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratera.R;
import com.dratera.view.CenterTextView;

public class HomeFragment$BasicsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeFragment.BasicsAdapter.ViewHolder target;

  public HomeFragment$BasicsAdapter$ViewHolder_ViewBinding(HomeFragment.BasicsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", CenterTextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.relNum = Utils.findRequiredViewAsType(source, R.id.rel_num, "field 'relNum'", RelativeLayout.class);
    target.product = Utils.findRequiredViewAsType(source, R.id.product, "field 'product'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HomeFragment.BasicsAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once; the local copy lets the fields be nulled after the reference is dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.tvName = null;
    target.tvNum = null;
    target.relNum = null;
    target.product = null;
  }
}
