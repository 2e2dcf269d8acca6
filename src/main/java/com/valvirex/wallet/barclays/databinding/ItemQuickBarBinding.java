/*
 * Binds the quick-bar option layout, whose root is itself the only bound view. root and
 * quickBarOption are the same Button, and bind checks the root's own id instead of searching its
 * children.
 */
package com.valvirex.wallet.barclays.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.viewbinding.ViewBinding;

import com.valvirex.wallet.barclays.R;

/** Binding for item_quick_bar: one option of the card summary's quick bar. */
public final class ItemQuickBarBinding implements ViewBinding {
    private final Button root;
    public final Button quickBarOption;

    private ItemQuickBarBinding(Button root) {
        this.root = root;
        // The same object as root, so changing quickBarOption changes getRoot() too.
        this.quickBarOption = root;
    }

    @Override
    public Button getRoot() {
        return root;
    }

    public static ItemQuickBarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_quick_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemQuickBarBinding bind(View rootView) {
        // The root's own id is compared because a child search would never match the root. A root
        // with another id throws, naming quickBarOption.
        if (rootView.getId() != R.id.quickBarOption) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.quickBarOption)));
        }
        // A root with the right id that is not a Button throws ClassCastException.
        return new ItemQuickBarBinding((Button) rootView);
    }
}
