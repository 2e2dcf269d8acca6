/*
 * Defines analytics action events that carry the current FullStory session id; the experiments
 * event adds its variant ids, brand and a fixed feature value.
 */
package app.experiments

import analytics3.ActionEvent
import com.fullstory.FS

sealed class AnalyticsEvent private constructor() : ActionEvent {

  /**
   * Read once when each event is built, not on every read of properties.
   */
  val sessionIds: Map<String, String> = mapOf("fs_session_id_app" to FS.getCurrentSession())

  data class ExperimentsEventTracked(
    private val experimentIdsVariantIds: String,
    private val brandApp: String
  ) : AnalyticsEvent() {
    override val name = ""

    override val properties: Map<String, Any>
      get() = sessionIds + mapOf(
          "ab_test_client_app" to experimentIdsVariantIds,
          "brand_app" to brandApp,
          "feature_app" to "main"
        )
  }
}
