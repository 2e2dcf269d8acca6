/*
 * Binds the fragment_automatic_payments_confirmation layout: bind looks up five children in order
 * and wraps the included toolbar in its own binding.
 */
package com.valvirex.velmedex.barclays.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import resources.R;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for fragment_automatic_payments_confirmation. Button, title, description, image and the
 * included toolbar are all required; the image is not kept.
 */
public final class FragmentAutomaticPaymentsConfirmationBinding implements ViewBinding {
    public final Button button;
    private final ConstraintLayout root;
    /**
     * Holds the view with id confirmationTitle.
     */
    public final AppCompatTextView titleView;
    /**
     * Holds the view with id confirmationDescription; the constructor names this parameter
     * descriptionView.
     */
    public final AppCompatTextView textDescription;
    public final ToolbarBarclaysBinding toolbarLayout;

    /**
     * imageView is accepted after bind's presence check and is not stored.
     */
    private FragmentAutomaticPaymentsConfirmationBinding(ConstraintLayout rootView, Button button, AppCompatTextView titleView, AppCompatTextView descriptionView, ImageView imageView, ToolbarBarclaysBinding toolbarLayout) {
        this.root = rootView;
        this.button = button;
        this.titleView = titleView;
        this.textDescription = descriptionView;
        this.toolbarLayout = toolbarLayout;
    }

    public ConstraintLayout getRoot() {
        return this.root;
    }

    public static FragmentAutomaticPaymentsConfirmationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    public static FragmentAutomaticPaymentsConfirmationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating detached and then calling addView keeps bind's argument the layout root.
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_automatic_payments_confirmation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentAutomaticPaymentsConfirmationBinding bind(View rootView) {
        // id is set before each lookup. For example, if the image is absent the chain stops at
        // confirmationImage, and the toolbar is never looked up.
        int id = R.id.confirmationButton;
        Button button = (Button) ViewBindings.findChildViewById(rootView, id);
        if (button != null) {
            id = R.id.confirmationTitle;
            AppCompatTextView titleView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleView != null) {
                id = R.id.confirmationDescription;
                AppCompatTextView descriptionView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                if (descriptionView != null) {
                    id = R.id.confirmationImage;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (imageView != null) {
                        id = R.id.toolbarLayout;
                        View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
                        if (toolbarLayout != null) {
                            // The toolbar include is bound only after the four direct children are
                            // found. The root must be a ConstraintLayout for the cast to succeed.
                            return new FragmentAutomaticPaymentsConfirmationBinding((ConstraintLayout) rootView, button, titleView, descriptionView, imageView, ToolbarBarclaysBinding.bind(toolbarLayout));
                        }
                    }
                }
            }
        }
        // id names the first of the lookups that returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
