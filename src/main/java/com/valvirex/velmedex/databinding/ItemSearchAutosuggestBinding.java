/*
 * Binds the item_search_autosuggest layout: a ConstraintLayout root holding a LinearLayout, an
 * ImageView and a TextView. inflate creates the tree and delegates to bind. bind resolves the
 * three children by id in a fixed order, then either constructs the binding or throws
 * NullPointerException naming the first id it could not find.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvirex.mobile.gap.R;

/**
 * Typed references to the views of item_search_autosuggest.
 */
public final class ItemSearchAutosuggestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A LinearLayout child of the root; its own children are not bound here.
   */
  @NonNull
  public final LinearLayout searchHistoryContainer;

  @NonNull
  public final ImageView keywordSearchIcon;

  @NonNull
  public final TextView textSearchSuggestion;

  private ItemSearchAutosuggestBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout searchHistoryContainer, @NonNull ImageView keywordSearchIcon, @NonNull TextView textSearchSuggestion) {
    this.rootView = rootView;
    this.searchHistoryContainer = searchHistoryContainer;
    this.keywordSearchIcon = keywordSearchIcon;
    this.textSearchSuggestion = textSearchSuggestion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchAutosuggestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchAutosuggestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the layout root is returned for bind; the parent only
    // supplies LayoutParams until addView attaches it.
    View root = inflater.inflate(R.layout.item_search_autosuggest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchAutosuggestBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is search_history_container, keyword_search_icon, text_search_suggestion. id
    // keeps the last one tried, which is the one not found when the block is left by break.
    missingId: {
      id = R.id.search_history_container;
      LinearLayout searchHistoryContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchHistoryContainer == null) {
        break missingId;
      }

      id = R.id.keyword_search_icon;
      ImageView keywordSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (keywordSearchIcon == null) {
        break missingId;
      }

      id = R.id.text_search_suggestion;
      TextView textSearchSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (textSearchSuggestion == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new ItemSearchAutosuggestBinding((ConstraintLayout) rootView, searchHistoryContainer, keywordSearchIcon, textSearchSuggestion);
    }
    // getResourceName gives the package:id/name form and throws Resources.NotFoundException if the
    // id is not defined in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
