/*
 * Keeps two biometric flags in the private BIOMETRICS_PREFERENCES file: whether biometrics are
 * enabled, and whether to offer them after sign-in. It implements BiometricPreferences through
 * PreferenceStore's boolean helpers. Each setter shares its key constant with one reader, so a key
 * renamed in only one place would split them.
 */
package com.valvirex.velmedex.framework.preferences.impl

import android.content.Context
import android.content.SharedPreferences
import app.auth.BiometricPreferences
import app.preferences.PreferenceStore

class BiometricsPreferences(applicationContext: Context) : BiometricPreferences, PreferenceStore {

    private val biometricsPreferences: SharedPreferences =
        applicationContext.getSharedPreferences(BIOMETRICS_PREFERENCE, Context.MODE_PRIVATE)

    override fun setBiometricEnabled(isEnabled: Boolean) {
            putBoolean(PREF_BIOMETRICS_ENABLED, isEnabled)
    }

    override fun isBiometricEnabled(): Boolean {
        // Defaults to false, so biometrics stay off until setBiometricEnabled(true) has run.
        return getBoolean(PREF_BIOMETRICS_ENABLED, false)
    }

    override fun setShowBiometricsAfterSignIn(shouldShowBiometricsAfterSignIn: Boolean) {
        putBoolean(PREF_BIOMETRICS_SHOW_AFTER_SIGN_IN, shouldShowBiometricsAfterSignIn)
    }

    override fun canUseBiometrics(): Boolean {
        // Reads the key that setShowBiometricsAfterSignIn writes and defaults to true, so a fresh
        // install reports true until that setter stores false.
        return getBoolean(PREF_BIOMETRICS_SHOW_AFTER_SIGN_IN, true)
    }

    /**
     * The putBoolean and getBoolean helpers from PreferenceStore work on this named file.
     */
    override val preferences: SharedPreferences get() = biometricsPreferences


    companion object {
        /**
         * Public, unlike the key names, so the file name is visible outside the class.
         */
        const val BIOMETRICS_PREFERENCE: String = "BIOMETRICS_PREFERENCES"
        private const val PREF_BIOMETRICS_ENABLED: String = "BIOMETRICS_ENABLED"
        private const val PREF_BIOMETRICS_SHOW_AFTER_SIGN_IN: String = "BIOMETRICS_SHOULD_SHOW_AFTER_SIGN_IN"
    }
}
