/*
 * Puts mDelDrawable in the right compound-drawable slot of an EditText. showDel runs again after
 * every text change and every focus change. onTouchEvent clears the text when a touch ends over
 * the right padding while the icon is shown.
 */
package com.dratera.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

import com.dratera.R;

/**
 * 带删除图标的输入框：有内容且获得焦点时右侧显示删除图标，点击图标清空内容
 */
public class EditTextWithDel extends AppCompatEditText {

    private Drawable mDelDrawable;

    public EditTextWithDel(Context context) {
        this(context, null);
    }

    public EditTextWithDel(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public EditTextWithDel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mDelDrawable = getResources().getDrawable(R.drawable.mine_ic_del);
        // The bounds must be set because setCompoundDrawables, unlike the WithIntrinsicBounds
        // variant, draws with the drawable's own bounds.
        mDelDrawable.setBounds(0, 0, mDelDrawable.getIntrinsicWidth(), mDelDrawable.getIntrinsicHeight());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showDel();
            }
        });
        // This replaces any focus listener set earlier. A listener that a caller sets later would
        // replace this one, and the icon would then stop updating on focus changes.
        setOnFocusChangeListener((v, hasFocus) -> showDel());
    }

    private void showDel() {
        Drawable[] d = getCompoundDrawables();
        // Keeps the left, top and bottom drawables and swaps only the right one.
        setCompoundDrawables(d[0], d[1], hasFocus() && length() > 0 ? mDelDrawable : null, d[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The touch counts when its x falls in the right padding area, which includes the icon's
        // width. The event still goes to super, so cursor and selection handling continue.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getTotalPaddingRight()) {
            setText("");
        }
        return super.onTouchEvent(event);
    }
}
