/*
 * Binds a row whose root view is itself the gift card TextView, so there are no child lookups.
 * Both inflate overloads end in bind, which can also wrap a view the caller already has. The
 * binding keeps only that one view and sets no text or listeners.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.valvirex.mobile.gap.R;

/**
 * Holds the view of item_gift_card_accelerated_child: the row is the gift card text itself.
 */
public final class ItemGiftCardAcceleratedChildBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView giftCardText;

  private ItemGiftCardAcceleratedChildBinding(@NonNull TextView rootView, @NonNull TextView giftCardText) {
    this.rootView = rootView;
    this.giftCardText = giftCardText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftCardAcceleratedChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiftCardAcceleratedChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params for that parent type. False
    // leaves attaching to the explicit addView below, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_gift_card_accelerated_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftCardAcceleratedChildBinding bind(@NonNull View rootView) {
    // This explicit check makes a null root fail with the message "rootView" before the cast is
    // reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The same view fills both rootView and giftCardText. A root that is not a TextView fails here
    // with ClassCastException.
    TextView giftCardText = (TextView) rootView;
    return new ItemGiftCardAcceleratedChildBinding(giftCardText, giftCardText);
  }
}
