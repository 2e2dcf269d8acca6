/*
 * Gives typed access to the twenty-four required child views of the
 * recycler_braze_carousel_captioned layout, each matched to a layout id of similar name. Instances
 * come only from bind, since inflate builds the view tree and always delegates to it. bind
 * resolves each id in a fixed order and either builds the binding with all twenty-four views or
 * throws, so callers never see a partly filled instance. The layout's root view must be a
 * ConstraintLayout.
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
 * View binding of recycler_braze_carousel_captioned.
 */
public final class RecyclerBrazeCarouselCaptionedBinding implements ViewBinding {
  /**
   * This is the same object bind received, cast to ConstraintLayout. getRoot returns it, and every
   * field was searched for under it.
   */
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @NonNull
  public final android.widget.ImageView icClose;

  /**
   * It is bound as a TextView, not an ImageView like icClose, so only text and View calls apply to
   * it without a cast.
   */
  @NonNull
  public final android.widget.TextView icPinned;

  @NonNull
  public final android.widget.ImageView cardImage;

  @NonNull
  public final com.facebook.shimmer.ShimmerFrameLayout shimmerImg;

  @NonNull
  public final android.widget.TextView cardTitle;

  @NonNull
  public final android.widget.TextView cardDescription;

  @NonNull
  public final android.widget.TextView cardLinkedText;

  /**
   * It is typed as plain View, so any View subclass under this id satisfies the lookup, and only
   * View-level calls apply without a cast.
   */
  @NonNull
  public final android.view.View underline;

  @NonNull
  public final android.widget.ImageView arrowForward;

  @NonNull
  public final android.widget.LinearLayout containerLoyalty;

  @NonNull
  public final android.widget.TextView loyaltyUserName;

  @NonNull
  public final android.widget.TextView loyaltyTierMessage;

  @NonNull
  public final android.widget.ImageView milestoneOneIcon;

  @NonNull
  public final android.widget.TextView milestoneOneText;

  @NonNull
  public final com.google.android.material.progressindicator.LinearProgressIndicator milestoneOneProgress;

  @NonNull
  public final android.widget.ImageView milestoneTwoIcon;

  @NonNull
  public final android.widget.TextView milestoneTwoText;

  @NonNull
  public final com.google.android.material.progressindicator.LinearProgressIndicator milestoneTwoProgress;

  @NonNull
  public final android.widget.ImageView milestoneThreeIcon;

  @NonNull
  public final android.widget.TextView milestoneThreeText;

  @NonNull
  public final android.widget.LinearLayout containerLoyaltyRewards;

  @NonNull
  public final android.widget.TextView rewardsGreetingText;

  @NonNull
  public final android.widget.TextView rewardsAmountText;

  @NonNull
  public final android.widget.TextView rewardPointsText;

