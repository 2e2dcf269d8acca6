/*
 * Binds the two TextViews of row_empty_bag_favorite_left_header under a LinearLayout root. inflate
 * builds the view tree and hands its root to bind. bind resolves m_header_title, then
 * m_header_subtitle, and constructs the binding only once both are found; otherwise it throws with
 * the name of the first one not found.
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
import androidx.viewbinding.ViewBindings;
import com.valvirex.mobile.gap.R;

/**
 * Holds typed references to the views of row_empty_bag_favorite_left_header. All of them are non-null once bind returns.
 */
public final class RowEmptyBagFavoriteLeftHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mHeaderTitle;

  @NonNull
  public final TextView mHeaderSubtitle;

  /**
   * Private, so instances only come from bind, which has already checked every argument for null.
   */
  private RowEmptyBagFavoriteLeftHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView mHeaderTitle,
      @NonNull TextView mHeaderSubtitle) {
    this.rootView = rootView;
    this.mHeaderTitle = mHeaderTitle;
    this.mHeaderSubtitle = mHeaderSubtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowEmptyBagFavoriteLeftHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowEmptyBagFavoriteLeftHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns this layout's root, not the parent, while
    // still taking layout params from parent when one is given.
    View root = inflater.inflate(R.layout.row_empty_bag_favorite_left_header, parent, false);
    // A true attachToParent with a null parent fails at addView, so callers that attach must pass
    // a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowEmptyBagFavoriteLeftHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.m_header_title;
      TextView mHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (mHeaderTitle == null) {
        break missingId;
      }

      id = R.id.m_header_subtitle;
      TextView mHeaderSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (mHeaderSubtitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with ClassCastException.
      return new RowEmptyBagFavoriteLeftHeaderBinding((LinearLayout) rootView, mHeaderTitle, mHeaderSubtitle);
    }
    // id was last set by the lookup that failed. For example, if the title is found but the
    // subtitle is not, this resolves m_header_subtitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
