/*
 * Binds layout_branded_card_message, keeping its LinearLayout root and the tvMessage TextView.
 * bind looks the text view up with the root's own findViewById. It reports a missing view with a
 * fixed message rather than a resolved resource name.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.valvirex.mobile.gap.R;

/**
 * Holds the views of layout_branded_card_message: the branded-card message shown in place of the tender-shift section.
 */
public final class LayoutBrandedCardMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMessage;

  private LayoutBrandedCardMessageBinding(@NonNull LinearLayout rootView, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBrandedCardMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBrandedCardMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_branded_card_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBrandedCardMessageBinding bind(@NonNull View rootView) {
    // View.findViewById matches the root itself as well as its descendants.
    TextView tvMessage = rootView.findViewById(R.id.tv_message);
    if (tvMessage == null) {
      // The message hard-codes the name tv_message, so it needs no Resources lookup.
      throw new NullPointerException("Missing required view with ID: tv_message");
    }
    // The cast requires a LinearLayout root; another root class throws ClassCastException.
    return new LayoutBrandedCardMessageBinding((LinearLayout) rootView, tvMessage);
  }
}
