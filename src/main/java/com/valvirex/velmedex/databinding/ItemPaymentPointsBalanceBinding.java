/*
 * Binds the item_payment_points_balance layout, giving typed access to the points balance value,
 * an amount entry made of a custom TextInputLayout and a NoInputAutoCompleteTextView, an apply
 * button, the applied-points text and two ConstraintLayout Groups. bind checks nine ids in a fixed
 * order and needs all of them, including the balance label and reward increment text, which are
 * not kept as fields. Callers reach it through inflate, which builds the tree and then calls bind,
 * or by calling bind on a tree they already have; both routes throw NullPointerException naming
 * the first absent id.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvirex.velmedex.common.view.NoInputAutoCompleteTextView;
import com.valvirex.velmedex.common.view.TextInputLayout;
import com.valvirex.mobile.gap.R;

public final class ItemPaymentPointsBalanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A class from com.valvirex.velmedex.common.view, looked up by auto_complete_donate_amount; a
   * view of another type under that id makes bind throw ClassCastException.
   */
  @NonNull
  public final NoInputAutoCompleteTextView autoCompleteDonateAmount;

  /**
   * Typed as android.widget.Button, so the layout's button_apply may be any Button subclass, such
   * as a MaterialButton.
   */
  @NonNull
  public final Button applyButton;

  /**
   * A ConstraintLayout Group only references other views by id; setting its visibility shows or
   * hides all the views it references, so callers can switch the apply controls as one unit.
   */
  @NonNull
  public final Group applyGroup;

  /**
   * The counterpart group for the remove state; the binding sets no visibility itself, so showing
   * one group and hiding the other is up to callers.
   */
  @NonNull
  public final Group removeGroup;

  /**
   * Filled from text_applied_points, separate from pointsBalanceValue, which comes from
   * text_points_balance_value.
   */
  @NonNull
  public final AppCompatTextView appliedPoints;

  /**
   * This is com.valvirex.velmedex.common.view.TextInputLayout, not the Material class of the same simple
   * name. The layout's view with text_input_amount must be this type.
   */
  @NonNull
  public final TextInputLayout textInputAmount;

  @NonNull
  public final AppCompatTextView pointsBalanceValue;

  private ItemPaymentPointsBalanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull NoInputAutoCompleteTextView autoCompleteDonateAmount, @NonNull Button applyButton,
      @NonNull Group applyGroup, @NonNull Group removeGroup,
      @NonNull AppCompatTextView appliedPoints, @NonNull TextInputLayout textInputAmount,
      @NonNull AppCompatTextView pointsBalanceLabel,
      @NonNull AppCompatTextView pointsBalanceValue,
      @NonNull AppCompatTextView rewardIncrement) {
    this.rootView = rootView;
    this.autoCompleteDonateAmount = autoCompleteDonateAmount;
    this.applyButton = applyButton;
    this.applyGroup = applyGroup;
    this.removeGroup = removeGroup;
    this.appliedPoints = appliedPoints;
    this.textInputAmount = textInputAmount;
    this.pointsBalanceValue = pointsBalanceValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentPointsBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaymentPointsBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the item root because attachToRoot is false; if attachToParent is true,
    // addView attaches it afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_payment_points_balance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentPointsBalanceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Nine lookups follow in this order; for example, if both group_remove and
      // text_reward_increment are missing, the exception names group_remove because it is reached
      // first.
      id = R.id.auto_complete_donate_amount;
      NoInputAutoCompleteTextView autoCompleteDonateAmount = ViewBindings.findChildViewById(rootView, id);
      if (autoCompleteDonateAmount == null) {
        break missingId;
      }

      id = R.id.button_apply;
      Button applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      // Groups are found like any other child view, so group_apply must sit somewhere under the
      // root with that id.
      id = R.id.group_apply;
      Group applyGroup = ViewBindings.findChildViewById(rootView, id);
      if (applyGroup == null) {
        break missingId;
      }

      id = R.id.group_remove;
      Group removeGroup = ViewBindings.findChildViewById(rootView, id);
      if (removeGroup == null) {
        break missingId;
      }

      id = R.id.text_applied_points;
      AppCompatTextView appliedPoints = ViewBindings.findChildViewById(rootView, id);
      if (appliedPoints == null) {
        break missingId;
      }

      id = R.id.text_input_amount;
      TextInputLayout textInputAmount = ViewBindings.findChildViewById(rootView, id);
      if (textInputAmount == null) {
        break missingId;
      }

      id = R.id.text_points_balance_label;
      AppCompatTextView pointsBalanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (pointsBalanceLabel == null) {
        break missingId;
      }

      id = R.id.text_points_balance_value;
      AppCompatTextView pointsBalanceValue = ViewBindings.findChildViewById(rootView, id);
      if (pointsBalanceValue == null) {
        break missingId;
      }

      id = R.id.text_reward_increment;
      AppCompatTextView rewardIncrement = ViewBindings.findChildViewById(rootView, id);
      if (rewardIncrement == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list; several parameters share a
      // type, so swapping two of them would compile and attach views to the wrong fields.
      return new ItemPaymentPointsBalanceBinding((ConstraintLayout) rootView,
          autoCompleteDonateAmount, applyButton, applyGroup, removeGroup, appliedPoints,
          textInputAmount, pointsBalanceLabel, pointsBalanceValue, rewardIncrement);
    }
    // Only a break reaches this line, so id is the first of the nine that returned null and
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
