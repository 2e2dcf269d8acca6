/*
 * Shows a coloured alert box made of an icon and a text line, built in code inside a
 * ConstraintLayout. Both child views are created lazily on first access, added to this layout, and
 * attached with a cloned ConstraintSet. Setting type picks the background and icon drawable.
 * Reading tvText also creates the icon, because the text is placed after the icon's end.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.pdp

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import com.valvirex.mobile.gap.R
import app.core.util.dpToPx
import app.analytics.productdetail.MessageSeverity

class AlertInfoComponent constructor(context: Context, attributeSet: AttributeSet) :
    ConstraintLayout(context, attributeSet) {

    /**
     * The initial ERROR value does not run this setter, so no background or icon is applied until
     * type is assigned explicitly.
     */
    var type: MessageSeverity = MessageSeverity.ERROR
        set(value) {
            field = value
            when (value) {
                MessageSeverity.ERROR -> {
                    setBackgroundResource(R.drawable.background_error_rectangle_br)
                    icon.setBackgroundDrawable(errorIcon)
                }
                MessageSeverity.WARNING -> {
                    setBackgroundResource(R.drawable.background_warning_rectangle_br)
                    icon.setBackgroundDrawable(warningIcon)
                }
            }
        }

    private val icon: AppCompatImageView by lazy {
        AppCompatImageView(context).apply {
            id = View.generateViewId()
            addView(this)

            // The set is cloned from the current layout first so that applyTo keeps the
            // constraints of any child views that are already placed.
            with(ConstraintSet()) {
                clone(this@AlertInfoComponent)

                connect(
                    id,
                    ConstraintSet.START,
                    LayoutParams.PARENT_ID,
                    ConstraintSet.START,
                    16.dpToPx(context)
                )

                connect(id, ConstraintSet.TOP, LayoutParams.PARENT_ID, ConstraintSet.TOP)

                connect(id, ConstraintSet.BOTTOM, LayoutParams.PARENT_ID, ConstraintSet.BOTTOM)

                applyTo(this@AlertInfoComponent)
            }
        }
    }

    val tvText: AppCompatTextView by lazy {
        AppCompatTextView(context).apply {
            id = View.generateViewId()
            setTextAppearance(R.style.ProductDetailDark_Error)
            // A width of 0 lets the constraints stretch the text between the icon's end and the
            // parent's end, each with an 8dp margin.
            layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT)
            gravity = Gravity.START
            addView(this)

            with(ConstraintSet()) {
                clone(this@AlertInfoComponent)

                // Reading icon.id here forces the icon to be created and constrained before the
                // text is positioned.
                connect(
                    id,
                    ConstraintSet.START,
                    icon.id,
                    ConstraintSet.END,
                    8.dpToPx(context)
                )

                connect(id, ConstraintSet.TOP, LayoutParams.PARENT_ID, ConstraintSet.TOP, 6.dpToPx(context))

                connect(id, ConstraintSet.BOTTOM, LayoutParams.PARENT_ID, ConstraintSet.BOTTOM, 6.dpToPx(context))

                connect(id, ConstraintSet.END, LayoutParams.PARENT_ID, ConstraintSet.END, 8.dpToPx(context))

                applyTo(this@AlertInfoComponent)
            }
        }
    }

    /**
     * These drawables are loaded at construction, so they already exist whenever the type setter
     * runs after that.
     */
    private val errorIcon = ContextCompat.getDrawable(context, R.drawable.ic_error_br)
    private val warningIcon = ContextCompat.getDrawable(context, R.drawable.ic_warning_br)
}
