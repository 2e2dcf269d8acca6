package headers

/**
 * The extra headers the web sign-in page is loaded with.
 */
interface GuestHeadersUseCase {
    suspend fun getHeaders(): Map<String, String>
}
