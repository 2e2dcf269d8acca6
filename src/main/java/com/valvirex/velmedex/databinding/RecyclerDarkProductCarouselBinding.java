/*
 * Gives typed access to four required views of the recycler_dark_product_carousel layout: an
 * image, a shimmer container and two text views. Every instance passes through bind, whether it
 * starts from inflate or from an already inflated view. bind either returns a fully populated
 * binding or throws.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.valvirex.mobile.gap.R;

/**
 * Typed references to the views of recycler_dark_product_carousel.
 */
public final class RecyclerDarkProductCarouselBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgProductDark;

  @NonNull
  public final ShimmerFrameLayout shimmerImgDark;

  @NonNull
  public final TextView txtProductDark;

  @NonNull
  public final TextView txtPriceDark;

  /**
   * Private, and bind supplies the arguments in lookup order. The two TextViews share a type, so
   * swapping txtProductDark and txtPriceDark here would compile and show each text in the other
   * view.
   */
  private RecyclerDarkProductCarouselBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgProductDark, @NonNull ShimmerFrameLayout shimmerImgDark, @NonNull TextView txtProductDark, @NonNull TextView txtPriceDark) {
    this.rootView = rootView;
    this.imgProductDark = imgProductDark;
    this.shimmerImgDark = shimmerImgDark;
    this.txtProductDark = txtProductDark;
    this.txtPriceDark = txtPriceDark;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerDarkProductCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from the inflater and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerDarkProductCarouselBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. When attachToParent is true, addView does it after
    // inflation, and a null parent then throws.
    View root = inflater.inflate(R.layout.recycler_dark_product_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerDarkProductCarouselBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress. If img_product_dark and shimmer_img_dark are present but
    // txt_product_dark is absent, the block is left holding that id, and txt_price_dark is never
    // searched.
    missingId: {
      id = R.id.img_product_dark;
      ImageView imgProductDark = ViewBindings.findChildViewById(rootView, id);
      if (imgProductDark == null) {
        break missingId;
      }

      id = R.id.shimmer_img_dark;
      ShimmerFrameLayout shimmerImgDark = ViewBindings.findChildViewById(rootView, id);
      if (shimmerImgDark == null) {
        break missingId;
      }

      id = R.id.txt_product_dark;
      TextView txtProductDark = ViewBindings.findChildViewById(rootView, id);
      if (txtProductDark == null) {
        break missingId;
      }

      id = R.id.txt_price_dark;
      TextView txtPriceDark = ViewBindings.findChildViewById(rootView, id);
      if (txtPriceDark == null) {
        break missingId;
      }

      return new RecyclerDarkProductCarouselBinding((ConstraintLayout) rootView, imgProductDark, shimmerImgDark, txtProductDark, txtPriceDark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
