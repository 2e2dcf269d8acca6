/*
 * Lists three close button styles, each paired with a string identifier.
 */
package com.garnora.granifysdk.config

enum class CloseButtonStyle(val identifier: String) {
    DEFAULT(identifier = "default"),
    PLAIN(identifier = "plain"),
    OUTLINE(identifier = "outline")
}
