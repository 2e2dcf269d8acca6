/*
 * Wraps bottom_sheet_dialog_fragment_fenne_zo, a ConstraintLayout root holding a header and a
 * FenneZoWebView. bind looks up the two in nested ifs and, if one is missing, throws an error
 * naming the id it searched last.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvirex.common.ui.view.BottomSheetDialogFragmentHeader;
import com.valvirex.mobile.gap.R;
import com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.shipping.fennezo.FenneZoWebView;

/** The UPS access point sheet (bottom_sheet_dialog_fragment_fenne_zo). */
public final class BottomSheetDialogFragmentFenneZoBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final BottomSheetDialogFragmentHeader header;
    /**
     * Typed as FenneZoWebView, so the view under R.id.web_view must be that class or a subclass;
     * findChildViewById's generic result is cast when assigned.
     */
    public final FenneZoWebView webView;

    private BottomSheetDialogFragmentFenneZoBinding(ConstraintLayout rootView, BottomSheetDialogFragmentHeader header, FenneZoWebView webView) {
        this.rootView = rootView;
        this.header = header;
        this.webView = webView;
    }

    public static BottomSheetDialogFragmentFenneZoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false keeps the inflated root as the return value; addView attaches it only on request.
        View root = inflater.inflate(R.layout.bottom_sheet_dialog_fragment_fenne_zo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BottomSheetDialogFragmentFenneZoBinding bind(View view) {
        // id tracks the current lookup. If header is missing, the throw reports R.id.header and
        // web_view is never searched.
        int id = R.id.header;
        BottomSheetDialogFragmentHeader header = ViewBindings.findChildViewById(view, id);
        if (header != null) {
            id = R.id.web_view;
            FenneZoWebView webView = ViewBindings.findChildViewById(view, id);
            if (webView != null) {
                // Throws ClassCastException if the root is not a ConstraintLayout.
                return new BottomSheetDialogFragmentFenneZoBinding((ConstraintLayout) view, header, webView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
