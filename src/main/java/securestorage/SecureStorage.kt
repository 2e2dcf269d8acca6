package securestorage

/**
 * The card module's protected key/value store (NetworkModule.provideSecureStorage). No caller reads
 * a member of it yet, so it declares none.
 */
interface SecureStorage
