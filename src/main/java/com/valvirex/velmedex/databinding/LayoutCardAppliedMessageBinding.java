/*
 * Wraps layout_card_applied_message in a holder with its LinearLayout root and the
 * tvCardAppliedMessage TextView. The parameterless inflate delegates to the three-argument one,
 * which delegates to bind. That single lookup decides whether a binding is returned or a
 * NullPointerException with the full resource name is thrown.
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
 * Holds typed references to the views of layout_card_applied_message. All of them are non-null once bind returns.
 */
public final class LayoutCardAppliedMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCardAppliedMessage;

  private LayoutCardAppliedMessageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCardAppliedMessage) {
    this.rootView = rootView;
    this.tvCardAppliedMessage = tvCardAppliedMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCardAppliedMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root receives no container layout parameters and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCardAppliedMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the explicit addView below does it when
    // requested and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_card_applied_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCardAppliedMessageBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.tv_card_applied_message;
      TextView tvCardAppliedMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvCardAppliedMessage == null) {
        break missingId;
      }

      return new LayoutCardAppliedMessageBinding((LinearLayout) rootView, tvCardAppliedMessage);
    }
    // Resolves the numeric ID to its full resource name so the message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
