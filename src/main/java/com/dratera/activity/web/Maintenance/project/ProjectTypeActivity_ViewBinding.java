/*
 * Fills the activity's view fields from its layout and clears them again on unbind. Each field is
 * looked up by id under the given root view and cast to its declared type. The required lookup
 * throws an exception naming the field when a view is missing or has another type. After unbind
 * the activity holds no view references, and any later unbind throws.
 */
package com.dratera.activity.web.Maintenance.project;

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

public class ProjectTypeActivity_ViewBinding implements Unbinder {
  private ProjectTypeActivity target;

  public ProjectTypeActivity_ViewBinding(ProjectTypeActivity target) {
    // Without an explicit root, the window's decor view is searched, which covers the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public ProjectTypeActivity_ViewBinding(ProjectTypeActivity target, View source) {
    this.target = target;

    target.relTopBack = Utils.findRequiredViewAsType(source, R.id.rel_top_back, "field 'relTopBack'", RelativeLayout.class);
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    target.topTvRight = Utils.findRequiredViewAsType(source, R.id.top_tv_right, "field 'topTvRight'", ImageView.class);
    target.relTopRight = Utils.findRequiredViewAsType(source, R.id.rel_top_right, "field 'relTopRight'", RelativeLayout.class);
    target.btnMainArchitecture = Utils.findRequiredViewAsType(source, R.id.btn_main_architecture, "field 'btnMainArchitecture'", RelativeLayout.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.relPhotoSearch = Utils.findRequiredViewAsType(source, R.id.rel_photo_search, "field 'relPhotoSearch'", RelativeLayout.class);
    target.et_info_search = Utils.findRequiredViewAsType(source, R.id.et_info_search, "field 'et_info_search'", EditText.class);
  }

  @Override
  public void unbind() {
    ProjectTypeActivity target = this.target;
    // target is cleared before the fields, so a second call finds null and throws instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relTopBack = null;
    target.tvTopTitle = null;
    target.topTvRight = null;
    target.relTopRight = null;
    target.btnMainArchitecture = null;
    target.magicIndicator = null;
    target.mViewPager = null;
    target.relPhotoSearch = null;
    target.et_info_search = null;
  }
}
