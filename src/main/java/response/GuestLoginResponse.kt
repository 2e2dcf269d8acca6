package response

/**
 * The answer to a guest's sign-in with an e-mail at checkout. No caller reads a field of it, so
 * it declares none.
 */
class GuestLoginResponse
