/*
 * Gives typed access to the text, call-to-action text and image button of the drop-down action
 * message layout. inflate builds the tree under the parent's layout params and hands it to bind.
 * bind finds the three children in order. If all exist, the root itself is cast to
 * ConstraintLayout and stored both as the root and as genericMessageLabelContainer, so those two
 * fields are the same view.
 */
package com.valvirex.common.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvirex.mobile.gap.R;

/**
 * Container, text, call-to-action text and image button of the drop-down action message.
 */
public final class ViewDropDownActionMessageBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ConstraintLayout genericMessageLabelContainer;
    public final TextView messageLabelText;
    public final TextView messageLabelTextCta;
    public final ImageButton messageLabelImageButton;

    private ViewDropDownActionMessageBinding(ConstraintLayout rootView, ConstraintLayout genericMessageLabelContainer,
            TextView messageLabelText, TextView messageLabelTextCta, ImageButton messageLabelImageButton) {
        this.rootView = rootView;
        this.genericMessageLabelContainer = genericMessageLabelContainer;
        this.messageLabelText = messageLabelText;
        this.messageLabelTextCta = messageLabelTextCta;
        this.messageLabelImageButton = messageLabelImageButton;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * attachToParent true requires a non-null parent, since the view is added by hand after an
     * unattached inflate.
     */
    public static ViewDropDownActionMessageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_drop_down_action_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewDropDownActionMessageBinding bind(View rootView) {
        // id is declared inside the labelled block, so after a break the failing id is out of
        // scope and the exception names only the layout, not the missing view.
        missingId: {
            int id = R.id.message_label_text;
            TextView messageLabelText = ViewBindings.findChildViewById(rootView, id);
            if (messageLabelText == null) {
                break missingId;
            }
            id = R.id.message_label_text_cta;
            TextView messageLabelTextCta = ViewBindings.findChildViewById(rootView, id);
            if (messageLabelTextCta == null) {
                break missingId;
            }
            id = R.id.message_label_image_button;
            ImageButton messageLabelImageButton = ViewBindings.findChildViewById(rootView, id);
            if (messageLabelImageButton == null) {
                break missingId;
            }
            // One cast serves both fields; a root of another type throws ClassCastException before
            // any binding exists.
            ConstraintLayout container = (ConstraintLayout) rootView;
            return new ViewDropDownActionMessageBinding(container, container, messageLabelText, messageLabelTextCta,
                    messageLabelImageButton);
        }
        throw new NullPointerException("Missing required view in view_drop_down_action_message");
    }
}
