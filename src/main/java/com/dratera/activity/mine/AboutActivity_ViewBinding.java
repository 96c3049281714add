/*
 * Finds each of AboutActivity's four annotated views by id under a source view and writes it into
 * the matching field. unbind nulls those fields and the stored target, so a second unbind call
 * throws IllegalStateException.
 */
package com.dratera.activity.mine;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratera.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  public AboutActivity_ViewBinding(AboutActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is of another type, naming the
    // field in the message.
    target.relTopBack = Utils.findRequiredViewAsType(source, R.id.rel_top_back, "field 'relTopBack'", RelativeLayout.class);
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    target.relYszc = Utils.findRequiredViewAsType(source, R.id.rel_mine_yszc, "field 'relYszc'", RelativeLayout.class);
    target.relYhxy = Utils.findRequiredViewAsType(source, R.id.rel_mine_yhxy, "field 'relYhxy'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relTopBack = null;
    target.tvTopTitle = null;
    target.relYszc = null;
    target.relYhxy = null;
  }
}
