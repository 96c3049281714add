/*
 * Looks up the certificate screen's seven views by id and stores them in the activity's fields,
 * and clears them again on unbind. The one-argument constructor searches the activity's whole
 * window, while the two-argument form takes any root view. After unbind has run, the binding
 * cannot be unbound again.
 */
package com.dratera.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratera.R;

public class CertifiManageActivity_ViewBinding implements Unbinder {
  private CertifiManageActivity target;

  public CertifiManageActivity_ViewBinding(CertifiManageActivity target) {
    // The decor view is the window's top-level view, so ids are found anywhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public CertifiManageActivity_ViewBinding(CertifiManageActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view type stops construction with an error that names the quoted
    // field.
    target.relTopBack = Utils.findRequiredViewAsType(source, R.id.rel_top_back, "field 'relTopBack'", RelativeLayout.class);
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    target.topTvRight = Utils.findRequiredViewAsType(source, R.id.top_tv_right, "field 'topTvRight'", ImageView.class);
    target.topTextRight = Utils.findRequiredViewAsType(source, R.id.top_text_right, "field 'topTextRight'", TextView.class);
    target.relTopRight = Utils.findRequiredViewAsType(source, R.id.rel_top_right, "field 'relTopRight'", RelativeLayout.class);
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.btnAddCertifi = Utils.findRequiredViewAsType(source, R.id.btn_add_certifi, "field 'btnAddCertifi'", Button.class);
  }

  @Override
  public void unbind() {
    CertifiManageActivity target = this.target;
    // target is cleared before the fields are, so a repeated unbind throws instead of clearing
    // them twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relTopBack = null;
    target.tvTopTitle = null;
    target.topTvRight = null;
    target.topTextRight = null;
    target.relTopRight = null;
    target.recycleview = null;
    target.btnAddCertifi = null;
  }
}
