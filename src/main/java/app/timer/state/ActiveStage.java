package app.timer.state;

/**
 * onClick calls onPauseRequest for this stage; it pauses the timer when one is attached and always
 * returns true.
 */
public class ActiveStage extends TimerStage {

    @Override
    public boolean onPauseRequest() {
        if (machine != null && machine.timer != null) {
            machine.timer.pause();
        }
        return true;
    }

    @Override
    public boolean onStopRequest() {
        if (machine != null) {
            machine.stopTimer();
        }
        return true;
    }

    @Override
    public String toString() {
        return "active";
    }
}
