/*
 * Fills the activity's title-bar views, search field, search button area and list from its layout
 * by resource id, and clears them again on unbind. Each lookup uses the required-view helper, so a
 * missing view or a view of the wrong type fails at binding time with the field's name. The
 * one-argument constructor searches the whole window. The two-argument one searches a given root
 * view. unbind nulls the stored target first, so it can run only once.
 */
package com.dratera.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratera.R;

public class MySignNameActivity_ViewBinding implements Unbinder {
  private MySignNameActivity target;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set when
   * this runs, or the lookups fail.
   */
  public MySignNameActivity_ViewBinding(MySignNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every view listed below must exist under source.
   */
  public MySignNameActivity_ViewBinding(MySignNameActivity target, View source) {
    this.target = target;

    target.relTopBack = Utils.findRequiredViewAsType(source, R.id.rel_top_back, "field 'relTopBack'", RelativeLayout.class);
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    target.topTvRight = Utils.findRequiredViewAsType(source, R.id.top_tv_right, "field 'topTvRight'", ImageView.class);
    target.topTextRight = Utils.findRequiredViewAsType(source, R.id.top_text_right, "field 'topTextRight'", TextView.class);
    target.relTopRight = Utils.findRequiredViewAsType(source, R.id.rel_top_right, "field 'relTopRight'", RelativeLayout.class);
    target.etInfoSearch = Utils.findRequiredViewAsType(source, R.id.et_info_search, "field 'etInfoSearch'", EditText.class);
    target.relPhotoSearch = Utils.findRequiredViewAsType(source, R.id.rel_photo_search, "field 'relPhotoSearch'", RelativeLayout.class);
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MySignNameActivity target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relTopBack = null;
    target.tvTopTitle = null;
    target.topTvRight = null;
    target.topTextRight = null;
    target.relTopRight = null;
    target.etInfoSearch = null;
    target.relPhotoSearch = null;
    target.recycleview = null;
  }
}