  /**
   * Private and called only from bind, which passes the views in lookup order. The long positional
   * list must match field order exactly, because swapping two ImageView or two TextView arguments
   * would still compile and wire the wrong views.
   */
  private RecyclerBrazeCarouselCaptionedBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull android.widget.ImageView icClose, @NonNull android.widget.TextView icPinned, @NonNull android.widget.ImageView cardImage, @NonNull com.facebook.shimmer.ShimmerFrameLayout shimmerImg, @NonNull android.widget.TextView cardTitle, @NonNull android.widget.TextView cardDescription, @NonNull android.widget.TextView cardLinkedText, @NonNull android.view.View underline, @NonNull android.widget.ImageView arrowForward, @NonNull android.widget.LinearLayout containerLoyalty, @NonNull android.widget.TextView loyaltyUserName, @NonNull android.widget.TextView loyaltyTierMessage, @NonNull android.widget.ImageView milestoneOneIcon, @NonNull android.widget.TextView milestoneOneText, @NonNull com.google.android.material.progressindicator.LinearProgressIndicator milestoneOneProgress, @NonNull android.widget.ImageView milestoneTwoIcon, @NonNull android.widget.TextView milestoneTwoText, @NonNull com.google.android.material.progressindicator.LinearProgressIndicator milestoneTwoProgress, @NonNull android.widget.ImageView milestoneThreeIcon, @NonNull android.widget.TextView milestoneThreeText, @NonNull android.widget.LinearLayout containerLoyaltyRewards, @NonNull android.widget.TextView rewardsGreetingText, @NonNull android.widget.TextView rewardsAmountText, @NonNull android.widget.TextView rewardPointsText) {
    this.rootView = rootView;
    this.icClose = icClose;
    this.icPinned = icPinned;
    this.cardImage = cardImage;
    this.shimmerImg = shimmerImg;
    this.cardTitle = cardTitle;
    this.cardDescription = cardDescription;
    this.cardLinkedText = cardLinkedText;
    this.underline = underline;
    this.arrowForward = arrowForward;
    this.containerLoyalty = containerLoyalty;
    this.loyaltyUserName = loyaltyUserName;
    this.loyaltyTierMessage = loyaltyTierMessage;
    this.milestoneOneIcon = milestoneOneIcon;
    this.milestoneOneText = milestoneOneText;
    this.milestoneOneProgress = milestoneOneProgress;
    this.milestoneTwoIcon = milestoneTwoIcon;
    this.milestoneTwoText = milestoneTwoText;
    this.milestoneTwoProgress = milestoneTwoProgress;
    this.milestoneThreeIcon = milestoneThreeIcon;
    this.milestoneThreeText = milestoneThreeText;
    this.containerLoyaltyRewards = containerLoyaltyRewards;
    this.rewardsGreetingText = rewardsGreetingText;
    this.rewardsAmountText = rewardsAmountText;
    this.rewardPointsText = rewardPointsText;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerBrazeCarouselCaptionedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater generates no layout params for the root, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerBrazeCarouselCaptionedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is not passed to the inflater, so the parent only lends layout params and
    // attaching happens below. If the flag is true and parent is null, the call fails with
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.recycler_braze_carousel_captioned, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing child throws while the root is already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static RecyclerBrazeCarouselCaptionedBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup, so when a find returns null, leaving the block keeps
    // id on that view. For example, if ic_close, ic_pinned and card_image resolve but shimmer_img
    // does not, card_title and everything after it are never searched.
    missingId: {
      id = R.id.ic_close;
      // The generic result is cast to the declared type at each assignment. A view of the wrong
      // class under an id therefore fails with ClassCastException rather than the missing-view
      // error.
      android.widget.ImageView icClose = ViewBindings.findChildViewById(rootView, id);
      if (icClose == null) {
        break missingId;
      }

      id = R.id.ic_pinned;
      android.widget.TextView icPinned = ViewBindings.findChildViewById(rootView, id);
      if (icPinned == null) {
        break missingId;
      }

      id = R.id.card_image;
      android.widget.ImageView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.shimmer_img;
      com.facebook.shimmer.ShimmerFrameLayout shimmerImg = ViewBindings.findChildViewById(rootView, id);
      if (shimmerImg == null) {
        break missingId;
      }

      id = R.id.card_title;
      android.widget.TextView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      id = R.id.card_description;
      android.widget.TextView cardDescription = ViewBindings.findChildViewById(rootView, id);
      if (cardDescription == null) {
        break missingId;
      }

      id = R.id.card_linked_text;
      android.widget.TextView cardLinkedText = ViewBindings.findChildViewById(rootView, id);
      if (cardLinkedText == null) {
        break missingId;
      }

      id = R.id.underline;
      android.view.View underline = ViewBindings.findChildViewById(rootView, id);
      if (underline == null) {
        break missingId;
      }

      id = R.id.arrow_forward;
      android.widget.ImageView arrowForward = ViewBindings.findChildViewById(rootView, id);
      if (arrowForward == null) {
        break missingId;
      }

      // bind checks only that each view is present, not whether it is visible, so a view set to
      // GONE in the layout still satisfies its lookup.
      id = R.id.container_loyalty;
      android.widget.LinearLayout containerLoyalty = ViewBindings.findChildViewById(rootView, id);
      if (containerLoyalty == null) {
        break missingId;
      }

      id = R.id.loyalty_user_name;
      android.widget.TextView loyaltyUserName = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyUserName == null) {
        break missingId;
      }

      id = R.id.loyalty_tier_message;
      android.widget.TextView loyaltyTierMessage = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyTierMessage == null) {
        break missingId;
      }

      id = R.id.milestone_one_icon;
      android.widget.ImageView milestoneOneIcon = ViewBindings.findChildViewById(rootView, id);
      if (milestoneOneIcon == null) {
        break missingId;
      }

      id = R.id.milestone_one_text;
      android.widget.TextView milestoneOneText = ViewBindings.findChildViewById(rootView, id);
      if (milestoneOneText == null) {
        break missingId;
      }

      id = R.id.milestone_one_progress;
      com.google.android.material.progressindicator.LinearProgressIndicator milestoneOneProgress = ViewBindings.findChildViewById(rootView, id);
      if (milestoneOneProgress == null) {
        break missingId;
      }

      id = R.id.milestone_two_icon;
      android.widget.ImageView milestoneTwoIcon = ViewBindings.findChildViewById(rootView, id);
      if (milestoneTwoIcon == null) {
        break missingId;
      }

      id = R.id.milestone_two_text;
      android.widget.TextView milestoneTwoText = ViewBindings.findChildViewById(rootView, id);
      if (milestoneTwoText == null) {
        break missingId;
      }

      id = R.id.milestone_two_progress;
      com.google.android.material.progressindicator.LinearProgressIndicator milestoneTwoProgress = ViewBindings.findChildViewById(rootView, id);
      if (milestoneTwoProgress == null) {
        break missingId;
      }

      // Only the first two milestone groups bind a progress indicator; the third binds just an
      // icon and text.
      id = R.id.milestone_three_icon;
      android.widget.ImageView milestoneThreeIcon = ViewBindings.findChildViewById(rootView, id);
      if (milestoneThreeIcon == null) {
        break missingId;
      }

      id = R.id.milestone_three_text;
      android.widget.TextView milestoneThreeText = ViewBindings.findChildViewById(rootView, id);
      if (milestoneThreeText == null) {
        break missingId;
      }

      id = R.id.container_loyalty_rewards;
      android.widget.LinearLayout containerLoyaltyRewards = ViewBindings.findChildViewById(rootView, id);
      if (containerLoyaltyRewards == null) {
        break missingId;
      }

      id = R.id.rewards_greeting_text;
      android.widget.TextView rewardsGreetingText = ViewBindings.findChildViewById(rootView, id);
      if (rewardsGreetingText == null) {
        break missingId;
      }

      id = R.id.rewards_amount_text;
      android.widget.TextView rewardsAmountText = ViewBindings.findChildViewById(rootView, id);
      if (rewardsAmountText == null) {
        break missingId;
      }

      id = R.id.reward_points_text;
      android.widget.TextView rewardPointsText = ViewBindings.findChildViewById(rootView, id);
      if (rewardPointsText == null) {
        break missingId;
      }

      // Reached only if all twenty-four lookups returned non-null. The root cast throws
      // ClassCastException if the layout's top view is some other type.
      return new RecyclerBrazeCarouselCaptionedBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, icClose, icPinned, cardImage, shimmerImg, cardTitle, cardDescription, cardLinkedText, underline, arrowForward, containerLoyalty, loyaltyUserName, loyaltyTierMessage, milestoneOneIcon, milestoneOneText, milestoneOneProgress, milestoneTwoIcon, milestoneTwoText, milestoneTwoProgress, milestoneThreeIcon, milestoneThreeText, containerLoyaltyRewards, rewardsGreetingText, rewardsAmountText, rewardPointsText);
    }
    // Converts the failing int id into its package:type/entry resource name, so the message ends
    // in something like id/rewards_amount_text.
    String missingId = rootView.getResources().getResourceName(id);
    // This is an unchecked exception, so callers need no try block, and it also surfaces from
    // either inflate overload.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
