/*
 * Connects each view field of CertifiAddActivity to its layout view by id, and nulls those fields
 * again on unbind. The one-argument constructor searches the activity window's decor view, while
 * the two-argument one searches the root it is given. Each lookup fails when its id is missing or
 * holds a view of another type, so the layout must contain every listed id.
 */
package com.dratera.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratera.R;

/**
 * The target reference is held only from construction until unbind.
 */
public class CertifiAddActivity_ViewBinding implements Unbinder {
  private CertifiAddActivity target;

  public CertifiAddActivity_ViewBinding(CertifiAddActivity target) {
    // The window's decor view is the search root, so any id in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public CertifiAddActivity_ViewBinding(CertifiAddActivity target, View source) {
    this.target = target;

    // The quoted field name is used in the failure message when this view cannot be found or cast.
    target.relTopBack = Utils.findRequiredViewAsType(source, R.id.rel_top_back, "field 'relTopBack'", RelativeLayout.class);
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    target.topTvRight = Utils.findRequiredViewAsType(source, R.id.top_tv_right, "field 'topTvRight'", ImageView.class);
    target.relTopRight = Utils.findRequiredViewAsType(source, R.id.rel_top_right, "field 'relTopRight'", RelativeLayout.class);
    target.mSelectedImageRv = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mSelectedImageRv'", RecyclerView.class);
    target.mDragTip = Utils.findRequiredViewAsType(source, R.id.drag_tip, "field 'mDragTip'", TextView.class);
    target.topTextRight = Utils.findRequiredViewAsType(source, R.id.top_text_right, "field 'topTextRight'", TextView.class);
    target.etZsName = Utils.findRequiredViewAsType(source, R.id.et_zs_name, "field 'etZsName'", EditText.class);
    target.etZsNum = Utils.findRequiredViewAsType(source, R.id.et_zs_num, "field 'etZsNum'", EditText.class);
    target.linearlayout = Utils.findRequiredViewAsType(source, R.id.linearlayout, "field 'linearlayout'", LinearLayout.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    target.tvDateStart = Utils.findRequiredViewAsType(source, R.id.tv_date_start, "field 'tvDateStart'", TextView.class);
    target.relDateStart = Utils.findRequiredViewAsType(source, R.id.rel_date_start, "field 'relDateStart'", RelativeLayout.class);
    target.tvDateEnd = Utils.findRequiredViewAsType(source, R.id.tv_date_end, "field 'tvDateEnd'", TextView.class);
    target.relDateEnd = Utils.findRequiredViewAsType(source, R.id.rel_date_end, "field 'relDateEnd'", RelativeLayout.class);
    // This field is a plain View, so it needs no type check.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.etZsShzt = Utils.findRequiredViewAsType(source, R.id.et_zs_shzt, "field 'etZsShzt'", EditText.class);
    target.linCerShzt = Utils.findRequiredViewAsType(source, R.id.lin_cer_shzt, "field 'linCerShzt'", LinearLayout.class);
    target.etZsScrq = Utils.findRequiredViewAsType(source, R.id.et_zs_scrq, "field 'etZsScrq'", EditText.class);
    target.linCerScrq = Utils.findRequiredViewAsType(source, R.id.lin_cer_scrq, "field 'linCerScrq'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CertifiAddActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first, which marks this binding as spent before any field is
    // nulled.
    this.target = null;

    // The fields are nulled so the views are no longer referenced from the activity once the
    // binding ends.
    target.relTopBack = null;
    target.tvTopTitle = null;
    target.topTvRight = null;
    target.relTopRight = null;
    target.mSelectedImageRv = null;
    target.mDragTip = null;
    target.topTextRight = null;
    target.etZsName = null;
    target.etZsNum = null;
    target.linearlayout = null;
    target.btnSubmit = null;
    target.tvDateStart = null;
    target.relDateStart = null;
    target.tvDateEnd = null;
    target.relDateEnd = null;
    target.view = null;
    target.etZsShzt = null;
    target.linCerShzt = null;
    target.etZsScrq = null;
    target.linCerScrq = null;
  }
}
