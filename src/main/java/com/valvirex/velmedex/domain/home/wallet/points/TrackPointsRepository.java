package com.valvirex.velmedex.domain.home.wallet.points;

import kotlinx.coroutines.flow.Flow;

import result.Result2;

import errors.ErrorInfo;

public interface TrackPointsRepository {
    /**
     * Each emitted Result2 carries either a TrackPointsResponse or an ErrorInfo.
     */
    Flow<Result2<TrackPointsResponse, ErrorInfo>> getPointsSummary(String authorizationHeader);
}
