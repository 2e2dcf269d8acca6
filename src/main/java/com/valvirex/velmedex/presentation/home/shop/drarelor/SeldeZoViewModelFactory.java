/*
 * Builds the SeldeZoViewModel for the shop screen. The constructor captures the collaborators the
 * caller supplies, and create builds the rest: a new in-store product service, data source and
 * repository, a resource provider and UI mapper made from the fragment's context, and the
 * fragment's analytics object. Every create call makes new service, repository, resource and
 * mapper objects, and only the captured values are shared between calls. The fragment must already
 * return a non-null context and have its analytics set when create runs.
 */
package com.valvirex.velmedex.presentation.home.shop.drarelor;

import address.AddressServiceContext;

import analytics.ProductDetailAnalytics;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.valvirex.velmedex.presentation.home.shop.departments.category.pdp.model.ProductOptionsUIMapper;

import kotlin.jvm.internal.Intrinsics;

import instoredomain.InStoreProductRepository;
import instoredomain.ProductDetailSource;
import instoredomain.ProductRepository;
import instoredomain.StockSource;

import instoreremote.InStoreProductDataSource;
import instoreremote.InStoreProductService;

import instoreviewmodel.SeldeZoUIMapper;
import instoreviewmodel.SeldeZoViewModel;

import io.ProductDetailListener;

import resources.ResourceProvider;

import tracking.Tracker;

public final class SeldeZoViewModelFactory implements ViewModelProvider.Factory {
    final AddressServiceContext $addressServiceContext;
    final Tracker $tracker;
    final ProductRepository $repository;
    final ProductDetailSource $detailSource;
    final StockSource $stockSource;
    final SeldeZoFragment $fragment;
    /**
     * The same listener goes to both the UI mapper and the ViewModel, so both report through one
     * object.
     */
    final ProductDetailListener $listener;

    public SeldeZoViewModelFactory(AddressServiceContext addressServiceContext, Tracker tracker, ProductRepository repository, ProductDetailSource detailSource, StockSource stockSource, SeldeZoFragment seldeZoFragment, ProductDetailListener listener) {
        this.$addressServiceContext = addressServiceContext;
        this.$tracker = tracker;
        this.$repository = repository;
        this.$detailSource = detailSource;
        this.$stockSource = stockSource;
        this.$fragment = seldeZoFragment;
        this.$listener = listener;
    }

    @Override
    public <U extends ViewModel> U create(Class<U> modelClass) {
        // Whatever class is requested, this factory only ever builds an
        // SeldeZoViewModel, so register it only for that class.
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // The service is built from the captured address context, the data source wraps the
        // service, and the repository wraps the data source.
        InStoreProductService service = new InStoreProductService(this.$addressServiceContext);
        InStoreProductRepository productRepository = new InStoreProductRepository(new InStoreProductDataSource(service), null, 2, null);
        Tracker tracker = this.$tracker;
        ProductRepository repository = this.$repository;
        ProductDetailSource detailSource = this.$detailSource;
        StockSource stockSource = this.$stockSource;
        // Throws at once if the fragment's accessor returns a null context, before any other
        // object is built from it.
        Context context = SeldeZoFragment.accessGetSeldeZoContext(this.$fragment);
        Intrinsics.checkNotNullExpressionValue(context, "seldeZoContext");
        ResourceProvider resourceProvider = new ResourceProvider(context);
        // The context is fetched a second time for the UI mapper through the same accessor and
        // goes through the same null check.
        Context detailContext = SeldeZoFragment.accessGetSeldeZoContext(this.$fragment);
        Intrinsics.checkNotNullExpressionValue(detailContext, "seldeZoContext");
        ProductOptionsUIMapper productOptionsUIMapper = new ProductOptionsUIMapper();
        ProductDetailListener mapperListener = this.$listener;
        SeldeZoUIMapper uiMapper = new SeldeZoUIMapper(detailContext, mapperListener, productOptionsUIMapper);
        ProductDetailListener viewModelListener = this.$listener;
        ProductDetailAnalytics productDetailAnalytics = SeldeZoFragment.accessGetProductDetailAnalytics(this.$fragment);
        // A null analytics object makes create throw an uninitialized-property exception, so the
        // fragment must assign its analytics before the ViewModel is first requested.
        if (productDetailAnalytics == null) {
            Intrinsics.throwUninitializedPropertyAccessException("productDetailAnalytics");
            productDetailAnalytics = null;
        }
        // The argument order must match the SeldeZoViewModel constructor: first the new
        // repository, then the captured tracker, repository, detail source and stock source, then
        // the resource provider, UI mapper, listener and analytics.
        return (U) new SeldeZoViewModel(productRepository, tracker, repository, detailSource, stockSource, resourceProvider, uiMapper, viewModelListener, productDetailAnalytics);
    }
}
