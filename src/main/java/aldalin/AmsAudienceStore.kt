package aldalin

/**
 * Local store of the shopper's AMS audience values (implemented by
 * framework.preferences.impl.AudiencePreferenceStore over its own preferences file).
 */
interface AmsAudienceStore
