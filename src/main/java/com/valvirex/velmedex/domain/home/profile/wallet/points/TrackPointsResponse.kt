package com.valvirex.velmedex.domain.home.profile.wallet.points

/**
 * Body of GET ux/mobile/v1/loyalty/points-summary. No caller reads a field of it yet (the
 * track-points UI mapper is missing), so it declares none.
 */
class TrackPointsResponse
