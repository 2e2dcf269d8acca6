package marketing

import java.util.Locale

/** A product's marketing flag as the recommendation cards show it: sentence case ("New arrival"). */
fun String.formatMarketingFlag(locale: Locale): String =
    lowercase(locale).replaceFirstChar { it.titlecase(locale) }
