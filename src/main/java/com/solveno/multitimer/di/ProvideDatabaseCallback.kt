package com.solveno.multitimer.di

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import app.settings.TimerSettings
import app.database.DatabaseHolder
import app.timer.factory.PanelWithTimerItemWithAlarmItemList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ProvideDatabaseCallback(
    val databaseHolder: DatabaseHolder,
    val initialItems: List<PanelWithTimerItemWithAlarmItemList>,
    val timeSetter: TimerSettings
) : RoomDatabase.Callback() {

    /**
     * Room calls this only when the database file is first created, so seeding runs once per
     * database file.
     */
    override fun onCreate(db: SupportSQLiteDatabase) {
        // Seed the freshly created database with the initial panels
        GlobalScope.launch(Dispatchers.IO) {
            val alarmSettingsDao = databaseHolder.appDataBase.getPanelWithTimerItemDao()
            // The current panel is set before the inserts, so the first panel list that a screen
            // observes already finds it; initialItems must not be empty, because last() throws
            // otherwise.
            timeSetter.setCurrentPanelCreateTime(initialItems.last().panel.createTime)
            initialItems.forEach { panelWithTimerItemWithAlarmItemList ->
                alarmSettingsDao.insertPanelWithTimers(panelWithTimerItemWithAlarmItemList)
            }
        }
    }

}
