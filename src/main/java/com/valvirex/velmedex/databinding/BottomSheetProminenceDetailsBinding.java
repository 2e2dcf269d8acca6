/*
 * Exposes the prominence details sheet: a root frame holding a linear container, a close image, a
 * title text and a WebView. inflate builds the tree and bind looks up the four children in order
 * inside a labelled block. The first missing child breaks out, and the id left in id becomes the
 * resource name in the NullPointerException. Because the constructor is private, callers get a
 * fully populated binding or an exception, never a partial one.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvirex.mobile.gap.R;

/**
 * Typed references to the views of bottom_sheet_prominence_details.
 */
public final class BottomSheetProminenceDetailsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvTitle;

  /**
   * The only WebView in the layout, found by the id wv.
   */
  @NonNull
  public final WebView wv;

  private BottomSheetProminenceDetailsBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llContainer, @NonNull ImageView ivClose, @NonNull TextView tvTitle, @NonNull WebView wv) {
    this.rootView = rootView;
    this.llContainer = llContainer;
    this.ivClose = ivClose;
    this.tvTitle = tvTitle;
    this.wv = wv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetProminenceDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload for callers with no parent; it neither attaches the root nor takes layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetProminenceDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_prominence_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetProminenceDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is ll_container, iv_close, tv_title, then wv. If only the WebView is absent,
    // the first three lookups succeed, id ends at R.id.wv, and getResourceName turns it into the
    // full name for the message.
    missingId: {
      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.wv;
      WebView wv = ViewBindings.findChildViewById(rootView, id);
      if (wv == null) {
        break missingId;
      }

      return new BottomSheetProminenceDetailsBinding((FrameLayout) rootView, llContainer, ivClose, tvTitle, wv);
    }
    // id is only ever set from R.id constants, so getResourceName receives a defined resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
