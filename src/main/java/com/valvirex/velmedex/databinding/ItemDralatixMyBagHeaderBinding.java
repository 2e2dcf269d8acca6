/*
 * Creates or attaches the item_dralatix_my_bag_header view tree and resolves its two children by
 * ID. Both inflate overloads end in bind, and bind can also be called alone on a tree that already
 * exists.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvirex.mobile.gap.R;

/**
 * Typed view references for item_dralatix_my_bag_header, whose root is a FrameLayout holding the
 * header text and its separator line.
 */
public final class ItemDralatixMyBagHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView textHeader;

  @NonNull
  public final View viewLineSeparatorHeader;

  private ItemDralatixMyBagHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView textHeader, @NonNull View viewLineSeparatorHeader) {
    this.rootView = rootView;
    this.textHeader = textHeader;
    this.viewLineSeparatorHeader = viewLineSeparatorHeader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDralatixMyBagHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDralatixMyBagHeaderBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Returns the FrameLayout root rather than parent, because attachment is done separately
    // below; bind relies on receiving that root.
    View root = inflater.inflate(R.layout.item_dralatix_my_bag_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDralatixMyBagHeaderBinding bind(@NonNull View rootView) {
    int id;
    // text_header is checked before view_line_separator_header, so if both are missing the
    // exception names text_header.
    missingId: {
      id = R.id.text_header;
      AppCompatTextView textHeader = ViewBindings.findChildViewById(rootView, id);
      if (textHeader == null) {
        break missingId;
      }

      id = R.id.view_line_separator_header;
      View viewLineSeparatorHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewLineSeparatorHeader == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout. The lookups above only confirm the
      // children, so a root of another type fails here with ClassCastException after both children
      // were found.
      return new ItemDralatixMyBagHeaderBinding((FrameLayout) rootView, textHeader,
          viewLineSeparatorHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
