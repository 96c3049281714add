/*
 * Fills the activity's ten annotated view fields and clears them on unbind. The one-argument
 * constructor uses the window's decor view as the root, while the two-argument form searches under
 * any given root. Every lookup is required, so a missing id or a view of the wrong type fails at
 * bind time rather than leaving a null field. unbind drops its target reference before nulling the
 * fields and throws if it is called a second time.
 */
package com.dratera.activity.web.Maintenance.job;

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

public class JobContentActivity_ViewBinding implements Unbinder {
  private JobContentActivity target;

  public JobContentActivity_ViewBinding(JobContentActivity target) {
    // The decor view is the window's top view, so every id in the content layout can be found
    // below it.
    this(target, target.getWindow().getDecorView());
  }

  public JobContentActivity_ViewBinding(JobContentActivity target, View source) {
    this.target = target;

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
    JobContentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
