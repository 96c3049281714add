/*
 * Fills the fragment's list, refresh layout and empty-state view from the inflated fragment layout
 * by resource id. Any missing or wrongly typed view fails with a message naming the field. unbind
 * clears the three fields and may run only once: a second call throws because the target reference
 * is already null.
 */
package com.dratera.activity.mine;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratera.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyFileFragment_ViewBinding implements Unbinder {
  private MyFileFragment target;

  public MyFileFragment_ViewBinding(MyFileFragment target, View source) {
    this.target = target;

    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.layout_nodata = Utils.findRequiredViewAsType(source, R.id.layout_nodata, "field 'layout_nodata'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MyFileFragment target = this.target;
    // A null target means unbind already ran, so the second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleview = null;
    target.refreshLayout = null;
    target.layout_nodata = null;
  }
}
