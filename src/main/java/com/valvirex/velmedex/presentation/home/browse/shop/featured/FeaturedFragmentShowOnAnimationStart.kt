/*
 * Animation listener that makes the given button visible through makeVisible as soon as the
 * animation starts, so it can be seen while animating; the end and repeat callbacks are empty.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.featured

import android.view.animation.Animation
import androidx.appcompat.widget.AppCompatButton
import app.core.util.makeVisible

class FeaturedFragmentShowOnAnimationStart(
  private val button: AppCompatButton
) : Animation.AnimationListener {
  override fun onAnimationStart(animation: Animation?) {
    button.makeVisible()
  }

  override fun onAnimationEnd(animation: Animation?) {
  }

  override fun onAnimationRepeat(animation: Animation?) {
  }
}
