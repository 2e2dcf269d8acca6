/*
 * Binds item_view_departments, a LinearLayout root holding an ImageView, a ShimmerFrameLayout from
 * the shimmer library and a TextView. The two inflate overloads load the layout and pass its root
 * to bind. bind finds the three children in declaration order and throws a NullPointerException
 * naming the first one absent. The fields are public and final, so the returned object is a fixed
 * set of view references.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvirex.mobile.gap.R;

/**
 * View binding of item_view_departments.
 */
public final class ItemViewDepartmentsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageDepartment;

  /**
   * Typed as the library's ShimmerFrameLayout, so calls such as startShimmer and stopShimmer can
   * be made on it directly.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerImg;

  @NonNull
  public final TextView textDepartmentName;

  private ItemViewDepartmentsBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageDepartment, @NonNull ShimmerFrameLayout shimmerImg, @NonNull TextView textDepartmentName) {
    this.rootView = rootView;
    this.imageDepartment = imageDepartment;
    this.shimmerImg = shimmerImg;
    this.textDepartmentName = textDepartmentName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewDepartmentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewDepartmentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false makes inflate return the layout root instead of the parent; attaching happens below
    // only when asked.
    View root = inflater.inflate(R.layout.item_view_departments, parent, false);
    if (attachToParent) {
      // A non-null parent is needed when attachToParent is true, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewDepartmentsBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so the code after the block can still read the last
    // ID tried.
    int id;
    missingId: {
      id = R.id.image_department;
      ImageView imageDepartment = ViewBindings.findChildViewById(rootView, id);
      if (imageDepartment == null) {
        break missingId;
      }

      id = R.id.shimmer_img;
      // Order only affects the error: if image_department and shimmer_img are both absent, only
      // image_department is reported.
      ShimmerFrameLayout shimmerImg = ViewBindings.findChildViewById(rootView, id);
      if (shimmerImg == null) {
        break missingId;
      }

      id = R.id.text_department_name;
      TextView textDepartmentName = ViewBindings.findChildViewById(rootView, id);
      if (textDepartmentName == null) {
        break missingId;
      }

      return new ItemViewDepartmentsBinding((LinearLayout) rootView, imageDepartment, shimmerImg, textDepartmentName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
