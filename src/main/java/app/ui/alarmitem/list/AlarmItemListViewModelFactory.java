package app.ui.alarmitem.list;

import app.data.DataRepository;

import com.solveno.multitimer.ui.setting.alarmItemSetting.list.AlarmItemListViewModel;

import t.p.c0;
import t.p.y_2;

public final class AlarmItemListViewModelFactory implements t.n.a.b_2 {
    public final v.a.a<DataRepository> repository;

    @Override
    public c0 a(y_2 savedStateHandle) {
        // The repository is read with get() on every call, not once in the constructor.
        return new AlarmItemListViewModel(this.repository.get(), savedStateHandle);
    }

    public AlarmItemListViewModelFactory(v.a.a<DataRepository> repository) {
        super();
        this.repository = repository;
    }
}
