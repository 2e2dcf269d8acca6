/*
 * Assembles a FavoritesViewModel and its whole dependency graph each time a ViewModelProvider asks
 * for one. An address-service context from the app component feeds both the remote favorites
 * source and FavoritesApi, and the app database backs the local source. The local and remote
 * sources form the FavoritesStore used by the sync use case. The API plus a product data source
 * form the repository behind the interactor.
 */
package com.valvirex.velmedex.presentation.home.favorites;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.valvirex.velmedex.framework.room.VelmedexDatabase;

import kotlin.jvm.internal.Intrinsics;

import services.AddressServiceContext;

import favoritesdata.FavoritesLocalDataSource;
import favoritesdata.FavoritesMapper;
import favoritesdata.FavoritesRemoteDataSource;

import favoritesapi.FavoritesApi;

import products.ProductMapper;

import favoritesrepository.FavoritesRepositoryImpl;
import favoritesrepository.ProductDataSource;

import favoritesdomain.FavoritesInteractor;

import favoritesstore.FavoritesStore;

import favoritessync.FavoritesSyncUseCase;

import favoritesui.FavoritesViewModel;

import dependencies.AppDependencies;

public final class FavoritesViewModelFactory implements ViewModelProvider.Factory {
    final FavoritesFragment fragment;

    public FavoritesViewModelFactory(FavoritesFragment fragment2) {
        this.fragment = fragment2;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        AppDependencies.Companion companion = AppDependencies.companion;
        // requireContext throws if the fragment has no context, so create must run while the
        // fragment is attached.
        Context requireContext = this.fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        AddressServiceContext addressServiceContext = companion.getComponent(requireContext).getAddressServiceContext();
        Context databaseContext = this.fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(databaseContext, "requireContext()");
        VelmedexDatabase database = VelmedexDatabase.Companion.getDatabase(databaseContext);
        FavoritesLocalDataSource localDataSource = new FavoritesLocalDataSource(database, new FavoritesMapper());
        FavoritesRemoteDataSource remoteDataSource = new FavoritesRemoteDataSource(addressServiceContext);
        // The trailing null, 2, null pass a default-argument bit mask. 2 is binary 10, so only the
        // second constructor parameter takes its default. The next line uses the same pattern.
        FavoritesInteractor favoritesInteractor = new FavoritesInteractor(new FavoritesRepositoryImpl(new FavoritesApi(addressServiceContext), new ProductDataSource(new ProductMapper())), null, 2, null);
        FavoritesSyncUseCase favoritesSyncUseCase = new FavoritesSyncUseCase(new FavoritesStore(localDataSource, remoteDataSource), null, 2, null);
        // The view model receives the navigator from the same accessor the back handler uses for
        // its reset.
        return (T) new FavoritesViewModel(favoritesInteractor, favoritesSyncUseCase, FavoritesFragment.getFavoritesNavigator(this.fragment));
    }
}
