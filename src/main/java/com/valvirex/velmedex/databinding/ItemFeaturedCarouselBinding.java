/*
 * Binds item_featured_carousel: a ConstraintLayout root with a nested ConstraintLayout section, a
 * title TextView and a RecyclerView. The inflate overloads create the tree and call bind. bind
 * resolves the three children by id in that order and throws NullPointerException naming the first
 * that is absent.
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
 * Typed references to the views of item_featured_carousel.
 */
public final class ItemFeaturedCarouselBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A second ConstraintLayout inside the root. The title and list are looked up from rootView, not
   * from this section, so bind does not depend on where they are nested.
   */
  @NonNull
  public final ConstraintLayout constraintCarouselSection;

  @NonNull
  public final TextView carouselTitle;

  @NonNull
  public final RecyclerView recyclerCarousel;

  private ItemFeaturedCarouselBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout constraintCarouselSection, @NonNull TextView carouselTitle, @NonNull RecyclerView recyclerCarousel) {
    this.rootView = rootView;
    this.constraintCarouselSection = constraintCarouselSection;
    this.carouselTitle = carouselTitle;
    this.recyclerCarousel = recyclerCarousel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeaturedCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeaturedCarouselBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent keeps the root's layout attributes while attaching stays manual. A true flag
    // with a null parent throws in addView.
    View root = inflater.inflate(R.layout.item_featured_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeaturedCarouselBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.constraint_carousel_section;
      ConstraintLayout constraintCarouselSection = ViewBindings.findChildViewById(rootView, id);
      if (constraintCarouselSection == null) {
        break missingId;
      }

      id = R.id.carousel_title;
      TextView carouselTitle = ViewBindings.findChildViewById(rootView, id);
      if (carouselTitle == null) {
        break missingId;
      }

      id = R.id.recycler_carousel;
      // This view is only found and stored: the binding sets no adapter or layout manager, so the
      // carousel stays empty until the caller provides them.
      RecyclerView recyclerCarousel = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCarousel == null) {
        break missingId;
      }

      return new ItemFeaturedCarouselBinding((ConstraintLayout) rootView, constraintCarouselSection, carouselTitle, recyclerCarousel);
    }
    // id is whichever of the three ids was being looked up when the block was left, so the message
    // names the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
