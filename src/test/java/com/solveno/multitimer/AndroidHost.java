package com.solveno.multitimer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.solveno.multitimer.huawei.R;
import com.solveno.multitimer.service.TimerService;
import com.solveno.multitimer.ui.MainActivity;
import com.solveno.multitimer.ui.MainViewModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;

/**
 * Does for the app what Android does and Robolectric leaves out: it creates TimerService when the
 * activity binds to it, hands started-service intents to it, and lets background work and the main
 * looper settle. Tests and the start runner drive the app through it.
 */
public final class AndroidHost {
    public final Application application = RuntimeEnvironment.getApplication();
    public ServiceController<TimerService> service;
    public ActivityController<MainActivity> activity;
    private int startId;

    /** Creates TimerService on first bind, as Android would. */
    public TimerService service() {
        if (service == null) {
            service = Robolectric.buildService(TimerService.class).create();
            Intent intent = new Intent(application, TimerService.class);
            IBinder binder = service.get().onBind(intent);
            shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(
                    intent, new ComponentName(application, TimerService.class), binder);
        }
        return service.get();
    }

    /** Starts the launcher activity through its lifecycle with the service ready to bind. */
    public MainActivity start() {
        service();
        activity = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        // The screens follow the panel list, which the database delivers from a background thread
        // (and, on a first start, only once it is seeded).
        LiveData<?> panels = new ViewModelProvider(activity.get()).get(MainViewModel.class)
                .getDataSource().getPanels();
        for (long deadline = System.currentTimeMillis() + 10_000;
                panels.getValue() == null && System.currentTimeMillis() < deadline; ) {
            settle();
        }
        settle();
        return activity.get();
    }

    /**
     * Runs what is pending: started-service intents, background threads' results and the main
     * looper's due tasks, until a few rounds in a row bring nothing new.
     */
    public void settle() {
        int quiet = 0;
        for (int round = 0; round < 400 && quiet < 3; round++) {
            boolean busy = deliverStartedServices();
            busy |= !shadowOf(Looper.getMainLooper()).isIdle();
            shadowOf(Looper.getMainLooper()).idle();
            if (busy) {
                quiet = 0;
            } else {
                quiet++;
                try {
                    Thread.sleep(30);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    /** Hands each intent the app passed to startService/startForegroundService to the service. */
    public boolean deliverStartedServices() {
        ShadowApplication shadow = shadowOf(application);
        boolean delivered = false;
        Intent intent;
        while ((intent = shadow.getNextStartedService()) != null) {
            if (TimerService.class.getName().equals(intent.getComponent().getClassName())) {
                service().onStartCommand(intent, 0, ++startId);
                delivered = true;
            }
        }
        return delivered;
    }

    /** The id of the navigation host's current destination. */
    public int destination() {
        return Navigation.findNavController(activity.get(), R.id.nav_host_fragment)
                .getCurrentDestination().getId();
    }

    /** Whether the navigation host shows the main screen. */
    public boolean onMainScreen() {
        return destination() == R.id.mainFragment;
    }

    /** The texts of the shown TextViews under the activity's window, in layout order. */
    public List<String> visibleTexts() {
        List<String> texts = new ArrayList<>();
        collectTexts(activity.get().getWindow().getDecorView(), texts, true);
        return texts;
    }

    /** The texts of the TextViews under a view, shown or not (a closed drawer's, say). */
    public List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts, false);
        return texts;
    }

    private static void collectTexts(View view, List<String> texts, boolean shownOnly) {
        if (shownOnly ? !view.isShown() : view.getVisibility() == View.GONE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts, shownOnly);
            }
        }
    }

    /** Draws the activity's window into a PNG file. */
    public File screenshot(File file) throws IOException {
        View decor = activity.get().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
