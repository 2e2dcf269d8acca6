package com.valvirex.velmedex.common.view;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;

/**
 * A drop-down field that only offers its list: typing is off, so a value comes from choosing an item.
 */
public final class NoInputAutoCompleteTextView extends MaterialAutoCompleteTextView {
    public NoInputAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setKeyListener(null);
    }
}
