package com.raltetia.roktsdk.internal.linkscreen

/**
 * True for pages loaded from inline HTML data, such as the custom error page.
 */
fun String.isCustomErrorMessage() = this.startsWith("data:text/html")
