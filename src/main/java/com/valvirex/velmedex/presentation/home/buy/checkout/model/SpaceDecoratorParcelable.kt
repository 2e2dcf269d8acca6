/*
 * Parcelable spacing settings with no gaps and trailing space on by default; Parcelize generates
 * the Parcel code.
 */
package com.valvirex.velmedex.presentation.home.buy.checkout.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SpaceDecoratorParcelable(
    val verticalSpaceHeight: Int = 0,
    val horizontalSpaceWidth : Int = 0,
    val addSpaceAtEnd: Boolean = true
) : Parcelable
