/*
 * Forces centred gravity in the constructor, after the XML attributes have been applied, so it
 * overrides any gravity set in layout XML; a later setGravity call can still change it.
 */
package com.dratera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 文字居中显示的 TextView
 */
public class CenterTextView extends AppCompatTextView {

    public CenterTextView(Context context) {
        this(context, null);
    }

    public CenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }
}
