package com.dratera.activity.mine.imgpick;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**图片的网格的item
 * SquareFrameLayout for grid view item which need a square fit
 */

public class SquareFrameLayout extends FrameLayout {

    /**
     * onMeasure passes the width spec as the height spec, so height always equals width; a 120px
     * column yields a 120x120 item.
     */
    public SquareFrameLayout(Context context) {
        this(context, null);
    }

    public SquareFrameLayout(Context context, AttributeSet attrs){
        this(context, attrs, 0);
    }

    public SquareFrameLayout(Context context,AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
    }

    /**
     * make this View perfect square @{setMeasuredDimension use width to setMeasuredDimension height}
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // noinspection SuspiciousNameCombination
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
