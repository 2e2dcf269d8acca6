/*
 * Holds the home activity's three navigation arguments with value equality, and rebuilds them from
 * a Bundle in which each absent key takes the same default the constructor uses.
 */
package com.valvirex.velmedex.presentation.home

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Navigation arguments of the home activity.
 */
class HomeActivityArgs(
  val navigateToHome: Boolean = true,
  val deepLink: String? = null,
  val isCompleteOnboarding: Boolean = false
) : NavArgs {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // The classes must match exactly, so a subclass instance never equals a HomeActivityArgs.
    if (other == null || this::class != other::class) return false

    other as HomeActivityArgs

    if (navigateToHome != other.navigateToHome) return false
    if (deepLink != other.deepLink) return false
    if (isCompleteOnboarding != other.isCompleteOnboarding) return false

    return true
  }

  override fun hashCode(): Int {
    var result = navigateToHome.hashCode()
    // Combines the fields with the usual 31 multiplier; a null deepLink contributes 0, which stays
    // consistent with equals treating two nulls as equal.
    result = 31 * result + (deepLink?.hashCode() ?: 0)
    result = 31 * result + isCompleteOnboarding.hashCode()
    return result
  }

  override fun toString(): String {
    return "HomeActivityArgs(" +
        "navigateToHome=$navigateToHome, " +
        "deepLink=$deepLink, " +
        "isCompleteOnboarding=$isCompleteOnboarding" + ")"
  }

  companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): HomeActivityArgs {
      // Assigns this class's loader to the Bundle before any value is read from it.
      bundle.classLoader = HomeActivityArgs::class.java.classLoader
      val __navigateToHome : Boolean
      // Example: a Bundle holding only deepLink "x" yields navigateToHome true, deepLink "x" and
      // isCompleteOnboarding false.
      if (bundle.containsKey("navigateToHome")) {
        __navigateToHome = bundle.getBoolean("navigateToHome")
      } else {
        __navigateToHome = true
      }
      val __deepLink : String?
      if (bundle.containsKey("deepLink")) {
        // A key that is present but holds null still yields null, the same result as an absent
        // key.
        __deepLink = bundle.getString("deepLink")
      } else {
        __deepLink = null
      }
      val __isCompleteOnboarding : Boolean
      if (bundle.containsKey("isCompleteOnboarding")) {
        __isCompleteOnboarding = bundle.getBoolean("isCompleteOnboarding")
      } else {
        __isCompleteOnboarding = false
      }
      return HomeActivityArgs(__navigateToHome, __deepLink, __isCompleteOnboarding)
    }
  }
}
