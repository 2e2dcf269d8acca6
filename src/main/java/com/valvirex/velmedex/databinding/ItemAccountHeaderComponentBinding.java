/*
 * Gives typed access to an account header with a single greeting text on a ConstraintLayout root.
 * inflate builds the layout, and bind looks up the text by ID, returning a binding or throwing a
 * NullPointerException naming text_greeting.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvirex.mobile.gap.R;

public final class ItemAccountHeaderComponentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textGreeting;

  private ItemAccountHeaderComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textGreeting) {
    this.rootView = rootView;
    this.textGreeting = textGreeting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountHeaderComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountHeaderComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; the inflated header itself is returned and
    // attached below if asked.
    View root = inflater.inflate(R.layout.item_account_header_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountHeaderComponentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID for the error message.
    int id;
    // With one lookup, the only possible break is for text_greeting, so that is the ID every
    // failure reports.
    missingId: {
      id = R.id.text_greeting;
      TextView textGreeting = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textGreeting == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; otherwise ClassCastException is
      // thrown.
      return new ItemAccountHeaderComponentBinding((ConstraintLayout) rootView, textGreeting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
