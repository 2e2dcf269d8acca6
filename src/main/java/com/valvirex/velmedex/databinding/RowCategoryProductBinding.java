/*
 * Wraps an inflated row_category_product layout, whose root must be a FrameLayout, and exposes its
 * one required TextView as field b. Either inflate overload inflates the layout and passes the
 * root to bind. bind looks the child up under text_category_section and throws when it is absent,
 * so a returned binding never holds a null view.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvirex.mobile.gap.R;

/**
 * View binding of row_category_product (field names as ProductListAdapter reads them).
 */
public final class RowCategoryProductBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView b;

  private RowCategoryProductBinding(@NonNull FrameLayout rootView, @NonNull TextView b) {
    this.rootView = rootView;
    this.b = b;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCategoryProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowCategoryProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false still lets the parent supply layout params. It also
    // returns the row's own root rather than the parent, which bind needs, so attaching is done
    // afterwards by hand.
    View root = inflater.inflate(R.layout.row_category_product, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCategoryProductBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.text_category_section;
      TextView b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      return new RowCategoryProductBinding((FrameLayout) rootView, b);
    }
    // Reached only after a failed lookup; id still holds the missing view's ID, so the message
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
