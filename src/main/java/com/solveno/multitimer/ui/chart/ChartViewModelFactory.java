/*
 * Builds the chart screen's ChartViewModel for Hilt's view-model factory from four injected
 * providers. The providers are stored rather than resolved, so no value is fetched until create
 * runs.
 */
package com.solveno.multitimer.ui.chart;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import app.settings.TimerSettings;
import app.store.LocalDataStore;
import app.store.PanelItemSource;
import app.ui.common.ResourceProvider;

import javax.inject.Provider;

/**
 * Creates the chart screen's view model; each creation pulls one value from every provider.
 */
public final class ChartViewModelFactory implements ViewModelAssistedFactory<ChartViewModel> {
    public final Provider<LocalDataStore> dataSourceProvider;
    /**
     * Any PanelItemSource subtype is accepted as the chart data source.
     */
    public final Provider<? extends PanelItemSource> chartDataSourceProvider;
    public final Provider<ResourceProvider> resourceProvider;
    public final Provider<TimerSettings> preferenceStorageProvider;

    public ChartViewModelFactory(Provider<LocalDataStore> dataSourceProvider,
            Provider<? extends PanelItemSource> chartDataSourceProvider,
            Provider<ResourceProvider> resourceProvider,
            Provider<TimerSettings> preferenceStorageProvider) {
        this.dataSourceProvider = dataSourceProvider;
        this.chartDataSourceProvider = chartDataSourceProvider;
        this.resourceProvider = resourceProvider;
        this.preferenceStorageProvider = preferenceStorageProvider;
    }

    @Override
    public ChartViewModel create(SavedStateHandle handle) {
        // The arguments follow ChartViewModel's constructor order: local store, chart data source,
        // resources, settings. Whether get() returns a new or a shared instance depends on how
        // each binding is scoped.
        return new ChartViewModel(dataSourceProvider.get(), chartDataSourceProvider.get(),
                resourceProvider.get(), preferenceStorageProvider.get());
    }
}
