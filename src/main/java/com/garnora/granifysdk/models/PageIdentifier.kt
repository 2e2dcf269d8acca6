package com.garnora.granifysdk.models

/**
 * The kind and path of the page being viewed.
 */
data class PageIdentifier(val pageType: PageType, val path: String)
