/*
 * The kinds of page; slider arguments store a value's name and read it back with valueOf.
 */
package com.garnora.granifysdk.models

enum class PageType {
    HOME,
    PRODUCT,
    COLLECTION,
    SEARCH,
    BLOG,
    CART,
    CHECKOUT,
    FLIGHTS,
    ACCOUNT,
    LOGIN,
    INFO,
    GUIDE,
    VIDEO,
    OTHER,
    WISHLIST,
    RECEIPT
}
