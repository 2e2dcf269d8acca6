/*
 * Animation listener that hides the given button through makeGone once the animation ends; the
 * start and repeat callbacks are empty, so nothing changes the button before the end.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.featured

import android.view.animation.Animation
import androidx.appcompat.widget.AppCompatButton
import app.core.util.makeGone

class FeaturedFragmentHideOnAnimationEnd(
  private val button: AppCompatButton
) : Animation.AnimationListener {
  override fun onAnimationStart(animation: Animation?) {
  }

  override fun onAnimationEnd(animation: Animation?) {
    button.makeGone()
  }

  override fun onAnimationRepeat(animation: Animation?) {
  }
}
