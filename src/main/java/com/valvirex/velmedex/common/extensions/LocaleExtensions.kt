/*
 * Static access to LocaleProvider's locale; both functions return the same value.
 */
package com.valvirex.velmedex.common.extensions

import app.core.util.LocaleProvider
import java.util.Locale

object LocaleExtensions {

  @JvmStatic
  fun getAppLocale(): Locale = LocaleProvider.getLocale()

  @JvmStatic
  fun currentLocale(): Locale = getAppLocale()
}
