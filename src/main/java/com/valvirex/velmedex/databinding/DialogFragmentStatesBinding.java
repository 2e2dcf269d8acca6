/*
 * Binds the dialog_fragment_states layout: a title, a separator under it, a RecyclerView of
 * states, a second separator and a done button, all inside a ConstraintLayout. Both inflate
 * overloads end in bind. bind resolves all five children in a fixed order and constructs the
 * binding only when none is missing; otherwise it throws with the first missing id. The binding
 * only holds views; filling the RecyclerView with an adapter is left to whoever uses it.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvirex.common.ui.view.ItemGeneralListSeparator;
import com.valvirex.mobile.gap.R;

/**
 * doneButton is typed as a TextView, not a Button, so only TextView methods are available without
 * a cast.
 */
public final class DialogFragmentStatesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView doneButton;

  @NonNull
  public final ItemGeneralListSeparator recyclerButtonSeparator;

  @NonNull
  public final RecyclerView states;

  @NonNull
  public final TextView title;

  @NonNull
  public final ItemGeneralListSeparator titleSeparator;

  private DialogFragmentStatesBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView doneButton, @NonNull ItemGeneralListSeparator recyclerButtonSeparator,
      @NonNull RecyclerView states, @NonNull TextView title,
      @NonNull ItemGeneralListSeparator titleSeparator) {
    this.rootView = rootView;
    this.doneButton = doneButton;
    this.recyclerButtonSeparator = recyclerButtonSeparator;
    this.states = states;
    this.title = title;
    this.titleSeparator = titleSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentStatesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentStatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that adding the root to its parent below happens at most once.
    // A true attachToParent with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_fragment_states, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentStatesBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing.
    int id;
    // Checks run from done_button to title_separator. For example, with states and title_separator
    // both missing, the break happens at states, and that is the id the message reports.
    missingId: {
      id = R.id.done_button;
      TextView doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.recycler_button_separator;
      ItemGeneralListSeparator recyclerButtonSeparator =
          ViewBindings.findChildViewById(rootView, id);
      if (recyclerButtonSeparator == null) {
        break missingId;
      }

      id = R.id.states;
      RecyclerView states = ViewBindings.findChildViewById(rootView, id);
      if (states == null) {
        break missingId;
      }

      // The title id is taken from com.appsflyer.R.id. Resolution is by int value, so any view in
      // this tree with that id matches.
      id = com.appsflyer.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_separator;
      ItemGeneralListSeparator titleSeparator = ViewBindings.findChildViewById(rootView, id);
      if (titleSeparator == null) {
        break missingId;
      }

      // ClassCastException is thrown here if the layout root is not a ConstraintLayout.
      return new DialogFragmentStatesBinding((ConstraintLayout) rootView, doneButton,
          recyclerButtonSeparator, states, title, titleSeparator);
    }
    // Only a break reaches this point, with id set to the failed lookup. Its resource name
    // completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
