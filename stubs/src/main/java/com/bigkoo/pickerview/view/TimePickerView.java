// Stand-in for Android-PickerView (not served by any registry here): only the members this app calls.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.FrameLayout;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

/**
 * The app's layout with a system DatePicker in its "timepicker" container. Shown at the bottom of
 * the activity over a dimmed background, or in a dialog when built with isDialog(true).
 */
public class TimePickerView {

    private final TimePickerBuilder builder;
    private final View contentView;
    private final DatePicker datePicker;
    private FrameLayout overlay;
    private Dialog dialog;

    public TimePickerView(TimePickerBuilder builder) {
        this.builder = builder;
        contentView = LayoutInflater.from(builder.context).inflate(builder.layoutRes, null);
        if (builder.customListener != null) {
            builder.customListener.customLayout(contentView);
        }
        int containerId = builder.context.getResources().getIdentifier("timepicker", "id", builder.context.getPackageName());
        datePicker = new DatePicker(builder.context);
        ((ViewGroup) contentView.findViewById(containerId)).addView(datePicker);
        if (builder.startDate != null) {
            datePicker.setMinDate(builder.startDate.getTimeInMillis());
        }
        if (builder.endDate != null) {
            datePicker.setMaxDate(builder.endDate.getTimeInMillis());
        }
        Calendar date = builder.date != null ? builder.date : Calendar.getInstance();
        datePicker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
    }

    public void show() {
        if (builder.isDialog) {
            if (dialog == null) {
                dialog = new Dialog(builder.context);
                dialog.setContentView(contentView);
                dialog.setCanceledOnTouchOutside(builder.outSideCancelable);
            }
            dialog.show();
            return;
        }
        if (overlay != null) {
            return;
        }
        overlay = new FrameLayout(builder.context);
        overlay.setBackgroundColor(0x60000000);
        overlay.setClickable(true);
        if (builder.outSideCancelable) {
            overlay.setOnClickListener(v -> dismiss());
        }
        contentView.setClickable(true);
        overlay.addView(contentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        ViewGroup decor = ((Activity) builder.context).findViewById(android.R.id.content);
        decor.addView(overlay, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
        if (overlay != null) {
            overlay.removeView(contentView);
            ((ViewGroup) overlay.getParent()).removeView(overlay);
            overlay = null;
        }
    }

    /** Reports the picked date to the OnTimeSelectListener. */
    public void returnData() {
        Calendar c = Calendar.getInstance();
        // clear() zeroes every time field, so the reported Date is always midnight, local time, of
        // the picked day; the library's wheels can also carry hours, minutes and seconds.
        c.clear();
        c.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        builder.timeSelectListener.onTimeSelect(c.getTime(), contentView);
    }
}
