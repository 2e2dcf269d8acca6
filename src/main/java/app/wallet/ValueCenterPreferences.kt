package app.wallet

import android.content.Context
import android.content.SharedPreferences
import app.account.wallet.SessionPrefs
import prefs.PreferenceAccess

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
      readBoolean("REGISTER_ANALYTICS_SOURCE", false)

  override fun setValueCenterFlag(state: Boolean) {
    writeBoolean("VALUE_CENTER_FLAG_PREF", state)
  }

  /**
   * The `?: ""` turns a null read into "", so callers never get null. "" means unset.
   */
  override fun getRegisterScreenType(): String =
      readString("REGISTER_ANALYTICS_SCREEN_TYPE", "") ?: ""

  override fun setSignInSource(source: Boolean) {
    writeBoolean("SIGN_IN_ANALYTICS_SOURCE", source)
  }

  override fun setRegisterScreenType(state: String) {
    writeString("REGISTER_ANALYTICS_SCREEN_TYPE", state)
  }

  override fun setSignInScreenType(state: String) {
    writeString("SIGN_IN_ANALYTICS_SCREEN_TYPE", state)
  }

  override fun getSignInScreenType(): String =
      readString("SIGN_IN_ANALYTICS_SCREEN_TYPE", "") ?: ""

  override fun getSignInSource(): Boolean =
      readBoolean("SIGN_IN_ANALYTICS_SOURCE", false)

  override fun setRegisterSource(source: Boolean) {
    writeBoolean("REGISTER_ANALYTICS_SOURCE", source)
  }

  /**
   * Returns false until setValueCenterFlag has been called.
   */
  override fun isValueCenterFlagEnabled(): Boolean =
      readBoolean("VALUE_CENTER_FLAG_PREF", false)
}
