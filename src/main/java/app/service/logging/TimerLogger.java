/*
 * Marker type: a timer listener used for logging, declaring nothing new.
 */
package app.service.logging;

import app.timer.contract.TimerController;

public interface TimerLogger extends TimerController.TimerListener {
}
