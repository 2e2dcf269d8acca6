/*
 * Binds one cancel-items row: a LinearLayout root with a check box, a nested product block, a
 * reason text and a button. The nested block is a separate layout whose root carries the
 * cancel_item_product id. bind finds that view and hands it to ItemCancelItemsProductBinding.bind,
 * so a failure inside the nested block surfaces as that class's exception. Only the three-argument
 * inflate exists here; callers with no parent pass null and false.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvirex.mobile.gap.R;

/**
 * Holds typed references to the views of item_cancel_items (one row of the cancel items screen), under
 * the names CancelItemViewHolder reads: c the selection box, d the product, e the chosen reason, b the
 * button that changes it.
 */
public final class ItemCancelItemsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox c;

  @NonNull
  public final ItemCancelItemsProductBinding d;

  @NonNull
  public final TextView e;

  @NonNull
  public final Button b;

  private ItemCancelItemsBinding(@NonNull LinearLayout rootView, @NonNull CheckBox c,
      @NonNull ItemCancelItemsProductBinding d, @NonNull TextView e, @NonNull Button b) {
    this.rootView = rootView;
    this.c = c;
    this.d = d;
    this.e = e;
    this.b = b;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCancelItemsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With a null parent the root gets no parent layout params. With attachToParent set to true,
    // the parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.item_cancel_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCancelItemsBinding bind(@NonNull View rootView) {
    // Holds the id being tried, so a break out of the labeled block leaves it naming the missing
    // view.
    int id;
    missingId: {
      id = R.id.checkbox_cancel_product;
      CheckBox c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = R.id.cancel_item_product;
      // Fetched as a plain View because its fields come from the nested binding, not from this
      // class.
      View product = ViewBindings.findChildViewById(rootView, id);
      if (product == null) {
        break missingId;
      }
      // A view missing inside the product layout throws from the nested bind with that layout's id
      // and never reaches the message below. If cancel_item_product itself is absent, the break
      // above reports it here instead.
      ItemCancelItemsProductBinding d = ItemCancelItemsProductBinding.bind(product);

      id = R.id.text_cancel_reason;
      TextView e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      id = R.id.button_change_cancel_reason;
      Button b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      // The cast requires the item_cancel_items root to be a LinearLayout.
      return new ItemCancelItemsBinding((LinearLayout) rootView, c, d, e, b);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
