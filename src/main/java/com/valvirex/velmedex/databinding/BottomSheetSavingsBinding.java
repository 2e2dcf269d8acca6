/*
 * Exposes the savings sheet: a constraint-layout root, a base content layout, a header, a
 * RecyclerView of content, a footer layout and a total text. bind checks the five children through
 * nested null tests in a fixed order, keeping the current id so the trailing throw names the first
 * missing one. The constructor stores the root twice, as rootView and as cardContainer.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvirex.common.ui.view.BottomSheetDialogFragmentHeader;
import com.valvirex.mobile.gap.R;

/** The bag's savings sheet (bottom_sheet_savings). */
public final class BottomSheetSavingsBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    /**
     * Same object as rootView, with no lookup of its own. Layout changes made through
     * cardContainer apply to the whole sheet root.
     */
    public final ConstraintLayout cardContainer;
    public final ConstraintLayout baseContentConstraintLayout;
    public final BottomSheetDialogFragmentHeader header;
    public final RecyclerView content;
    public final ConstraintLayout clFooter;
    public final TextView total;

    private BottomSheetSavingsBinding(ConstraintLayout rootView, ConstraintLayout baseContentConstraintLayout,
                                      BottomSheetDialogFragmentHeader header, RecyclerView content, ConstraintLayout clFooter, TextView total) {
        this.rootView = rootView;
        // findChildViewById only searches below the root, so the root is taken directly rather
        // than looked up by id.
        this.cardContainer = rootView;
        this.baseContentConstraintLayout = baseContentConstraintLayout;
        this.header = header;
        this.content = content;
        this.clFooter = clFooter;
        this.total = total;
    }

    public static BottomSheetSavingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.bottom_sheet_savings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BottomSheetSavingsBinding bind(View view) {
        // Lookup order is base_content_constraint_layout, header, content, cl_footer, total.
        // Example: if only total is missing, the first four succeed, id is R.id.total, and the
        // fall-through throw names it.
        int id = R.id.base_content_constraint_layout;
        ConstraintLayout base = ViewBindings.findChildViewById(view, id);
        if (base != null) {
            id = R.id.header;
            BottomSheetDialogFragmentHeader header = ViewBindings.findChildViewById(view, id);
            if (header != null) {
                id = R.id.content;
                RecyclerView content = ViewBindings.findChildViewById(view, id);
                if (content != null) {
                    id = R.id.cl_footer;
                    ConstraintLayout footer = ViewBindings.findChildViewById(view, id);
                    if (footer != null) {
                        id = R.id.total;
                        TextView total = ViewBindings.findChildViewById(view, id);
                        if (total != null) {
                            // The root must be a ConstraintLayout; this single cast is what both
                            // rootView and cardContainer receive.
                            return new BottomSheetSavingsBinding((ConstraintLayout) view, base, header, content, footer, total);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
