package com.valvirex.velmedex.domain.home.wallet.points;

import kotlinx.coroutines.flow.Flow;

import com.valvirex.velmedex.barclays.domain.utils.result.Result;

import result.ApiError;

public interface TrackPointsRepository {
    /**
     * Each emitted Result2 carries either a TrackPointsResponse or an ApiError.
     */
    Flow<Result<TrackPointsResponse, ApiError>> getPointsSummary(String authorizationHeader);
}
