package app.ui.ringtone.list;

import com.solveno.multitimer.ui.setting.alarmItemSetting.ringTone.RingToneViewModel;

import app.data.DataRepository;
import app.data.settings.SettingsRepository;
import app.ringtone.RingToneRepository;

import t.p.c0;
import t.p.y_2;

public final class RingToneViewModelFactory implements t.n.a.b_2 {
    public final v.a.a<RingToneRepository> ringToneRepository;
    public final v.a.a<DataRepository> repository;
    public final v.a.a<SettingsRepository> settingsRepository;

    @Override
    public c0 a(y_2 savedStateHandle) {
        // The argument order differs from the field order. Keep it matched to the
        // RingToneViewModel constructor. Each repository is read with get() per creation.
        return new RingToneViewModel(repository.get(), ringToneRepository.get(), savedStateHandle, settingsRepository.get());
    }

    public RingToneViewModelFactory(v.a.a<DataRepository> repository, v.a.a<RingToneRepository> ringToneRepository, v.a.a<SettingsRepository> settingsRepository) {
        super();
        this.repository = repository;
        this.ringToneRepository = ringToneRepository;
        this.settingsRepository = settingsRepository;
    }
}
