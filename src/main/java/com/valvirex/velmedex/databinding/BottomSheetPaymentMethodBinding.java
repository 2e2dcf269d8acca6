/*
 * Exposes the payment method sheet's header, drop-down message, chooser frame and loading
 * container. bind searches for the four children in a fixed order through nested null checks,
 * updating id before each lookup. The first missing child therefore reaches the single throw at
 * the end carrying its own id. The loading container is found as a plain View and wrapped by
 * LoaderBinding before the constructor receives it.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvirex.common.ui.view.BottomSheetDialogFragmentHeader;
import com.valvirex.common.ui.view.DropDownMessageView;
import com.valvirex.mobile.gap.R;

/** The accelerated checkout's payment method sheet (bottom_sheet_payment_method). */
public final class BottomSheetPaymentMethodBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final BottomSheetDialogFragmentHeader bottomSheetHeader;
    public final DropDownMessageView dropdownMessage;
    public final FrameLayout chooserList;
    public final LoaderBinding loadingContainer;

    private BottomSheetPaymentMethodBinding(LinearLayout rootView, BottomSheetDialogFragmentHeader bottomSheetHeader,
                                            DropDownMessageView dropdownMessage, FrameLayout chooserList, LoaderBinding loadingContainer) {
        this.rootView = rootView;
        this.bottomSheetHeader = bottomSheetHeader;
        this.dropdownMessage = dropdownMessage;
        this.chooserList = chooserList;
        this.loadingContainer = loadingContainer;
    }

    /**
     * parent only lends layout params to the inflater. It is added to only when attachToParent is
     * true, which then requires a non-null parent.
     */
    public static BottomSheetPaymentMethodBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.bottom_sheet_payment_method, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BottomSheetPaymentMethodBinding bind(View view) {
        // id is reassigned before each search. Example: if the header and message are found but
        // chooser_list is absent, id stays at R.id.chooser_list and the exception names it.
        int id = R.id.bottom_sheet_header;
        BottomSheetDialogFragmentHeader header = ViewBindings.findChildViewById(view, id);
        if (header != null) {
            id = R.id.dropdown_message;
            DropDownMessageView message = ViewBindings.findChildViewById(view, id);
            if (message != null) {
                id = R.id.chooser_list;
                FrameLayout list = ViewBindings.findChildViewById(view, id);
                if (list != null) {
                    id = R.id.loading_container;
                    View loader = ViewBindings.findChildViewById(view, id);
                    if (loader != null) {
                        // The cast assumes the layout root is a LinearLayout.
                        return new BottomSheetPaymentMethodBinding((LinearLayout) view, header, message, list, LoaderBinding.bind(loader));
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
