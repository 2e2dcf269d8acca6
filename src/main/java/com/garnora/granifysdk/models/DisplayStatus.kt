/*
 * Two-state flag for whether something was shown or not shown.
 */
package com.garnora.granifysdk.models

enum class DisplayStatus {
  SHOWN,
  NOT_SHOWN
}
