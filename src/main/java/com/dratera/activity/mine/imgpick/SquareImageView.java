/*
 * An ImageView for image grid cells that always makes its measured height equal to the width taken
 * from its width spec.
 */
package com.dratera.activity.mine.imgpick;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**图片网格中的正方形ImageView
 */

public class SquareImageView extends ImageView {

    public SquareImageView(Context context) {
        this(context, null);
    }

    public SquareImageView(Context context, AttributeSet attrs){
        this(context, attrs, 0);
    }

    public SquareImageView(Context context,AttributeSet attrs, int defStyle){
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
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // super runs first, then its result is replaced with the spec size; e.g. a width spec of
        // 300 px gives 300×300 whatever the image's own shape.
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, width);
    }
}
