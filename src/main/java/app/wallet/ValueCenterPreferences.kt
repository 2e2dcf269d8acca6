/*
 * Opens a private SharedPreferences file and exposes it as preferences for PreferenceStore, whose
 * getBoolean, putBoolean, getString and putString helpers every session getter and setter goes
 * through. Each getter reads the same key its setter writes, so setToken("x") then getToken()
 * gives "x"; an unset boolean reads false and an unset string reads empty.
 */
package app.wallet

import android.content.Context
import android.content.SharedPreferences
import app.account.wallet.SessionPrefs
import app.preferences.PreferenceStore

class ValueCenterPreferences(
  applicationContext: Context
) : SessionPrefs, PreferenceStore {

  override val preferences: SharedPreferences =
      applicationContext.getSharedPreferences("VALUE_CENTER_FLAG_PREF", Context.MODE_PRIVATE)

  override fun isLoggedIn(): Boolean =
      getBoolean("REGISTER_ANALYTICS_SOURCE", false)

  override fun setBiometricEnabled(state: Boolean) {
    putBoolean("VALUE_CENTER_FLAG_PREF", state)
  }

  /**
   * The ?: "" turns a null from getString into an empty string, so callers never receive null.
   */
  override fun getToken(): String =
      getString("REGISTER_ANALYTICS_SCREEN_TYPE", "") ?: ""

  override fun setRememberMe(source: Boolean) {
    putBoolean("SIGN_IN_ANALYTICS_SOURCE", source)
  }

  override fun setToken(state: String) {
    putString("REGISTER_ANALYTICS_SCREEN_TYPE", state)
  }

  override fun setUserId(state: String) {
    putString("SIGN_IN_ANALYTICS_SCREEN_TYPE", state)
  }

  override fun getUserId(): String =
      getString("SIGN_IN_ANALYTICS_SCREEN_TYPE", "") ?: ""

  override fun isRememberMe(): Boolean =
      getBoolean("SIGN_IN_ANALYTICS_SOURCE", false)

  override fun setLoggedIn(source: Boolean) {
    putBoolean("REGISTER_ANALYTICS_SOURCE", source)
  }

  /**
   * The value-center flag: returns false until setBiometricEnabled(true) has been called.
   */
  override fun isBiometricEnabled(): Boolean =
      getBoolean("VALUE_CENTER_FLAG_PREF", false)
}
