/*
 * Fills the view fields of the history row holder by looking up each view by id inside the row,
 * and clears them again on unbind. The constructor does every lookup at once, so a missing id
 * stops the bind before any field is used. unbind nulls all eighteen fields and the stored target,
 * which makes a second unbind throw. The field names and ids must match those declared on
 * HistoryDetailsActivity's ViewHolder, or the lookup for that field fails.
 */
package com.dratera.activity.web;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratera.R;

public class HistoryDetailsActivity$HistoryDetailsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; a null value marks the bindings as already cleared.
   */
  private HistoryDetailsActivity.HistoryDetailsAdapter.ViewHolder target;

  @UiThread
  public HistoryDetailsActivity$HistoryDetailsAdapter$ViewHolder_ViewBinding(
      HistoryDetailsActivity.HistoryDetailsAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row or the view is not of the given class.
    // The quoted field name goes into that exception message.
    target.tvRdNum = Utils.findRequiredViewAsType(source, R.id.tv_rd_num, "field 'tvRdNum'", TextView.class);
    target.tvRdSfj = Utils.findRequiredViewAsType(source, R.id.tv_rd_sfj, "field 'tvRdSfj'", TextView.class);
    target.tvRdRy = Utils.findRequiredViewAsType(source, R.id.tv_rd_ry, "field 'tvRdRy'", TextView.class);
    target.tvRdDw = Utils.findRequiredViewAsType(source, R.id.tv_rd_dw, "field 'tvRdDw'", TextView.class);
    target.tvRdSj = Utils.findRequiredViewAsType(source, R.id.tv_rd_sj, "field 'tvRdSj'", TextView.class);
    target.tvRdJl = Utils.findRequiredViewAsType(source, R.id.tv_rd_jl, "field 'tvRdJl'", TextView.class);
    target.relBjjl = Utils.findRequiredViewAsType(source, R.id.rel_bjjl, "field 'relBjjl'", RelativeLayout.class);
    // The two divider views are typed as plain View, so they are fetched without a cast.
    target.viewBjjl = Utils.findRequiredView(source, R.id.view_bjjl, "field 'viewBjjl'");
    target.tvRdSdry = Utils.findRequiredViewAsType(source, R.id.tv_rd_sdry, "field 'tvRdSdry'", TextView.class);
    target.relSdry = Utils.findRequiredViewAsType(source, R.id.rel_sdry, "field 'relSdry'", RelativeLayout.class);
    target.viewSdry = Utils.findRequiredView(source, R.id.view_sdry, "field 'viewSdry'");
    target.tvRdBzsm = Utils.findRequiredViewAsType(source, R.id.tv_rd_bzsm, "field 'tvRdBzsm'", TextView.class);
    target.imageSignA = Utils.findRequiredViewAsType(source, R.id.image_sign_a, "field 'imageSignA'", ImageView.class);
    target.imageSignB = Utils.findRequiredViewAsType(source, R.id.image_sign_b, "field 'imageSignB'", ImageView.class);
    target.relSign = Utils.findRequiredViewAsType(source, R.id.rel_sign, "field 'relSign'", RelativeLayout.class);
    target.imageFaceA = Utils.findRequiredViewAsType(source, R.id.image_face_a, "field 'imageFaceA'", ImageView.class);
    target.imageFaceB = Utils.findRequiredViewAsType(source, R.id.image_face_b, "field 'imageFaceB'", ImageView.class);
    target.relFace = Utils.findRequiredViewAsType(source, R.id.rel_face, "field 'relFace'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryDetailsActivity.HistoryDetailsAdapter.ViewHolder target = this.target;
    // Makes a repeated unbind fail loudly instead of quietly touching a holder that was released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the check above trips on any later call.
    this.target = null;

    // Nulling each field drops the holder's references to the row's views.
    target.tvRdNum = null;
    target.tvRdSfj = null;
    target.tvRdRy = null;
    target.tvRdDw = null;
    target.tvRdSj = null;
    target.tvRdJl = null;
    target.relBjjl = null;
    target.viewBjjl = null;
    target.tvRdSdry = null;
    target.relSdry = null;
    target.viewSdry = null;
    target.tvRdBzsm = null;
    target.imageSignA = null;
    target.imageSignB = null;
    target.relSign = null;
    target.imageFaceA = null;
    target.imageFaceB = null;
    target.relFace = null;
  }
}
