/*
 * Makes the given button visible as soon as the animation it listens to starts; repeat and end
 * events do nothing.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.cdp

import android.view.animation.Animation
import androidx.appcompat.widget.AppCompatButton
import app.core.util.makeVisible

class ButtonAnimationListener(private val button: AppCompatButton?) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {
        // The button must be non-null by the time the animation starts, or the non-null assertion
        // throws NullPointerException.
        button!!.makeVisible()
    }
    override fun onAnimationRepeat(animation: Animation?) {
    }

    override fun onAnimationEnd(animation: Animation?) {
    }
}
