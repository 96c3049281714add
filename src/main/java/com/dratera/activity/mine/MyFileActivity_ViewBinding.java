/*
 * Looks up each view of MyFileActivity's layout by id, casts it to the field's type and assigns it
 * to the matching field; unbind clears those fields again and can run only once.
 */
package com.dratera.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratera.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyFileActivity_ViewBinding implements Unbinder {
  private MyFileActivity target;

  /**
   * Uses the window's decor view as the root, so every id is searched in the whole activity
   * layout.
   */
  public MyFileActivity_ViewBinding(MyFileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyFileActivity_ViewBinding(MyFileActivity target, View source) {
    this.target = target;

    // Each lookup requires the view to exist with the given type; the quoted field name identifies
    // which binding failed.
    target.relTopBack = Utils.findRequiredViewAsType(source, R.id.rel_top_back, "field 'relTopBack'", RelativeLayout.class);
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    target.topTvRight = Utils.findRequiredViewAsType(source, R.id.top_tv_right, "field 'topTvRight'", TextView.class);
    target.relTopRight = Utils.findRequiredViewAsType(source, R.id.rel_top_right, "field 'relTopRight'", RelativeLayout.class);
    target.etInfoSearch = Utils.findRequiredViewAsType(source, R.id.et_info_search, "field 'etInfoSearch'", EditText.class);
    target.relPhotoSearch = Utils.findRequiredViewAsType(source, R.id.rel_photo_search, "field 'relPhotoSearch'", RelativeLayout.class);
    target.btnMainArchitecture = Utils.findRequiredViewAsType(source, R.id.btn_main_architecture, "field 'btnMainArchitecture'", RelativeLayout.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.layoutNodata = Utils.findRequiredViewAsType(source, R.id.layout_nodata, "field 'layoutNodata'", RelativeLayout.class);
  }

  /**
   * Drops the target reference first, so a second call finds it null and throws instead of
   * clearing twice.
   */
  @Override
  public void unbind() {
    MyFileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the views, so they can be collected after the layout is gone.
    target.relTopBack = null;
    target.tvTopTitle = null;
    target.topTvRight = null;
    target.relTopRight = null;
    target.etInfoSearch = null;
    target.relPhotoSearch = null;
    target.btnMainArchitecture = null;
    target.magicIndicator = null;
    target.mViewPager = null;
    target.image = null;
    target.layoutNodata = null;
  }
}
