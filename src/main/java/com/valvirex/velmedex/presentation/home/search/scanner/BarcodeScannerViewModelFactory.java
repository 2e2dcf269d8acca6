/*
 * Builds a BarcodeScannerViewModel backed by a BarcodeScannerUseCase made from the held
 * ScannerDependency, for a view-model provider to call.
 */
package com.valvirex.velmedex.presentation.home.search.scanner;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

import viewmodel.BarcodeScannerViewModel;

import dependency.ScannerDependency;

import usecase.BarcodeScannerUseCase;

public final class BarcodeScannerViewModelFactory implements ViewModelProvider.Factory {
    final ScannerDependency dependency;

    public BarcodeScannerViewModelFactory(ScannerDependency dependency) {
        this.dependency = dependency;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // Each call builds a fresh use case and view model from the same dependency, whatever
        // modelClass names; the result is cast to T unchecked.
        return (T) new BarcodeScannerViewModel(new BarcodeScannerUseCase(this.dependency, null, 2, null));
    }
}
