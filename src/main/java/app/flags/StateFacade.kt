package app.flags

import app.account.wallet.SessionPrefs

/**
 * Each member reads or writes one SessionPrefs field directly: isReady is remember-me, isPending
 * is the biometric flag, label is the user id and isVisible is the logged-in state.
 */
class StateFacade(private val dataSource: SessionPrefs) {
    val isReady: Boolean
        get() = dataSource.isRememberMe

    val isPending: Boolean
        get() = dataSource.isBiometricEnabled

    val label: String
        get() = dataSource.userId

    val isVisible: Boolean
        get() = dataSource.isLoggedIn

    fun enable() = dataSource.setBiometricEnabled(true)
    fun disable() = dataSource.setBiometricEnabled(false)
    fun applyState(state: String) = dataSource.setToken(state)
    fun applyAltState(state: String) = dataSource.setUserId(state)
    fun getState(): String = dataSource.token
    fun disableAuto() = dataSource.setLoggedIn(false)
    fun disableLoop() = dataSource.setRememberMe(false)
    fun setAuto(source: Boolean) = dataSource.setLoggedIn(source)
    fun setLoop(source: Boolean) = dataSource.setRememberMe(source)
}
