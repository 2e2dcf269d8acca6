/*
 * Contract for storing the biometric-enabled flag and the show-after-sign-in flag, and for reading
 * biometric status.
 */
package app.auth

public interface BiometricPreferences {
    public abstract fun setBiometricEnabled(isEnabled: Boolean)

    public abstract fun setShowBiometricsAfterSignIn(shouldShowBiometricsAfterSignIn: Boolean)

    public abstract fun isBiometricEnabled(): Boolean

    public abstract fun canUseBiometrics(): Boolean
}
