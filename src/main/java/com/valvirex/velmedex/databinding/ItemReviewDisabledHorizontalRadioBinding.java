/*
 * Binds item_review_disabled_horizontal_radio, whose LinearLayout root holds a single
 * CustomHorizontalRadioSlider from the common UI package. bind looks the slider up by
 * R.id.radio_slider and either wraps both views or throws NullPointerException with the id's
 * resource name.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvirex.mobile.gap.R;

/**
 * View binding of item_review_disabled_horizontal_radio.
 */
public final class ItemReviewDisabledHorizontalRadioBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  /**
   * Typed as the custom slider class, so the lookup in bind assigns the found view to that type; a
   * view of another class under the same id fails with ClassCastException.
   */
  @NonNull
  public final com.valvirex.common.ui.view.CustomHorizontalRadioSlider radioSlider;

  private ItemReviewDisabledHorizontalRadioBinding(@NonNull android.widget.LinearLayout rootView, @NonNull com.valvirex.common.ui.view.CustomHorizontalRadioSlider radioSlider) {
    this.rootView = rootView;
    this.radioSlider = radioSlider;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReviewDisabledHorizontalRadioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReviewDisabledHorizontalRadioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the layout root, not the parent, is returned and passed to bind.
    View root = inflater.inflate(R.layout.item_review_disabled_horizontal_radio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReviewDisabledHorizontalRadioBinding bind(@NonNull View rootView) {
    // Declared before the labeled block so the id of the failed lookup survives the break and can
    // be named in the exception.
    int id;
    missingId: {
      id = R.id.radio_slider;
      com.valvirex.common.ui.view.CustomHorizontalRadioSlider radioSlider = ViewBindings.findChildViewById(rootView, id);
      if (radioSlider == null) {
        break missingId;
      }

      return new ItemReviewDisabledHorizontalRadioBinding((android.widget.LinearLayout) rootView, radioSlider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
