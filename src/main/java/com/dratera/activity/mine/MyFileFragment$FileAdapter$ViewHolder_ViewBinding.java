/*
 * Connects the five views of one file-list row to the matching fields of the row holder, looked up
 * by resource id, and clears those fields again when unbinding. Each lookup uses ButterKnife's
 * required-view helper, so a missing view or a view of the wrong type fails at construction with a
 * message naming the field.
 */
package com.dratera.activity.mine;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratera.R;

public class MyFileFragment$FileAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyFileFragment.FileAdapter.ViewHolder target;

  public MyFileFragment$FileAdapter$ViewHolder_ViewBinding(MyFileFragment.FileAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tv_file_name = Utils.findRequiredViewAsType(source, R.id.tv_file_name, "field 'tv_file_name'", TextView.class);
    target.tv_project_name = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'tv_project_name'", TextView.class);
    target.tv_file_num = Utils.findRequiredViewAsType(source, R.id.tv_file_num, "field 'tv_file_num'", TextView.class);
    target.right_menu_content = Utils.findRequiredViewAsType(source, R.id.right_menu_content, "field 'right_menu_content'", RelativeLayout.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MyFileFragment.FileAdapter.ViewHolder target = this.target;
    // The target reference is dropped before the fields, so a second unbind finds it null and
    // throws: each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_file_name = null;
    target.tv_project_name = null;
    target.tv_file_num = null;
    target.right_menu_content = null;
    target.ll_content = null;
  }
}
