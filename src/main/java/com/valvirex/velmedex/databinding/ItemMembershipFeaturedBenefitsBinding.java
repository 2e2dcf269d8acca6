/*
 * Binds the item_membership_featured_benefits layout. Six required children sit under a
 * LinearLayout root: a title and description, a bonus icon with its title and description, and a
 * learn-more text. Both inflate overloads end in bind, which looks the children up in that fixed
 * order. bind returns a binding only when all six are found. Otherwise it throws a
 * NullPointerException naming the first absent ID, which is the last one tried. The binding holds
 * references only and changes no view content.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvirex.mobile.gap.R;

/**
 * Holds typed references to the views of item_membership_featured_benefits. All of them are non-null once bind returns.
 */
public final class ItemMembershipFeaturedBenefitsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView bonusIcon;

  @NonNull
  public final TextView bonusTitle;

  @NonNull
  public final TextView bonusDescription;

  @NonNull
  public final TextView learnMore;

  private ItemMembershipFeaturedBenefitsBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull TextView description, @NonNull ImageView bonusIcon, @NonNull TextView bonusTitle, @NonNull TextView bonusDescription, @NonNull TextView learnMore) {
    this.rootView = rootView;
    this.title = title;
    this.description = description;
    this.bonusIcon = bonusIcon;
    this.bonusTitle = bonusTitle;
    this.bonusDescription = bonusDescription;
    this.learnMore = learnMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMembershipFeaturedBenefitsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMembershipFeaturedBenefitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the layout attributes of the root. The row
    // is attached only through the explicit addView.
    View root = inflater.inflate(R.layout.item_membership_featured_benefits, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMembershipFeaturedBenefitsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing.
    int id;
    missingId: {
      // id is assigned before every lookup so that a break leaves it on the failing ID. For
      // example, if the title is found but the description is not, the message names
      // R.id.description.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // The only ImageView among the six. A view under this ID of another class throws
      // ClassCastException at the assignment.
      id = R.id.bonus_icon;
      ImageView bonusIcon = ViewBindings.findChildViewById(rootView, id);
      if (bonusIcon == null) {
        break missingId;
      }

      id = R.id.bonus_title;
      TextView bonusTitle = ViewBindings.findChildViewById(rootView, id);
      if (bonusTitle == null) {
        break missingId;
      }

      id = R.id.bonus_description;
      TextView bonusDescription = ViewBindings.findChildViewById(rootView, id);
      if (bonusDescription == null) {
        break missingId;
      }

      // The last required child. Passing this check is the only way to reach the return below.
      id = R.id.learn_more;
      TextView learnMore = ViewBindings.findChildViewById(rootView, id);
      if (learnMore == null) {
        break missingId;
      }

      // Casting the root last means child errors are reported before a wrong root type.
      return new ItemMembershipFeaturedBenefitsBinding((LinearLayout) rootView, title, description, bonusIcon, bonusTitle, bonusDescription, learnMore);
    }
    // Control lands here only after a break, so id is never a view that was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
