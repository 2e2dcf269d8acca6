/*
 * Binds view_afterpay, a LinearLayout root with one required TextView, text_afterpay_copy. Both
 * inflate overloads end in bind, which finds that child or throws with its resource name. As a
 * result, textAfterpayCopy is non-null as soon as a binding exists.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvirex.mobile.gap.R;

/**
 * Holds typed references to the views of view_afterpay. All of them are non-null once bind returns.
 */
public final class ViewAfterpayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textAfterpayCopy;

  private ViewAfterpayBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textAfterpayCopy) {
    this.rootView = rootView;
    this.textAfterpayCopy = textAfterpayCopy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAfterpayBinding inflate(@NonNull LayoutInflater inflater) {
    // Parent-less overload: the view gets no parent layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAfterpayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the LinearLayout root itself, the view bind casts and wraps.
    View root = inflater.inflate(R.layout.view_afterpay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAfterpayBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.text_afterpay_copy;
      TextView textAfterpayCopy = ViewBindings.findChildViewById(rootView, id);
      if (textAfterpayCopy == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, otherwise ClassCastException.
      return new ViewAfterpayBinding((LinearLayout) rootView, textAfterpayCopy);
    }
    // Only one lookup exists, so the message here always names text_afterpay_copy.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
