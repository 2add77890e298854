/*
 * Implements LocalDataStore on top of the Room database AppDataBase, the timer settings and a
 * built-in ring tone catalog. Most suspend methods move to Dispatchers.IO and hand off to a DAO.
 * Several others cast the DAO to its Impl class and run RoomSQLiteQuery or prepared statements
 * directly, building TimerLog rows column by column. getPanelHistory turns one timer's logs into
 * per-day sections with running totals for display. The ring tone lists live in the companion
 * object, so every instance shares them, while the ready flag belongs to each instance and is set
 * through setDataFixed.
 */
package com.solveno.multitimer.data.local

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.CursorUtil
import androidx.room.util.DBUtil
import app.ui.helpers.getDistinct
import app.ui.helpers.minutesToMillis
import app.ui.helpers.deletePanelWithTimerList
import app.timer.factory.Duration
import app.timer.factory.PanelWithTimerItemList
import app.timer.factory.TimerItemFactory
import app.store.LocalDataStore
import com.solveno.multitimer.data.local.database.AppDataBase
import app.settings.TimerSettings
import app.data.timerlog.LoadPanelTask as GetFirstPanelTask
import app.data.timerlog.GetPanelTask
import app.data.timerlog.ListPanelsTask
import app.data.timerlog.ListPanelsWithFinalizeTask as ObservePanelsTask
import app.data.timerlog.PanelDaoImpl
import app.data.timerlog.TimerLogDaoImpl
import app.data.timerlog.UpdatePanelNameTask
import app.ui.timerlog.TimerLogDay
import app.list.item.b_2
import com.solveno.multitimer.huawei.R
import com.solveno.multitimer.model.Panel
import com.solveno.multitimer.model.RingToneGroup
import com.solveno.multitimer.model.RingToneItem
import com.solveno.multitimer.model.TimerItem
import com.solveno.multitimer.model.TimerItemWithAlarmItemList
import com.solveno.multitimer.model.TimerLog
import com.solveno.multitimer.ui.setting.icon.IconItem
import com.solveno.multitimer.ui.timerLog.TimerLogHead
import com.solveno.multitimer.ui.timerLog.TimerLogItem
import com.solveno.multitimer.util.timer.TimerState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.lifecycle.MutableLiveData
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class LocalDataSource(
    private val appContext: Context,
    private val appDataBase: AppDataBase,
    private val preferenceStorage: TimerSettings,
    private val factory: TimerItemFactory
) : LocalDataStore {
    /**
     * Runs the DAO's shared delete statement with panelId bound to its only parameter, on the
     * caller's thread since there is no dispatcher switch. If executeUpdateDelete throws,
     * setTransactionSuccessful is skipped, so endTransaction rolls the delete back. The finally
     * block also returns the statement to the DAO's pool so the next caller can acquire it.
     */
    override suspend fun clearPanel(panelId: Long) {
        val timerLogDao = appDataBase.getTimerLogDao() as TimerLogDaoImpl
        // Room throws here if the caller is inside a suspending transaction, because this blocking
        // transaction would conflict with it.
        timerLogDao.db.assertNotSuspendingTransaction()
        val statement = timerLogDao.deleteStatement.acquire()
        statement.bindLong(1, panelId)
        timerLogDao.db.beginTransaction()
        try {
            statement.executeUpdateDelete()
            timerLogDao.db.setTransactionSuccessful()
        } finally {
            timerLogDao.db.endTransaction()
            timerLogDao.deleteStatement.release(statement)
        }
    }

    /**
     * The DAO takes an array, so the single item is wrapped in a one-element array.
     */
    override suspend fun deleteTimerItem(timerItem: TimerItem) {
        withContext(Dispatchers.IO) {
            appDataBase.getTimerItemDao().deleteArray(arrayOf(timerItem))
        }
    }

    /**
     * Writes the panel through insertPanel and returns true only when the value insertPanel
     * returns equals panel.createTime. Any other result gives false, but the insert has already
     * run either way.
     */
    override suspend fun canDeletePanel(panel: Panel): Boolean =
        withContext(Dispatchers.IO) {
            val result = appDataBase.getPanelDao().insertPanel(panel)
            panel.createTime == result
        }

    override suspend fun getTimerItemsByState(state: TimerState): List<TimerItem> =
        withContext(Dispatchers.IO) {
            appDataBase.getTimerItemDao().getTimerItemsByState(state)
        }

    override suspend fun updateTimerItemWithAlarms(timerItemWithAlarms: TimerItemWithAlarmItemList) {
        withContext(Dispatchers.IO) {
            appDataBase.getTimerItemDao().updateTimerItemWithAlarms(timerItemWithAlarms)
        }
    }

    /**
     * Sends only createTime and sortedPosition, so any other changed fields of timerItem are not
     * written.
     */
    override suspend fun updateSortedPosition(timerItem: TimerItem) {
        withContext(Dispatchers.IO) {
            appDataBase.getTimerItemDao()
                .updateSortedPosition(
                    timerItem.createTime,
                    timerItem.sortedPosition
                )
        }
    }

    /**
     * Builds LiveData that reruns ObservePanelsTask each time Room's invalidation tracker reports
     * a change to the PANEL table. The query is acquired once and owned by that task for the life
     * of the LiveData, and inTransaction is false. The result passes through getDistinct before it
     * is returned.
     */
    override fun getPanels(): LiveData<List<Panel>> {
        val panelDao = appDataBase.getPanelDao() as PanelDaoImpl
        val query = RoomSQLiteQuery.acquire("SELECT * FROM PANEL", 0)
        return getDistinct(
            panelDao.db.invalidationTracker.createLiveData(
                arrayOf("PANEL"),
                false,
                ObservePanelsTask(panelDao, query)
            )
        )
    }

    /**
     * A one-shot read of every panel, with no transaction, unlike the observable getPanels.
     */
    override suspend fun getAllPanels(): List<Panel> =
        withContext(Dispatchers.IO) {
            val panelDao = appDataBase.getPanelDao() as PanelDaoImpl
            val query = RoomSQLiteQuery.acquire("SELECT * FROM PANEL", 0)
            CoroutinesRoom.execute(panelDao.db, false, ListPanelsTask(panelDao, query))
        }

    /**
     * Goes through the list update path with a single-element list, so an item that has no row yet
     * is not inserted.
     */
    override suspend fun saveTimerItem(timerItem: TimerItem) {
        withContext(Dispatchers.IO) {
            appDataBase.getTimerItemDao().updateTimerItems(listOf(timerItem))
        }
    }

    /**
     * No dispatcher switch here, so the insert runs in whatever context the caller uses.
     */
    override suspend fun insertTimerLog(timerLog: TimerLog) {
        appDataBase.getTimerLogDao().insert(timerLog)
    }

    override suspend fun loadTimerItemsWithAlarms(panelId: Long): List<TimerItemWithAlarmItemList> =
        withContext(Dispatchers.IO) {
            appDataBase.getTimerItemDao().getTimerItemsWithAlarms(panelId)
        }

    /**
     * Returns the first row the cursor yields for timerId whose pauseTime is not 0, or null when
     * none match. The SQL has no ORDER BY, so if several rows match, SQLite decides which one
     * comes back. Each getColumnIndexOrThrow throws if the result lacks that column. Cursor and
     * query are released in finally even when reading fails.
     */
    override suspend fun getTimerLog(timerId: Long): TimerLog? {
        val timerLogDao = appDataBase.getTimerLogDao() as TimerLogDaoImpl
        val query = RoomSQLiteQuery.acquire("SELECT * FROM TIMERLOG WHERE timerId = ? AND pauseTime != 0", 1)
        query.bindLong(1, timerId)
        timerLogDao.db.assertNotSuspendingTransaction()
        var timerLog: TimerLog? = null
        val cursor = DBUtil.query(timerLogDao.db, query, false, null)
        try {
            val createTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createTime")
            val timerIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timerId")
            val panelIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "panelId")
            val tagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tag")
            val startTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "startTime")
            val pauseTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pauseTime")
            val resumeTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "resumeTime")
            val completeTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "completeTime")
            val stopTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "stopTime")
            val tomatoCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tomatoCount")
            val workingDurationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "workingDuration")
            if (cursor.moveToFirst()) {
                timerLog = TimerLog(
                    cursor.getLong(createTimeIndex),
                    cursor.getLong(timerIdIndex),
                    cursor.getLong(panelIdIndex),
                    cursor.getString(tagIndex),
                    cursor.getLong(startTimeIndex),
                    cursor.getLong(pauseTimeIndex),
                    cursor.getLong(resumeTimeIndex),
                    cursor.getLong(completeTimeIndex),
                    cursor.getLong(stopTimeIndex),
                    cursor.getInt(tomatoCountIndex),
                    cursor.getLong(workingDurationIndex)
                )
            }
        } finally {
            cursor.close()
            query.release()
        }
        return timerLog
    }

    override suspend fun deletePanel(panel: Panel) {
        withContext(Dispatchers.IO) {
            appDataBase.getPanelWithTimerItemDao().deletePanelWithTimerList(panel)
        }
    }

    /**
     * Returns the panel with the smallest panelId that is NOT the given id. For example, with
     * panels 1, 2 and 3 and panelId 1, the result is panel 2. When panelId is null, the check
     * becomes "IS NOT NULL", which every non-null id passes, so the lowest-id panel is returned.
     * With one panel and its own id passed, the result is null.
     */
    override suspend fun getPanelById(panelId: Long?): Panel? =
        withContext(Dispatchers.IO) {
            val panelDao = appDataBase.getPanelDao() as PanelDaoImpl
            val query = RoomSQLiteQuery.acquire("SELECT * FROM PANEL WHERE panelId IS NOT ? ORDER BY panelId LIMIT 1", 1)
            if (panelId == null) {
                query.bindNull(1)
            } else {
                query.bindLong(1, panelId)
            }
            CoroutinesRoom.execute(panelDao.db, false, GetFirstPanelTask(panelDao, query))
        }

    override suspend fun insertTimerItemWithAlarms(timerItemWithAlarms: TimerItemWithAlarmItemList) {
        withContext(Dispatchers.IO) {
            appDataBase.getTimerItemDao().insertTimerItemWithAlarms(timerItemWithAlarms)
        }
    }

    /**
     * Exact-match lookup by panelId, unlike getPanelById, which skips the given id.
     */
    override suspend fun loadPanel(panelId: Long): Panel? =
        withContext(Dispatchers.IO) {
            val panelDao = appDataBase.getPanelDao() as PanelDaoImpl
            val query = RoomSQLiteQuery.acquire("SELECT * FROM PANEL WHERE panelId = ?", 1)
            query.bindLong(1, panelId)
            CoroutinesRoom.execute(panelDao.db, false, GetPanelTask(panelDao, query))
        }

    /**
     * Runs on Dispatchers.Default because it only builds lists in memory. Each call returns a new
     * list of three groups in a fixed order: the basic, other and animal tones.
     */
    override suspend fun getRingToneGroups(): List<RingToneGroup> =
        withContext(Dispatchers.Default) {
            val data = arrayListOf<RingToneGroup>()
            data.add(RingToneGroup("基础铃声", basicRingTones))
            data.add(RingToneGroup("其他铃声", otherRingTones))
            data.add(RingToneGroup("动物铃声", animalRingTones))
            data
        }

    override suspend fun renamePanel(panelId: Long, panelName: String) {
        withContext(Dispatchers.IO) {
            val panelDao = appDataBase.getPanelDao() as PanelDaoImpl
            // inTransaction is true here, so Room wraps the name update in a transaction.
            CoroutinesRoom.execute(panelDao.db, true, UpdatePanelNameTask(panelDao, panelName, panelId))
        }
    }

    override suspend fun updateTimerItems(timerItems: List<TimerItem>) {
        withContext(Dispatchers.IO) {
            appDataBase.getTimerItemDao().updateTimerItems(timerItems)
        }
    }

    /**
     * Loads one timer's logs newest first and groups them by calendar day. Each day becomes a
     * TimerLogDay holding a head, followed by one item per log. With no matching logs the result
     * is empty.
     */
    override suspend fun getPanelHistory(
        timerId: Long,
        range: LongRange
    ): List<TimerLogDay> {
        return withContext(Dispatchers.IO) {
            val calendar: Calendar = Calendar.getInstance()
            val sdfDate = SimpleDateFormat("MM.dd", Locale.getDefault())
            val sdfTime = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
            val dayList = arrayListOf<TimerLogDay>()
            val groupPanel = arrayListOf<b_2>()
            // Indexed below with DAY_OF_WEEK minus 1. Calendar gives 1 to 7 starting at Sunday, so
            // the array needs at least seven entries in that order.
            val dayOfWeek = appContext.resources.getStringArray(R.array.CalenderDayWeek)
            /* Get timerLogs from Database */
            val timerLogDao = appDataBase.getTimerLogDao() as TimerLogDaoImpl
            // An empty range selects all logs of the timer
            val query = if (range == LongRange.EMPTY) {
                RoomSQLiteQuery.acquire("SELECT * FROM TIMERLOG WHERE timerId = ? ORDER BY createTime DESC", 1).apply {
                    bindLong(1, timerId)
                }
            } else {
                // Both bounds are inclusive, matching LongRange's first and last.
                RoomSQLiteQuery.acquire(
                    "SELECT * FROM TIMERLOG WHERE timerId = ? AND createTime >= ? AND createTime <= ? ORDER BY createTime DESC",
                    3
                ).apply {
                    bindLong(1, timerId)
                    bindLong(2, range.first)
                    bindLong(3, range.last)
                }
            }
            timerLogDao.db.assertNotSuspendingTransaction()
            val cursor = DBUtil.query(timerLogDao.db, query, false, null)
            val commitTimerLogs: List<TimerLog> = try {
                val createTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createTime")
                val timerIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timerId")
                val panelIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "panelId")
                val tagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tag")
                val startTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "startTime")
                val pauseTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pauseTime")
                val resumeTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "resumeTime")
                val completeTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "completeTime")
                val stopTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "stopTime")
                val tomatoCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tomatoCount")
                val workingDurationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "workingDuration")
                // cursor.count presizes the list, so adding rows never causes it to grow.
                val timerLogs = ArrayList<TimerLog>(cursor.count)
                while (cursor.moveToNext()) {
                    timerLogs.add(
                        TimerLog(
                            cursor.getLong(createTimeIndex),
                            cursor.getLong(timerIdIndex),
                            cursor.getLong(panelIdIndex),
                            cursor.getString(tagIndex),
                            cursor.getLong(startTimeIndex),
                            cursor.getLong(pauseTimeIndex),
                            cursor.getLong(resumeTimeIndex),
                            cursor.getLong(completeTimeIndex),
                            cursor.getLong(stopTimeIndex),
                            cursor.getInt(tomatoCountIndex),
                            cursor.getLong(workingDurationIndex)
                        )
                    )
                }
                timerLogs
            } finally {
                cursor.close()
                query.release()
            }

            // Starts as a string that no real date key matches, so the first log always opens a
            // new day.
            var lastDate = ""

            // 将每天的时间花费累计
            var totalTimeForDay = 0L
            // Holds the head built from the previous log. When the day changes, it already carries
            // that day's full total.
            var timeHeadForDay: TimerLogHead? = null
            commitTimerLogs.forEachIndexed { index, db ->
                calendar.time = Date(db.createTime)
                val year = calendar[Calendar.YEAR]
                val month = calendar[Calendar.MONTH]
                val day = calendar[Calendar.DAY_OF_MONTH]
                val dayWeek = calendar[Calendar.DAY_OF_WEEK]
                // The key only tests whether two logs fall on the same day. Calendar.MONTH is
                // zero-based here and is never shown to the user.
                val today = "$year.$month.$day"
                // Example: logs A1 (5 min) and A2 (3 min) on one day, then B1 (2 min) on an
                // earlier day. After A2 the total is 8. At B1 the key changes, so the day-A head
                // with 8 goes to index 0 of the group, that day is saved, and the total restarts
                // at 0 before B1 adds its 2.
                if (today != lastDate) {
                    // 如果是新的一天
                    if (groupPanel.isNotEmpty()) {
                        timeHeadForDay?.let { groupPanel.add(0, it) }
                        // toList copies the group, so the clear below does not empty the saved
                        // day.
                        dayList.add(TimerLogDay(groupPanel.toList()))
                        // 清空时间花费
                        totalTimeForDay = 0
                        groupPanel.clear()
                    }
                    lastDate = today
                }
                // The total is added before the head is built, so each head includes the current
                // log.
                totalTimeForDay += db.workingDuration
                val title = sdfTime.format(calendar.time)
                val timerLogItem = TimerLogItem(
                    title,
                    "",
                    Duration.fromMillis(db.workingDuration).toChineseString()
                )
                // Built on every log but kept only as the latest, so the last head of a day shows
                // that day's whole total.
                val timeHead = TimerLogHead(
                    "${sdfDate.format(calendar.time)} ${dayOfWeek[dayWeek - 1]}",
                    appContext.getString(
                        R.string.timer_log_section_head_total_time,
                        Duration.fromMillis(totalTimeForDay).toChineseString()
                    )
                )

                groupPanel.add(timerLogItem)
                timeHeadForDay = timeHead
                // The last log has no following day change to flush the final group, so its head
                // and day are added here. The loop never runs for an empty list, so nothing is
                // added then.
                if (index == commitTimerLogs.size - 1) {
                    groupPanel.add(0, timeHead)
                    dayList.add(TimerLogDay(groupPanel.toList()))
                }
            }

            dayList
        }
    }

    override fun setDataFixed(ready: Boolean) {
        this.ready = ready
    }

    override fun getIconItems(): List<IconItem> {
        TODO("Not yet implemented")
    }

    /**
     * With no stored ring tone path, the second basic tone's path is saved to the settings first,
     * so this call can write a preference. The path is then matched against every catalog tone. If
     * nothing matches, the second basic tone is used. copy() returns a new instance, not the
     * shared catalog object.
     */
    override fun getDefaultRingTone(): RingToneItem {
        var path = preferenceStorage.ringTonePath
        if (path == null) {
            path = basicRingTones[1].path
            preferenceStorage.ringTonePath = path
        }
        val ringToneItem = allRingTones.firstOrNull { it.path == path }
        return (ringToneItem ?: basicRingTones[1]).copy()
    }

    override fun getTimerStatusList(): LiveData<List<PanelWithTimerItemList>> =
        appDataBase.getPanelWithTimerItemDao().getPanelsLive()

    /**
     * Builds six default timers for panelId in memory, one of each factory kind, without reading
     * the database. Each entry calls getDefaultRingTone, which may store the default path on its
     * first run.
     */
    override fun getTimerItemsWithAlarms(panelId: Long): List<TimerItemWithAlarmItemList> =
        listOf(
            TimerItemFactory.createDefaultTimer(factory, panelId, 1L, minutesToMillis(2), 0, 0, "", null, getDefaultRingTone(), 0x70),
            TimerItemFactory.createOneShotTimer(factory, panelId, 2L, 0L, 1, 0, "", null, getDefaultRingTone(), 0x70),
            TimerItemFactory.createCountTimeTimer(factory, panelId, 3L, 0L, 2, 0, "", null, getDefaultRingTone(), 0x70),
            TimerItemFactory.createTomatoTimer(factory, panelId, 4L, 3, 0, "", null, getDefaultRingTone(), 0x38),
            TimerItemFactory.createCompositeTimer(factory, panelId, 5L, 4, 0, "", null, getDefaultRingTone(), 0x38),
            TimerItemFactory.createCompositeStepTimer(factory, panelId, 106L, 5, 0, "", null, getDefaultRingTone(), 0x38)
        )

    override fun isDataFixed(): Boolean = ready

    override fun getForegroundFlow(): MutableLiveData<Boolean> {
        TODO("Not yet implemented")
    }

    companion object {
        /**
         * Declared as a mutable list, unlike the other two. ringToneList exposes this same list.
         */
        private val basicRingTones = mutableListOf(
            RingToneItem("Alarm", "alarm.mp3", 6000),
            RingToneItem("Short Alarm", "alarm_short.mp3", 1000),
            RingToneItem("Beeping", "beeping.mp3", 4000),
            RingToneItem("Alarm clock", "alarm_clock.mp3", 5000),
            RingToneItem("Airhorn", "airhorn.mp3", 3000),
            RingToneItem("Smoke alarm", "smoke_alarm.mp3", 5000),
            RingToneItem("Buzzer", "buzzer.mp3", 2000),
            RingToneItem("School bell", "school_bell.mp3", 7000),
            RingToneItem("Emergency", "emergency.mp3", 7000),
            RingToneItem("Egg timer", "egg_timer.mp3", 4000),
            RingToneItem("Space alarm", "space_alarm.mp3", 5000),
            RingToneItem("Flower", "flower.mp3", 2000),
            RingToneItem("Icicles", "icicles.mp3", 9000),
            RingToneItem("Spokes", "spokes.mp3", 3000)
        )
        private val otherRingTones = listOf(
            RingToneItem("X-files", "x_files.mp3", 7000),
            RingToneItem("Charge", "charge.mp3", 3000),
            RingToneItem("Drums", "drums.mp3", 8000),
            RingToneItem("Clock cuckoo", "clock_cuckoo.mp3", 3000),
            RingToneItem("Sitar", "sitar.mp3", 5000),
            RingToneItem("Harp", "harp.mp3", 5000),
            RingToneItem("Brook", "brook.mp3", 7000),
            RingToneItem("Game over", "game_over.mp3", 2000),
            RingToneItem("Machine gun", "machine_gun.mp3", 3000),
            RingToneItem("Rising glissando", "rising_glissando.mp3", 3000),
            RingToneItem("Drumroll", "drumroll.mp3", 4000),
            RingToneItem("Attack signal", "attack_signal.mp3", 15000),
            RingToneItem("Horn", "horn.mp3", 7000),
            RingToneItem("Comedy melody", "comedy_melody.mp3", 6000),
            RingToneItem("Loneranger", "loneranger.mp3", 3000),
            RingToneItem("Gallop", "gallop.mp3", 11000),
            RingToneItem("Jump", "jump.mp3", 12000),
            RingToneItem("Rise", "rise.mp3", 9000),
        )
        private val animalRingTones = listOf(
            RingToneItem("Elephant", "elephant.mp3", 9000),
            RingToneItem("Wolf", "wolf.mp3", 10000),
            RingToneItem("Canary", "canary.mp3", 6000),
            RingToneItem("Birds", "birds.mp3", 10000),
            RingToneItem("Monkey", "monkey.mp3", 8000),
        )

        /** The basic ring tones; the default timers take the second one. */
        val ringToneList: List<RingToneItem>
            get() = basicRingTones
    }

    /**
     * Per-instance flag written by setDataFixed and read by isDataFixed; it starts false.
     */
    private var ready = false
    /**
     * Concatenated once when the instance is created. `+` builds a new list, so later changes to
     * basicRingTones do not appear here.
     */
    private val allRingTones: List<RingToneItem> =
        basicRingTones + otherRingTones + animalRingTones
}
