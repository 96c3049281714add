/*
 * Looks up six views of a HistoryDetailsActivity by resource id and stores them in its fields,
 * then sets those fields back to null on unbind. The one-argument constructor searches from the
 * activity's window decor view, so the activity's layout must already be set when it runs. unbind
 * may be called only once.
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

public class HistoryDetailsActivity_ViewBinding implements Unbinder {
    private HistoryDetailsActivity target;

    public HistoryDetailsActivity_ViewBinding(HistoryDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public HistoryDetailsActivity_ViewBinding(HistoryDetailsActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing under source or the view has another type, and
        // the quoted field name goes into that error message.
        target.relTopBack = Utils.findRequiredViewAsType(source, R.id.rel_top_back, "field 'relTopBack'", RelativeLayout.class);
        target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
        target.topTvRight = Utils.findRequiredViewAsType(source, R.id.top_tv_right, "field 'topTvRight'", ImageView.class);
        target.topTextRight = Utils.findRequiredViewAsType(source, R.id.top_text_right, "field 'topTextRight'", TextView.class);
        target.relTopRight = Utils.findRequiredViewAsType(source, R.id.rel_top_right, "field 'relTopRight'", RelativeLayout.class);
        target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        HistoryDetailsActivity target = this.target;
        // A second unbind fails here because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.relTopBack = null;
        target.tvTopTitle = null;
        target.topTvRight = null;
        target.topTextRight = null;
        target.relTopRight = null;
        target.recycleview = null;
    }
}
