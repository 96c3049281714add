/*
 * Connects ChoosePhotoActivity's fields to the views of its layout and disconnects them in
 * unbind(). Construction resolves twenty-four ids beneath the source view, checking most against a
 * widget class and storing each in a field of the activity. unbind() nulls the same fields and may
 * run only once per binding.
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

public class ChoosePhotoActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; non-null from construction until the first unbind() call.
   */
  private ChoosePhotoActivity target;

  /**
   * Uses the window's decor view as the search root, so setContentView must have run before this
   * constructor.
   */
  public ChoosePhotoActivity_ViewBinding(ChoosePhotoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChoosePhotoActivity_ViewBinding(ChoosePhotoActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class throws IllegalStateException naming the quoted
    // field. Since the assignments run top to bottom, a failure partway leaves only the earlier
    // fields set.
    target.relTopBack = Utils.findRequiredViewAsType(source, R.id.rel_top_back, "field 'relTopBack'", RelativeLayout.class);
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.tvDjpz = Utils.findRequiredViewAsType(source, R.id.tv_djpz, "field 'tvDjpz'", TextView.class);
    target.relPhotoCamera = Utils.findRequiredViewAsType(source, R.id.rel_photo_camera, "field 'relPhotoCamera'", RelativeLayout.class);
    target.relPhotoSearch = Utils.findRequiredViewAsType(source, R.id.rel_photo_search, "field 'relPhotoSearch'", RelativeLayout.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.tvPhotoZp = Utils.findRequiredViewAsType(source, R.id.tv_photo_zp, "field 'tvPhotoZp'", TextView.class);
    target.tvPhotoZpNum = Utils.findRequiredViewAsType(source, R.id.tv_photo_zp_num, "field 'tvPhotoZpNum'", TextView.class);
    // viewXian1, view and viewXian2 use findRequiredView, which only requires the id to exist and
    // stores the result as a plain View with no class check.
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
    // The five tvInfo fields must resolve to TextViews. The PhotoListActivity binding does not
    // look up these ids, so this layout has to provide them.
    target.tvInfoXmmc = Utils.findRequiredViewAsType(source, R.id.tv_info_xmmc, "field 'tvInfoXmmc'", TextView.class);
    target.tvInfoZxlb = Utils.findRequiredViewAsType(source, R.id.tv_info_zxlb, "field 'tvInfoZxlb'", TextView.class);
    target.tvInfoZixlb = Utils.findRequiredViewAsType(source, R.id.tv_info_zixlb, "field 'tvInfoZixlb'", TextView.class);
    target.tvInfoWzxx = Utils.findRequiredViewAsType(source, R.id.tv_info_wzxx, "field 'tvInfoWzxx'", TextView.class);
    target.tvInfoProblemName = Utils.findRequiredViewAsType(source, R.id.tv_info_problemName, "field 'tvInfoProblemName'", TextView.class);
    target.layout_nodata = Utils.findRequiredViewAsType(source, R.id.layout_nodata, "field 'layout_nodata'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Clearing this.target before the field assignments makes a second call fail at the null check
    // with IllegalStateException.
    ChoosePhotoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases every view reference taken in the constructor, one null per bound field.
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
    target.tvInfoXmmc = null;
    target.tvInfoZxlb = null;
    target.tvInfoZixlb = null;
    target.tvInfoWzxx = null;
    target.tvInfoProblemName = null;
    target.layout_nodata = null;
  }
}
