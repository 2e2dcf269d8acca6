package app.ui.forms

import app.core.util.LocaleProvider
import java.util.Locale

/** Values the card payment forms read: the app's locale for their date formats. */
object OptionalValues {
    fun locale(): Locale = LocaleProvider.getLocale()
}
