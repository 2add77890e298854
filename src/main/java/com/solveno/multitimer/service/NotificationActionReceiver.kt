/*
 * Handles taps on timer notification actions by reading an action code, a TimerItem and an
 * AlarmItem from the intent. It finds the running controller in the injected map under the item's
 * createTime and dismisses the tapped notification. It then dispatches on the code to silence,
 * repeat, restart, rerun a composite timer from its first step, or stop. Notification ids per
 * timer come from the second injected map.
 */
package com.solveno.multitimer.service

import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationManagerCompat
import app.service.injection.InjectingNotificationReceiver
import app.timer.contract.TimerController
import app.media.AlarmController
import com.solveno.multitimer.model.AlarmItem
import com.solveno.multitimer.model.TimerItem
import com.solveno.multitimer.util.timer.CompositeTimer
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class NotificationActionReceiver : InjectingNotificationReceiver() {
    @Inject
    lateinit var timerList: HashMap<Long, TimerController>

    @Inject
    lateinit var notificationIdHashMap: HashMap<Long, List<Int>>

    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
        // Handling runs in a coroutine on the main thread, where the timers build their countdowns,
        // and onReceive returns without waiting for it.
        GlobalScope.launch(Dispatchers.Main) {
            // The code defaults to 0 when the extra is absent, but all three extras must be
            // present because the !! assertions throw otherwise.
            val action = intent?.getIntExtra("ACTION_NAME_KEY", 0)!!
            val timerItem: TimerItem = intent.getParcelableExtra("TIMER_ITEM_KEY")!!
            val alarmItem: AlarmItem = intent.getParcelableExtra("ALARM_ITEM_KEY")!!

            // If no controller is registered under this createTime, timer is null and the safe
            // calls below do nothing; only the notification cancels still run.
            val timer = timerList[timerItem.createTime]

            //每次都取消通知
            val notificationId = timerItem.notificationId + alarmItem.hashCode()
            context?.let { NotificationManagerCompat.from(it).cancel(notificationId) }

            when (action) {

                // Code 1 only stops the ringing, and only when the controller also implements
                // AlarmController.
                1 -> (timer as? AlarmController)?.silence()

                // "Once more" silences the alarm that rang, then starts the timer again.
                2 -> {
                    (timer as? AlarmController)?.silence()
                    timer?.start(0)
                }

                // Code 5 hands the whole restart to the controller.
                5 -> timer?.restart()

                // Code 4 clears every notification stored for this timer, then unpauses the
                // composite timer, puts it back on step 0 and starts it.
                4 -> {
                    cancelNotifications(context, timerItem.createTime)
                    (timer as? CompositeTimer)?.let {
                        it.paused = false
                        it.setActiveTimerIndex(0)
                        // The finished countdown is the last step's; the first step gets its own.
                        it.countDownTimer = null
                        it.start(0)
                    }
                }

                // Code 3 removes all of this timer's notifications before stopping it.
                3 -> {
                    cancelNotifications(context, timerItem.createTime)
                    timer?.stop()
                }

                else -> TODO("其他类型还需要处理")
            }
        }
    }

    /**
     * Cancels each id stored under createTime; nothing happens when context is null or no ids are
     * stored.
     */
    private fun cancelNotifications(context: Context?, createTime: Long) {
        context?.let { ctx ->
            notificationIdHashMap[createTime]?.forEach { id ->
                NotificationManagerCompat.from(ctx).cancel(id)
            }
        }
    }
}
