package app.home

import kotlin.text.Regex

/** Matches the scheme prefix of an app deep link. */
val deepLinkPattern = Regex("^(northwind|harborline|stridewear|palmcoast):/{1,2}")
