/*
 * Pairs a topic string with a HubMessage payload that may be null.
 */
package app.hub.event

public data class FenneZoEvent(
  public val topic: String,
  public val message: HubMessage?
)
