/*
 * Connects the sign upload screen's annotated fields to the views in its layout. The constructor
 * looks up each id under a source view, checks its type and assigns the matching field; unbind
 * clears the target reference and nulls those fields again. The two methods must run in that
 * order, and unbind works only once per instance.
 */
package com.dratera.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratera.R;

public class SignLoadActivity_ViewBinding implements Unbinder {
  private SignLoadActivity target;

  public SignLoadActivity_ViewBinding(SignLoadActivity target) {
    // Uses the window's decor view as root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public SignLoadActivity_ViewBinding(SignLoadActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once when an id is missing or its view has another type, so
    // a layout change shows up at bind time instead of later as a null field.
    target.relTopBack = Utils.findRequiredViewAsType(source, R.id.rel_top_back, "field 'relTopBack'", RelativeLayout.class);
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    target.topTvRight = Utils.findRequiredViewAsType(source, R.id.top_tv_right, "field 'topTvRight'", TextView.class);
    target.relTopRight = Utils.findRequiredViewAsType(source, R.id.rel_top_right, "field 'relTopRight'", RelativeLayout.class);
    target.flView = Utils.findRequiredViewAsType(source, R.id.fl_view, "field 'flView'", FrameLayout.class);
    target.btnOk = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btnOk'", Button.class);
    target.btnClear = Utils.findRequiredViewAsType(source, R.id.btn_clear, "field 'btnClear'", Button.class);
    target.tvPhotoZp = Utils.findRequiredViewAsType(source, R.id.tv_photo_zp, "field 'tvPhotoZp'", TextView.class);
    target.tvPhotoZpNum = Utils.findRequiredViewAsType(source, R.id.tv_photo_zp_num, "field 'tvPhotoZpNum'", TextView.class);
    // Plain View fields need no cast, so the untyped lookup is used for them.
    target.viewXian1 = Utils.findRequiredView(source, R.id.view_xian1, "field 'viewXian1'");
    target.relPhotoPz = Utils.findRequiredViewAsType(source, R.id.rel_photo_pz, "field 'relPhotoPz'", RelativeLayout.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.tvPhotoSp = Utils.findRequiredViewAsType(source, R.id.tv_photo_sp, "field 'tvPhotoSp'", TextView.class);
    target.tvPhotoSpNum = Utils.findRequiredViewAsType(source, R.id.tv_photo_sp_num, "field 'tvPhotoSpNum'", TextView.class);
    target.viewXian2 = Utils.findRequiredView(source, R.id.view_xian2, "field 'viewXian2'");
    target.relPhotoSp = Utils.findRequiredViewAsType(source, R.id.rel_photo_sp, "field 'relPhotoSp'", RelativeLayout.class);
    target.relTop = Utils.findRequiredViewAsType(source, R.id.rel_top, "field 'relTop'", RelativeLayout.class);
    target.shouxie = Utils.findRequiredViewAsType(source, R.id.shouxie, "field 'shouxie'", LinearLayout.class);
    target.imageChoose = Utils.findRequiredViewAsType(source, R.id.image_choose, "field 'imageChoose'", ImageView.class);
    target.choose = Utils.findRequiredViewAsType(source, R.id.choose, "field 'choose'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SignLoadActivity target = this.target;
    // The first unbind call nulls target, so any second call throws here instead of clearing
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views.
    target.relTopBack = null;
    target.tvTopTitle = null;
    target.topTvRight = null;
    target.relTopRight = null;
    target.flView = null;
    target.btnOk = null;
    target.btnClear = null;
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
    target.shouxie = null;
    target.imageChoose = null;
    target.choose = null;
  }
}
