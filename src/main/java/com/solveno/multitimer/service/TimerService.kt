/*
 * Runs each timer the app starts as a controller held in one map keyed by the timer's create time,
 * inside a foreground service that stays up while timers are alive. onStartCommand builds a
 * controller for each new timer and wires it to a TimerCallback and an AlarmListener. The
 * TimerCallback persists state, refreshes the ongoing notification and may stop the service. The
 * AlarmListener posts one alarm notification per trigger and records its id so removeNotification
 * can cancel it later. Bound clients get a TimerProviderBinder that shares the same map and the
 * same main-thread coroutine context.
 */
package com.solveno.multitimer.service

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.os.PowerManager
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import app.store.LocalDataStore
import app.settings.TimerSettings
import app.timer.factory.Duration
import app.service.injection.HiltTimerService
import app.service.logging.TimerLogger
import app.service.logging.TimerLoggerFactory
import app.service.notification.NotificationHelper
import app.service.notification.AlarmNotification
import app.service.notification.CompositeRunningNotification
import app.service.notification.CompositeTimerNotification
import app.service.notification.StopRepeatNotification
import app.service.notification.RepeatNotification
import app.service.notification.TimerNotification
import app.service.notification.TomatoNotification
import app.media.FlashlightController
import app.media.BasicTimerAlarmScheduler
import app.media.TimerAlarmController
import app.media.TimerAlarmScheduler
import app.media.MediaPlayPool
import app.media.RepeatedMediaPlayer
import app.timer.contract.TimerController
import com.solveno.multitimer.huawei.R
import com.solveno.multitimer.model.AlarmItem
import com.solveno.multitimer.model.TimerItem
import com.solveno.multitimer.model.TimerItemWithAlarmItemList
import com.solveno.multitimer.model.TimerType
import com.solveno.multitimer.ui.MainActivity
import com.solveno.multitimer.util.alarm.VibratorManager
import com.solveno.multitimer.util.timer.CompositeTimer
import com.solveno.multitimer.util.timer.DefaultTimer
import com.solveno.multitimer.util.timer.ForwardTimer
import com.solveno.multitimer.util.timer.OneShotTimer
import com.solveno.multitimer.util.timer.TomatoTimer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * Acts as a coroutine scope itself, so launch calls in this class and in its binder all share one
 * SupervisorJob that onDestroy cancels.
 */
class TimerService : HiltTimerService(), CoroutineScope {

    /**
     * Because of the SupervisorJob, one failing child coroutine does not cancel the others. Work
     * runs on the main thread unless a launch names another dispatcher.
     */
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Main

    /**
     * Lazy, so dataSource is not read until the first logger is created.
     */
    private val timerLoggerFactory: TimerLoggerFactory by lazy {
        TimerLoggerFactory(dataSource, coroutineContext)
    }

    lateinit var notificationFactory: NotificationHelper

    lateinit var receiver: NotificationActionReceiver

    /**
     * Keyed by TimerItem.createTime, which onStartCommand uses as the identity of a timer. The
     * same map instance is handed to each binder.
     */
    lateinit var timerList: HashMap<Long, TimerController>

    private var bound = false

    lateinit var preferenceStorage: TimerSettings

    lateinit var dataSource: LocalDataStore

    lateinit var mediaPlayPool: MediaPlayPool

    lateinit var backgroundMediaPlayer: RepeatedMediaPlayer

    /**
     * Partial wake lock that keeps the CPU running with the screen off. It is acquired and
     * released only by the foreground observer and onDestroy.
     */
    private val wakeLock: PowerManager.WakeLock by lazy {
        val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
        powerManager.newWakeLock(
            PowerManager.PARTIAL_WAKE_LOCK,
            "MULTIPLE_TIMER::timerWakeLockTag"
        )
    }

    /**
     * Maps a timer's create time to every alarm notification id posted for it, so all of them can
     * be cancelled together.
     */
    lateinit var notificationIdHashMap: HashMap<Long, List<Int>>

