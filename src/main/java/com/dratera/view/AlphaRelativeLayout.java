/*
 * Fades to half opacity while pressed or disabled and back to full opacity otherwise. It
 * recomputes alpha whenever the view's drawable state changes.
 */
package com.dratera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 按下时半透明的 RelativeLayout（相机快门按钮）
 */
public class AlphaRelativeLayout extends RelativeLayout {

    public AlphaRelativeLayout(Context context) {
        super(context);
    }

    public AlphaRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        setAlpha(isPressed() || !isEnabled() ? 0.5f : 1f);
    }
}
