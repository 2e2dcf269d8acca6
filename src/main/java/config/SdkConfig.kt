package config

/**
 * The SDK's feature flags, from the tag's layout config (init); a flag the config doesn't name is
 * off.
 */
class SdkConfig {
    var featureFlags: Map<String, Boolean> = emptyMap()

    fun isEnabled(flag: String): Boolean = featureFlags[flag] == true
}
