/*
 * Drives the first-start tutorial under Robolectric through the SettingsScreens helper, reading
 * the demo timer's stage and hint from its drawable's state machine and content. runDemo walks the
 * timer through each stage using short presses and clock advances. The first test then
 * long-presses into the editor and exits the tutorial; the second checks that backing out drops
 * the demo timer from the service.
 */
package com.solveno.multitimer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.timer.state.ActiveStage;
import app.timer.state.CompleteStage;
import app.timer.state.PauseStage;
import app.timer.state.StopStage;
import app.timer.state.TimerStage;

import com.solveno.multitimer.huawei.R;
import com.solveno.multitimer.ui.widget.timerView.TimerView;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The tutorial a first start opens: a five-second demo timer, then the editor. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TutorialTest {
    /**
     * JUnit builds a new instance for each test method, so each test starts with its own app.
     */
    private final SettingsScreens app = new SettingsScreens().start(false);

    private TimerView demo() {
        return app.host.activity.get().findViewById(R.id.circle_view);
    }

    private TimerStage stage() {
        return demo().getDrawable().getStateMachine().currentStage;
    }

    /** The hint the demo timer shows for its stage. */
    private String hint() {
        return demo().getDrawable().getContentDrawable$multitimer_app().getTag();
    }

    /** Starts the walk-through and runs the demo timer: tap, pause, resume, its end, reset. */
    private void runDemo() {
        assertEquals(R.id.tutorialFragment, app.destination());
        app.tap(app.text(R.string.start_tutorial));
        app.advance(500);
        assertTrue(demo().isShown());
        // A 50 ms press counts as a tap; the 1000 ms press in the first test is the long press
        // that opens the editor.
        app.press(demo(), 50);
        assertTrue(stage() instanceof ActiveStage);
        assertEquals("单击暂停", hint());
        app.advance(1000);
        app.press(demo(), 50);
        assertTrue(stage() instanceof PauseStage);
        assertEquals("单击恢复", hint());
        app.press(demo(), 50);
        assertTrue(stage() instanceof ActiveStage);
        assertEquals("等待完成", hint());
        // The demo lasts five seconds and ran 1000 ms before the pause, so about 4000 ms remain;
        // advancing 6000 ms passes its end with room to spare.
        app.advance(6000);
        assertTrue(stage() instanceof CompleteStage);
        app.press(demo(), 50);
        assertTrue(stage() instanceof StopStage);
        assertEquals("长按打开设置界面", hint());
    }

    @Test
    public void demoTimerRunsThenLongPressOpensTheEditorAndTheTutorialEnds() {
        runDemo();
        app.press(demo(), 1000);
        assertEquals(R.id.settingFragment, app.destination());
        app.back();
        app.find(app.text(R.string.done_tutorial));
        app.tap(app.text(R.string.exit_tutorial));
        // A first start goes on to the pre-setting guide.
        assertEquals(R.id.preSettingFragment, app.destination());
    }

    @Test
    public void leavingTheTutorialRemovesTheDemoTimer() {
        // The keys are copied first because keySet is a live view, which would change once the
        // tutorial is left.
        Set<Long> demoTimers = new HashSet<>(app.host.service().timerList.keySet());
        assertEquals(1, demoTimers.size());
        app.back();
        assertFalse(app.host.service().timerList.keySet().containsAll(demoTimers));
    }
}
