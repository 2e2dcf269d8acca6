/*
 * Gives typed access to the image long-press dialog's views: a context-menu card with favourites
 * and share rows and a separator, plus a card holding a product image. Both inflate overloads
 * build the tree and pass it to bind. Bind finds each required child by ID and wraps the included
 * rows and the image holder through their own binding classes. It then returns a filled instance
 * or throws on the first missing view.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvirex.mobile.gap.R;

public final class ImageLongPressDialogViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView contextMenu;

  /**
   * Typed as DialogLongPressItemBinding like share, so the same row layout is included twice and
   * each copy keeps its own view references.
   */
  @NonNull
  public final DialogLongPressItemBinding favourites;

  @NonNull
  public final ImageProductHolderBinding productImage;

  @NonNull
  public final CardView productImageCardView;

  @NonNull
  public final DialogLongPressItemBinding share;

  @NonNull
  public final View viewSeparator;

  private ImageLongPressDialogViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView contextMenu, @NonNull DialogLongPressItemBinding favourites,
      @NonNull ImageProductHolderBinding productImage, @NonNull CardView productImageCardView,
      @NonNull DialogLongPressItemBinding share, @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.contextMenu = contextMenu;
    this.favourites = favourites;
    this.productImage = productImage;
    this.productImageCardView = productImageCardView;
    this.share = share;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageLongPressDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageLongPressDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes inflate return the new view rather than the parent,
    // while the parent still supplies layout params; attaching is done by hand below.
    View root = inflater.inflate(R.layout.image_long_press_dialog_view, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageLongPressDialogViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID for the error message.
    int id;
    // Each lookup stores its ID in id before the null check, so breaking out of this labeled block
    // leaves the ID of the first missing view for the message below.
    missingId: {
      id = R.id.context_menu;
      CardView contextMenu = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (contextMenu == null) {
        break missingId;
      }

      id = R.id.favourites;
      View favourites = ViewBindings.findChildViewById(rootView, id);
      if (favourites == null) {
        break missingId;
      }
      DialogLongPressItemBinding binding_favourites = DialogLongPressItemBinding.bind(favourites);

      id = R.id.product_image;
      View productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }
      // The nested bind runs its own checks, so a product image lacking mainImage or shimmer_img
      // fails there, and the error names that inner ID.
      ImageProductHolderBinding binding_productImage = ImageProductHolderBinding.bind(productImage);

      id = R.id.product_image_card_view;
      CardView productImageCardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (productImageCardView == null) {
        break missingId;
      }

      id = R.id.share;
      View share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }
      DialogLongPressItemBinding binding_share = DialogLongPressItemBinding.bind(share);

      id = R.id.view_separator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      return new ImageLongPressDialogViewBinding((ConstraintLayout) rootView, contextMenu,
          binding_favourites, binding_productImage, productImageCardView, binding_share,
          viewSeparator);
    }
    // getResourceName yields the package:type/entry form, so a missing share row gives a message
    // ending in :id/share.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
