package app.ui.alarmitem.list;

import app.store.LocalDataStore;

import com.solveno.multitimer.ui.setting.alarmItemSetting.list.AlarmItemListViewModel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.SavedStateHandle;

public final class AlarmItemListViewModelFactory implements t.n.a.b_2 {
    public final v.a.a<LocalDataStore> repository;

    @Override
    public ViewModel a(SavedStateHandle savedStateHandle) {
        // The repository is read with get() on every call, not once in the constructor.
        return new AlarmItemListViewModel(this.repository.get(), savedStateHandle);
    }

    public AlarmItemListViewModelFactory(v.a.a<LocalDataStore> repository) {
        super();
        this.repository = repository;
    }
}
