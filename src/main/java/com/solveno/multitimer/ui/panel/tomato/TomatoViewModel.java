/*
 * Holds the local data store and saved state for the tomato screen and exposes titleEvents, a
 * LiveData of one-shot string events. The constructor reads the Panel saved under "PANEL_KEY".
 */
package com.solveno.multitimer.ui.panel.tomato;

import app.store.LocalDataStore;
import app.ui.common.ConsumableEvent;

import com.solveno.multitimer.model.Panel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import kotlin.jvm.internal.Intrinsics;

public final class TomatoViewModel
extends ViewModel {
    public final LocalDataStore dataSource;
    public final MutableLiveData<ConsumableEvent<String>> titleEvents;
    public final SavedStateHandle savedStateHandle;

    public TomatoViewModel(LocalDataStore dataSource, SavedStateHandle savedStateHandle) {
        super();
        Intrinsics.checkNotNullParameter(dataSource, "dataSource");
        Intrinsics.checkNotNullParameter(savedStateHandle, "savedStateHandle");
        this.dataSource = dataSource;
        this.savedStateHandle = savedStateHandle;
        this.titleEvents = new MutableLiveData();
        // get returns null when nothing was saved under that key, so panel may be null.
        Panel panel = (Panel) savedStateHandle.get("PANEL_KEY");
    }
}