    override fun onCreate() {
        super.onCreate()

        // The foreground notification uses the fixed id Int.MIN_VALUE.
        // updateForegroundNotification posts to the same id, which replaces this notification
        // instead of adding another.
        startForeground(
            Int.MIN_VALUE,
            notificationFactory.buildNotification(
                aliveTimerCount,
                completedTimerCount
            )
        )
        // From API 33 the receiver can be flagged as not exported, so only this app's broadcasts
        // reach it.
        val intentFilter = IntentFilter("ACTION_NOTIFICATION_ACTION_EVENT")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) registerReceiver(
            receiver,
            intentFilter,
            Context.RECEIVER_NOT_EXPORTED
        ) else registerReceiver(receiver, intentFilter)

        // Hold the wake lock only while timers are alive and the app is out of sight.
        dataSource.foregroundFlow.observe(this) {
            // A null value fails this check and falls to the release branch. The lock is
            // re-evaluated only when the foreground flag emits.
            if (dataSource.foregroundFlow.value == false) {
                // Example: with the app in the background and two alive timers, the lock is taken.
                // When both stop, it is released only on the next foreground emission.
                if (aliveTimerCount != 0) {
                    if (!wakeLock.isHeld) {
                        wakeLock.acquire()
                    }
                } else {
                    if (wakeLock.isHeld) {
                        wakeLock.release()
                    }
                }
            } else {
                if (wakeLock.isHeld) {
                    wakeLock.release()
                }
            }
        }
    }

    /**
     * Releases the wake lock and the receiver registered in onCreate before the coroutine scope is
     * torn down.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (wakeLock.isHeld) {
            wakeLock.release()
        }
        this.unregisterReceiver(receiver)
        // Cancels the SupervisorJob, so any save or notification coroutine still pending is
        // cancelled, including those launched through the binder.
        cancel()

        preferenceStorage.isNormallyDestroyed = true
    }

    /**
     * Runs only when no controller reports an alive state. In that case every remaining
     * controller, such as a paused or completed one, is disposed and dropped before the service
     * stops.
     */
    private fun stopServiceIfIdle() {
        if (aliveTimerCount == 0) {
            timerList.forEach { (_, timerController) ->
                timerController.dispose()
            }
            timerList.clear()

            // Removes the foreground notification along with foreground status, then stopSelf ends
            // the started service.
            stopForeground(true)
            stopSelf()
        }
    }

    /**
     * Recounts alive and completed timers on each call and reposts the foreground notification
     * under its fixed id.
     */
    private fun updateForegroundNotification() {
        val notificationManager = NotificationManagerCompat.from(this)
        notificationManager.notify(
            Int.MIN_VALUE,
            notificationFactory.buildNotification(
                aliveTimerCount,
                completedTimerCount
            )
        )
    }

    /**
     * Marks the service as bound, which stops the callbacks from shutting it down while a client
     * is attached.
     */
    override fun onBind(intent: Intent): IBinder {
        super.onBind(intent)
        bound = true
        return TimerProviderBinder(timerList, this.coroutineContext)
    }

    /**
     * Runs because onUnbind returns true. Each controller gets a fresh TimerCallback, since
     * onUnbind cleared its listeners.
     */
    override fun onRebind(intent: Intent?) {
        bound = true

        timerList.forEach { (_, timer) ->
            timer.setListener(
                TimerCallback(
                    timerLogger = timerLoggerFactory.createLogger(
                        timer.getTimerWithAlarms().timerItem.type
                    )
                )
            )
        }

    }

    /**
     * The service stops here only if no timer is alive. Otherwise it keeps running unbound, with
     * listeners cleared.
     */
    override fun onUnbind(intent: Intent?): Boolean {
        bound = false
        stopServiceIfIdle()
        timerList.forEach { (_, timer) ->
            timer.clearListeners()
        }
        // Returning true asks the system to call onRebind, not onBind, when a client binds again.
        return true
    }

    /**
     * Runs on the main thread, like the alarm coroutine that fills the map, so both touch
     * notificationIdHashMap from a single thread. A timer with no recorded ids is a no-op.
     */
    private fun removeNotification(timerItem: TimerItem) =
        launch(Dispatchers.Main) {
            notificationIdHashMap[timerItem.createTime]?.forEach { id ->
                val notificationManager = NotificationManagerCompat.from(this@TimerService)
                notificationManager.cancel(id)
            }
            notificationIdHashMap.remove(timerItem.createTime)
        }

    /**
     * Recomputed on each read by scanning every controller, so the count always matches the map's
     * current content.
     */
    private val aliveTimerCount
        get() = timerList.count { (_, timer) -> timer.getTimerWithAlarms().timerItem.timerStateItem.isTimerAlive }

    private val completedTimerCount
        get() = timerList.count { (_, timer) -> timer.getTimerWithAlarms().timerItem.timerStateItem.isCompletedTimer }

    /**
     * Bridges controller events to persistence, the foreground notification and a logger chosen by
     * timer type.
     */
    private inner class TimerCallback(
        private val timerLogger: TimerLogger,
    ) : TimerController.TimerListener {

        /**
         * Delegates to onCompleted first, so overtime also saves state and logs a completion. The
         * foreground notification is refreshed twice.
         */
        override fun onOvertime(timerItem: TimerItem) {
            onCompleted(timerItem)
            updateForegroundNotification()
            timerLogger.onOvertime(timerItem)
        }

        override fun onCompleted(timerItem: TimerItem) {
            saveTimerState(timerItem)
            updateForegroundNotification()
            timerLogger.onCompleted(timerItem)
        }

        override fun onStarted(timerItem: TimerItem) {
            // Tomato and composite-step timers start a new phase. Clearing the alarm notifications
            // of the previous phase keeps them from piling up.
            if (timerItem.type == TimerType.Tomato || timerItem.type == TimerType.CompositeStep) {
                removeNotification(timerItem)
            }

            saveTimerState(timerItem)
            updateForegroundNotification()
            timerLogger.onStarted(timerItem)
        }

        override fun onStopped(timerItem: TimerItem, countDownItem: Duration) {
            removeNotification(timerItem)

            saveTimerState(timerItem)
            updateForegroundNotification()

            // With no client bound, a stop may leave nothing alive, so the service may shut itself
            // down.
            if (!bound) {
                stopServiceIfIdle()
            }
            timerLogger.onStopped(timerItem, countDownItem)
        }

        override fun onTick(timerItem: TimerItem, countDownItem: Duration) {
            timerLogger.onTick(timerItem, countDownItem)
        }

        override fun onPaused(timerItem: TimerItem, countDownItem: Duration) {
            saveTimerState(timerItem)
            updateForegroundNotification()

            if (!bound) {
                stopServiceIfIdle()
            }

            timerLogger.onPaused(timerItem, countDownItem)
        }
    }

    /**
     * Turns a fired alarm into a high-priority, full-screen notification, unless the app is
     * showing.
     */
    private inner class AlarmListener : app.media.AlarmListener {
        override fun onAlarmTriggered(timerItem: TimerItem, alarmItem: AlarmItem) {
            launch(Dispatchers.Main) {
                // An app in sight shows no alarm notification. A null value does not suppress it.
                if (dataSource.foregroundFlow.value == true) {
                    return@launch
                }

                val notificationManager = NotificationManagerCompat.from(this@TimerService)
                val hashset = notificationIdHashMap.getOrPut(timerItem.createTime) {
                    mutableListOf()
                }

                // For a repeated timer the alarm is copied with the current time as its first
                // argument. Its hash, and so the id below, can then differ per trigger, so each
                // repeat posts its own notification instead of replacing the last.
                val alarmItem1 = if (timerItem.settingItem.repeated) {
                    alarmItem.copy(System.currentTimeMillis())
                } else {
                    alarmItem
                }

                // The id is DEFAULT_ID (0) plus the timer's notificationId plus the alarm's hash
                // code. Example: 0 + 5 + 1000 gives id 1005.
                val notificationId =
                    if (timerItem.settingItem.repeated) {
                        DEFAULT_ID + timerItem.notificationId + alarmItem1.hashCode()
                    } else {
                        DEFAULT_ID + timerItem.notificationId + alarmItem.hashCode()
                    }
                // Appends to the list fetched or created above and stores the result back, so
                // removeNotification can later cancel every id of this timer.
                notificationIdHashMap[timerItem.createTime] = hashset + notificationId

                val context = notificationFactory.context
                val timerCount = aliveTimerCount

                val alarmNotification: TimerNotification = when (timerItem.type) {
                    TimerType.Default,
                    TimerType.OneShot -> if (timerItem.settingItem.repeated) {
                        StopRepeatNotification(context, timerItem, alarmItem1)
                    } else {
                        RepeatNotification(context, timerItem, alarmItem1)
                    }
                    TimerType.CountTime -> AlarmNotification(context, timerItem, alarmItem1)
                    TimerType.Tomato -> TomatoNotification(context, timerItem, alarmItem1)
                    TimerType.Composite -> CompositeRunningNotification(context, timerItem, alarmItem1)
                    TimerType.CompositeStep -> CompositeTimerNotification(context, timerItem, alarmItem1)
                }

                // A timer without a user tag is titled with the localized name of its type.
                var tag = timerItem.commonSetting.tag
                if (tag.isEmpty()) {
                    tag = context.getString(timerItem.type.typeName)
                }

                // Notification channels exist only from API 26. The alarm channel is (re)created
                // with high importance before each post.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val channelName = context.getString(R.string.alarm_notification_channel)
                    notificationFactory.createChannel(
                        channelName,
                        "CHANNEL_TIMER_ID",
                        NotificationManager.IMPORTANCE_HIGH,
                        false
                    )
                }

                val intent = Intent(context, MainActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                intent.putExtra("CURRENT_SELECTED_PANEL_ID", timerItem.panelCreateTime)
                // Request code 0 and FLAG_UPDATE_CURRENT mean every alarm notification shares one
                // PendingIntent whose panel extra is replaced by the latest alarm. FLAG_IMMUTABLE
                // is required from API 31.
                val pendingIntent = PendingIntent.getActivity(
                    context,
                    0,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )

                val builder = NotificationCompat.Builder(context, "CHANNEL_TIMER_ID")
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(tag)
                    .setContentText(alarmNotification.description())
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setContentIntent(pendingIntent)
                    .setFullScreenIntent(pendingIntent, true)
                    .setCategory(NotificationCompat.CATEGORY_ALARM)
                    .setAutoCancel(true)
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    .setDeleteIntent(alarmNotification.contentIntent())
                    .setNumber(timerCount)
                // The action buttons come from the type-specific notification chosen above.
                for (action in alarmNotification.actions()) {
                    builder.addAction(action)
                }

                notificationManager.notify(notificationId, builder.build())
            }
        }
    }

    /**
     * Writes on the IO dispatcher in the service scope. The caller does not wait for the write.
     */
    private fun saveTimerState(timerItem: TimerItem) = launch(Dispatchers.IO) {
        dataSource.saveTimerItem(timerItem)
    }

    /**
     * Gives bound clients direct access to the live controller map and runs its coroutines in the
     * service's context, on the main thread.
     */
    inner class TimerProviderBinder(
        val timerList: HashMap<Long, TimerController>,
        private val context: CoroutineContext
    ) : Binder(), CoroutineScope {
        /** The service that hands out this binder. */
        val timerService: TimerService
            get() = this@TimerService

        override val coroutineContext: CoroutineContext
            get() = context

        /**
         * Stops and disposes every timer that belongs to one panel. Example: keys 1 (panel 100)
         * and 2 (panel 200) with panelCreateTime 100 remove only key 1.
         */
        fun deleteTimerByPanel(panelCreateTime: Long) = launch {
            val keysToRemove = mutableListOf<Long>()

            // Keys are collected first because removing from a HashMap while iterating its key set
            // throws ConcurrentModificationException.
            for (key in this@TimerProviderBinder.timerList.keys) {
                val timer = this@TimerProviderBinder.timerList[key]

                val timerItem = timer?.getTimerWithAlarms()?.timerItem

                if (timerItem != null) {
                    if (timerItem.panelCreateTime == panelCreateTime) {
                        keysToRemove.add(key)
                    }
                }
            }

            // Each controller is stopped before it is disposed, so its stop callbacks still run on
            // a live controller.
            keysToRemove.forEach { key ->
                val timerController = this@TimerProviderBinder.timerList.remove(key)

                timerController?.also {
                    timerController.stop()
                    timerController.dispose()
                }
            }
        }
    }

    companion object {
        /**
         * From API 26 a background start must use startForegroundService, which onCreate satisfies
         * by calling startForeground.
         */
        fun launchService(context: Context, timerItemWithAlarmItemList: TimerItemWithAlarmItemList) {
            Intent(context, TimerService::class.java).apply {
                putExtra("TIMER_ITEM", timerItemWithAlarmItemList)
            }.also { intent ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(intent)
                } else {
                    context.startService(intent)
                }
            }
        }

        const val DEFAULT_ID = 0
    }

    /**
     * A null intent or one without the extra does nothing but call the superclass.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        val timerItemWithAlarmItemList =
            intent?.getParcelableExtra<TimerItemWithAlarmItemList>(
                "TIMER_ITEM"
            )
        timerItemWithAlarmItemList?.also {
            val timerItem = timerItemWithAlarmItemList.timerItem
            val id = timerItemWithAlarmItemList.timerItem.createTime
            // A new create time gets a fresh controller. A known one only has its timer and alarms
            // replaced, keeping its state and listeners.
            if (!timerList.containsKey(id)) {

                val timer = applicationContext.run {
                    val timerCallback = TimerCallback(timerLoggerFactory.createLogger(timerItem.type))
                    val alarmListener = AlarmListener()

                    val vibratorManager = VibratorManager(this)
                    val alarmIndicator = FlashlightController(this)
                    val timerAlarmScheduler = BasicTimerAlarmScheduler(
                        alarmIndicator,
                        mediaPlayPool,
                        vibratorManager,
                        preferenceStorage,
                        timerItemWithAlarmItemList,
                        alarmListener
                    )
                    // The when is used as a value, so it must cover every TimerType. Composite and
                    // composite-step timers share one controller class.
                    when (timerItemWithAlarmItemList.timerItem.type) {
                        TimerType.Default -> DefaultTimer(
                            timerItemWithAlarmItemList,
                            timerAlarmScheduler,
                            timerCallback
                        )
                        TimerType.OneShot -> OneShotTimer(
                            timerItemWithAlarmItemList,
                            timerAlarmScheduler,
                            timerCallback
                        )
                        TimerType.CountTime -> ForwardTimer(
                            timerItemWithAlarmItemList,
                            TimerAlarmScheduler(
                                alarmIndicator,
                                mediaPlayPool,
                                vibratorManager,
                                timerItemWithAlarmItemList,
                                preferenceStorage,
                                alarmListener
                            ),
                            timerCallback
                        )
                        TimerType.Tomato -> TomatoTimer(
                            timerItemWithAlarmItemList,
                            timerAlarmScheduler,
                            timerCallback
                        )
                        TimerType.Composite,
                        TimerType.CompositeStep -> CompositeTimer(
                            timerItemWithAlarmItemList,
                            TimerAlarmController(
                                timerItemWithAlarmItemList.timerItem,
                                mediaPool = mediaPlayPool,
                                vibratorManager = vibratorManager,
                                preferenceStorage = preferenceStorage,
                                flashManager = alarmIndicator,
                                listener = alarmListener
                            ),
                            timerCallback
                        )
                    }
                }

                // Stored only after the controller is fully built, so the counts never see a
                // half-made timer.
                timerList[id] = timer
            } else {
                timerList[id]?.setTimerWithAlarms(timerItemWithAlarmItemList)
            }
            // Announces the created or updated timer through a broadcast limited to this app's
            // package.
            val intent = Intent()
            intent.action = "ACTION_TIMER_CREATE"
            intent.setPackage(packageName)
            intent.putExtra("TIMER_ITEM", timerItem)
            intent.putExtra("timer_item_create_time", timerItem.createTime)
            sendBroadcast(intent)
        }
        return super.onStartCommand(intent, flags, startId)
    }
}
