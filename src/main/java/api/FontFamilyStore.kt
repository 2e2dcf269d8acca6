package api

/**
 * The offer layouts' font store that the SDK's common provider hands out (impl.FontFamilyStoreImpl:
 * the fonts downloaded at init, by family name).
 */
interface FontFamilyStore
