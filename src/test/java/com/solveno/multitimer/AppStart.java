package com.solveno.multitimer;

import com.solveno.multitimer.huawei.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start on Robolectric, Android's host here: the manifest's Application, then the
 * launcher activity through its lifecycle. It saves what the screen shows to target/start.png and
 * prints the visible texts. Not a test (the name keeps it out of `mvn test`): the README's start
 * command runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        AndroidHost host = new AndroidHost();
        host.start();
        show(host, "start.png");
        // A first start opens the tutorial and the pre-setting guide over the main screen; Back
        // leaves them, as a user does.
        for (int i = 0; i < 3 && !host.onMainScreen(); i++) {
            host.activity.get().onBackPressed();
            host.settle();
        }
        show(host, "start-main.png");
        System.out.println("Drawer:");
        for (String text : host.texts(host.activity.get().findViewById(R.id.left_container))) {
            System.out.println("  " + text);
        }
    }

    private static void show(AndroidHost host, String name) throws Exception {
        File png = host.screenshot(new File("target/" + name).getAbsoluteFile());
        System.out.println("Screen saved to " + png);
        System.out.println("Visible texts:");
        for (String text : host.visibleTexts()) {
            System.out.println("  " + text);
        }
    }
}
