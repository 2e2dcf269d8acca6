/*
 * Builds a new WalletUseCase on each invoke. It wires a WalletRepository over a local source,
 * backed by the captured VelmedexDatabase and a fresh WalletEntityMapper, and a remote source that
 * uses the captured AddressServiceContext.
 */
package com.valvirex.velmedex.presentation.home.shop.featured;

import com.valvirex.velmedex.framework.room.VelmedexDatabase;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import ei.AddressServiceContext;

import hh.WalletUseCase;

import lk.WalletLocalDataSource;
import lk.WalletRemoteDataSource;

import mk.WalletEntityMapper;

import ze.WalletRepository;

final class FeaturedRepositoryProvider extends Lambda<WalletUseCase> implements Function0<WalletUseCase> {
    final AddressServiceContext $addressServiceContext;
    final VelmedexDatabase $database;

    FeaturedRepositoryProvider(VelmedexDatabase velmedexDatabase, AddressServiceContext addressServiceContext) {
        super(0);
        this.$database = velmedexDatabase;
        this.$addressServiceContext = addressServiceContext;
    }

    @Override
    public final WalletUseCase invoke() {
        // The trailing null, 2, null leaves WalletUseCase's second parameter at its default,
        // because mask 2 is bit 1, which marks the second argument.
        return new WalletUseCase(new WalletRepository(new WalletLocalDataSource(this.$database, new WalletEntityMapper()), new WalletRemoteDataSource(this.$addressServiceContext)), null, 2, null);
    }
}
