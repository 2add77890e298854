/*
 * Builds the database behind the abstract AppDataBase. The open helper's delegate creates, drops,
 * opens, migrates and validates six tables and the room_master_table row. The invalidation tracker
 * is given those same six table names so that writes to them can reach observers. Room calls
 * createOpenHelper(...) and createInvalidationTracker() while the database is being set up, and
 * the delegate's callbacks then run as the file is created, opened or migrated. Each of the four
 * dao accessors builds its dao lazily under a lock on this instance and then reuses it.
 * clearAllTables() empties every table inside one transaction.
 */
package com.solveno.multitimer.data.local.database;

import android.content.Context;

import app.data.timerlog.PanelDao;
import app.data.timerlog.PanelDaoImpl;
import app.data.timerlog.PanelTimerDao;
import app.data.timerlog.TimerDao_Impl;
import app.data.timerlog.TimerItemDao;
import app.data.timerlog.TimerLogDao;
import app.data.timerlog.TimerLogDaoImpl;
import app.data.timerlog.TimerPanelDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * Because this class extends AppDataBase, the parent's getCompositeEntityDao() returns the same
 * object that getTimerLogDao() builds here.
 */
public final class AppDataBase_Impl extends AppDataBase {
  /**
   * Cache for getTimerItemDao(). It is volatile so that a dao stored inside the synchronized block
   * is visible to threads that read it without taking the lock.
   */
  public volatile TimerItemDao timerItemDao;

