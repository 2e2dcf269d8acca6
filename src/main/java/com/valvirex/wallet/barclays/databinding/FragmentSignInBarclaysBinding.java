/*
 * Binds the layout that the sign-in fragment inflates. bind requires signInWebView and then
 * signInProgress among the root's descendants and casts the root to FrameLayout. Otherwise it
 * throws, naming the id whose lookup failed.
 */
package com.valvirex.wallet.barclays.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvirex.wallet.barclays.R;

/** Binding for fragment_sign_in_barclays: the card partner's sign-in page and its loader. */
public final class FragmentSignInBarclaysBinding implements ViewBinding {
    private final FrameLayout root;
    public final WebView signInWebView;
    public final ProgressBar signInProgress;

    private FragmentSignInBarclaysBinding(FrameLayout root, WebView signInWebView, ProgressBar signInProgress) {
        this.root = root;
        this.signInWebView = signInWebView;
        this.signInProgress = signInProgress;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static FragmentSignInBarclaysBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the returned view is the layout's own root; parent must be non-null
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_sign_in_barclays, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentSignInBarclaysBinding bind(View rootView) {
        // Looked up first, so when both views are missing the message names signInWebView.
        int id = R.id.signInWebView;
        WebView signInWebView = ViewBindings.findChildViewById(rootView, id);
        if (signInWebView != null) {
            // Reassigned before the second lookup, so a missing loader is reported as
            // signInProgress.
            id = R.id.signInProgress;
            ProgressBar signInProgress = ViewBindings.findChildViewById(rootView, id);
            if (signInProgress != null) {
                return new FragmentSignInBarclaysBinding((FrameLayout) rootView, signInWebView, signInProgress);
            }
        }
        // Reached only when one of the lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
