/*
 * Connects UploadPhotoActivity to its layout. The constructor finds each required view by id under
 * a root view and stores it in the matching activity field. unbind later clears those fields. The
 * two calls must run in that order: bind once, then unbind at most once.
 */
package com.dratera.activity.cameraphoto;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratera.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 照片上传（照片删除）
 */

public class UploadPhotoActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled in. It is set to null by unbind, and that null is how a second
   * unbind is detected.
   */
  private UploadPhotoActivity target;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole window. The
   * content view must already be set when this runs.
   */
  public UploadPhotoActivity_ViewBinding(UploadPhotoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Assigns every field from views found under source. If any id is missing, construction stops
   * partway, leaving only the earlier fields set.
   */
  public UploadPhotoActivity_ViewBinding(UploadPhotoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view is not
    // of the given class. The quoted field name appears in that message.
    target.relTopBack = Utils.findRequiredViewAsType(source, R.id.rel_top_back, "field 'relTopBack'", RelativeLayout.class);
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    // Bound as ImageView here, so the view with this id in this layout must be an ImageView or a
    // subclass, or the cast fails.
    target.topTvRight = Utils.findRequiredViewAsType(source, R.id.top_tv_right, "field 'topTvRight'", ImageView.class);
    target.relTopRight = Utils.findRequiredViewAsType(source, R.id.rel_top_right, "field 'relTopRight'", RelativeLayout.class);
    target.tvPhotoZp = Utils.findRequiredViewAsType(source, R.id.tv_photo_zp, "field 'tvPhotoZp'", TextView.class);
    target.tvPhotoZpNum = Utils.findRequiredViewAsType(source, R.id.tv_photo_zp_num, "field 'tvPhotoZpNum'", TextView.class);
    // findRequiredView checks only that the view exists, so the field gets a plain View with no
    // type check.
    target.viewXian1 = Utils.findRequiredView(source, R.id.view_xian1, "field 'viewXian1'");
    target.relPhotoPz = Utils.findRequiredViewAsType(source, R.id.rel_photo_pz, "field 'relPhotoPz'", RelativeLayout.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.tvPhotoSp = Utils.findRequiredViewAsType(source, R.id.tv_photo_sp, "field 'tvPhotoSp'", TextView.class);
    target.tvPhotoSpNum = Utils.findRequiredViewAsType(source, R.id.tv_photo_sp_num, "field 'tvPhotoSpNum'", TextView.class);
    target.viewXian2 = Utils.findRequiredView(source, R.id.view_xian2, "field 'viewXian2'");
    target.relPhotoSp = Utils.findRequiredViewAsType(source, R.id.rel_photo_sp, "field 'relPhotoSp'", RelativeLayout.class);
    target.relTop = Utils.findRequiredViewAsType(source, R.id.rel_top, "field 'relTop'", RelativeLayout.class);
    // The list and its refresh container are bound separately; nothing here links one to the
    // other.
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // Bound as LinearLayout, so the layout element with this id must be a LinearLayout even though
    // the field name starts with rel.
    target.relPhotoCamera = Utils.findRequiredViewAsType(source, R.id.rel_photo_camera, "field 'relPhotoCamera'", LinearLayout.class);
    target.tvDjpz = Utils.findRequiredViewAsType(source, R.id.tv_djpz, "field 'tvDjpz'", TextView.class);
    target.relPhotoCamera1 = Utils.findRequiredViewAsType(source, R.id.rel_photo_camera1, "field 'relPhotoCamera1'", RelativeLayout.class);
    target.btnPhotoDelete = Utils.findRequiredViewAsType(source, R.id.btn_photo_delete, "field 'btnPhotoDelete'", Button.class);
    target.btnPhotoUpload = Utils.findRequiredViewAsType(source, R.id.btn_photo_upload, "field 'btnPhotoUpload'", Button.class);
  }

  @Override
  public void unbind() {
    // The field is copied to a local and then nulled before the views are cleared. A second call
    // therefore finds null and throws instead of clearing twice.
    UploadPhotoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the old view tree once the binding is
    // released.
    target.relTopBack = null;
    target.tvTopTitle = null;
    target.topTvRight = null;
    target.relTopRight = null;
    target.tvPhotoZp = null;
    target.tvPhotoZpNum = null;
    target.viewXian1 = null;
    target.relPhotoPz = null;
    target.view = null;
    target.tvPhotoSp = null;
    target.tvPhotoSpNum = null;
    target.viewXian2 = null;
    target.relPhotoSp = null;
    target.relTop = null;
    target.recycleview = null;
    target.refreshLayout = null;
    target.relPhotoCamera = null;
    target.tvDjpz = null;
    target.relPhotoCamera1 = null;
    target.btnPhotoDelete = null;
    target.btnPhotoUpload = null;
  }
}
