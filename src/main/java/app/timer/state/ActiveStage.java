package app.timer.state;

/**
 * onClick calls canReset for this stage; it resumes the timer when one is attached and always
 * returns true.
 */
public class ActiveStage extends TimerStage {

    @Override
    public boolean canReset() {
        if (machine != null && machine.timer != null) {
            machine.timer.resume();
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
