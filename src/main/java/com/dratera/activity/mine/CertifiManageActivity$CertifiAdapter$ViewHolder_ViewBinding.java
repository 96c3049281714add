/*
 * Connects the widgets of one certificate list row to the fields of the adapter's ViewHolder, and
 * later detaches them. The constructor looks up each view by id under the row's root view and
 * stores it on the holder. unbind sets the same nine fields back to null, so the holder no longer
 * refers to the row's views. The binding keeps the holder it filled, and that reference is the
 * only state shared by the two calls.
 */
package com.dratera.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratera.R;
import com.dratera.view.SwipeMenuLayout;

public class CertifiManageActivity$CertifiAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets this to null, which marks the binding as cleared.
   */
  private CertifiManageActivity.CertifiAdapter.ViewHolder target;

  public CertifiManageActivity$CertifiAdapter$ViewHolder_ViewBinding(
      CertifiManageActivity.CertifiAdapter.ViewHolder target, View source) {
    this.target = target;

    // Every lookup is required: if a view is missing under source, or is of another type, binding
    // stops with an error that names the quoted field.
    target.imagePicture = Utils.findRequiredViewAsType(source, R.id.image_picture, "field 'imagePicture'", ImageView.class);
    target.tvListName = Utils.findRequiredViewAsType(source, R.id.tv_list_name, "field 'tvListName'", TextView.class);
    target.tvListNum = Utils.findRequiredViewAsType(source, R.id.tv_list_num, "field 'tvListNum'", TextView.class);
    target.tvListData = Utils.findRequiredViewAsType(source, R.id.tv_list_data, "field 'tvListData'", TextView.class);
    target.tvListScDate = Utils.findRequiredViewAsType(source, R.id.tv_list_sc_date, "field 'tvListScDate'", TextView.class);
    target.tvCkInfo = Utils.findRequiredViewAsType(source, R.id.tv_ck_info, "field 'tvCkInfo'", TextView.class);
    target.relCollectStore = Utils.findRequiredViewAsType(source, R.id.rel_collect_store, "field 'relCollectStore'", RelativeLayout.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'btnDelete'", Button.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeMenuLayout.class);
  }

  @Override
  public void unbind() {
    CertifiManageActivity.CertifiAdapter.ViewHolder target = this.target;
    // A second unbind fails here, because the first one cleared target before it nulled the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imagePicture = null;
    target.tvListName = null;
    target.tvListNum = null;
    target.tvListData = null;
    target.tvListScDate = null;
    target.tvCkInfo = null;
    target.relCollectStore = null;
    target.btnDelete = null;
    target.swipe = null;
  }
}
