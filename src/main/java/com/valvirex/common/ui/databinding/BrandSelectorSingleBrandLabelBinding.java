/*
 * Gives typed access to the brand name text and the underline bar of one brand label. Both inflate
 * overloads end in bind. bind checks the two children in order and throws NullPointerException
 * with the resource name of the first one missing.
 */
package com.valvirex.common.ui.databinding;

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

/**
 * Typed references to the views of brand_selector_single_brand_label.
 */
public final class BrandSelectorSingleBrandLabelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView brandName;

  @NonNull
  public final View brandOptionUnderlineBar;

  private BrandSelectorSingleBrandLabelBinding(@NonNull ConstraintLayout rootView, @NonNull TextView brandName, @NonNull View brandOptionUnderlineBar) {
    this.rootView = rootView;
    this.brandName = brandName;
    this.brandOptionUnderlineBar = brandOptionUnderlineBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrandSelectorSingleBrandLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout parameters, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrandSelectorSingleBrandLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.brand_selector_single_brand_label, parent, false);
    // attachToParent true needs a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrandSelectorSingleBrandLabelBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out of this block leaves id naming
    // the view that was not found.
    missingId: {
      id = R.id.brand_name;
      TextView brandName = ViewBindings.findChildViewById(rootView, id);
      if (brandName == null) {
        break missingId;
      }

      id = R.id.brand_option_underline_bar;
      View brandOptionUnderlineBar = ViewBindings.findChildViewById(rootView, id);
      if (brandOptionUnderlineBar == null) {
        break missingId;
      }

      // Reached only when both children exist; the root must be a ConstraintLayout for the cast.
      return new BrandSelectorSingleBrandLabelBinding((ConstraintLayout) rootView, brandName, brandOptionUnderlineBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
