package com.solveno.multitimer;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.solveno.multitimer.huawei.R;
import com.solveno.multitimer.ui.MainActivity;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** Drives the settings, pre-setting and tutorial screens as a user does, over AndroidHost. */
final class SettingsScreens {
    final AndroidHost host = new AndroidHost();

    /** Starts the app; with leaveFirstRun, leaves the first-run screens with Back. */
    SettingsScreens start(boolean leaveFirstRun) {
        forgetEarlierActivities();
        // The host decodes any sound the app plays as one second long.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        host.start();
        awaitPanels();
        for (int i = 0; leaveFirstRun && i < 3 && !host.onMainScreen(); i++) {
            back();
        }
        return this;
    }

    /**
     * Waits for the main screen's panels to load from the database (a first start's tutorial
     * follows them), however long the background threads take.
     */
    private void awaitPanels() {
        MainActivity activity = host.activity.get();
        LiveData<?> panels = activity.createMainViewModel(activity).getDataSource().getPanels();
        for (int i = 0; i < 100 && panels.getValue() == null; i++) {
            host.settle();
        }
        host.settle();
    }

    /**
     * AppCompatDelegate keeps every live activity's delegate in a static set that a theme change
     * recreates; earlier tests' activities, never destroyed, would be recreated in this one.
     */
    private static void forgetEarlierActivities() {
        try {
            Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
            delegates.setAccessible(true);
            ((Collection<?>) delegates.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    Context context() {
        return host.activity.get();
    }

    String text(int resId) {
        return context().getString(resId);
    }

    int destination() {
        return Navigation.findNavController(host.activity.get(), R.id.nav_host_fragment)
                .getCurrentDestination().getId();
    }

    /** The fragment the navigation host shows. */
    Fragment screen() {
        return host.activity.get().getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    void back() {
        host.activity.get().onBackPressed();
        host.settle();
    }

    /** Opens the drawer with the main screen's menu icon and taps its Settings row. */
    void openAppSettings() {
        tap(host.activity.get().findViewById(R.id.menu_icon));
        advance(1000);
        tap(text(R.string.setting));
        advance(1000);
    }

    /** The shown TextView with this text, on the activity's window. */
    TextView find(String text) {
        View decor = host.activity.get().getWindow().getDecorView();
        TextView found = find(decor, text);
        // A row below the screen's end: the user scrolls the screen's list down to it.
        RecyclerView list = screen() == null || screen().getView() == null ? null : findList(screen().getView());
        for (int i = 0; found == null && list != null && i < 5; i++) {
            list.scrollBy(0, list.getHeight() / 2);
            host.settle();
            found = find(decor, text);
        }
        if (found == null) {
            throw new AssertionError("no \"" + text + "\" in " + host.visibleTexts());
        }
        return found;
    }

    static TextView find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The row (nearest clickable view) holding the text. */
    static View row(View view) {
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Taps the row that shows this text. */
    void tap(String text) {
        tap(row(find(text)));
    }

    /** The view with this id in the row that shows the text (a row's switch, say). */
    View inRow(String text, int id) {
        View view = find(text);
        while (view.findViewById(id) == null) {
            view = (View) view.getParent();
        }
        return view.findViewById(id);
    }

    void tap(View view) {
        view.performClick();
        host.settle();
    }

    /** Touches the middle of the view for holdMillis, as a finger does. */
    void press(View view, long holdMillis) {
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        advance(holdMillis);
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        host.settle();
    }

    /** Leaves the app and launches it again, as from the launcher. */
    void relaunch() {
        host.activity.pause().stop().destroy();
        host.start();
        awaitPanels();
    }

    /** Picks an entry of the popup menu shown last, as a tap on its row does. */
    void pickFromPopup(String title) {
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(
                context().getSystemService(Context.WINDOW_SERVICE))).getViews();
        ListView list = findListView(windows.get(windows.size() - 1));
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), title) != null) {
                list.performItemClick(list.getChildAt(i), i, list.getItemIdAtPosition(i));
                host.settle();
                return;
            }
        }
        throw new AssertionError("no popup entry " + title);
    }

    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView list = findList(((ViewGroup) view).getChildAt(i));
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }

    private static ListView findListView(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView list = findListView(((ViewGroup) view).getChildAt(i));
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }

    /**
     * Lets the clock run on, as time passes for the user, drawing the window each frame as
     * Android's renderer does (scrollers and drawer slides move on draw).
     */
    void advance(long millis) {
        View decor = host.activity.get().getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(
                Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888));
        for (long done = 0; done < millis; done += 16) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            decor.draw(canvas);
        }
        host.settle();
    }
}
