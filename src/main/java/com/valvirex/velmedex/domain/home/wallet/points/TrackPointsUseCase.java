package com.valvirex.velmedex.domain.home.wallet.points;

import java.util.Collections;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineDispatcher;

import com.valvirex.velmedex.barclays.domain.utils.result.Result;

import com.valvirex.velmedex.domain.home.profile.wallet.points.TrackPointsResponse;

import result.ApiError;

/**
 * Hands out the repository's points flow with its upstream work moved onto the given dispatcher.
 */
public final class TrackPointsUseCase {
    private final CoroutineDispatcher dispatcher;
    private final TrackPointsRepository repository;

    // Falls back to the default dispatcher when the mask marks it as omitted.
    public TrackPointsUseCase(TrackPointsRepository trackPointsRepository, CoroutineDispatcher coroutineDispatcher, int mask, DefaultConstructorMarker marker) {
        this(trackPointsRepository, (mask & 2) != 0 ? Dispatchers.getIO() : coroutineDispatcher);
    }

    public TrackPointsUseCase(TrackPointsRepository trackPointsRepository, CoroutineDispatcher coroutineDispatcher) {
        // These names are what a null-argument failure reports, so keep them matching the
        // parameters.
        Intrinsics.checkNotNullParameter(trackPointsRepository, "repository");
        Intrinsics.checkNotNullParameter(coroutineDispatcher, "dispatcher");
        this.repository = trackPointsRepository;
        this.dispatcher = coroutineDispatcher;
    }

    // The sign-in header comes from the client the repository's API is built on, so no headers
    // are added here.
    public final Flow<Result<TrackPointsResponse, ApiError>> getPointsSummary() {
        // flowOn shifts only the repository flow's upstream onto the dispatcher; collectors keep
        // their own context.
        return FlowKt.flowOn(this.repository.getPointsSummary(Collections.emptyMap()), this.dispatcher);
    }
}
