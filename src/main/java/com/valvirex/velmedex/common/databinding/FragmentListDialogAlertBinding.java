/*
 * Gives typed access to the children of the fragment_list_dialog_alert layout, so callers avoid
 * repeated lookups. Each inflate overload creates the layout and passes its root to bind. bind
 * looks up seven required children in a fixed order and builds the binding only when every one of
 * them is found. The fields are final and are set once in the private constructor. A missing
 * child, or a root that is not a ConstraintLayout, makes bind throw instead of returning a binding
 * that is only partly filled.
 */
package com.valvirex.velmedex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.valvirex.mobile.gap.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentListDialogAlertBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final TextView cancelView;
    public final TextView confirmView;
    public final RecyclerView listView;
    public final TextView messageView;
    public final TextView subtitleView;
    public final TextView titleView;

    /**
     * Arguments come in bind's lookup order, not in field order. A new view therefore has to go in
     * at the same position both here and in the constructor call inside bind.
     */
    private FragmentListDialogAlertBinding(ConstraintLayout rootView, TextView cancelView, RecyclerView listView, TextView subtitleView, TextView messageView, TextView confirmView, TextView titleView, View divider) {
        this.rootView = rootView;
        this.cancelView = cancelView;
        this.confirmView = confirmView;
        this.listView = listView;
        this.messageView = messageView;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static FragmentListDialogAlertBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing a non-null parent with false lets the inflater take layout params from that
        // parent without adding the view to it. The view is added by hand below only when
        // attachToParent is true, and a null parent with true fails at that addView call.
        View root = inflater.inflate(R.layout.fragment_list_dialog_alert, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentListDialogAlertBinding bind(View rootView) {
        // id always holds the id of the view being looked up, so the exception below names the
        // first one not found. For example, if cancel_view and list_view are found but
        // subtitle_view is not, the message names subtitle_view.
        int id = R.id.cancel_view;
        TextView cancelView = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (cancelView != null) {
            id = R.id.list_view;
            RecyclerView listView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (listView != null) {
                id = R.id.subtitle_view;
                TextView subtitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (subtitleView != null) {
                    id = R.id.message_view;
                    TextView messageView = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (messageView != null) {
                        id = R.id.confirm_view;
                        TextView confirmView = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (confirmView != null) {
                            id = R.id.title_view;
                            TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (titleView != null) {
                                id = R.id.divider;
                                View divider = ViewBindings.findChildViewById(rootView, id);
                                if (divider != null) {
                                    return new FragmentListDialogAlertBinding((ConstraintLayout) rootView, cancelView, listView, subtitleView, messageView, confirmView, titleView, divider);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null, whatever its nesting level. getResourceName
        // turns the int id into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Passes a null parent and false, so the root gets no layout params from a parent and is never
     * attached.
     */
    public static FragmentListDialogAlertBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
