package com.valvirex.common.ui.view

import android.content.Context
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import app.core.util.makeGone
import app.core.util.makeVisible
import com.valvirex.common.ui.databinding.ItemProductNotificationBinding

/**
 * CustomNotificationView is a composite view that allows customization
 * of its appearance and content. It extends ConstraintLayout
 */
class CustomNotificationView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    /**
     * The `binding` variable represents an instance of the `ItemProductNotificationBinding` class.
     * This binding object allows us to access and manipulate the UI elements defined in the corresponding layout XML file.
     *
     * This variable is marked with the `private` access modifier, indicating that it is only accessible within the same class or object.
     * This ensures that the binding object is encapsulated and prevents direct access from outside the class.
     **/
    private val binding = ItemProductNotificationBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Sets the first line of the custom notification view.
     * @param firstLine Spanned text representing the first line.
     */
    private fun setFirstLine(firstLine: Spanned?) {
        binding.firstLineText.apply {
            text = firstLine
            // Without LinkMovementMethod, clickable spans in firstLine would be drawn but would
            // not respond to taps.
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /**
     * Sets the background of the custom notification view.
     * @param generalBackground drawable resource ID representing the background.
     */
    private fun setGeneralBackground(generalBackground: Int) {
        // This takes a drawable resource ID, while setLeftBackground takes a resolved color value.
        binding.root.setBackgroundResource(generalBackground)
    }

    /**
     * Sets the image icon of the custom notification view
     * @param productImageIcon drawable resource ID representing the image icon.
     */
    private fun setImageIcon(productImageIcon: Int?) {
        val icon = binding.productIcon
        // A null icon is GONE, so it takes no space. A non-null icon is made visible explicitly
        // because an earlier call may have hidden it.
        if (productImageIcon == null) {
            icon.makeGone()
        } else {
            icon.setImageResource(productImageIcon)
            icon.makeVisible()
        }
    }

    /**
     * Sets the background color of the left side of the custom notification view.
     * @param leftBackgroundColor Color value representing the left background color.
     */
    private fun setLeftBackground(leftBackgroundColor: Int) {
        binding.leftBackgroundView.setBackgroundColor(leftBackgroundColor)
    }

    /**
     * Sets the second line of the custom notification view.
     * @param secondLine Text representing the second line; the line is hidden if it is null or blank.
     */
    private fun setSecondLine(secondLine: CharSequence?) {
        val secondLineView = binding.secondLineText
        // Text made only of whitespace also hides the line.
        if (secondLine.isNullOrBlank()) {
            secondLineView.makeGone()
        } else {
            secondLineView.text = secondLine
            secondLineView.makeVisible()
        }
    }

    /**
     * Sets all the necessary parameters for the custom notification view.
     * @param generalBackground Drawable resource ID representing the general background.
     * @param leftBackgroundColor Color value representing the left background color.
     * @param productImageIcon Drawable resource ID representing the product image icon or null for hiding.
     * @param firstLine Spanned text representing the first line.
     * @param secondLine Text representing the second line.
     */
    fun setContent(
        @DrawableRes generalBackground: Int,
        @ColorInt leftBackgroundColor: Int,
        @DrawableRes productImageIcon: Int?,
        firstLine: Spanned,
        secondLine: CharSequence?
    ) {
        setGeneralBackground(generalBackground)
        setLeftBackground(leftBackgroundColor)
        setImageIcon(productImageIcon)
        setFirstLine(firstLine)
        setSecondLine(secondLine)
        // The setters can show or hide the icon and the second line, which changes the view's
        // size. The view is redrawn and re-measured once, after every part has been set.
        invalidate()
        requestLayout()
    }
}
