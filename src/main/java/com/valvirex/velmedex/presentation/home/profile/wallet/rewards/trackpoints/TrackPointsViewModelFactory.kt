/*
 * Builds TrackPointsViewModel by wiring its dependencies by hand. The data path runs from a
 * Retrofit PointsSummaryApi through PointsSummaryRepository and TrackPointsRepositoryImpl into
 * TrackPointsUseCase on the IO dispatcher. A separate key-value interactor reads local content
 * from the Room database. The network provider and Optimizely client both come from the fragment.
 */
package com.valvirex.velmedex.presentation.home.profile.wallet.rewards.trackpoints

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.mapper.Brand
import com.valvirex.velmedex.domain.home.wallet.points.TrackPointsUseCase
import com.valvirex.velmedex.framework.room.VelmedexDatabase
import app.localcontent.datasource.LocalContentDataSource
import app.keyvalue.AmsKeyValueInteractor
import app.localcontent.repository.AmsLocalContentRepository
import app.localcontent.mapper.LocalContentMapper
import app.points.PointsSummaryApi
import app.points.PointsSummaryRepository
import domain.points.TrackPointsRepositoryImpl
import kotlinx.coroutines.Dispatchers
import wallet.rewards.trackpoints.TrackPointsViewModel

/**
 * The fragment must be attached, because its network provider and Optimizely client are read
 * during create.
 */
class TrackPointsViewModelFactory(private val context: Context, private val fragment: MyRewardsTrackPointsFragment) : ViewModelProvider.Factory {

    /**
     * modelClass is ignored. Each call builds a new TrackPointsViewModel and casts it unchecked to
     * T, so asking for another type fails only where the result is used as that type.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return TrackPointsViewModel(
            provideGetPointsHistoryUseCase(),
            Brand(context),
            getAmsKeyValueInteractor(),
            MyRewardsTrackPointsFragment.getOptimizelyClient(fragment)
        ) as T
    }

    /**
     * The use case is given Dispatchers.IO for its work.
     */
    private fun provideGetPointsHistoryUseCase(): TrackPointsUseCase {
        return TrackPointsUseCase(
            providePointsHistoryRepository(),
            Dispatchers.IO
        )
    }

    private fun providePointsHistoryRepository(): TrackPointsRepositoryImpl {
        return TrackPointsRepositoryImpl(
            providePointsSummaryRepository()
        )
    }

    /**
     * Each call creates a fresh API instance from the fragment's Retrofit; nothing is cached by
     * this factory.
     */
    private fun providePointsSummaryRepository(): PointsSummaryRepository {
        return PointsSummaryRepository(
            MyRewardsTrackPointsFragment.getNetworkProvider(fragment).provideRetrofit().create(PointsSummaryApi::class.java)
        )
    }

    /**
     * Passes the application context, so the database is not tied to the fragment's context.
     */
    private fun getAmsKeyValueInteractor(): AmsKeyValueInteractor {
        return AmsKeyValueInteractor(
            AmsLocalContentRepository(
                LocalContentDataSource(
                    VelmedexDatabase.getDatabase(context.applicationContext),
                    LocalContentMapper()
                )
            )
        )
    }
}
