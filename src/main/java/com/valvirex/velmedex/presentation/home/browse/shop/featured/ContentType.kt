/*
 * Lists the kinds of featured content, each paired with its lowercase string key. @Keep preserves
 * the enum through code shrinking.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.featured

import androidx.annotation.Keep

@Keep
enum class ContentType(val type: String) {
    CATEGORY("category"),
    MENU("menu"),
    URL("url"),
    IMAGE("image"),
    TEXT("text"),
    PRODUCT("product"),
    DIVISION("division"),
    DEEPLINK("deeplink")
}
