/*
 * Binds the layout inflated by this class to a ConstraintLayout root holding a message TextView
 * and a RecyclerView. Both inflate overloads reach bind. bind finds the TextView, then the
 * RecyclerView, and throws NullPointerException naming whichever is absent first.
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
import com.valvirex.mobile.gap.R;

/**
 * Typed references to the views of item_featured_braze_carousel.
 */
public final class ItemFeaturedBrazeCarouselBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView noCardsMessage;

  @NonNull
  public final RecyclerView recyclerViewBrazeCarousel;

  /**
   * Private, so instances come only from bind after both children passed their null checks.
   */
  private ItemFeaturedBrazeCarouselBinding(@NonNull ConstraintLayout rootView, @NonNull TextView noCardsMessage, @NonNull RecyclerView recyclerViewBrazeCarousel) {
    this.rootView = rootView;
    this.noCardsMessage = noCardsMessage;
    this.recyclerViewBrazeCarousel = recyclerViewBrazeCarousel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeaturedBrazeCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeaturedBrazeCarouselBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false keeps the root's layout attributes. attachToParent true
    // with a null parent throws in addView.
    View root = inflater.inflate(R.layout.item_featured_braze_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeaturedBrazeCarouselBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.no_cards_message;
      TextView noCardsMessage = ViewBindings.findChildViewById(rootView, id);
      if (noCardsMessage == null) {
        break missingId;
      }

      id = R.id.recycler_view_braze_carousel;
      // This view is only found and stored, so an adapter and layout manager must be set by the
      // caller before items appear. If both ids are missing, the break at the first lookup means
      // the message names no_cards_message.
      RecyclerView recyclerViewBrazeCarousel = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewBrazeCarousel == null) {
        break missingId;
      }

      return new ItemFeaturedBrazeCarouselBinding((ConstraintLayout) rootView, noCardsMessage, recyclerViewBrazeCarousel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
