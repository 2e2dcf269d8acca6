package app.hub.event

/**
 * The address of a collect point picked in the FenneZo widget (HubMessage.CollectPointSelected /
 * CollectPointConfirmed). No caller reads its fields yet, so it declares none.
 */
class CollectPointAddress
