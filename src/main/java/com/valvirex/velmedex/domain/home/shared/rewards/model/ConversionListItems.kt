package com.valvirex.velmedex.domain.home.shared.rewards.model

/**
 * The points conversion options offered for the customer's active points.
 */
class ConversionListItems : ArrayList<PointsConversionItem>()
