/*
 * Pairs each banner style with a short string value carried alongside it.
 */
package com.valvirex.velmedex.presentation.home.buy.bag.model

enum class BannerMessageType(val value: String) {
    INFORMATIVE_BLUE("info"),
    ALERT_RED("alert")
}
