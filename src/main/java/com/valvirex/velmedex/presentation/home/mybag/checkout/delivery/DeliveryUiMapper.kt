package com.valvirex.velmedex.presentation.home.mybag.checkout.delivery

import android.content.Context
import app.core.util.formatCurrency
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.domain.home.buy.checkout.model.ShippingMethod
import java.lang.ref.WeakReference

/**
 * Texts of the delivery section: its title and one line per shipping method (name, price, the
 * day it arrives by).
 */
class DeliveryUiMapper(context: Context) {
    private val contextRef = WeakReference(context)

    fun shippingTitle(): String = contextRef.get()?.getString(R.string.part8g_step_delivery).orEmpty()

    fun mapShippingMethod(method: ShippingMethod): String = contextRef.get()?.getString(
        R.string.part8g_delivery_speed, method.name ?: method.optionName.orEmpty(), method.price.formatCurrency(), method.getItByDate
    ).orEmpty()
}
