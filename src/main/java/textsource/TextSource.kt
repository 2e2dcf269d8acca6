package textsource

/**
 * Model for a text source providing a primary text and a secondary text.
 */
interface TextSource {
  /**
   * Both getters return non-null strings, so callers need no null checks.
   */
  fun getPrimaryText() : String
  fun getSecondaryText(): String
}
