package app.ui.setting.alarmitem.type.repeat;

import app.ui.common.ResourceProvider;

import com.solveno.multitimer.ui.setting.alarmItemSetting.alarmItem.repeat.RepeatTimesViewModel;

import t.p.c0;
import t.p.y_2;

/**
 * RepeatTimesViewModel 工厂类
 **/
public final class RepeatTimesViewModelFactory implements t.n.a.b_2 {
    public final v.a.a<ResourceProvider> repository;

    @Override
    public c0 a(y_2 handle) {
        return new RepeatTimesViewModel(handle, repository.get());
    }

    public RepeatTimesViewModelFactory(v.a.a<ResourceProvider> repository){
        this.repository = repository;
    }
}
