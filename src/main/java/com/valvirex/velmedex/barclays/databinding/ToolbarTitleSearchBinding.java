/*
 * Inflates the toolbar layout that holds a search icon and a title, and binds both views. It fails
 * fast if either view is missing. Each inflate overload builds the view hierarchy and hands it to
 * bind. bind looks up the two children by id and wraps them with the root, so callers get typed
 * references without repeated lookups.
 */
package com.valvirex.velmedex.barclays.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.Ids;
import resources.Layouts;

public final class ToolbarTitleSearchBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final AppCompatImageView searchIcon;

    public final AppCompatTextView title;

    private ToolbarTitleSearchBinding(ConstraintLayout rootView, AppCompatImageView searchIcon, AppCompatTextView title) {
        this.rootView = rootView;
        this.searchIcon = searchIcon;
        this.title = title;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ToolbarTitleSearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false so the view is added by hand only when requested. When
        // attachToParent is true, parent must be non-null for the cast and addView.
        View view = inflater.inflate(Layouts.toolbar_title_search, parent, false);
        if(attachToParent) {
            ((ViewGroup)parent).addView(view);
        }

        return ToolbarTitleSearchBinding.bind(view);
    }

    public static ToolbarTitleSearchBinding bind(View view) {
        // id is kept in a variable so the exception names whichever lookup failed: the search icon
        // is checked first, then the title.
        int id = Ids.search_icon;
        AppCompatImageView searchIconView = (AppCompatImageView)ViewBindings.findChildViewById(view, id);
        if(searchIconView != null) {
            id = Ids.title;
            AppCompatTextView titleView = (AppCompatTextView)ViewBindings.findChildViewById(view, id);
            if(titleView != null) {
                // Casts the root to ConstraintLayout, so bind expects the view passed in to be of
                // that type.
                return new ToolbarTitleSearchBinding(((ConstraintLayout)view), searchIconView, titleView);
            }
        }

        // Reached when either child lookup returns null; the message gives the resource name of
        // the id that was last looked up.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    public static ToolbarTitleSearchBinding inflate(LayoutInflater inflater) {
        // Overload with no parent; the view is returned unattached.
        return ToolbarTitleSearchBinding.inflate(inflater, null, false);
    }
}
