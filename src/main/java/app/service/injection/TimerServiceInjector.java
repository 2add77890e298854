/*
 * Component method that fills a TimerService's injected members.
 */
package app.service.injection;

import com.solveno.multitimer.service.TimerService;

public interface TimerServiceInjector {
     void injectTimerService(TimerService timerServiceHilt);
}
