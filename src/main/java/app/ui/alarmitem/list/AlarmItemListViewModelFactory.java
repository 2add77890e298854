package app.ui.alarmitem.list;

import app.store.LocalDataStore;

import com.solveno.multitimer.ui.setting.alarmItemSetting.list.AlarmItemListViewModel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.SavedStateHandle;
import javax.inject.Provider;

public final class AlarmItemListViewModelFactory implements t.n.a.b_2 {
    public final Provider<LocalDataStore> repository;

    @Override
    public ViewModel a(SavedStateHandle savedStateHandle) {
        // The repository is read with get() on every call, not once in the constructor.
        return new AlarmItemListViewModel(this.repository.get(), savedStateHandle);
    }

    public AlarmItemListViewModelFactory(Provider<LocalDataStore> repository) {
        super();
        this.repository = repository;
    }
}
