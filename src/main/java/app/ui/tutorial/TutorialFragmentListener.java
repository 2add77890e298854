/*
 * Injection hook that receives a TutorialFragment to inject.
 */
package app.ui.tutorial;

import com.solveno.multitimer.ui.tutorial.TutorialFragment;

public interface TutorialFragmentListener {

    void injectTutorialFragment(TutorialFragment tutorialFragment);
}
