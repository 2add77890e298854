/*
 * Operations a timer's alarm scheduler offers: check a time value, stop, silence and reset.
 */
package app.media;

public interface AlarmController {

    void checkAlarmTime(long value);

    void stopAlarm();

    void silence();

    void reset();

}
