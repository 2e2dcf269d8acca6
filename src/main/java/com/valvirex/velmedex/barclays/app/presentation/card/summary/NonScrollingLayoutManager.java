/*
 * A LinearLayoutManager that reports it cannot scroll vertically.
 */
package com.valvirex.velmedex.barclays.app.presentation.card.summary;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class NonScrollingLayoutManager extends LinearLayoutManager {
    NonScrollingLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
