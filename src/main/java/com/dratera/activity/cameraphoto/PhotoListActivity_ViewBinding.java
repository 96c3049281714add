/*
 * Attaches PhotoListActivity's fields to views found by id in its layout and detaches them in
 * unbind(). The constructor resolves twenty ids under a root view, checking most of them against a
 * widget class. unbind() nulls those fields and throws if called a second time.
 */
package com.dratera.activity.cameraphoto;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratera.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PhotoListActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; cleared by unbind() so that repeated calls can be detected.
   */
  private PhotoListActivity target;

  /**
   * Looks ids up from the window's decor view, which requires the activity's content view to be
   * set first.
   */
  public PhotoListActivity_ViewBinding(PhotoListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhotoListActivity_ViewBinding(PhotoListActivity target, View source) {
    this.target = target;

    // Any id absent from the tree or bound to a view of another class throws IllegalStateException
    // naming the field. Later assignments then do not run.
    target.relTopBack = Utils.findRequiredViewAsType(source, R.id.rel_top_back, "field 'relTopBack'", RelativeLayout.class);
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.tvDjpz = Utils.findRequiredViewAsType(source, R.id.tv_djpz, "field 'tvDjpz'", TextView.class);
    target.relPhotoCamera = Utils.findRequiredViewAsType(source, R.id.rel_photo_camera, "field 'relPhotoCamera'", RelativeLayout.class);
    target.relPhotoSearch = Utils.findRequiredViewAsType(source, R.id.rel_photo_search, "field 'relPhotoSearch'", RelativeLayout.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.tvPhotoZp = Utils.findRequiredViewAsType(source, R.id.tv_photo_zp, "field 'tvPhotoZp'", TextView.class);
    target.tvPhotoZpNum = Utils.findRequiredViewAsType(source, R.id.tv_photo_zp_num, "field 'tvPhotoZpNum'", TextView.class);
    // These three plain View lookups require only that the id exists; no class check is made.
    target.viewXian1 = Utils.findRequiredView(source, R.id.view_xian1, "field 'viewXian1'");
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.tvPhotoSp = Utils.findRequiredViewAsType(source, R.id.tv_photo_sp, "field 'tvPhotoSp'", TextView.class);
    target.tvPhotoSpNum = Utils.findRequiredViewAsType(source, R.id.tv_photo_sp_num, "field 'tvPhotoSpNum'", TextView.class);
    target.viewXian2 = Utils.findRequiredView(source, R.id.view_xian2, "field 'viewXian2'");
    target.relTop = Utils.findRequiredViewAsType(source, R.id.rel_top, "field 'relTop'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.relPhotoPz = Utils.findRequiredViewAsType(source, R.id.rel_photo_pz, "field 'relPhotoPz'", RelativeLayout.class);
    target.relPhotoSp = Utils.findRequiredViewAsType(source, R.id.rel_photo_sp, "field 'relPhotoSp'", RelativeLayout.class);
    target.imageUpload = Utils.findRequiredViewAsType(source, R.id.image_upload, "field 'imageUpload'", ImageView.class);
    // relTopPath is bound here but not in the ChoosePhotoActivity binding, so this layout must
    // contain rel_top_path.
    target.relTopPath = Utils.findRequiredViewAsType(source, R.id.rel_top_path, "field 'relTopPath'", RelativeLayout.class);
    target.layout_nodata = Utils.findRequiredViewAsType(source, R.id.layout_nodata, "field 'layout_nodata'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // The local copy lets the field be cleared before nulling views, so a repeated call throws at
    // the check.
    PhotoListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops each view reference set in the constructor.
    target.relTopBack = null;
    target.recycleview = null;
    target.tvDjpz = null;
    target.relPhotoCamera = null;
    target.relPhotoSearch = null;
    target.image = null;
    target.tvPhotoZp = null;
    target.tvPhotoZpNum = null;
    target.viewXian1 = null;
    target.view = null;
    target.tvPhotoSp = null;
    target.tvPhotoSpNum = null;
    target.viewXian2 = null;
    target.relTop = null;
    target.refreshLayout = null;
    target.relPhotoPz = null;
    target.relPhotoSp = null;
    target.imageUpload = null;
    target.relTopPath = null;
    target.layout_nodata = null;
  }
}
