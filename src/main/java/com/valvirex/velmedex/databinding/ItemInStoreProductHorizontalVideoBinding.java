/*
 * Binds a FrameLayout root holding a video player view and a progress bar, both required. Both
 * inflate overloads end in bind. bind looks up the player first and then the progress bar, and it
 * returns a binding only when both exist. Otherwise it throws with the resource name of the
 * missing view. The binding keeps only the references, so it does no playback or visibility work.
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
 * View binding of item_in_store_product_horizontal_video.
 */
public final class ItemInStoreProductHorizontalVideoBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  @NonNull
  public final com.valvirex.velmedex.libraries.videoplayer.ui.VideoPlayerView videoPlayer;

  @NonNull
  public final android.widget.ProgressBar progressVideo;

  private ItemInStoreProductHorizontalVideoBinding(@NonNull android.widget.FrameLayout rootView, @NonNull com.valvirex.velmedex.libraries.videoplayer.ui.VideoPlayerView videoPlayer, @NonNull android.widget.ProgressBar progressVideo) {
    this.rootView = rootView;
    this.videoPlayer = videoPlayer;
    this.progressVideo = progressVideo;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInStoreProductHorizontalVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInStoreProductHorizontalVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated detached and added to parent only for attachToParent true, which then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_in_store_product_horizontal_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInStoreProductHorizontalVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The player is checked first. If both views are missing, the message names video_player.
      id = R.id.video_player;
      com.valvirex.velmedex.libraries.videoplayer.ui.VideoPlayerView videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      // id is reassigned before this lookup, so a missing progress bar is the one reported.
      id = R.id.progress_video;
      android.widget.ProgressBar progressVideo = ViewBindings.findChildViewById(rootView, id);
      if (progressVideo == null) {
        break missingId;
      }

      // The FrameLayout cast runs only once both children are found.
      return new ItemInStoreProductHorizontalVideoBinding((android.widget.FrameLayout) rootView, videoPlayer, progressVideo);
    }
    // This is reached only through a break, so id holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
