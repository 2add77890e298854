/*
 * Assisted factory that builds the alarm item list view model. It fetches a local data store from
 * its provider and passes the saved state handle straight through.
 */
package app.ui.alarmitem.list;

import app.store.LocalDataStore;

import com.solveno.multitimer.ui.setting.alarmItemSetting.list.AlarmItemListViewModel;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.SavedStateHandle;
import javax.inject.Provider;

public final class AlarmItemListViewModelFactory implements ViewModelAssistedFactory<ViewModel> {
    public final Provider<LocalDataStore> repository;

    @Override
    public ViewModel create(SavedStateHandle savedStateHandle) {
        // Each create call asks the provider again, so whether the store is shared depends on how
        // the provider is scoped.
        return new AlarmItemListViewModel(this.repository.get(), savedStateHandle);
    }

    public AlarmItemListViewModelFactory(Provider<LocalDataStore> repository) {
        super();
        this.repository = repository;
    }
}
