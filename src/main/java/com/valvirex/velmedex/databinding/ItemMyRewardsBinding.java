/*
 * Gives typed access to the item_my_rewards layout: a LinearLayout root holding four TextViews and
 * one Button. inflate produces the tree from the resource and defers to bind. bind searches for
 * each child by id in declaration order and constructs the binding only after the last child, the
 * button, is found. A missing child ends binding with a NullPointerException carrying that child's
 * resource name, so a layout edit that drops or renames an id fails at the first bind rather than
 * later when the view is used.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvirex.mobile.gap.R;

/**
 * Holds typed references to the views of item_my_rewards. All of them are non-null once bind
 * returns.
 */
public final class ItemMyRewardsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textSectionTitle;

  @NonNull
  public final TextView textAmountValue;

  @NonNull
  public final TextView textExpirationDate;

  @NonNull
  public final TextView textViewTerms;

  @NonNull
  public final Button buttonCodeAction;

  /**
   * The constructor is private; bind is the only place instances are built.
   */
  private ItemMyRewardsBinding(@NonNull LinearLayout rootView, @NonNull TextView textSectionTitle, @NonNull TextView textAmountValue, @NonNull TextView textExpirationDate, @NonNull TextView textViewTerms, @NonNull Button buttonCodeAction) {
    this.rootView = rootView;
    this.textSectionTitle = textSectionTitle;
    this.textAmountValue = textAmountValue;
    this.textExpirationDate = textExpirationDate;
    this.textViewTerms = textViewTerms;
    this.buttonCodeAction = buttonCodeAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyRewardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyRewardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_my_rewards, parent, false);
    // attachToParent true calls addView on parent, so parent must be non-null in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyRewardsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.text_section_title;
      TextView textSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (textSectionTitle == null) {
        break missingId;
      }

      id = R.id.text_amount_value;
      TextView textAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (textAmountValue == null) {
        break missingId;
      }

      id = R.id.text_expiration_date;
      TextView textExpirationDate = ViewBindings.findChildViewById(rootView, id);
      if (textExpirationDate == null) {
        break missingId;
      }

      id = R.id.text_view_terms;
      TextView textViewTerms = ViewBindings.findChildViewById(rootView, id);
      if (textViewTerms == null) {
        break missingId;
      }

      id = R.id.button_code_action;
      // findChildViewById is generic over its result type. A view under this id that is not a
      // Button therefore fails with ClassCastException at this assignment, not with the missing-id
      // error below.
      Button buttonCodeAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonCodeAction == null) {
        break missingId;
      }

      return new ItemMyRewardsBinding((LinearLayout) rootView, textSectionTitle, textAmountValue, textExpirationDate, textViewTerms, buttonCodeAction);
    }
    // id still holds the value set just before the failed lookup; for example, it is
    // R.id.text_view_terms when only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
