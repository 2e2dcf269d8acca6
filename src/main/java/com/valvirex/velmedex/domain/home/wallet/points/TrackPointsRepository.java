package com.valvirex.velmedex.domain.home.wallet.points;

import java.util.Map;

import kotlinx.coroutines.flow.Flow;

import com.valvirex.velmedex.barclays.domain.utils.result.Result;

import com.valvirex.velmedex.domain.home.profile.wallet.points.TrackPointsResponse;

import result.ApiError;

public interface TrackPointsRepository {
    /**
     * Each emitted Result2 carries either a TrackPointsResponse or an ApiError.
     */
    Flow<Result<TrackPointsResponse, ApiError>> getPointsSummary(Map<String, String> headers);
}
