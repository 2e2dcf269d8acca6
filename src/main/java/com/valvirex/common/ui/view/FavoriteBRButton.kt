/*
 * A Material button that flips between favorite and not-favorite on each tap, swapping its label
 * and its filled or empty icon, then reports the new state through onFavoriteClicked. Taps do
 * nothing until onFavoriteClicked is assigned, because only its setter installs the click
 * listener.
 */
package com.valvirex.common.ui.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.google.android.material.button.MaterialButton
import com.valvirex.mobile.gap.R
import com.valvirex.mobile.gap.R.drawable as DrawableIds

class FavoriteBRButton(
    context: Context,
    attributeSet: AttributeSet
) : MaterialButton(context, attributeSet) {

    private val unfavoriteIcon: Drawable? = ContextCompat.getDrawable(
        context,
        DrawableIds.favoriteEmpty
    )
    private val favoriteIcon: Drawable? = ContextCompat.getDrawable(context, DrawableIds.favoriteFilled)

    /**
     * The default is an empty lambda, but the click listener is attached only when this property
     * is assigned, even when the value is null.
     */
    var onFavoriteClicked: ((Boolean) -> Unit)? = {}
        set(value) {
            field = value
            this.setOnClickListener { onButtonClick(this, it) }
        }

    /**
     * The setter keeps the label and icon in step with the state; no click listener or callback is
     * involved.
     */
    var addedToFavorite: Boolean = false
        set(isFavorite) {
            field = isFavorite
            if (isFavorite) {
                text = context.getString(R.string.addedToFavorites)
                icon = favoriteIcon
            } else {
                text = context.getString(R.string.addToFavorites)
                icon = unfavoriteIcon
            }
        }

    init {
        // Runs the setter once so the button starts with the addToFavorites label and the empty
        // icon.
        addedToFavorite = false

        setBackgroundResource(DrawableIds.favoriteButtonBackground)
        // Clearing the tint lets the background drawable show with its own colors instead of the
        // Material tint.
        backgroundTintList = null
        iconTint = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.favoriteIconTint))

        setTextAppearance(R.style.favoriteButtonText)
        icon = unfavoriteIcon
        iconGravity = MaterialButton.ICON_GRAVITY_TEXT_START

        val paddingSpace = context.resources.getDimensionPixelSize(R.dimen.favoriteButtonPadding)
        setPadding(paddingSpace, paddingSpace, paddingSpace, paddingSpace)
        isAllCaps = false
    }

    private fun onButtonClick(button: FavoriteBRButton, view: View) {
        // The state flips before the callback runs, so the callback gets the new value; for
        // example, a tap on a false button passes true.
        button.addedToFavorite = !button.addedToFavorite
        button.onFavoriteClicked?.invoke(button.addedToFavorite)
    }

    /**
     * Removes both the callback and the listener, so later taps neither toggle the state nor
     * report it.
     */
    fun clearFavoriteListeners() {
        onFavoriteClicked = null
        setOnClickListener(null)
    }
}
