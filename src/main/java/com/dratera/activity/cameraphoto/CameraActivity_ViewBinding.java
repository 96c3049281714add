/*
 * Binds the camera screen's views into CameraActivity fields and clears them again. The
 * two-argument constructor looks up each id under the source view, checks it against the expected
 * widget class and stores it in the matching field of the activity. The one-argument constructor
 * uses the activity window's decor view as that root, so the activity's content view must already
 * be set when it runs. A single unbind() call reverses every assignment, and any later call
 * throws.
 */
package com.dratera.activity.cameraphoto;

import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.cb.watermarkcamera.surface.CameraSurfaceView;

import com.dratera.R;
import com.dratera.view.AlphaRelativeLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class CameraActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled; unbind() sets this to null, and that null is how a repeated
   * unbind is detected.
   */
  private CameraActivity target;

  /**
   * Searching from the decor view covers the whole window hierarchy, so ids can sit anywhere in
   * the activity's content rather than under one sub-view.
   */
  public CameraActivity_ViewBinding(CameraActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CameraActivity_ViewBinding(CameraActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is absent under source or the found view
    // is not an instance of the given class, quoting the field text in the message. Lookups run in
    // order, so a failure leaves earlier fields set and later ones unassigned.
    target.cameraSurfaceView = Utils.findRequiredViewAsType(source, R.id.camera_surface_view, "field 'cameraSurfaceView'", CameraSurfaceView.class);
    target.sbScale = Utils.findRequiredViewAsType(source, R.id.sb_scale, "field 'sbScale'", SeekBar.class);
    target.style_projectNmae = Utils.findRequiredViewAsType(source, R.id.style_projectname, "field 'style_projectNmae'", TextView.class);
    target.rel_projectname = Utils.findRequiredViewAsType(source, R.id.rel_projectname, "field 'rel_projectname'", RelativeLayout.class);
    target.style_shebei = Utils.findRequiredViewAsType(source, R.id.style_shebei, "field 'style_shebei'", TextView.class);
    target.rel_shebei = Utils.findRequiredViewAsType(source, R.id.rel_shebei, "field 'rel_shebei'", RelativeLayout.class);
    target.style_time = Utils.findRequiredViewAsType(source, R.id.style_time, "field 'style_time'", TextView.class);
    target.style_location = Utils.findRequiredViewAsType(source, R.id.style_location, "field 'style_location'", TextView.class);
    target.linMark = Utils.findRequiredViewAsType(source, R.id.lin_mark, "field 'linMark'", LinearLayout.class);
    target.ivRecord = Utils.findRequiredViewAsType(source, R.id.iv_record, "field 'ivRecord'", ImageView.class);
    target.relRecord = Utils.findRequiredViewAsType(source, R.id.rel_record, "field 'relRecord'", AlphaRelativeLayout.class);
    // ivBack and ivRemake are bound as RelativeLayout and tvConfirm as ImageView, so the layout
    // views with these ids must be of those classes and the activity fields must accept them.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.camera_img_back_arrow, "field 'ivBack'", RelativeLayout.class);
    target.ivRemake = Utils.findRequiredViewAsType(source, R.id.camera_btn_remake, "field 'ivRemake'", RelativeLayout.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.camera_btn_confirm, "field 'tvConfirm'", ImageView.class);
    target.camera_btn_modify = Utils.findRequiredViewAsType(source, R.id.camera_btn_modify, "field 'camera_btn_modify'", ImageView.class);
    target.ivSwitch = Utils.findRequiredViewAsType(source, R.id.iv_switch, "field 'ivSwitch'", ImageView.class);
    target.imageCamreaSwitch = Utils.findRequiredViewAsType(source, R.id.image_camrea_switch, "field 'imageCamreaSwitch'", ImageView.class);
    // The view must be a CircleImageView or a subclass of it; a plain ImageView under this id
    // fails the class check.
    target.image_small = Utils.findRequiredViewAsType(source, R.id.image_small, "field 'image_small'", CircleImageView.class);
    target.relBottom = Utils.findRequiredViewAsType(source, R.id.rel_bottom, "field 'relBottom'", RelativeLayout.class);
    target.ivFocus = Utils.findRequiredViewAsType(source, R.id.iv_focus, "field 'ivFocus'", ImageView.class);
    target.timer = Utils.findRequiredViewAsType(source, R.id.camera_timer, "field 'timer'", Chronometer.class);
    target.ivWater = Utils.findRequiredViewAsType(source, R.id.iv_camera_water, "field 'ivWater'", ImageButton.class);
    target.ivSplash = Utils.findRequiredViewAsType(source, R.id.iv_splash, "field 'ivSplash'", ImageButton.class);
    target.ivHighHd = Utils.findRequiredViewAsType(source, R.id.iv_camera_fgq, "field 'ivHighHd'", ImageButton.class);
    target.watermarkContentView = Utils.findRequiredViewAsType(source, R.id.watermark_content_view, "field 'watermarkContentView'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field is cleared before any view is touched, so a
    // second call hits the null check and throws instead of nulling fields again.
    CameraActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each bound field drops the activity's references to the view tree; activity code
    // running after unbind() must not use these fields.
    target.cameraSurfaceView = null;
    target.sbScale = null;
    target.style_projectNmae = null;
    target.rel_projectname = null;
    target.style_shebei = null;
    target.rel_shebei = null;
    target.style_time = null;
    target.style_location = null;
    target.linMark = null;
    target.ivRecord = null;
    target.relRecord = null;
    target.ivBack = null;
    target.ivRemake = null;
    target.tvConfirm = null;
    target.camera_btn_modify = null;
    target.ivSwitch = null;
    target.imageCamreaSwitch = null;
    target.image_small = null;
    target.relBottom = null;
    target.ivFocus = null;
    target.timer = null;
    target.ivWater = null;
    target.ivSplash = null;
    target.ivHighHd = null;
    target.watermarkContentView = null;
  }
}
