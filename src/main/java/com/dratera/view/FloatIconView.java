/*
 * Adds a 50dp camera icon straight into an Activity's DecorView and reports taps through a
 * listener. One touch listener tells drags from taps using the system touch slop and moves the
 * icon by changing its layout margins. It calls performClick only when no drag happened. The start
 * position comes from FastDataUtils.getXxx and getYyy; a drag does not store the new position.
 */
package com.dratera.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dratera.R;
import com.dratera.utils.AppUtils;
import com.dratera.utils.FastDataUtils;

/**
 * 页面上的拍照浮标：加在 Activity 的 DecorView 上，初始位置取 WelcomeActivity 存的 XXX/YYY，可拖动，点击回调。
 */
public class FloatIconView {
    private final ImageView iconView;
    private OnFloatIconViewClickListener listener;
    /**
     * Raw screen coordinates of the last handled touch, reset after each move so that dx and dy
     * are deltas per event.
     */
    private float downX, downY;
    /**
     * Set once a gesture passes the slop and kept until the next ACTION_DOWN, so the following
     * ACTION_UP skips the click.
     */
    private boolean moved;

    public interface OnFloatIconViewClickListener {
        void onItemClick();
    }

    @SuppressLint("ClickableViewAccessibility")
    public FloatIconView(Activity activity) {
        // Converts 50dp to pixels; at a density of 3.0 this is 150 px.
        int size = (int) (50 * activity.getResources().getDisplayMetrics().density);
        iconView = new ImageView(activity);
        iconView.setImageResource(R.mipmap.icon_photo_camera);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size);
        String x = FastDataUtils.getXxx();
        String y = FastDataUtils.getYyy();
        // Stored values are parsed as pixel margins; when nothing is stored, the fixed defaults
        // apply.
        params.leftMargin = AppUtils.isEmpty(x) ? activity.getResources().getDisplayMetrics().widthPixels - 150 : Integer.parseInt(x);
        params.topMargin = AppUtils.isEmpty(y) ? 500 : Integer.parseInt(y);
        int touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
        iconView.setOnTouchListener((v, event) -> {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) v.getLayoutParams();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getRawX();
                    downY = event.getRawY();
                    moved = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getRawX() - downX;
                    float dy = event.getRawY() - downY;
                    // Once moved is set, every later move follows the finger without checking the
                    // slop again.
                    if (moved || Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop) {
                        moved = true;
                        View parent = (View) v.getParent();
                        // Clamps the icon inside its parent. With a parent width of 1080 and an
                        // icon width of 150, leftMargin stays within 0..930.
                        lp.leftMargin = Math.max(0, Math.min(parent.getWidth() - v.getWidth(), lp.leftMargin + (int) dx));
                        lp.topMargin = Math.max(0, Math.min(parent.getHeight() - v.getHeight(), lp.topMargin + (int) dy));
                        v.setLayoutParams(lp);
                        downX = event.getRawX();
                        downY = event.getRawY();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (!moved) {
                        v.performClick();
                    }
                    break;
            }
            // Returning true consumes every event, so the view's own click detection never runs;
            // taps reach the click listener only through the performClick above.
            return true;
        });
        iconView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick();
            }
        });
        ((ViewGroup) activity.getWindow().getDecorView()).addView(iconView, params);
    }

    public void setOnFloatIconViewClickListener(OnFloatIconViewClickListener listener) {
        this.listener = listener;
    }

    public void destory() {
        // Checking the parent first makes a second call do nothing.
        if (iconView.getParent() != null) {
            ((ViewGroup) iconView.getParent()).removeView(iconView);
        }
    }
}
