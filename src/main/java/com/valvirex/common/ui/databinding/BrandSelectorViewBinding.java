/*
 * Binds the four brand label slots of the brand selector, each wrapped in its own
 * BrandSelectorSingleBrandLabelBinding. bind looks up brand1 to brand4 in order and binds each
 * view it finds as a single label layout. A slot missing from the root and a slot missing its
 * inner views therefore fail in different places. Like the other bindings, both inflate overloads
 * end in bind.
 */
package com.valvirex.common.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvirex.mobile.gap.R;

/**
 * Typed references to the views of brand_selector_view.
 */
public final class BrandSelectorViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BrandSelectorSingleBrandLabelBinding brand1;

  @NonNull
  public final BrandSelectorSingleBrandLabelBinding brand2;

  @NonNull
  public final BrandSelectorSingleBrandLabelBinding brand3;

  @NonNull
  public final BrandSelectorSingleBrandLabelBinding brand4;

  private BrandSelectorViewBinding(@NonNull ConstraintLayout rootView, @NonNull BrandSelectorSingleBrandLabelBinding brand1, @NonNull BrandSelectorSingleBrandLabelBinding brand2, @NonNull BrandSelectorSingleBrandLabelBinding brand3, @NonNull BrandSelectorSingleBrandLabelBinding brand4) {
    this.rootView = rootView;
    this.brand1 = brand1;
    this.brand2 = brand2;
    this.brand3 = brand3;
    this.brand4 = brand4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrandSelectorViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no parent; the caller must add the root to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrandSelectorViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.brand_selector_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrandSelectorViewBinding bind(@NonNull View rootView) {
    int id;
    // A slot view not found under the root breaks out here and is reported below by its slot id.
    missingId: {
      id = R.id.brand1;
      View brand1_ = ViewBindings.findChildViewById(rootView, id);
      if (brand1_ == null) {
        break missingId;
      }
      // The slot view is bound as the root of a single label. If it lacks brand_name or the
      // underline bar, that bind throws its own NullPointerException naming the inner id, and the
      // remaining slots are never looked up.
      BrandSelectorSingleBrandLabelBinding brand1 = BrandSelectorSingleBrandLabelBinding.bind(brand1_);

      id = R.id.brand2;
      View brand2_ = ViewBindings.findChildViewById(rootView, id);
      if (brand2_ == null) {
        break missingId;
      }
      BrandSelectorSingleBrandLabelBinding brand2 = BrandSelectorSingleBrandLabelBinding.bind(brand2_);

      id = R.id.brand3;
      View brand3_ = ViewBindings.findChildViewById(rootView, id);
      if (brand3_ == null) {
        break missingId;
      }
      BrandSelectorSingleBrandLabelBinding brand3 = BrandSelectorSingleBrandLabelBinding.bind(brand3_);

      id = R.id.brand4;
      View brand4_ = ViewBindings.findChildViewById(rootView, id);
      if (brand4_ == null) {
        break missingId;
      }
      BrandSelectorSingleBrandLabelBinding brand4 = BrandSelectorSingleBrandLabelBinding.bind(brand4_);

      // All four slots resolved; the outer root must be a ConstraintLayout.
      return new BrandSelectorViewBinding((ConstraintLayout) rootView, brand1, brand2, brand3, brand4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
