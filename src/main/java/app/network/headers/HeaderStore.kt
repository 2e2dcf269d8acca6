package app.network.headers

/**
 * Extra request headers by name, kept for the calls that follow (the authorize call's
 * "tmxSessionID=...;PF...;PF.PERSISTENT..." session header).
 */
class HeaderStore {
    private val headers = mutableMapOf<String, String>()

    fun headers(): MutableMap<String, String> = headers

    companion object {
        val shared = HeaderStore()
    }
}
