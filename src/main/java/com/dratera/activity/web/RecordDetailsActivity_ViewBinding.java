/*
 * Fills the six @BindView fields of RecordDetailsActivity from its view tree and sets them back to
 * null on unbind. The one-argument form is reached by ButterKnife.bind(this) in onCreate. It
 * searches the window's decor view, so the activity layout must already be set at that point.
 */
package com.dratera.activity.web;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratera.R;

public class RecordDetailsActivity_ViewBinding implements Unbinder {
    private RecordDetailsActivity target;

    public RecordDetailsActivity_ViewBinding(RecordDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RecordDetailsActivity_ViewBinding(RecordDetailsActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing or has another type. topTvRight, for
        // instance, must be an ImageView.
        target.relTopBack = Utils.findRequiredViewAsType(source, R.id.rel_top_back, "field 'relTopBack'", RelativeLayout.class);
        target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
        target.topTvRight = Utils.findRequiredViewAsType(source, R.id.top_tv_right, "field 'topTvRight'", ImageView.class);
        target.relTopRight = Utils.findRequiredViewAsType(source, R.id.rel_top_right, "field 'relTopRight'", RelativeLayout.class);
        target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    }

    @Override
    public void unbind() {
        RecordDetailsActivity target = this.target;
        // unbind works only once. A second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.relTopBack = null;
        target.tvTopTitle = null;
        target.topTvRight = null;
        target.relTopRight = null;
        target.recycleview = null;
        target.tvName = null;
    }
}
