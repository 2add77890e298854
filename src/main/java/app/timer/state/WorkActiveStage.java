/*
 * Differs from ActiveStage only in its toString label.
 */
package app.timer.state;

public final class WorkActiveStage extends ActiveStage {
    @Override
    public String toString() {
        return "workActive";
    }
}
