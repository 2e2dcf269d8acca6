package stores

/**
 * The identity client's guest-token service (LoyaltyServices.storeService, read by
 * SessionTokenProvider for its unauthenticated token repository). No call of it is built yet.
 */
interface StoreApi
