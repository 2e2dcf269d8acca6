/*
 * A linear layout manager in which scrolling along its own orientation can be switched off and
 * back on at runtime through setScrollEnabled.
 */
package com.valvirex.velmedex.common.custom;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import org.jetbrains.annotations.NotNull;

public final class SwappableScrollLinearLayoutManager extends LinearLayoutManager {
  private final int orientation;
  private boolean scrollEnabled;

  public SwappableScrollLinearLayoutManager(@NotNull Context context, int orientation, boolean reverseLayout) {
    super(context, orientation, reverseLayout);
    this.orientation = orientation;
    this.scrollEnabled = true;
  }

  /**
   * With orientation 0 this follows the flag, and any other value defers to the base class;
   * canScrollVertically does the same for orientation 1. The flag starts true.
   */
  @Override
  public boolean canScrollHorizontally() {
    return this.orientation == 0 ? this.scrollEnabled : super.canScrollHorizontally();
  }

  @Override
  public boolean canScrollVertically() {
    return this.orientation == 1 ? this.scrollEnabled : super.canScrollVertically();
  }

  public final void setScrollEnabled(boolean enabled) {
    this.scrollEnabled = enabled;
  }
}
