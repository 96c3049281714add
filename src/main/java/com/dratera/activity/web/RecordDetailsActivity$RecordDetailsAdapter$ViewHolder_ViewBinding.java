/*
 * Binds the thirteen views of one record-list row to the fields of
 * RecordDetailsActivity.RecordDetailsAdapter.ViewHolder, and releases them on unbind. The search
 * starts from the row's own view, not from a window. The ViewHolder constructor's
 * ButterKnife.bind(this, itemView) call leads to this two-argument constructor, so each row gets
 * its own binding.
 */
package com.dratera.activity.web;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratera.R;
import com.dratera.view.NoScrollGridView;

public class RecordDetailsActivity$RecordDetailsAdapter$ViewHolder_ViewBinding implements Unbinder {
    private RecordDetailsActivity.RecordDetailsAdapter.ViewHolder target;

    /**
     * There is no one-argument form because a view holder has no window of its own, so the caller
     * must pass the inflated row as source.
     */
    public RecordDetailsActivity$RecordDetailsAdapter$ViewHolder_ViewBinding(RecordDetailsActivity.RecordDetailsAdapter.ViewHolder target, View source) {
        this.target = target;

        // Every id must exist in the row layout with the listed type, or the lookup throws with
        // the quoted field name in its message. The three grids must be NoScrollGridView
        // instances.
        target.tvRdNum = Utils.findRequiredViewAsType(source, R.id.tv_rd_num, "field 'tvRdNum'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvRdSfj = Utils.findRequiredViewAsType(source, R.id.tv_rd_sfj, "field 'tvRdSfj'", TextView.class);
        target.rel_record = Utils.findRequiredViewAsType(source, R.id.rel_record, "field 'rel_record'", RelativeLayout.class);
        target.tvRdRy = Utils.findRequiredViewAsType(source, R.id.tv_rd_ry, "field 'tvRdRy'", TextView.class);
        target.tvRdDw = Utils.findRequiredViewAsType(source, R.id.tv_rd_dw, "field 'tvRdDw'", TextView.class);
        target.tvRdSj = Utils.findRequiredViewAsType(source, R.id.tv_rd_sj, "field 'tvRdSj'", TextView.class);
        target.tvRdJl = Utils.findRequiredViewAsType(source, R.id.tv_rd_jl, "field 'tvRdJl'", TextView.class);
        target.tvRdBz = Utils.findRequiredViewAsType(source, R.id.tv_rd_bz, "field 'tvRdBz'", TextView.class);
        target.photoGridview = Utils.findRequiredViewAsType(source, R.id.photo_gridview, "field 'photoGridview'", NoScrollGridView.class);
        target.videoGridview = Utils.findRequiredViewAsType(source, R.id.video_gridview, "field 'videoGridview'", NoScrollGridView.class);
        target.fileGridview = Utils.findRequiredViewAsType(source, R.id.file_gridview, "field 'fileGridview'", NoScrollGridView.class);
        target.relativelayout = Utils.findRequiredViewAsType(source, R.id.relativelayout, "field 'relativelayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        RecordDetailsActivity.RecordDetailsAdapter.ViewHolder target = this.target;
        // A second unbind throws because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the holder's references to the row's views.
        target.tvRdNum = null;
        target.tvName = null;
        target.tvRdSfj = null;
        target.rel_record = null;
        target.tvRdRy = null;
        target.tvRdDw = null;
        target.tvRdSj = null;
        target.tvRdJl = null;
        target.tvRdBz = null;
        target.photoGridview = null;
        target.videoGridview = null;
        target.fileGridview = null;
        target.relativelayout = null;
    }
}
