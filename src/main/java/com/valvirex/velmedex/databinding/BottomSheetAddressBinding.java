/*
 * Wraps bottom_sheet_address, which holds a header, a FrameLayout address list, a plain view for
 * adding an address, and two included layouts that become nested bindings. bind checks the five
 * ids in nested ifs. Only the innermost success builds the instance, and every failure falls out
 * to one shared throw.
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
import com.valvirex.mobile.gap.R;

/** The accelerated checkout's shipping address sheet (bottom_sheet_address). */
public final class BottomSheetAddressBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final BottomSheetDialogFragmentHeader headerLayout;
    public final FrameLayout addressList;
    /**
     * Kept as a plain View, so no cast is made and any view type under R.id.content_add_address is
     * accepted.
     */
    public final View contentAddAddress;
    /**
     * Built by passing the view found under R.id.ups_access to
     * ItemAcceleratedUpsAccessBinding.bind.
     */
    public final ItemAcceleratedUpsAccessBinding upsAccess;
    public final LoaderBinding loadingBar;

    private BottomSheetAddressBinding(LinearLayout rootView, BottomSheetDialogFragmentHeader headerLayout, FrameLayout addressList,
                                      View contentAddAddress, ItemAcceleratedUpsAccessBinding upsAccess, LoaderBinding loadingBar) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.addressList = addressList;
        this.contentAddAddress = contentAddAddress;
        this.upsAccess = upsAccess;
        this.loadingBar = loadingBar;
    }

    public static BottomSheetAddressBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false keeps the inflated root as the return value; addView attaches it only on request.
        View root = inflater.inflate(R.layout.bottom_sheet_address, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BottomSheetAddressBinding bind(View view) {
        // id is reassigned before each lookup, so when a check fails it still holds the id just
        // searched. For example, a missing loading_bar leaves id equal to R.id.loading_bar when
        // the throw is reached.
        int id = R.id.header_layout;
        BottomSheetDialogFragmentHeader header = ViewBindings.findChildViewById(view, id);
        if (header != null) {
            id = R.id.address_list;
            FrameLayout list = ViewBindings.findChildViewById(view, id);
            if (list != null) {
                id = R.id.content_add_address;
                View add = ViewBindings.findChildViewById(view, id);
                if (add != null) {
                    id = R.id.ups_access;
                    View ups = ViewBindings.findChildViewById(view, id);
                    if (ups != null) {
                        id = R.id.loading_bar;
                        View loader = ViewBindings.findChildViewById(view, id);
                        if (loader != null) {
                            // The nested bind calls run only after all five views are found, so an
                            // error inside them propagates as is and does not pass through the
                            // throw below.
                            return new BottomSheetAddressBinding((LinearLayout) view, header, list, add,
                                ItemAcceleratedUpsAccessBinding.bind(ups), LoaderBinding.bind(loader));
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
