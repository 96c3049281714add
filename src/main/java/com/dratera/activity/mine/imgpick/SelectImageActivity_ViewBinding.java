/*
 * Connects the views of SelectImageActivity's layout to its fields and sends clicks on four text
 * views to its onViewClicked method. The constructor looks up each view by id and fails if any is
 * missing. It keeps the four clickable views and the activity in fields so that unbind can later
 * remove their listeners and clear the activity's view fields. Call unbind only once; a second
 * call throws.
 */
package com.dratera.activity.mine.imgpick;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratera.R;

public class SelectImageActivity_ViewBinding implements Unbinder {
  private SelectImageActivity target;

  private View viewTvBack;

  private View viewTvOk;

  private View viewTvPhoto;

  private View viewTvPreview;

  public SelectImageActivity_ViewBinding(SelectImageActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public SelectImageActivity_ViewBinding(final SelectImageActivity target, View source) {
    this.target = target;

    // findRequiredView fails if tv_back is absent, and the description string names the field and
    // method in that error.
    View viewTvBack = Utils.findRequiredView(source, R.id.tv_back, "field 'mTvBack' and method 'onViewClicked'");
    target.mTvBack = Utils.castView(viewTvBack, R.id.tv_back, "field 'mTvBack'", TextView.class);
    this.viewTvBack = viewTvBack;
    // The debouncing listener filters out rapid repeat taps before forwarding the view to
    // onViewClicked, which tells the buttons apart by the view passed in.
    viewTvBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The tv_ok view is assigned to mTvSelectCount, so the two names refer to the same TextView.
    View viewTvOk = Utils.findRequiredView(source, R.id.tv_ok, "field 'mTvSelectCount' and method 'onViewClicked'");
    target.mTvSelectCount = Utils.castView(viewTvOk, R.id.tv_ok, "field 'mTvSelectCount'", TextView.class);
    this.viewTvOk = viewTvOk;
    viewTvOk.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // mRvImage and mImageFolderView get no listener, so this class keeps no reference to them and
    // unbind only clears the activity's fields.
    target.mRvImage = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRvImage'", RecyclerView.class);
    View viewTvPhoto = Utils.findRequiredView(source, R.id.tv_photo, "field 'mTvPhoto' and method 'onViewClicked'");
    target.mTvPhoto = Utils.castView(viewTvPhoto, R.id.tv_photo, "field 'mTvPhoto'", TextView.class);
    this.viewTvPhoto = viewTvPhoto;
    viewTvPhoto.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    View viewTvPreview = Utils.findRequiredView(source, R.id.tv_preview, "field 'mTvPreview' and method 'onViewClicked'");
    target.mTvPreview = Utils.castView(viewTvPreview, R.id.tv_preview, "field 'mTvPreview'", TextView.class);
    this.viewTvPreview = viewTvPreview;
    viewTvPreview.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mImageFolderView = Utils.findRequiredViewAsType(source, R.id.image_folder_view, "field 'mImageFolderView'", ImageFolderView.class);
  }

  @Override
  public void unbind() {
    // The activity is read and the field cleared before any other step, so a repeated unbind hits
    // the null check and throws instead of clearing twice.
    SelectImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBack = null;
    target.mTvSelectCount = null;
    target.mRvImage = null;
    target.mTvPhoto = null;
    target.mTvPreview = null;
    target.mImageFolderView = null;

    // Removing each listener stops the views from holding the anonymous listeners, which refer to
    // the activity.
    viewTvBack.setOnClickListener(null);
    viewTvBack = null;
    viewTvOk.setOnClickListener(null);
    viewTvOk = null;
    viewTvPhoto.setOnClickListener(null);
    viewTvPhoto = null;
    viewTvPreview.setOnClickListener(null);
    viewTvPreview = null;
  }
}
