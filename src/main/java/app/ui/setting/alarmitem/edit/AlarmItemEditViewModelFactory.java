package app.ui.setting.alarmitem.edit;

import app.ui.common.ResourceProvider;

import com.solveno.multitimer.ui.setting.alarmItemSetting.edit.AlarmItemEditViewModel;

import t.p.c0;
import t.p.y_2;

/**
 * AlarmItemEditViewModel 工厂类
 **/
public final class AlarmItemEditViewModelFactory implements t.n.a.b_2 {
    public final v.a.a<ResourceProvider> repository;

    @Override
    public c0 a(y_2 handle) {
        // The resource provider is asked again for every view model created.
        return new AlarmItemEditViewModel(handle, repository.get());
    }

    public AlarmItemEditViewModelFactory(v.a.a<ResourceProvider> repository){
        this.repository = repository;
    }
}
