/*
 * A text input layout that marks itself as a polite live region. When an error is set, it asks its
 * edit text to announce and speaks the error followed by the hint.
 */
package com.valvirex.velmedex.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

/**
 * Represents a [TextInputLayout] view that can announce when an error occurs.
 */
public final class TextInputLayout extends com.google.android.material.textfield.TextInputLayout {
    public TextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Polite means accessibility services report changes here without interrupting speech
        // already in progress.
        setAccessibilityLiveRegion(View.ACCESSIBILITY_LIVE_REGION_POLITE);
    }

    // ---------------------------------------------------------------------------------------------
    // Override Methods
    // ---------------------------------------------------------------------------------------------

    @Override
    public void setError(CharSequence error) {
        // The superclass shows the error before any announcement.
        super.setError(error);
        CharSequence hint = getHint();
        if (hint == null) {
            // A missing hint becomes empty so that the concatenation below never inserts the word
            // null.
            hint = "";
        }
        EditText editText = getEditText();
        if (editText != null) {
            ((AccessibilityAware) editText).announceState();
            String errorText = "";
            // A null or empty error leaves errorText empty, so clearing an error triggers only
            // announceState.
            if (error != null && error.length() != 0) {
                errorText = error.toString();
            }
            if (errorText.length() != 0) {
                // For example, the error "Required" with the hint "Email" is spoken as "Required
                // Email".
                CharSequence charSequence = error + " " + hint;
                editText.announceForAccessibility(charSequence);

            }

        }

    }

    /**
     * The edit text inside this layout must implement this interface, or the cast in setError
     * throws ClassCastException.
     */
    public interface AccessibilityAware {
        void announceState();
    }
}
