/*
 * Shows a favorite toggle as a label plus a leading icon. setAddedToFavorite is the one place that
 * picks the label and icon from the flag. The click listener installed by setOnFavoriteClicked
 * flips the flag through it and then passes the new value to the callback. Until
 * setOnFavoriteClicked is called, this class sets no click listener, so clicks do not toggle.
 */
package com.valvirex.velmedex.common.custom;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatButton;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import res.DimenRes;
import res.DrawableRes;
import res.StringRes;
import res.StyleRes;

/**
 * A button that toggle when clicking on between an off state or an on state for favorites.
 */
public final class FavoriteBRButton extends AppCompatButton {
  private final Drawable notAddedIcon;
  private final Drawable addedIcon;
  private boolean addedToFavorite;
  /**
   * Starts as the shared do-nothing callback so it is never null; only setOnFavoriteClicked
   * replaces it, and it rejects null.
   */
  @NotNull private Function1<? super Boolean, Unit> onFavoriteClicked;

  public FavoriteBRButton(@NotNull Context context, @NotNull AttributeSet attributeSet) {
    super(context, attributeSet);
    this.notAddedIcon = AppCompatResources.getDrawable(this.getContext(), DrawableRes.favoriteOutline);
    this.addedIcon = AppCompatResources.getDrawable(this.getContext(), DrawableRes.favoriteFilled);
    this.onFavoriteClicked = DefaultFavoriteClickListener.INSTANCE;
    // Runs after both icons are loaded, so the off-state label and icon can be applied; the start
    // drawable set below repeats the icon part.
    this.setAddedToFavorite(false);
    this.setBackgroundResource(DrawableRes.favoriteBackground);
    this.setTextAppearance(StyleRes.favoriteTextAppearance);
    this.setCompoundDrawablesWithIntrinsicBounds(this.notAddedIcon, (Drawable) null, (Drawable) null, (Drawable) null);
    int padding = context.getResources().getDimensionPixelSize(DimenRes.favoritePadding);
    this.setPadding(padding, padding, padding, padding);
    this.setAllCaps(false);
  }

  public final boolean getAddedToFavorite() {
    return this.addedToFavorite;
  }

  /**
   * The label and start icon are set together, so the text and icon always match the flag; setting
   * the same value again just reapplies them.
   */
  public final void setAddedToFavorite(boolean addedToFavorite) {
    this.addedToFavorite = addedToFavorite;
    if (addedToFavorite) {
      this.setText((CharSequence)this.getContext().getString(StringRes.addedToFavoriteText));
      this.setCompoundDrawablesWithIntrinsicBounds(this.addedIcon, (Drawable)null, (Drawable)null, (Drawable)null);
    } else {
      this.setText((CharSequence)this.getContext().getString(StringRes.notAddedToFavoriteText));
      this.setCompoundDrawablesWithIntrinsicBounds(this.notAddedIcon, (Drawable)null, (Drawable)null, (Drawable)null);
    }

  }

  @NotNull
  public final Function1<Boolean, Unit> getOnFavoriteClicked() {
    return (Function1<Boolean, Unit>) this.onFavoriteClicked;
  }

  /**
   * Each call replaces the callback and installs a fresh click listener; the listener reads the
   * field when clicked, so the latest callback is the one used.
   */
  public final void setOnFavoriteClicked(@NotNull Function1<? super Boolean, Unit> value) {
    Intrinsics.checkNotNullParameter(value, "value");
    this.onFavoriteClicked = value;
    this.setOnClickListener((OnClickListener) (new OnClickListener() {
      public final void onClick(View it) {
        // The flag is toggled before the callback runs, so the callback gets the new state: a
        // button showing false becomes true and then invoke(true) is called.
        setAddedToFavorite(!addedToFavorite);
        onFavoriteClicked.invoke(addedToFavorite);
      }
    }));
  }
}
