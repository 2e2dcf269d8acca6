package app.wallet

import android.content.Context
import android.content.SharedPreferences
import app.account.wallet.SessionPrefs
import app.preferences.PreferenceStore as PreferenceAccess

/**
 * Stores the sign-in and register analytics source and screen type, plus the value-center flag, in
 * one private preferences file.
 */
class ValueCenterPreferences(
  applicationContext: Context
) : SessionPrefs, PreferenceAccess {

  /**
   * The file name and the flag key are the same string. Renaming either one stops earlier stored
   * values from being found.
   */
  override val preferences: SharedPreferences =
      applicationContext.getSharedPreferences("VALUE_CENTER_FLAG_PREF", Context.MODE_PRIVATE)

  override fun getRegisterSource(): Boolean =
      getBoolean("REGISTER_ANALYTICS_SOURCE", false)

  override fun setValueCenterFlag(state: Boolean) {
    putBoolean("VALUE_CENTER_FLAG_PREF", state)
  }

  /**
   * The `?: ""` turns a null read into "", so callers never get null. "" means unset.
   */
  override fun getRegisterScreenType(): String =
      getString("REGISTER_ANALYTICS_SCREEN_TYPE", "") ?: ""

  override fun setSignInSource(source: Boolean) {
    putBoolean("SIGN_IN_ANALYTICS_SOURCE", source)
  }

  override fun setRegisterScreenType(state: String) {
    putString("REGISTER_ANALYTICS_SCREEN_TYPE", state)
  }

  override fun setSignInScreenType(state: String) {
    putString("SIGN_IN_ANALYTICS_SCREEN_TYPE", state)
  }

  override fun getSignInScreenType(): String =
      getString("SIGN_IN_ANALYTICS_SCREEN_TYPE", "") ?: ""

  override fun getSignInSource(): Boolean =
      getBoolean("SIGN_IN_ANALYTICS_SOURCE", false)

  override fun setRegisterSource(source: Boolean) {
    putBoolean("REGISTER_ANALYTICS_SOURCE", source)
  }

  /**
   * Returns false until setValueCenterFlag has been called.
   */
  override fun isValueCenterFlagEnabled(): Boolean =
      getBoolean("VALUE_CENTER_FLAG_PREF", false)
}
