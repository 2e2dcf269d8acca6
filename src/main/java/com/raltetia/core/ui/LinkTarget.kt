package com.raltetia.core.ui

/** Where an offer's link opens: in the SDK's web view, in the browser, or handed to the app. */
enum class LinkTarget { Internal, External, Passthrough }
