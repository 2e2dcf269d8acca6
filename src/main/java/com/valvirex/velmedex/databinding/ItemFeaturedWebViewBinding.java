/*
 * Binds item_featured_web_view: a FrameLayout root holding a video container, a WebView, a
 * placeholder ImageView and an included loading overlay. bind resolves the four ids in a fixed
 * order. For the overlay it delegates to ViewLoadingOverlayBinding.bind, so the nested layout gets
 * its own typed binding. Any missing id aborts the whole bind with a NullPointerException naming
 * it.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvirex.mobile.gap.R;

/**
 * Typed references to the views of item_featured_web_view.
 */
public final class ItemFeaturedWebViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout videoContainer;

  @NonNull
  public final WebView webView;

  @NonNull
  public final ImageView imagePlaceholder;

  /**
   * A nested binding rather than a view: its root is the view found under loading_overlay, and its
   * own fields come from that subtree.
   */
  @NonNull
  public final ViewLoadingOverlayBinding loadingOverlay;

  private ItemFeaturedWebViewBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout videoContainer, @NonNull WebView webView, @NonNull ImageView imagePlaceholder, @NonNull ViewLoadingOverlayBinding loadingOverlay) {
    this.rootView = rootView;
    this.videoContainer = videoContainer;
    this.webView = webView;
    this.imagePlaceholder = imagePlaceholder;
    this.loadingOverlay = loadingOverlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeaturedWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeaturedWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_featured_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeaturedWebViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and stop at the first failure, so only the earliest missing
    // id is reported even if several are absent.
    missingId: {
      id = R.id.video_container;
      FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.image_placeholder;
      ImageView imagePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (imagePlaceholder == null) {
        break missingId;
      }

      id = R.id.loading_overlay;
      // The include is fetched as a plain View. Its inner views are checked by
      // ViewLoadingOverlayBinding.bind, not here.
      View loadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }
      ViewLoadingOverlayBinding binding_loadingOverlay = ViewLoadingOverlayBinding.bind(loadingOverlay);

      return new ItemFeaturedWebViewBinding((FrameLayout) rootView, videoContainer, webView, imagePlaceholder, binding_loadingOverlay);
    }
    // getResourceName turns the stored int back into a full name of the form package:id/web_view,
    // so the message names the layout entry rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
