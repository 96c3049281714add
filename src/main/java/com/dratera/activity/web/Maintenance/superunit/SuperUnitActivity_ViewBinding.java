/*
 * Fills the picker screen's ten view fields by resource id from a source view, and on unbind nulls
 * them all and forgets the screen. The single-argument constructor searches the window's decor
 * view, so the content layout must already be set when it runs. Unbind works only once per
 * binding.
 */
package com.dratera.activity.web.Maintenance.superunit;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratera.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SuperUnitActivity_ViewBinding implements Unbinder {
  private SuperUnitActivity target;

  public SuperUnitActivity_ViewBinding(SuperUnitActivity target) {
    // The decor view holds the whole window, so every id in the content layout can be found from
    // it.
    this(target, target.getWindow().getDecorView());
  }

  public SuperUnitActivity_ViewBinding(SuperUnitActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view is not of the
    // requested type, so a layout without one of these ten ids fails here.
    target.relTopBack = Utils.findRequiredViewAsType(source, R.id.rel_top_back, "field 'relTopBack'", RelativeLayout.class);
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    target.topTvRight = Utils.findRequiredViewAsType(source, R.id.top_tv_right, "field 'topTvRight'", ImageView.class);
    target.topTextRight = Utils.findRequiredViewAsType(source, R.id.top_text_right, "field 'topTextRight'", TextView.class);
    target.relTopRight = Utils.findRequiredViewAsType(source, R.id.rel_top_right, "field 'relTopRight'", RelativeLayout.class);
    target.etInfoSearch = Utils.findRequiredViewAsType(source, R.id.et_info_search, "field 'etInfoSearch'", EditText.class);
    target.relPhotoSearch = Utils.findRequiredViewAsType(source, R.id.rel_photo_search, "field 'relPhotoSearch'", RelativeLayout.class);
    target.btnMainArchitecture = Utils.findRequiredViewAsType(source, R.id.btn_main_architecture, "field 'btnMainArchitecture'", RelativeLayout.class);
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SuperUnitActivity target = this.target;
    // Clearing target first makes any later unbind throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the screen drop its references to the views once the binding is
    // released.
    target.relTopBack = null;
    target.tvTopTitle = null;
    target.topTvRight = null;
    target.topTextRight = null;
    target.relTopRight = null;
    target.etInfoSearch = null;
    target.relPhotoSearch = null;
    target.btnMainArchitecture = null;
    target.recycleview = null;
    target.refreshLayout = null;
  }
}
