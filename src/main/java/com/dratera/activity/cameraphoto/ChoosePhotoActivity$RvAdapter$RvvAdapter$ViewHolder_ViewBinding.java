/*
 * Binds the views of one grid cell to the fields of the innermost ViewHolder, and clears them
 * again. The constructor looks up each id in the cell view and casts it, so a missing id or a
 * wrong view type fails at bind time, with the quoted field name in the message. unbind drops the
 * target before nulling its fields, so a second call throws.
 */
package com.dratera.activity.cameraphoto;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratera.R;

public class ChoosePhotoActivity$RvAdapter$RvvAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChoosePhotoActivity.RvAdapter.RvvAdapter.ViewHolder target;

  @UiThread
  public ChoosePhotoActivity$RvAdapter$RvvAdapter$ViewHolder_ViewBinding(ChoosePhotoActivity.RvAdapter.RvvAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Field names do not follow the ids: the check box id fills lay_option and the image id fills
    // tvOption, so match by id when editing the cell layout.
    target.lay_option = Utils.findRequiredViewAsType(source, R.id.cb_item, "field 'lay_option'", CheckBox.class);
    target.tvOption = Utils.findRequiredViewAsType(source, R.id.image, "field 'tvOption'", ImageView.class);
    target.imagePaly = Utils.findRequiredViewAsType(source, R.id.image_paly, "field 'imagePaly'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoosePhotoActivity.RvAdapter.RvvAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lay_option = null;
    target.tvOption = null;
    target.imagePaly = null;
  }
}
