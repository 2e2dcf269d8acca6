/*
 * Binds row_product_light, a LinearLayout row, to fourteen required child views held in
 * single-letter public fields. bind resolves each child by its resource ID, from
 * text_marketing_flag through pager_product_images. It throws a NullPointerException naming the
 * first ID that is absent, so a returned binding has every field non-null. Field types follow the
 * layout: TextViews for text children, plain Views for two containers, plus an ImageView, a
 * RatingBar, a RecyclerView and a ViewPager2.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.valvirex.mobile.gap.R;

/**
 * View binding of row_product_light (field names as ProductListAdapter reads them).
 */
public final class RowProductLightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under text_marketing_flag, the first ID bind checks.
   */
  @NonNull
  public final TextView b;

  @NonNull
  public final ImageView c;

  /**
   * Typed only as View and found under view_sold_out_overlay; callers get no subclass API without
   * a cast.
   */
  @NonNull
  public final View e;

  @NonNull
  public final TextView f;

  @NonNull
  public final RatingBar g;

  /**
   * Also a plain View, found under container_product_rating, and separate from the RatingBar in g.
   */
  @NonNull
  public final View h;

  /**
   * The RecyclerView under recycler_color_swatches; this binding only finds it and sets no adapter
   * or layout manager on it.
   */
  @NonNull
  public final RecyclerView i;

  @NonNull
  public final TextView j;

  @NonNull
  public final TextView k;

  @NonNull
  public final TextView l;

  @NonNull
  public final TextView m;

  @NonNull
  public final TextView n;

  @NonNull
  public final TextView o;

  /**
   * The ViewPager2 under pager_product_images, the last view bind checks.
   */
  @NonNull
  public final ViewPager2 p;

  /**
   * Arguments follow the same order as the lookups in bind. Swapping two of the many TextView
   * parameters would still compile, so this order must be kept in step with bind.
   */
  private RowProductLightBinding(@NonNull LinearLayout rootView, @NonNull TextView b, @NonNull ImageView c, @NonNull View e, @NonNull TextView f, @NonNull RatingBar g, @NonNull View h, @NonNull RecyclerView i, @NonNull TextView j, @NonNull TextView k, @NonNull TextView l, @NonNull TextView m, @NonNull TextView n, @NonNull TextView o, @NonNull ViewPager2 p) {
    this.rootView = rootView;
    this.b = b;
    this.c = c;
    this.e = e;
    this.f = f;
    this.g = g;
    this.h = h;
    this.i = i;
    this.j = j;
    this.k = k;
    this.l = l;
    this.m = m;
    this.n = n;
    this.o = o;
    this.p = p;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowProductLightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowProductLightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the returned view is the row root, which bind casts to
    // LinearLayout.
    View root = inflater.inflate(R.layout.row_product_light, parent, false);
    // Attaching requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowProductLightBinding bind(@NonNull View rootView) {
    int id;
    // Fourteen lookups run in sequence. Any null result jumps past the return to the throw, with
    // id still naming the failed lookup.
    missingId: {
      id = R.id.text_marketing_flag;
      TextView b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.image_favorite;
      ImageView c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = R.id.view_sold_out_overlay;
      View e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      id = R.id.text_price;
      TextView f = ViewBindings.findChildViewById(rootView, id);
      if (f == null) {
        break missingId;
      }

      id = R.id.rating_bar_product;
      RatingBar g = ViewBindings.findChildViewById(rootView, id);
      if (g == null) {
        break missingId;
      }

      id = R.id.container_product_rating;
      View h = ViewBindings.findChildViewById(rootView, id);
      if (h == null) {
        break missingId;
      }

      id = R.id.recycler_color_swatches;
      RecyclerView i = ViewBindings.findChildViewById(rootView, id);
      if (i == null) {
        break missingId;
      }

      id = R.id.text_more_colors;
      TextView j = ViewBindings.findChildViewById(rootView, id);
      if (j == null) {
        break missingId;
      }

      id = R.id.text_product_name;
      TextView k = ViewBindings.findChildViewById(rootView, id);
      if (k == null) {
        break missingId;
      }

      id = R.id.text_percentage_off;
      TextView l = ViewBindings.findChildViewById(rootView, id);
      if (l == null) {
        break missingId;
      }

      id = R.id.text_product_badge;
      TextView m = ViewBindings.findChildViewById(rootView, id);
      if (m == null) {
        break missingId;
      }

      id = R.id.text_rating_count;
      TextView n = ViewBindings.findChildViewById(rootView, id);
      if (n == null) {
        break missingId;
      }

      id = R.id.text_sold_out;
      TextView o = ViewBindings.findChildViewById(rootView, id);
      if (o == null) {
        break missingId;
      }

      id = R.id.pager_product_images;
      ViewPager2 p = ViewBindings.findChildViewById(rootView, id);
      if (p == null) {
        break missingId;
      }

      // All fourteen views are passed in declaration order; the cast requires the layout's root to
      // be a LinearLayout.
      return new RowProductLightBinding((LinearLayout) rootView, b, c, e, f, g, h, i, j, k, l, m, n, o, p);
    }
    // For example, if text_rating_count is absent, every earlier lookup has passed and id holds
    // that ID, so the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