  /**
   * config.context must be non-null or IllegalArgumentException is thrown, but only after
   * _openHelper has already been built.
   */
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The hash inserted into room_master_table in createAllTables(...) is the same literal as the
    // first string passed after this anonymous class; change both together.
    RoomOpenHelper _openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(5) {
      // Creates all six tables plus two unique indexes. IF NOT EXISTS leaves existing tables
      // untouched on a rerun. alarmSettings and CompositeEntity reference TimerItem.timerId with
      // ON DELETE CASCADE, so deleting a timer removes their rows once foreign keys are enabled in
      // onOpen(...).
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // panelId is declared INTEGER and is the single primary key column, so SQLite uses it as
        // the rowid of Panel.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Panel` (`panelId` INTEGER NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`panelId`))");
        // TimerItem's first thirteen columns, timerId through resId, are NOT NULL; the nine
        // columns after resId may hold NULL. Together that is the 22 columns checked in
        // onValidateSchema(...).
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TimerItem` (`timerId` INTEGER NOT NULL, `type` INTEGER NOT NULL, `sortedPosition` INTEGER NOT NULL, `panelCreateTime` INTEGER NOT NULL, `primaryColor` INTEGER NOT NULL, `timeFormat` INTEGER NOT NULL, `millsInFuture` INTEGER NOT NULL, `repeated` INTEGER NOT NULL, `isOverTime` INTEGER NOT NULL, `timerState` INTEGER NOT NULL, `timerStateValue` INTEGER NOT NULL, `tag` TEXT NOT NULL, `resId` INTEGER NOT NULL, `workDuration` INTEGER, `shortPauseDuration` INTEGER, `longPauseDuration` INTEGER, `longPauseRound` INTEGER, `currentRound` INTEGER, `currentState` INTEGER, `activeTimerIndex` INTEGER, `alarmTiming` INTEGER, `isAutoStopWhenTimerComplete` INTEGER, PRIMARY KEY(`timerId`))");
        // Rows are keyed by createTime alone, and ownId ties each row to a TimerItem. title,
        // ringToneId, duration and pathType may be NULL here, although the same columns are NOT
        // NULL in ringTone.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `alarmSettings` (`createTime` INTEGER NOT NULL, `type` INTEGER NOT NULL, `targetValue` INTEGER NOT NULL, `ownId` INTEGER NOT NULL, `alarmType` INTEGER NOT NULL, `repeatTimes` INTEGER NOT NULL, `title` TEXT, `ringToneId` TEXT, `duration` INTEGER, `pathType` INTEGER, PRIMARY KEY(`createTime`), FOREIGN KEY(`ownId`) REFERENCES `TimerItem`(`timerId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // This index name and its column order must match the TableInfo.Index built for
        // alarmSettings in onValidateSchema(...).
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_alarmSettings_createTime_ownId` ON `alarmSettings` (`createTime`, `ownId`)");
        // ringTone is keyed by the TEXT column ringToneId and has no foreign key, so deleting a
        // timer leaves its rows in place.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ringTone` (`title` TEXT NOT NULL, `ringToneId` TEXT NOT NULL, `duration` INTEGER NOT NULL, `pathType` INTEGER NOT NULL, PRIMARY KEY(`ringToneId`))");
        // Unlike alarmSettings, every CompositeEntity column is NOT NULL, so an insert must supply
        // title, ringToneId, duration and pathType as well.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CompositeEntity` (`createTime` INTEGER NOT NULL, `ownId` INTEGER NOT NULL, `primaryColor` INTEGER NOT NULL, `sortedIndex` INTEGER NOT NULL, `timeFormat` INTEGER NOT NULL, `repeatTimes` INTEGER NOT NULL, `millsInFuture` INTEGER NOT NULL, `tag` TEXT NOT NULL, `type` INTEGER NOT NULL, `parentIndex` INTEGER NOT NULL, `alarmType` INTEGER NOT NULL, `alarmRepeatTimes` INTEGER NOT NULL, `title` TEXT NOT NULL, `ringToneId` TEXT NOT NULL, `duration` INTEGER NOT NULL, `pathType` INTEGER NOT NULL, PRIMARY KEY(`createTime`), FOREIGN KEY(`ownId`) REFERENCES `TimerItem`(`timerId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_CompositeEntity_createTime_ownId` ON `CompositeEntity` (`createTime`, `ownId`)");
        // timerId and panelId are plain integers with no foreign key, so TimerLog rows stay in
        // place after the timer or panel they name is deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TimerLog` (`createTime` INTEGER NOT NULL, `timerId` INTEGER NOT NULL, `panelId` INTEGER NOT NULL, `tag` TEXT NOT NULL, `startTime` INTEGER NOT NULL, `pauseTime` INTEGER NOT NULL, `resumeTime` INTEGER NOT NULL, `completeTime` INTEGER NOT NULL, `stopTime` INTEGER NOT NULL, `tomatoCount` INTEGER NOT NULL, `workingDuration` INTEGER NOT NULL, PRIMARY KEY(`createTime`))");
        // On open, RoomOpenHelper compares the hash stored in this table with the hash passed to
        // its constructor to decide whether the file matches this schema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE overwrites the row under this id rather than failing when
        // createAllTables(...) runs again.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '80fd2168239e40d0331200fb10c6539f')");
      }

