package login

/**
 * The card partner's sign-in API, built by app.network.module.NetworkModule on its client. No caller
 * reads a call of it yet, so it declares none.
 */
interface LoginApi
