/*
 * Builds a SizeInclusivityViewModel together with its whole dependency graph, using the context,
 * the top-level factories and values read from a CyraLixFragment. Department data, local and
 * remote content, key-value content from the Room database, resources, session and size-guide
 * logic are each wired as use case over repository over data source and passed into the view
 * model's constructor.
 */
package com.valvirex.velmedex.presentation.home.shop.departments.category.cdp.size;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import ams.AmsKeyValueLocalContentUseCase;

import amsdatabase.AmsKeyValueLocalDataSource;

import amsrepository.AmsKeyValueRepository;

import com.valvirex.velmedex.framework.home.shop.departments.DepartmentsDataSource;
import com.valvirex.velmedex.framework.room.VelmedexDatabase;

import app.ui.BrandConfig;

import departments.DepartmentsLocalDataSource;
import departments.DepartmentsRepository;
import departments.DepartmentsUseCase;

import di.TopLevelDependencyProviderFactories;

import kotlin.jvm.internal.Intrinsics;

import localcontent.LocalContentUseCase;

import mapper.AmsKeyValueMapper;

import preferences.PreferencesStorage;

import remotecontent.RemoteContentUseCase;

import repository.RemoteContentRepository;

import resources.ResourceProvider;

import service.RemoteContentService;

import session.SessionUseCase;

import sizeguide.SizeGuideUrlBuilder;
import sizeguide.SizeGuideUseCase;

import viewmodel.SizeInclusivityViewModel;

// Builds the size inclusivity view model with all of its dependencies.
public final class CyraLixViewModelFactory implements ViewModelProvider.Factory {
    /**
     * Source for every data source, storage and resource helper built in create.
     */
    final Context $context;
    /**
     * Read during create for its site id and category arguments, so those reflect the fragment's
     * state when the view model is first requested.
     */
    final CyraLixFragment $this_viewModels;
    /**
     * Provides the network factory for the remote content service and the session factory.
     */
    final TopLevelDependencyProviderFactories $topLevelDependencyProviderFactories;

    public CyraLixViewModelFactory(Context context, TopLevelDependencyProviderFactories topLevelDependencyProviderFactories, CyraLixFragment cyraLixFragment) {
        this.$context = context;
        this.$topLevelDependencyProviderFactories = topLevelDependencyProviderFactories;
        this.$this_viewModels = cyraLixFragment;
    }

    @Override
    public <U extends ViewModel> U create(Class<U> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // Every call builds fresh instances of all dependencies, apart from the database and brand
        // singletons. The fragment's site id is read twice, once for the remote service and once
        // for the view model, and the size-guide URL builder combines the current brand with the
        // category id from the fragment's arguments, so those arguments must already be available
        // at this point.
        U u = (U) new SizeInclusivityViewModel(new DepartmentsUseCase(new DepartmentsRepository(new DepartmentsDataSource(this.$context))), new LocalContentUseCase(new DepartmentsLocalDataSource(this.$context), null, 2, null), new RemoteContentUseCase(new RemoteContentRepository(new RemoteContentService(this.$topLevelDependencyProviderFactories.getNetworkFactory(), null, CyraLixFragment.accessSiteId(this.$this_viewModels), 2, null)), null, 2, null), new AmsKeyValueLocalContentUseCase(new AmsKeyValueRepository(new AmsKeyValueLocalDataSource(VelmedexDatabase.Companion.getInstance(this.$context), new AmsKeyValueMapper())), null, 2, null), new ResourceProvider(this.$context), new SessionUseCase(this.$topLevelDependencyProviderFactories.getSessionFactory()), new SizeGuideUseCase(new PreferencesStorage(this.$context), new SizeGuideUrlBuilder(BrandConfig.Companion.getInstance().getBrand(), CyraLixFragment.accessArguments(this.$this_viewModels).getCategoryId())), CyraLixFragment.accessSiteId(this.$this_viewModels));
        return u;
    }
}
