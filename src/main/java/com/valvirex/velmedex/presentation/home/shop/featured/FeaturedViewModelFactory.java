/*
 * Builds FeaturedViewModel. Collaborators injected through the constructor are passed straight
 * through, while trackers, mappers and use cases that need the fragment's context, resource
 * provider, screen info, brand or shop analytics are assembled inside create. create reads the
 * fragment's late-initialised featuredContext and shopAnalytics, so it must run only after the
 * fragment has set them, or it throws UninitializedPropertyAccessException. Whatever class is
 * requested, a FeaturedViewModel is returned. Each create call builds new mappers and use cases,
 * and only the injected objects are shared between calls.
 */
package com.valvirex.velmedex.presentation.home.shop.featured;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.valvirex.velmedex.framework.room.VelmedexDatabase;
import com.valvirex.velmedex.presentation.home.wallet.WalletUiMapper;

import ao.TimeProvider;

import kotlin.jvm.internal.Intrinsics;

import eg.BrazeUseCase;

import eh.LoyaltyUseCase;

import ei.AddressServiceContext;
import ei.EnvironmentManager;

import ej.RecommendationTracker;

import fg.CuratedUseCase;

import fh.FeaturedUseCase;

import fi.AmsKeyValueLocalDataSource;

import fp.CuratedUiMapper;

import fq.StringProvider;

import gi.AppConfigProvider;
import gi.BrandSettings;

import hh.WalletUseCase;

import jj.AnalyticsSettings;
import jj.ProductAnalytics;
import jj.ProductTracker;
import jj.TrackingContext;
import jj.TrackingContextProvider;

import kk.ScreenInfoProvider;

import md.AmsKeyValueRepository;

import no.ShopAnalytics;

import qf.AmsKeyValueLocalContentUseCase;

import qi.AmsKeyValueMapper;

import qj.RewardsUseCase;

import rd.FavoritesRepository;

import ri.StoreUseCase;

import kotlin.Lazy;

import uf.FavoritesUseCase;
import app.account.session.LoggedStatusResolver;

import wp.TierBadgeMapper;

import yc.FeatureFlags;

import yi.ProductUiMapper;

import yj.DeviceInfoProvider;

public final class FeaturedViewModelFactory implements ViewModelProvider.Factory {
    final AddressServiceContext addressServiceContext;
    final BrazeUseCase brazeUseCase;
    final VelmedexDatabase database;
    final CuratedUseCase curatedUseCase;
    final CuratedUiMapper curatedUiMapper;
    final EnvironmentManager environmentManager;
    final FavoritesRepository favoriteRepository;
    final FavoritesManager favoritesManager;
    final FeaturedUseCase featuredUseCase;
    /**
     * Held so that create can read the fragment's context, resources, screen info, brand and shop
     * analytics at creation time rather than at construction; this means the factory keeps the
     * fragment reachable.
     */
    final FeaturedFragment fragment;
    final FeatureFlags featureFlags;
    final ProductAnalytics productAnalytics;
    final ProductUiMapper productUiMapper;
    final RewardsUseCase rewardsUseCase;
    final RecommendationTracker recommendationTracker;
    final LoyaltyUseCase loyaltyUseCase;
    final StoreUseCase storeUseCase;
    final LoggedStatusResolver signedInStatusUseCase;
    /**
     * Kept as an unevaluated kotlin.Lazy and handed to FeaturedFragment.access$getWalletUseCase
     * only inside create.
     */
    final Lazy walletLazy;

