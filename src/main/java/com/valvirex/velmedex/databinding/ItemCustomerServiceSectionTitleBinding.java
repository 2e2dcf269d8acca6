/*
 * Maps an already inflated item_customer_service_section_title root to its sectionTitle TextView.
 * Callers inflate the layout and hand its root to bind, which fails at once if the child is
 * absent.
 */
package com.valvirex.velmedex.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvirex.mobile.gap.R;

/**
 * Holds typed references to the views of item_customer_service_section_title.
 */
public final class ItemCustomerServiceSectionTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView sectionTitle;

  private ItemCustomerServiceSectionTitleBinding(@NonNull ConstraintLayout rootView, @NonNull TextView sectionTitle) {
    this.rootView = rootView;
    this.sectionTitle = sectionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomerServiceSectionTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.section_title;
      TextView sectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitle == null) {
        break missingId;
      }
      // The ConstraintLayout cast happens only after the lookup succeeds, so a wrong root type
      // surfaces as ClassCastException, not as the missing-view message.
      return new ItemCustomerServiceSectionTitleBinding((ConstraintLayout) rootView, sectionTitle);
    }
    // getResourceName turns the numeric ID back into its package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
