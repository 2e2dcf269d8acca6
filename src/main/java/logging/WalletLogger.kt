package logging

/**
 * Log lines the sign-in client keeps until a result arrives.
 */
object WalletLogger {
    val buffer: MutableList<String> = mutableListOf()
}