    public FeaturedViewModelFactory(FeaturedUseCase featuredUseCase, AddressServiceContext addressServiceContext, FeaturedFragment fragment, FeatureFlags featureFlags, ProductAnalytics productAnalytics, FavoritesRepository favoriteRepository, LoggedStatusResolver signedInStatusUseCase, ProductUiMapper productUiMapper, VelmedexDatabase database, EnvironmentManager environmentManager, RecommendationTracker recommendationTracker, StoreUseCase storeUseCase, BrazeUseCase brazeUseCase, CuratedUseCase curatedUseCase, RewardsUseCase rewardsUseCase, LoyaltyUseCase loyaltyUseCase, CuratedUiMapper curatedUiMapper, FavoritesManager favoritesManager, Lazy walletLazy) {
        super();
        this.featuredUseCase = featuredUseCase;
        this.addressServiceContext = addressServiceContext;
        this.fragment = fragment;
        this.featureFlags = featureFlags;
        this.productAnalytics = productAnalytics;
        this.favoriteRepository = favoriteRepository;
        this.signedInStatusUseCase = signedInStatusUseCase;
        this.productUiMapper = productUiMapper;
        this.database = database;
        this.environmentManager = environmentManager;
        this.recommendationTracker = recommendationTracker;
        this.storeUseCase = storeUseCase;
        this.brazeUseCase = brazeUseCase;
        this.curatedUseCase = curatedUseCase;
        this.rewardsUseCase = rewardsUseCase;
        this.loyaltyUseCase = loyaltyUseCase;
        this.curatedUiMapper = curatedUiMapper;
        this.favoritesManager = favoritesManager;
        this.walletLazy = walletLazy;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // modelClass is only checked for null; it never changes what gets built.
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        FeaturedUseCase featuredUseCase = this.featuredUseCase;
        AddressServiceContext addressServiceContext = this.addressServiceContext;
        ScreenInfoProvider screenInfoProvider = FeaturedFragment.access$getScreenInfoProvider(this.fragment);
        // isAnalyticsEnabled is read once here, so the tracker gets the flag's value as it is at
        // create time. The trailing null, 4, null leaves ProductTracker's third parameter at its
        // default, since mask 4 is bit 2.
        ProductTracker productTracker = new ProductTracker(new TrackingContextProvider(new TrackingContext(addressServiceContext, screenInfoProvider)), new AnalyticsSettings(this.featureFlags.isAnalyticsEnabled(), this.productAnalytics), null, 4, null);
        // Mask 2, which is bit 1, leaves FavoritesUseCase's second parameter at its default.
        FavoritesUseCase favoritesUseCase = new FavoritesUseCase(this.favoriteRepository, null, 2, null);
        // featuredContext and shopAnalytics are late-initialised properties of the fragment
        Context walletContext = FeaturedFragment.access$getFeaturedContext(this.fragment);
        // throwUninitializedPropertyAccessException always throws, so walletContext is non-null
        // past this check. By this point ProductTracker and FavoritesUseCase have already been
        // built, and they are dropped.
        if (walletContext == null) {
            Intrinsics.throwUninitializedPropertyAccessException("featuredContext");
        }
        // The explicit null in the second slot is replaced by WalletUiMapper's default, because
        // mask 2 marks that slot.
        WalletUiMapper walletUiMapper = new WalletUiMapper(walletContext, null, FeaturedFragment.access$getResourceProvider(this.fragment), 2, null);
        // This is a new argument-free instance on each create call, as is TimeProvider further
        // down.
        TierBadgeMapper tierBadgeMapper = new TierBadgeMapper();
        AmsKeyValueLocalContentUseCase amsKeyValueLocalContentUseCase = new AmsKeyValueLocalContentUseCase(new AmsKeyValueRepository(new AmsKeyValueLocalDataSource(this.database, new AmsKeyValueMapper())), null, 2, null);
        // featuredContext is fetched and null-checked again for each consumer, and all four reads
        // go through the same accessor.
        Context mapperContext = FeaturedFragment.access$getFeaturedContext(this.fragment);
        if (mapperContext == null) {
            Intrinsics.throwUninitializedPropertyAccessException("featuredContext");
        }
        Context stringContext = FeaturedFragment.access$getFeaturedContext(this.fragment);
        if (stringContext == null) {
            Intrinsics.throwUninitializedPropertyAccessException("featuredContext");
        }
        FeaturedUiMapper featuredUiMapper = new FeaturedUiMapper(mapperContext, this.productAnalytics, new StringProvider(stringContext), FeaturedFragment.access$getResourceProvider(this.fragment));
        // If both late-initialised properties are unset, the featuredContext error is raised
        // first, because its first check comes earlier than this one.
        ShopAnalytics shopAnalytics = FeaturedFragment.access$getShopAnalytics(this.fragment);
        if (shopAnalytics == null) {
            Intrinsics.throwUninitializedPropertyAccessException("shopAnalytics");
        }
        // The wallet use case held by the lazy is obtained here, on each create call.
        WalletUseCase walletUseCase = FeaturedFragment.access$getWalletUseCase(this.walletLazy);
        TimeProvider timeProvider = new TimeProvider();
        Context deviceContext = FeaturedFragment.access$getFeaturedContext(this.fragment);
        if (deviceContext == null) {
            Intrinsics.throwUninitializedPropertyAccessException("featuredContext");
        }
        // isProduction is sampled now, so BrandSettings holds the environment as it is at create
        // time.
        AppConfigProvider appConfigProvider = new AppConfigProvider(new DeviceInfoProvider(deviceContext), new BrandSettings(FeaturedFragment.access$getBrand(this.fragment), this.environmentManager.isProduction()));
        // The mask 2097152 is 1 << 21, which marks the 22nd argument: the null after
        // favoritesManager takes FeaturedViewModel's default. The cast to T is unchecked.
        return (T) new FeaturedViewModel(featuredUseCase, productTracker, favoritesUseCase, this.signedInStatusUseCase, this.productUiMapper, walletUiMapper, tierBadgeMapper, amsKeyValueLocalContentUseCase, featuredUiMapper, shopAnalytics, walletUseCase, timeProvider, appConfigProvider, this.recommendationTracker, this.storeUseCase, this.brazeUseCase, this.curatedUseCase, this.rewardsUseCase, this.loyaltyUseCase, this.curatedUiMapper, this.favoritesManager, null, 2097152, null);
    }
}
