package com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.giftmessage

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout

/** The gift message sheet's message area: it holds the message field, which setMessage fills (or clears). */
class GiftMessageView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
    }

    fun setMessage(message: String) {
        findEditText(this)?.setText(message)
    }

    private fun findEditText(view: View): EditText? = when (view) {
        is EditText -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findEditText(view.getChildAt(it)) }
        else -> null
    }
}
