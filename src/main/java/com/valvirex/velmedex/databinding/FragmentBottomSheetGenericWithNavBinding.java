/*
 * Binds fragment_bottom_sheet_generic_with_nav, a ConstraintLayout root whose one required child
 * is the sheet_container FrameLayout. Instances come from inflate or bind, and both fail with an
 * exception if sheet_container is absent.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvirex.mobile.gap.R;

/** The generic bottom sheet: a container around the sheet's nav host. */
public final class FragmentBottomSheetGenericWithNavBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final FrameLayout sheetContainer;

    private FragmentBottomSheetGenericWithNavBinding(ConstraintLayout rootView, FrameLayout sheetContainer) {
        this.rootView = rootView;
        this.sheetContainer = sheetContainer;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Only a parentless overload exists here: the layout is always inflated without a parent and
     * this method never attaches it, so the caller must place getRoot().
     */
    public static FragmentBottomSheetGenericWithNavBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.fragment_bottom_sheet_generic_with_nav, null, false));
    }

    public static FragmentBottomSheetGenericWithNavBinding bind(View view) {
        int id = R.id.sheet_container;
        // A null result makes the next line throw, using sheet_container's resource name.
        FrameLayout sheetContainer = ViewBindings.findChildViewById(view, id);
        if (sheetContainer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        // The cast requires the given view to be a ConstraintLayout, otherwise it throws
        // ClassCastException.
        return new FragmentBottomSheetGenericWithNavBinding((ConstraintLayout) view, sheetContainer);
    }
}
