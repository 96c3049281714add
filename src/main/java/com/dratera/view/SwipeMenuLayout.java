/*
 * Row container for swipe-to-reveal menus: the first child fills the width, and the following
 * children are laid out off-screen to its right. Measuring adds the menu children's widths into
 * mMenuWidth, which bounds the horizontal scroll. A horizontal drag past the touch slop is taken
 * from the children and the parent, moves scrollX within 0..mMenuWidth, and on release snaps fully
 * open or shut.
 */
package com.dratera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * 侧滑菜单：第一个子View是内容，其余子View（如删除按钮）排在内容右侧，向左滑动内容即露出菜单
 */
public class SwipeMenuLayout extends ViewGroup {

    /**
     * Distance in pixels a finger must travel horizontally before the gesture counts as a swipe.
     */
    private int mTouchSlop;
    /**
     * Summed width of the visible menu children, recomputed on every measure; it is the largest
     * allowed scrollX.
     */
    private int mMenuWidth;
    /**
     * mDownX anchors the slop check, and mLastX holds the previous move position for incremental
     * scrolling.
     */
    private float mDownX, mLastX;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        mMenuWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // The content is forced to exactly the row's width, while menu children take their
            // natural width.
            int childWidthSpec = i == 0 ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            // An unspecified height lets each child report its natural height, and the tallest one
            // sets the row height.
            child.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = Math.max(height, child.getMeasuredHeight());
            if (i > 0) {
                mMenuWidth += child.getMeasuredWidth();
            }
        }
        // 菜单与内容等高
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                // This second pass is needed because the row height is known only after every
                // child has been measured once; it stretches each menu child to that height.
                child.measure(MeasureSpec.makeMeasureSpec(child.getMeasuredWidth(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Children are placed edge to edge from 0; e.g. with a width of 1080 and one 200px
            // menu, the menu sits at 1080..1280 and appears only once scrolled.
            child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - mDownX) > mTouchSlop) {
                    // Once the move is horizontal enough, the parent (such as a scrolling list) is
                    // told not to take the gesture; only horizontal distance is checked.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                // Returning true on down keeps the rest of the gesture coming here when no child
                // consumed the down.
                return true;
            case MotionEvent.ACTION_MOVE:
                // A finger moving left raises scrollX; e.g. scrollX 50, last x 300 and current x
                // 280 give 70.
                int x = (int) (getScrollX() + mLastX - ev.getX());
                // Clamped so the content never scrolls right of its rest position or past the
                // menu's full width.
                scrollTo(Math.max(0, Math.min(mMenuWidth, x)), 0);
                mLastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 滑过菜单一半则展开，否则收回
                scrollTo(getScrollX() > mMenuWidth / 2 ? mMenuWidth : 0, 0);
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
