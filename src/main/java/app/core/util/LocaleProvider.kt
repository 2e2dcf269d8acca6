package app.core.util

import java.util.Locale

object LocaleProvider {

    fun getLocale(): Locale = Locale.getDefault()
}
