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
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.solveno.multitimer.huawei.R;
import com.solveno.multitimer.model.Panel;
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
        LiveData<List<Panel>> panels = new ViewModelProvider(activity.get()).get(MainViewModel.class)
                .getDataSource().getPanels();
        Observer<List<Panel>> observer = list -> { };
        panels.observeForever(observer);
        for (long deadline = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < deadline
                && (panels.getValue() == null || panels.getValue().isEmpty()); ) {
            settle();
        }
        panels.removeObserver(observer);
        settle();
        return activity.get();
    }

    /**
     * Runs what is pending: started-service intents, background threads' results and the main
     * looper's due tasks, until a few rounds in a row bring nothing new.
     */
    public void settle() {
        int quiet = 0;
        for (int round = 0; round < 2000 && quiet < 4; round++) {
            boolean busy = deliverStartedServices();
            busy |= !shadowOf(Looper.getMainLooper()).isIdle();
            shadowOf(Looper.getMainLooper()).idle();
            busy |= backgroundBusy();
            quiet = busy ? 0 : quiet + 1;
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Whether a worker of the database's or the coroutines' pools is running or holds a task. */
    static boolean backgroundBusy() {
        ThreadGroup root = Thread.currentThread().getThreadGroup();
        while (root.getParent() != null) {
            root = root.getParent();
        }
        Thread[] threads = new Thread[root.activeCount() + 16];
        int count = root.enumerate(threads);
        for (int i = 0; i < count; i++) {
            String name = threads[i].getName();
            if ((name.startsWith("arch_disk_io") || name.startsWith("DefaultDispatcher-worker"))
                    && threads[i].getState() == Thread.State.RUNNABLE) {
                return true;
            }
        }
        return poolsHoldTasks();
    }

    /**
     * Whether the coroutine scheduler or the database's executor still holds a task, queued or
     * running: a worker that is only being woken is not RUNNABLE yet.
     */
    private static boolean poolsHoldTasks() {
        try {
            Object scheduler = field(kotlinx.coroutines.Dispatchers.getDefault(), "coroutineScheduler");
            // Read before the state: a worker takes a CPU permit before it takes a task from the queue.
            boolean queued = !((kotlinx.coroutines.internal.LockFreeTaskQueue<?>) field(scheduler, "globalCpuQueue")).isEmpty();
            long state = ((Number) field(scheduler, "controlState")).longValue();
            java.lang.reflect.Method blocking = scheduler.getClass().getDeclaredMethod("blockingTasks", long.class);
            blocking.setAccessible(true);
            int cpuTasks = (Integer) field(scheduler, "corePoolSize")
                    - (Integer) scheduler.getClass().getMethod("availableCpuPermits", long.class).invoke(scheduler, state);
            java.util.concurrent.ThreadPoolExecutor diskIo = (java.util.concurrent.ThreadPoolExecutor)
                    field(field(androidx.arch.core.executor.ArchTaskExecutor.getInstance(), "mDefaultTaskExecutor"), "mDiskIO");
            return (Integer) blocking.invoke(scheduler, state) > 0 || cpuTasks > 0
                    || queued
                    || diskIo.getActiveCount() > 0 || !diskIo.getQueue().isEmpty();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static Object field(Object owner, String name) throws ReflectiveOperationException {
        for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
            try {
                java.lang.reflect.Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(owner);
            } catch (NoSuchFieldException e) {
                // declared further up
            }
        }
        throw new NoSuchFieldException(name);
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
