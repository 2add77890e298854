package app.timer.state

import com.solveno.multitimer.util.timer.TomatoTimer

class BreakActiveHandler : ActiveStage() {
    override fun toString(): String {
        return "breakActive"
    }

    // Ends the break right away: cancels the countdown and fires its finish callback
    override fun onPauseRequest(): Boolean {
        (machine?.timer as TomatoTimer).apply {
            // Set before the manual onFinish call below, so that call already sees the flag.
            skipNextFinish = true
            countDownTimer?.cancel()
            countDownTimer?.onFinish()
        }
        return true
    }
}
