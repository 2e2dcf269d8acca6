package com.raltetia.core.models

import android.os.Parcelable
import app.raltetia.theme.ThemeMode
import kotlinx.parcelize.Parcelize

/** How the calling app asks the offers to be drawn; colorMode null follows the system. */
@Parcelize
data class PartnerAppConfigMode(val colorMode: ThemeMode? = null) : Parcelable
