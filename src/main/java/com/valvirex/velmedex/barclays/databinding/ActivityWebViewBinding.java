/*
 * View binding for activity_web_view. bind checks four children in a fixed order (Lottie
 * animation, loader include, toolbar include, web view) and binds the two included layouts with
 * their own bindings. If a child is absent it throws, naming the first missing id. The Lottie view
 * must exist but is not kept as a field.
 */
package com.valvirex.velmedex.barclays.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.valvirex.velmedex.common.databinding.ToolbarSingleTitleBinding;
import com.valvirex.velmedex.databinding.LoaderBinding;

import resources.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityWebViewBinding implements ViewBinding {
    public final LoaderBinding loader;
    private final ConstraintLayout root;
    public final ToolbarSingleTitleBinding toolbar;
    public final WebView webView;

    /**
     * The animation view is accepted here but not stored.
     */
    private ActivityWebViewBinding(ConstraintLayout rootView, LottieAnimationView lottieAnimationView, LoaderBinding loader, ToolbarSingleTitleBinding toolbar, WebView webView) {
        this.root = rootView;
        this.loader = loader;
        this.toolbar = toolbar;
        this.webView = webView;
    }

    public ConstraintLayout getRoot() {
        return this.root;
    }

    public static ActivityWebViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    public static ActivityWebViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_web_view, parent, false);
        // When attachToParent is true, parent must not be null; the view is inflated detached and
        // added here, so bind still gets the layout root.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityWebViewBinding bind(View rootView) {
        // id is reassigned before each lookup so that, on failure, the throw at the end reports
        // the view that was absent. For example, if the toolbar is missing, id is R.id.toolbar.
        int id = R.id.lottieAnimation;
        LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
        if (lottieAnimationView != null) {
            id = R.id.loader;
            View loader = ViewBindings.findChildViewById(rootView, id);
            if (loader != null) {
                // The loader include is bound at once, so its own required children are checked
                // before the later siblings here.
                LoaderBinding loaderBinding = LoaderBinding.bind(loader);
                id = R.id.toolbar;
                View toolbar = ViewBindings.findChildViewById(rootView, id);
                if (toolbar != null) {
                    ToolbarSingleTitleBinding toolbarBinding = ToolbarSingleTitleBinding.bind(toolbar);
                    id = R.id.webView;
                    WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
                    if (webView != null) {
                        // The root is cast to ConstraintLayout, so any other root type raises
                        // ClassCastException.
                        return new ActivityWebViewBinding((ConstraintLayout) rootView, lottieAnimationView, loaderBinding, toolbarBinding, webView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