      // Drops every table created in createAllTables(...); IF EXISTS lets this run on a partly
      // created file. Keep this list in step with the CREATE statements, or a stale table survives.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Room calls this during a destructive rebuild, before createAllTables(...) recreates the
        // schema.
        _db.execSQL("DROP TABLE IF EXISTS `Panel`");
        _db.execSQL("DROP TABLE IF EXISTS `TimerItem`");
        _db.execSQL("DROP TABLE IF EXISTS `alarmSettings`");
        _db.execSQL("DROP TABLE IF EXISTS `ringTone`");
        _db.execSQL("DROP TABLE IF EXISTS `CompositeEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `TimerLog`");
        // If any entry in mCallbacks is null, this throws NullPointerException after the tables
        // have already been dropped.
        if (AppDataBase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDataBase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(AppDataBase_Impl.this.mCallbacks.get(_i));
          }
        }
      }

      // Runs after createAllTables(...) when the file is first made. It forwards the event to each
      // registered callback in list order.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (AppDataBase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDataBase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDataBase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stored first, so that the tracker set-up and the callbacks below work against this open
        // connection.
        AppDataBase_Impl.this.mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up the tracker on this connection so that later writes to the six tables can be
        // reported to observers.
        AppDataBase_Impl.this.internalInitInvalidationTracker(_db);
        // Callbacks run last, once foreign keys and the tracker are ready, so their onOpen(...)
        // sees the fully prepared connection.
        if (AppDataBase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDataBase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDataBase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes full-text-search sync triggers before migrations run; this schema creates none.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Checks the tables one at a time in this order and returns at the first mismatch. The
      // message therefore names one table even when several differ, and RoomOpenHelper turns a
      // false result into an exception that stops the open.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // In every TableInfo.Column below, the third argument is true exactly for NOT NULL
        // columns, and the fourth is 1 only for the PRIMARY KEY column. Keep both in step with the
        // CREATE statements in createAllTables(...), or this check fails on open.
        final HashMap<String, TableInfo.Column> _columnsPanel = new HashMap<String, TableInfo.Column>(2);
        // TableInfo.equals compares columns, foreign keys and indices together, so a difference in
        // any of them makes the table fail.
        _columnsPanel.put("panelId", new TableInfo.Column("panelId", "INTEGER", true, 1, null, 1));
        _columnsPanel.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPanel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPanel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPanel = new TableInfo("Panel", _columnsPanel, _foreignKeysPanel, _indicesPanel);
        // Reads the live schema of Panel from the open file, which is then compared against the
        // expected TableInfo built above.
        final TableInfo _existingPanel = TableInfo.read(_db, "Panel");
        if (! _infoPanel.equals(_existingPanel)) {
          // The message holds both descriptions, so the differing column, key or index can be
          // spotted by comparing the Expected and Found parts.
          return new RoomOpenHelper.ValidationResult(false, "Panel(com.solveno.multitimer.model.Panel).\n"
                  + " Expected:\n" + _infoPanel + "\n"
                  + " Found:\n" + _existingPanel);
        }
        // The capacity of 22 equals TimerItem's column count. A column added to the CREATE
        // statement but not listed here makes validation fail.
        final HashMap<String, TableInfo.Column> _columnsTimerItem = new HashMap<String, TableInfo.Column>(22);
        _columnsTimerItem.put("timerId", new TableInfo.Column("timerId", "INTEGER", true, 1, null, 1));
        _columnsTimerItem.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        _columnsTimerItem.put("sortedPosition", new TableInfo.Column("sortedPosition", "INTEGER", true, 0, null, 1));
        _columnsTimerItem.put("panelCreateTime", new TableInfo.Column("panelCreateTime", "INTEGER", true, 0, null, 1));
        _columnsTimerItem.put("primaryColor", new TableInfo.Column("primaryColor", "INTEGER", true, 0, null, 1));
        _columnsTimerItem.put("timeFormat", new TableInfo.Column("timeFormat", "INTEGER", true, 0, null, 1));
        _columnsTimerItem.put("millsInFuture", new TableInfo.Column("millsInFuture", "INTEGER", true, 0, null, 1));
        _columnsTimerItem.put("repeated", new TableInfo.Column("repeated", "INTEGER", true, 0, null, 1));
        _columnsTimerItem.put("isOverTime", new TableInfo.Column("isOverTime", "INTEGER", true, 0, null, 1));
        _columnsTimerItem.put("timerState", new TableInfo.Column("timerState", "INTEGER", true, 0, null, 1));
        _columnsTimerItem.put("timerStateValue", new TableInfo.Column("timerStateValue", "INTEGER", true, 0, null, 1));
        _columnsTimerItem.put("tag", new TableInfo.Column("tag", "TEXT", true, 0, null, 1));
        _columnsTimerItem.put("resId", new TableInfo.Column("resId", "INTEGER", true, 0, null, 1));
        // From workDuration onward, notNull is false, matching the nullable columns of the
        // TimerItem CREATE statement.
        _columnsTimerItem.put("workDuration", new TableInfo.Column("workDuration", "INTEGER", false, 0, null, 1));
        _columnsTimerItem.put("shortPauseDuration", new TableInfo.Column("shortPauseDuration", "INTEGER", false, 0, null, 1));
        _columnsTimerItem.put("longPauseDuration", new TableInfo.Column("longPauseDuration", "INTEGER", false, 0, null, 1));
        _columnsTimerItem.put("longPauseRound", new TableInfo.Column("longPauseRound", "INTEGER", false, 0, null, 1));
        _columnsTimerItem.put("currentRound", new TableInfo.Column("currentRound", "INTEGER", false, 0, null, 1));
        _columnsTimerItem.put("currentState", new TableInfo.Column("currentState", "INTEGER", false, 0, null, 1));
        _columnsTimerItem.put("activeTimerIndex", new TableInfo.Column("activeTimerIndex", "INTEGER", false, 0, null, 1));
        _columnsTimerItem.put("alarmTiming", new TableInfo.Column("alarmTiming", "INTEGER", false, 0, null, 1));
        _columnsTimerItem.put("isAutoStopWhenTimerComplete", new TableInfo.Column("isAutoStopWhenTimerComplete", "INTEGER", false, 0, null, 1));
        // TimerItem declares no foreign keys and no indices, so both sets stay empty.
        final HashSet<TableInfo.ForeignKey> _foreignKeysTimerItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTimerItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTimerItem = new TableInfo("TimerItem", _columnsTimerItem, _foreignKeysTimerItem, _indicesTimerItem);
        final TableInfo _existingTimerItem = TableInfo.read(_db, "TimerItem");
        if (! _infoTimerItem.equals(_existingTimerItem)) {
          return new RoomOpenHelper.ValidationResult(false, "TimerItem(com.solveno.multitimer.model.TimerItem).\n"
                  + " Expected:\n" + _infoTimerItem + "\n"
                  + " Found:\n" + _existingTimerItem);
        }
        final HashMap<String, TableInfo.Column> _columnsAlarmSettings = new HashMap<String, TableInfo.Column>(10);
        _columnsAlarmSettings.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 1, null, 1));
        _columnsAlarmSettings.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        _columnsAlarmSettings.put("targetValue", new TableInfo.Column("targetValue", "INTEGER", true, 0, null, 1));
        _columnsAlarmSettings.put("ownId", new TableInfo.Column("ownId", "INTEGER", true, 0, null, 1));
        _columnsAlarmSettings.put("alarmType", new TableInfo.Column("alarmType", "INTEGER", true, 0, null, 1));
        _columnsAlarmSettings.put("repeatTimes", new TableInfo.Column("repeatTimes", "INTEGER", true, 0, null, 1));
        // title, ringToneId, duration and pathType are nullable in alarmSettings, so notNull is
        // false for these four.
        _columnsAlarmSettings.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsAlarmSettings.put("ringToneId", new TableInfo.Column("ringToneId", "TEXT", false, 0, null, 1));
        _columnsAlarmSettings.put("duration", new TableInfo.Column("duration", "INTEGER", false, 0, null, 1));
        _columnsAlarmSettings.put("pathType", new TableInfo.Column("pathType", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAlarmSettings = new HashSet<TableInfo.ForeignKey>(1);
        // The arguments are, in order: referenced table, ON DELETE action, ON UPDATE action, child
        // columns and parent columns. Each must mirror the FOREIGN KEY clause in the CREATE
        // statement.
        _foreignKeysAlarmSettings.add(new TableInfo.ForeignKey("TimerItem", "CASCADE", "NO ACTION", Arrays.asList("ownId"), Arrays.asList("timerId")));
        final HashSet<TableInfo.Index> _indicesAlarmSettings = new HashSet<TableInfo.Index>(1);
        // true marks the index as unique. The name and the column order must equal those in the
        // CREATE UNIQUE INDEX statement.
        _indicesAlarmSettings.add(new TableInfo.Index("index_alarmSettings_createTime_ownId", true, Arrays.asList("createTime", "ownId")));
        final TableInfo _infoAlarmSettings = new TableInfo("alarmSettings", _columnsAlarmSettings, _foreignKeysAlarmSettings, _indicesAlarmSettings);
        final TableInfo _existingAlarmSettings = TableInfo.read(_db, "alarmSettings");
        if (! _infoAlarmSettings.equals(_existingAlarmSettings)) {
          return new RoomOpenHelper.ValidationResult(false, "alarmSettings(com.solveno.multitimer.model.AlarmItem).\n"
                  + " Expected:\n" + _infoAlarmSettings + "\n"
                  + " Found:\n" + _existingAlarmSettings);
        }
        final HashMap<String, TableInfo.Column> _columnsRingTone = new HashMap<String, TableInfo.Column>(4);
        // The primary key here is the TEXT column ringToneId, so it carries primary key position 1
        // and title carries 0.
        _columnsRingTone.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsRingTone.put("ringToneId", new TableInfo.Column("ringToneId", "TEXT", true, 1, null, 1));
        _columnsRingTone.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
        _columnsRingTone.put("pathType", new TableInfo.Column("pathType", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRingTone = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRingTone = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRingTone = new TableInfo("ringTone", _columnsRingTone, _foreignKeysRingTone, _indicesRingTone);
        final TableInfo _existingRingTone = TableInfo.read(_db, "ringTone");
        if (! _infoRingTone.equals(_existingRingTone)) {
          return new RoomOpenHelper.ValidationResult(false, "ringTone(com.solveno.multitimer.model.RingToneItem).\n"
                  + " Expected:\n" + _infoRingTone + "\n"
                  + " Found:\n" + _existingRingTone);
        }
        // All sixteen CompositeEntity columns are NOT NULL, so every notNull argument in this
        // block is true.
        final HashMap<String, TableInfo.Column> _columnsCompositeEntity = new HashMap<String, TableInfo.Column>(16);
        _columnsCompositeEntity.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 1, null, 1));
        _columnsCompositeEntity.put("ownId", new TableInfo.Column("ownId", "INTEGER", true, 0, null, 1));
        _columnsCompositeEntity.put("primaryColor", new TableInfo.Column("primaryColor", "INTEGER", true, 0, null, 1));
        _columnsCompositeEntity.put("sortedIndex", new TableInfo.Column("sortedIndex", "INTEGER", true, 0, null, 1));
        _columnsCompositeEntity.put("timeFormat", new TableInfo.Column("timeFormat", "INTEGER", true, 0, null, 1));
        _columnsCompositeEntity.put("repeatTimes", new TableInfo.Column("repeatTimes", "INTEGER", true, 0, null, 1));
        _columnsCompositeEntity.put("millsInFuture", new TableInfo.Column("millsInFuture", "INTEGER", true, 0, null, 1));
        _columnsCompositeEntity.put("tag", new TableInfo.Column("tag", "TEXT", true, 0, null, 1));
        _columnsCompositeEntity.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        _columnsCompositeEntity.put("parentIndex", new TableInfo.Column("parentIndex", "INTEGER", true, 0, null, 1));
        _columnsCompositeEntity.put("alarmType", new TableInfo.Column("alarmType", "INTEGER", true, 0, null, 1));
        _columnsCompositeEntity.put("alarmRepeatTimes", new TableInfo.Column("alarmRepeatTimes", "INTEGER", true, 0, null, 1));
        _columnsCompositeEntity.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsCompositeEntity.put("ringToneId", new TableInfo.Column("ringToneId", "TEXT", true, 0, null, 1));
        _columnsCompositeEntity.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
        _columnsCompositeEntity.put("pathType", new TableInfo.Column("pathType", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCompositeEntity = new HashSet<TableInfo.ForeignKey>(1);
        // The foreign key has the same shape as in alarmSettings. Changing the SQL clause for
        // either table needs the matching change in its ForeignKey here.
        _foreignKeysCompositeEntity.add(new TableInfo.ForeignKey("TimerItem", "CASCADE", "NO ACTION", Arrays.asList("ownId"), Arrays.asList("timerId")));
        final HashSet<TableInfo.Index> _indicesCompositeEntity = new HashSet<TableInfo.Index>(1);
        _indicesCompositeEntity.add(new TableInfo.Index("index_CompositeEntity_createTime_ownId", true, Arrays.asList("createTime", "ownId")));
        final TableInfo _infoCompositeEntity = new TableInfo("CompositeEntity", _columnsCompositeEntity, _foreignKeysCompositeEntity, _indicesCompositeEntity);
        final TableInfo _existingCompositeEntity = TableInfo.read(_db, "CompositeEntity");
        if (! _infoCompositeEntity.equals(_existingCompositeEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "CompositeEntity(com.solveno.multitimer.model.CompositeEntity).\n"
                  + " Expected:\n" + _infoCompositeEntity + "\n"
                  + " Found:\n" + _existingCompositeEntity);
        }
        // TimerLog has eleven NOT NULL columns, no foreign keys and no indices besides its
        // createTime primary key.
        final HashMap<String, TableInfo.Column> _columnsTimerLog = new HashMap<String, TableInfo.Column>(11);
        _columnsTimerLog.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 1, null, 1));
        _columnsTimerLog.put("timerId", new TableInfo.Column("timerId", "INTEGER", true, 0, null, 1));
        _columnsTimerLog.put("panelId", new TableInfo.Column("panelId", "INTEGER", true, 0, null, 1));
        _columnsTimerLog.put("tag", new TableInfo.Column("tag", "TEXT", true, 0, null, 1));
        _columnsTimerLog.put("startTime", new TableInfo.Column("startTime", "INTEGER", true, 0, null, 1));
        _columnsTimerLog.put("pauseTime", new TableInfo.Column("pauseTime", "INTEGER", true, 0, null, 1));
        _columnsTimerLog.put("resumeTime", new TableInfo.Column("resumeTime", "INTEGER", true, 0, null, 1));
        _columnsTimerLog.put("completeTime", new TableInfo.Column("completeTime", "INTEGER", true, 0, null, 1));
        _columnsTimerLog.put("stopTime", new TableInfo.Column("stopTime", "INTEGER", true, 0, null, 1));
        _columnsTimerLog.put("tomatoCount", new TableInfo.Column("tomatoCount", "INTEGER", true, 0, null, 1));
        _columnsTimerLog.put("workingDuration", new TableInfo.Column("workingDuration", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTimerLog = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTimerLog = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTimerLog = new TableInfo("TimerLog", _columnsTimerLog, _foreignKeysTimerLog, _indicesTimerLog);
        final TableInfo _existingTimerLog = TableInfo.read(_db, "TimerLog");
        if (! _infoTimerLog.equals(_existingTimerLog)) {
          return new RoomOpenHelper.ValidationResult(false, "TimerLog(com.solveno.multitimer.model.TimerLog).\n"
                  + " Expected:\n" + _infoTimerLog + "\n"
                  + " Found:\n" + _existingTimerLog);
        }
        // Reached only after all six tables have matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "80fd2168239e40d0331200fb10c6539f", "a677fc9e732f4f9ba4715b1a813246c4");
    // config.name may be null; SupportSQLiteOpenHelper treats a null name as an in-memory database
    // with no file.
    final Context _context = config.context;
    final String _name = config.name;
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // _openHelper is registered as the SQLite callback, so the create, upgrade and open events
    // reach the delegate above through it.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openHelper).build();
    // The factory in config picks the concrete helper. The helper is returned unopened, and the
    // delegate's callbacks run on the first call to getWritableDatabase() or
    // getReadableDatabase().
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * The listed names must be exactly the tables created in createAllTables(...). No shadow tables
   * or views exist, so both maps stay empty.
   */
  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Each name here is a table that observers can subscribe to; a table left out of this list
    // would never report its changes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Panel","TimerItem","alarmSettings","ringTone","CompositeEntity","TimerLog");
  }

  /**
   * Cache for getPanelDao(); it is filled at most once, under the lock on this instance.
   */
  public volatile PanelDao panelDao;

  /**
   * Holds the PanelTimerDao built by getPanelWithTimerItemDao().
   */
  public volatile PanelTimerDao alarmSettingsDao;

  /**
   * Holds the dao returned by getTimerLogDao(), which the parent's getCompositeEntityDao() also
   * returns.
   */
  public volatile TimerLogDao compositeEntityDao;

  @Override
  public PanelDao getPanelDao() {
    // Fast path: once the dao exists, it is returned without taking the lock.
    if (panelDao != null) {
      return panelDao;
    } else {
      synchronized(this) {
        // Second check under the lock. Another thread may have built the dao between the first
        // check and entering this block, and without this check two daos could be created and one
        // of them lost.
        if(panelDao == null) {
          panelDao = new PanelDaoImpl(this);
        }
        return panelDao;
      }
    }
  }

  /**
   * Same double-checked pattern as getPanelDao(); builds a TimerPanelDaoImpl on first use.
   */
  @Override
  public PanelTimerDao getPanelWithTimerItemDao() {
    if (alarmSettingsDao != null) {
      return alarmSettingsDao;
    } else {
      synchronized(this) {
        if(alarmSettingsDao == null) {
          alarmSettingsDao = new TimerPanelDaoImpl(this);
        }
        return alarmSettingsDao;
      }
    }
  }

  /**
   * Same double-checked pattern as getPanelDao(); builds a TimerDao_Impl on first use.
   */
  @Override
  public TimerItemDao getTimerItemDao() {
    if (timerItemDao != null) {
      return timerItemDao;
    } else {
      synchronized(this) {
        if(timerItemDao == null) {
          timerItemDao = new TimerDao_Impl(this);
        }
        return timerItemDao;
      }
    }
  }

  /**
   * Same double-checked pattern as getPanelDao(); builds a TimerLogDaoImpl on first use.
   */
  @Override
  public TimerLogDao getTimerLogDao() {
    if (compositeEntityDao != null) {
      return compositeEntityDao;
    } else {
      synchronized(this) {
        if(compositeEntityDao == null) {
          compositeEntityDao = new TimerLogDaoImpl(this);
        }
        return compositeEntityDao;
      }
    }
  }

  /** Deletes every row of every table in one transaction, with foreign keys off while it runs. */
  @Override
  public void clearAllTables() {
    // Throws IllegalStateException when called on the main thread, unless the configuration allows
    // main-thread queries.
    super.assertNotMainThread();
    final androidx.sqlite.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      _db.execSQL("PRAGMA foreign_keys = FALSE");
      // The six deletes commit together or roll back together.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Panel`");
      _db.execSQL("DELETE FROM `TimerItem`");
      _db.execSQL("DELETE FROM `alarmSettings`");
      _db.execSQL("DELETE FROM `ringTone`");
      _db.execSQL("DELETE FROM `CompositeEntity`");
      _db.execSQL("DELETE FROM `TimerLog`");
      // Without this mark, the endTransaction() in finally would roll back every delete.
      super.setTransactionSuccessful();
    } finally {
      // Runs on success and on error alike, closing the transaction before foreign keys are
      // switched back on.
      super.endTransaction();
      _db.execSQL("PRAGMA foreign_keys = TRUE");
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction is
      // still open on this connection.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }
}
