/*
 * Binds item_search_autosuggest_departments: a LinearLayout root with a TextView and a Material
 * ChipGroup. bind resolves suggestion_text, then chips_container, and throws NullPointerException
 * with the resource name of the first one not found. Both inflate overloads end in bind.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.chip.ChipGroup;
import com.valvirex.mobile.gap.R;

/**
 * Typed references to the views of item_search_autosuggest_departments.
 */
public final class ItemSearchAutosuggestDepartmentsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView suggestionText;

  /**
   * ChipGroup is a Material Components container for Chip views; the binding holds it but adds no
   * chips.
   */
  @NonNull
  public final ChipGroup chipsContainer;

  private ItemSearchAutosuggestDepartmentsBinding(@NonNull LinearLayout rootView, @NonNull TextView suggestionText, @NonNull ChipGroup chipsContainer) {
    this.rootView = rootView;
    this.suggestionText = suggestionText;
    this.chipsContainer = chipsContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchAutosuggestDepartmentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchAutosuggestDepartmentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than by the inflater so the returned view is always this
    // layout's root.
    View root = inflater.inflate(R.layout.item_search_autosuggest_departments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchAutosuggestDepartmentsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup and declared outside the block, so after a break it names the
    // view that was not found.
    missingId: {
      id = R.id.suggestion_text;
      TextView suggestionText = ViewBindings.findChildViewById(rootView, id);
      if (suggestionText == null) {
        break missingId;
      }

      id = R.id.chips_container;
      ChipGroup chipsContainer = ViewBindings.findChildViewById(rootView, id);
      if (chipsContainer == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; otherwise it throws ClassCastException.
      return new ItemSearchAutosuggestDepartmentsBinding((LinearLayout) rootView, suggestionText, chipsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
