/*
 * Draws a rounded bar along the bottom of a tab strip and slides it between tabs as the pager
 * scrolls. The navigator hands over each tab's bounds through onPositionDataProvide, and the
 * scroll and selection callbacks record the current page and fraction. Each of these calls
 * invalidates, and onDraw then interpolates the bar's two ends between the current tab and the
 * next one. Nothing is drawn until positions have arrived, and the setters take effect on the next
 * draw.
 */
package com.dratera.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.core.content.ContextCompat;

import com.dratera.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.List;

/**
 * 标签下方的圆角横线（主题色）。模式2：固定宽度，居中于标签下方；其他模式：与标签同宽。
 * 翻页时左端按 startInterpolator、右端按 endInterpolator 移向下一个标签。
 */
public class HXLinePagerIndicator extends View implements IPagerIndicator {

    /**
     * In this mode the bar has the fixed width mLineWidth and is centred on its tab; any other
     * mode value makes the bar span the tab's full bounds.
     */
    public static final int MODE_EXACTLY = 2;

    private int mMode;
    private float mLineHeight;
    private float mLineWidth;
    private float mRoundRadius;
    private Interpolator mStartInterpolator = new LinearInterpolator();
    private Interpolator mEndInterpolator = new LinearInterpolator();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mLineRect = new RectF();
    /**
     * Tab bounds in this view's coordinates, indexed by page; while null or empty, onDraw draws
     * nothing.
     */
    private List<Rect> mPositions;
    private int mPosition;
    /**
     * Fraction from 0 to 1 of the way from page mPosition toward page mPosition + 1.
     */
    private float mOffset;

    public HXLinePagerIndicator(Context context) {
        super(context);
        mPaint.setColor(ContextCompat.getColor(context, R.color.main_color));
    }

    public void setMode(int mode) {
        mMode = mode;
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
    }

    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
    }

    public void setStartInterpolator(Interpolator startInterpolator) {
        mStartInterpolator = startInterpolator;
    }

    public void setEndInterpolator(Interpolator endInterpolator) {
        mEndInterpolator = endInterpolator;
    }

    private float left(Rect r) {
        // Example: a tab with left 100 and width 80, and a line width of 20, gives 100 + (80 - 20)
        // / 2 = 130.
        return mMode == MODE_EXACTLY ? r.left + (r.width() - mLineWidth) / 2 : r.left;
    }

    private float right(Rect r) {
        // Same example: 100 + (80 + 20) / 2 = 150, so the bar covers 130..150, centred on the
        // tab's middle at 140.
        return mMode == MODE_EXACTLY ? r.left + (r.width() + mLineWidth) / 2 : r.right;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mPositions == null || mPositions.isEmpty()) {
            return;
        }
        // Both indices are clamped to the last tab, so on the final page next equals current and
        // the bar stays still; e.g. with 3 tabs, position 2 reads index 2 twice.
        Rect current = mPositions.get(Math.min(mPosition, mPositions.size() - 1));
        Rect next = mPositions.get(Math.min(mPosition + 1, mPositions.size() - 1));
        // The two ends use separate interpolators, so the bar can stretch and shrink mid-swipe;
        // with linear interpolation and offset 0.5, a left end moving from 130 to 230 sits at 180.
        float l = left(current) + (left(next) - left(current)) * mStartInterpolator.getInterpolation(mOffset);
        float r = right(current) + (right(next) - right(current)) * mEndInterpolator.getInterpolation(mOffset);
        // The bar fills the bottom mLineHeight pixels of the view's height.
        mLineRect.set(l, getHeight() - mLineHeight, r, getHeight());
        canvas.drawRoundRect(mLineRect, mRoundRadius, mRoundRadius, mPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mPosition = position;
        mOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        mPosition = position;
        // Selection clears the offset so the bar rests exactly under the chosen tab rather than
        // partway to the next.
        mOffset = 0;
        invalidate();
    }

    @Override
    public void onPositionDataProvide(List<Rect> positions) {
        mPositions = positions;
        invalidate();
    }
}
