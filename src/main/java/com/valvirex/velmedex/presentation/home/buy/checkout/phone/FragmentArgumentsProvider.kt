/*
 * Hands out the fragment's arguments Bundle; when none were set it throws an IllegalStateException
 * naming the fragment instead of returning null.
 */
package com.valvirex.velmedex.presentation.home.buy.checkout.phone

import android.os.Bundle

import androidx.fragment.app.Fragment

import kotlin.jvm.internal.Lambda

class FragmentArgumentsProvider(private val fragment: Fragment) :
    Lambda<Bundle>(0), () -> Bundle {

    override fun invoke(): Bundle = fragment.arguments
        ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
