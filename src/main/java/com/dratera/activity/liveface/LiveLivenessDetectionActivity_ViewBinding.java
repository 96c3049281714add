/*
 * Connects LiveLivenessDetectionActivity to its layout by finding each required view by id and
 * storing it in the activity's fields. unbind then nulls them. A second unbind throws because the
 * target reference is cleared first.
 */
package com.dratera.activity.liveface;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratera.R;

public class LiveLivenessDetectionActivity_ViewBinding implements Unbinder {
    private LiveLivenessDetectionActivity target;

    /**
     * Uses the window's decor view as the search root, so the content view must be set before this
     * runs.
     */
    public LiveLivenessDetectionActivity_ViewBinding(LiveLivenessDetectionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LiveLivenessDetectionActivity_ViewBinding(LiveLivenessDetectionActivity target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException naming the quoted field if the id is absent or
        // the view has the wrong class.
        target.relTopBack = Utils.findRequiredViewAsType(source, R.id.rel_top_back, "field 'relTopBack'", RelativeLayout.class);
        target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
        // Bound as TextView here, matching the field's declared type, so the layout's view for
        // this id must be a TextView.
        target.topTvRight = Utils.findRequiredViewAsType(source, R.id.top_tv_right, "field 'topTvRight'", TextView.class);
        target.relTopRight = Utils.findRequiredViewAsType(source, R.id.rel_top_right, "field 'relTopRight'", RelativeLayout.class);
        target.textDetectResult = Utils.findRequiredViewAsType(source, R.id.text_detect_result, "field 'textDetectResult'", TextView.class);
        target.captureBtn = Utils.findRequiredViewAsType(source, R.id.capture_btn, "field 'captureBtn'", Button.class);
        // tvInfomation is bound last even though the activity declares it earlier. The order of
        // the lookups does not matter here.
        target.tvInfomation = Utils.findRequiredViewAsType(source, R.id.tv_infomation, "field 'tvInfomation'", TextView.class);
    }

    @Override
    public void unbind() {
        LiveLivenessDetectionActivity target = this.target;
        // Reading the target into a local and then nulling it means only the first call clears the
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to its views.
        target.relTopBack = null;
        target.tvTopTitle = null;
        target.topTvRight = null;
        target.relTopRight = null;
        target.textDetectResult = null;
        target.captureBtn = null;
        target.tvInfomation = null;
    }
}
