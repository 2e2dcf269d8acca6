package app.flags

import app.account.wallet.SessionPrefs

/**
 * Each member reads or writes one SessionPrefs field directly: isReady is the biometric flag (set by
 * enable/disable), isPending is the logged-in state (setAuto/disableAuto), label is the user id and
 * isVisible is remember-me (setLoop/disableLoop).
 */
class StateFacade(private val dataSource: SessionPrefs) {
    val isReady: Boolean
        get() = dataSource.isBiometricEnabled()

    val isPending: Boolean
        get() = dataSource.isLoggedIn()

    val label: String
        get() = dataSource.getUserId()

    val isVisible: Boolean
        get() = dataSource.isRememberMe()

    fun enable() = dataSource.setBiometricEnabled(true)
    fun disable() = dataSource.setBiometricEnabled(false)
    fun applyState(state: String) = dataSource.setToken(state)
    fun applyAltState(state: String) = dataSource.setUserId(state)
    fun getState(): String = dataSource.getToken()
    fun disableAuto() = dataSource.setLoggedIn(false)
    fun disableLoop() = dataSource.setRememberMe(false)
    fun setAuto(source: Boolean) = dataSource.setLoggedIn(source)
    fun setLoop(source: Boolean) = dataSource.setRememberMe(source)
}
