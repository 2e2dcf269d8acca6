/*
 * Binds the six required views of layout_wallet_donate under a LinearLayout root. inflate builds
 * the tree, attaches it when asked and passes its root to bind, which checks every id before
 * building anything, so a returned binding has all its fields set. There is no single-argument
 * inflate here, so callers always name a parent and an attach flag.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputLayout;
import com.valvirex.mobile.gap.R;

/**
 * Holds typed references to the views of layout_wallet_donate (the donations row's amount and Donate parts).
 */
public final class LayoutWalletDonateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final TextView textPointsValue;
  @NonNull
  public final TextInputLayout inputLayoutDonateAmount;
  @NonNull
  public final AutoCompleteTextView autoCompleteDonateAmount;
  @NonNull
  public final Button buttonApply;
  @NonNull
  public final TextView textLearnMore;
  @NonNull
  public final TextView textDisclaimer;

  private LayoutWalletDonateBinding(@NonNull LinearLayout rootView, @NonNull TextView textPointsValue,
      @NonNull TextInputLayout inputLayoutDonateAmount, @NonNull AutoCompleteTextView autoCompleteDonateAmount,
      @NonNull Button buttonApply, @NonNull TextView textLearnMore, @NonNull TextView textDisclaimer) {
    this.rootView = rootView;
    this.textPointsValue = textPointsValue;
    this.inputLayoutDonateAmount = inputLayoutDonateAmount;
    this.autoCompleteDonateAmount = autoCompleteDonateAmount;
    this.buttonApply = buttonApply;
    this.textLearnMore = textLearnMore;
    this.textDisclaimer = textDisclaimer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWalletDonateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_wallet_donate, parent, false);
    // True requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWalletDonateBinding bind(@NonNull View rootView) {
    // The array order decides which missing id is reported: with both button_apply and
    // text_disclaimer absent, the loop throws on button_apply first.
    int[] ids = {R.id.text_points_value, R.id.input_layout_donate_amount, R.id.auto_complete_donate_amount,
        R.id.button_apply, R.id.text_learn_more, R.id.text_disclaimer};
    for (int id : ids) {
      // findChildViewById searches only below the root, and the view it finds is not kept, so each
      // id is looked up again below.
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }
    }
    // Each view is fetched a second time with findViewById, which also checks the root itself, and
    // is assigned through the constructor's typed parameters, so a view of the wrong type fails
    // here with ClassCastException.
    return new LayoutWalletDonateBinding((LinearLayout) rootView, rootView.findViewById(R.id.text_points_value),
        rootView.findViewById(R.id.input_layout_donate_amount), rootView.findViewById(R.id.auto_complete_donate_amount),
        rootView.findViewById(R.id.button_apply), rootView.findViewById(R.id.text_learn_more),
        rootView.findViewById(R.id.text_disclaimer));
  }
}
