/*
 * Vertical divider decoration for a list that leaves no gap under the final row, while every other
 * item gets the offsets DividerItemDecoration gives it; the 1 passed to the superclass is its
 * VERTICAL orientation constant.
 */
package com.valvirex.velmedex.presentation.home.account;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class AccountFragment$g
        extends DividerItemDecoration
{
    AccountFragment$g(Context context)
    {
        super(context, 1);
    }

    // No divider space is left after the last item.
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
    {
        Intrinsics.checkNotNullParameter(outRect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        // With 5 items, only adapter position 4 equals itemCount - 1; a view with no adapter
        // position reports -1, which matches only when itemCount is 0.
        if (parent.getChildAdapterPosition(view) == state.getItemCount() - 1) {
            outRect.setEmpty();
        } else {
            super.getItemOffsets(outRect, view, parent, state);
        }
    }
}
