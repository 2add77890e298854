package com.solveno.multitimer.data.local.database;

import androidx.room.RoomDatabase;

import app.data.timerlog.PanelDao;
import app.data.timerlog.PanelTimerDao;
import app.data.timerlog.TimerItemDao;
import app.data.timerlog.TimerLogDao;

/**
 * AppDataBase_Impl implements each getter below, building each DAO lazily and at most once per
 * database instance.
 */
public abstract class AppDataBase extends RoomDatabase {
    /**
     * 获取TimerItem Table Dao
     */
    public abstract TimerItemDao getTimerItemDao();

    /**
     * 获取Panel Table Dao
     */
    public abstract PanelDao getPanelDao();

    public abstract PanelTimerDao getPanelWithTimerItemDao();

    public abstract TimerLogDao getTimerLogDao();

    /** The same dao as getTimerLogDao, under the name the chart data source reads it. */
    public TimerLogDao getCompositeEntityDao() {
        return getTimerLogDao();
    }
}
