/*
 * Binds an already inflated fragment_product_info_tab_dark view tree to typed fields; there is no
 * inflate method, so the caller supplies the root. bind finds the style-number sub-layout and two
 * texts by id. It wraps the sub-layout in its own LayoutStyleNumberBinding and returns a holder
 * with a LinearLayout root.
 */
package com.valvirex.velmedex.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvirex.mobile.gap.R;

/**
 * View binding of fragment_product_info_tab_dark (a product info tab).
 */
public final class FragmentProductInfoTabDarkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutStyleNumberBinding layoutStyleNumber;

  @NonNull
  public final TextView txtInfoContent;

  @NonNull
  public final TextView txtSizeGuide;

  private FragmentProductInfoTabDarkBinding(@NonNull LinearLayout rootView, @NonNull LayoutStyleNumberBinding layoutStyleNumber,
      @NonNull TextView txtInfoContent, @NonNull TextView txtSizeGuide) {
    this.rootView = rootView;
    this.layoutStyleNumber = layoutStyleNumber;
    this.txtInfoContent = txtInfoContent;
    this.txtSizeGuide = txtSizeGuide;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductInfoTabDarkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_style_number;
      // Found as a plain View because it is a nested layout; it becomes a LayoutStyleNumberBinding
      // only after all three ids are found.
      View layoutStyleNumber = ViewBindings.findChildViewById(rootView, id);
      if (layoutStyleNumber == null) {
        break missingId;
      }

      id = R.id.txt_info_content;
      TextView txtInfoContent = ViewBindings.findChildViewById(rootView, id);
      if (txtInfoContent == null) {
        break missingId;
      }

      id = R.id.txt_size_guide;
      TextView txtSizeGuide = ViewBindings.findChildViewById(rootView, id);
      if (txtSizeGuide == null) {
        break missingId;
      }

      // The nested bind runs last, so a failure inside it surfaces only after this layout's own
      // three ids were found; the root cast needs a LinearLayout.
      return new FragmentProductInfoTabDarkBinding((LinearLayout) rootView, LayoutStyleNumberBinding.bind(layoutStyleNumber),
          txtInfoContent, txtSizeGuide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
