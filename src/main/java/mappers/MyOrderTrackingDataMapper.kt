package mappers

/**
 * Handed to MyOrderDetailsDataMapper; the order details carry their tracking in the status
 * groups, so there is nothing for it to map yet.
 */
class MyOrderTrackingDataMapper
