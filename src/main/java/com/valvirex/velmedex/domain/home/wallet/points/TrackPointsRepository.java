package com.valvirex.velmedex.domain.home.wallet.points;

import kotlinx.coroutines.flow.Flow;

import result.Result2;

import result.ApiError;

public interface TrackPointsRepository {
    /**
     * Each emitted Result2 carries either a TrackPointsResponse or an ApiError.
     */
    Flow<Result2<TrackPointsResponse, ApiError>> getPointsSummary(String authorizationHeader);
}
