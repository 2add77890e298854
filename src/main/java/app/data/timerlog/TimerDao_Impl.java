/*
 * Maps timer rows, their alarm settings and their composite entities between Room's SQLite tables
 * and the model objects, and exposes the DAO operations as suspend-style calls that take a
 * Continuation. Writes go through insertion, update and delete adapters and shared statements
 * built once in the constructor; nested settings objects are flattened into groups of columns that
 * are all NULL when the object is null. Reads walk a cursor and rebuild those nested objects,
 * treating a group as absent only when every column in it is NULL. getTimerItemsWithAlarms reads
 * timer rows twice: the first pass gathers timer ids, loadAlarmItems and loadCompositeEntities
 * fill per-id lists by matching ownId, and the second pass pairs each timer with its lists. The
 * shared converters field translates enum-like values to integers on both paths, so the writer and
 * the reader must agree on each mapping.
 */
package app.data.timerlog;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.ui.helpers.UiHelpersKt;

import com.solveno.multitimer.model.AlarmItem;
import com.solveno.multitimer.model.AlarmType;
import com.solveno.multitimer.model.CommonSetting;
import com.solveno.multitimer.model.CompositeEntity;
import com.solveno.multitimer.model.CompositeSetting;
import com.solveno.multitimer.model.CompositeTimerType;
import com.solveno.multitimer.model.RingToneItem;
import com.solveno.multitimer.model.TimeSetting;
import com.solveno.multitimer.model.TimerItem;
import com.solveno.multitimer.model.TimerItemWithAlarmItemList;
import com.solveno.multitimer.model.TimerStateItem;
import com.solveno.multitimer.model.TimerType;
import com.solveno.multitimer.model.TomatoSetting;
import com.solveno.multitimer.model.TomatoState;
import com.solveno.multitimer.ui.setting.icon.IconItem;
import com.solveno.multitimer.ui.setting.widget.TimeFormat;
import com.solveno.multitimer.util.timer.TimerState;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * Implements TimerItemDao on top of one RoomDatabase. Every DAO method wraps its work in a
 * Callable and hands it to CoroutinesRoom.execute, or hands a block to
 * RoomDatabaseKt.withTransaction, so callers get a suspending result rather than a blocking one.
 * The two load helpers are plain methods called from inside such a callable.
 */
public final class TimerDao_Impl implements TimerItemDao {

    /**
     * The database that every adapter, shared statement and query in this class runs against. The
     * transaction calls below (beginTransaction, setTransactionSuccessful, endTransaction) all go
     * to this same instance, so nested work started from one callable joins that callable's
     * transaction.
     */
    public final RoomDatabase database;

    /**
     * One converter instance serves both the bind methods and the cursor readers. A value written
     * through timerTypeToInt, timeFormatToInt, timerStateToInt and the others is read back through
     * the matching FromInt method, so changing one side of a mapping without the other would make
     * stored rows come back as a different constant.
     */
    public final TypeConverters converters = new TypeConverters();

    /**
     * Writes AlarmItem rows into alarmSettings with INSERT OR REPLACE. insertAlarmItems is the
     * only caller in this class.
     */
    public final EntityInsertionAdapter<AlarmItem> alarmItemInsertAdapter;

    /**
     * Writes CompositeEntity rows with INSERT OR REPLACE. insertCompositeEntities is the only
     * caller in this class.
     */
    public final EntityInsertionAdapter<CompositeEntity> compositeEntityInsertAdapter;

    /**
     * Deletes one TimerItem row per item, matching only on the key column.
     * deleteTimerItem(TimerItem) and deleteArray use it.
     */
    public final EntityDeletionOrUpdateAdapter<TimerItem> timerItemDeleteAdapter;

    /**
     * Rewrites every column of an existing TimerItem row found by its key. updateTimerItems is the
     * only caller.
     */
    public final EntityDeletionOrUpdateAdapter<TimerItem> timerItemUpdateAdapter;

    /**
     * A reusable UPDATE that changes only sortedPosition for one timerId. It is acquired and
     * released around each use in updateSortedPosition.
     */
    public final SharedSQLiteStatement updateSortedPositionStatement;

    /**
     * A reusable DELETE on alarmSettings keyed by ownId. deleteTimerItem(long) acquires it, binds
     * the id and releases it.
     */
    public final SharedSQLiteStatement deleteAlarmItemsStatement;

    /**
     * A reusable DELETE on the composite entity table keyed by ownId. deleteTimerItemById acquires
     * it, binds the id and releases it.
     */
    public final SharedSQLiteStatement deleteCompositeEntitiesStatement;

    /**
     * Writes TimerItem rows with INSERT OR REPLACE. It is shared by insertTimers, upsertTimers,
     * insertList and insertArray, so all four behave the same on an existing key.
     */
    public final EntityInsertionAdapter<TimerItem> timerItemInsertAdapter;

    /**
     * Builds every adapter and shared statement up front. Each one captures the database, and the
     * bind methods reach back into this instance's converters field. Adapters only hold SQL text
     * and binding logic, so creating them here runs no SQL.
     */
    public TimerDao_Impl(RoomDatabase __db) {
        this.database = __db;
        this.timerItemInsertAdapter = new EntityInsertionAdapter<TimerItem>(__db) {
            @Override
            public String createQuery() {
                // Lists 22 columns in the same order as the 22 placeholders, and bind() must fill
                // positions 1 to 22 in exactly that order. With OR REPLACE, inserting an item
                // whose timerId already exists removes the old row and writes the new one instead
                // of failing.
                return "INSERT OR REPLACE INTO `TimerItem` (`timerId`,`type`,`sortedPosition`,`panelCreateTime`,`primaryColor`,`timeFormat`,`millsInFuture`,`repeated`,`isOverTime`,`timerState`,`timerStateValue`,`tag`,`resId`,`workDuration`,`shortPauseDuration`,`longPauseDuration`,`longPauseRound`,`currentRound`,`currentState`,`activeTimerIndex`,`alarmTiming`,`isAutoStopWhenTimerComplete`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Flattens a TimerItem into one row. The scalar fields go first, then five optional
            // nested objects, each owning a fixed run of columns: TimeSetting 5 to 9,
            // TimerStateItem 10 to 11, CommonSetting 12 to 13, TomatoSetting 14 to 19,
            // CompositeSetting 20 to 22.
            @Override
            public void bind(SupportSQLiteStatement stmt, TimerItem value) {
                // The timerId column is filled from the item's createTime. The delete and update
                // adapters bind the same getter for their WHERE clause, so createTime acts as the
                // row key throughout this class.
                stmt.bindLong(1, value.getCreateTime());
                stmt.bindLong(2, converters.timerTypeToInt(value.getType()));
                stmt.bindLong(3, value.getSortedPosition());
                stmt.bindLong(4, value.getPanelCreateTime());

                // A null TimeSetting writes NULL into all five of its columns. The readers check
                // exactly those five columns for NULL to decide whether to rebuild the object,
                // which is what makes the null survive a round trip.
                TimeSetting settingItem = value.getSettingItem();
                if (settingItem != null) {
                    stmt.bindLong(5, settingItem.getPrimaryColor());
                    stmt.bindLong(6, converters.timeFormatToInt(settingItem.getTimeFormat()));
                    stmt.bindLong(7, settingItem.getMillsInFuture());
                    // Booleans are stored as 1 or 0. The readers map any nonzero integer back to
                    // true, so a stored 1 reads as true and a stored 0 as false.
                    stmt.bindLong(8, settingItem.getRepeated() ? 1L : 0L);
                    stmt.bindLong(9, settingItem.isOverTime() ? 1L : 0L);
                } else {
                    stmt.bindNull(5);
                    stmt.bindNull(6);
                    stmt.bindNull(7);
                    stmt.bindNull(8);
                    stmt.bindNull(9);
                }

                // The timer state enum goes through the converter into column 10, and its value
                // goes into column 11 as a long. If the TimerStateItem is null, both columns are
                // NULL.
                TimerStateItem timerStateItem = value.getTimerStateItem();
                if (timerStateItem != null) {
                    stmt.bindLong(10, converters.timerStateToInt(timerStateItem.getState()));
                    stmt.bindLong(11, timerStateItem.getValue());
                } else {
                    stmt.bindNull(10);
                    stmt.bindNull(11);
                }

                // CommonSetting has two independently nullable parts. For example, a CommonSetting
                // whose tag and icon are both null writes two NULLs, and the reader then returns a
                // null CommonSetting rather than an empty one, because it only builds the object
                // when tag or resId is non-NULL.
                CommonSetting commonSetting = value.getCommonSetting();
                if (commonSetting != null) {
                    if (commonSetting.getTag() == null) {
                        stmt.bindNull(12);
                    } else {
                        stmt.bindString(12, commonSetting.getTag());
                    }

                    // Only the icon's resource id is stored. The reader rebuilds the icon as new
                    // IconItem(resId), so any other state held by the icon is not kept.
                    IconItem iconItem = commonSetting.getIcon();
                    if (iconItem != null) {
                        stmt.bindLong(13, iconItem.getResId());
                    } else {
                        stmt.bindNull(13);
                    }
                } else {
                    stmt.bindNull(12);
                    stmt.bindNull(13);
                }

                // The six Tomato fields map one-to-one onto columns 14 to 19. The current state is
                // converted to an int, and the durations and round counts are stored as they are.
                TomatoSetting tomatoSetting = value.getTomatoSetting();
                if (tomatoSetting != null) {
                    stmt.bindLong(14, tomatoSetting.getWorkDuration());
                    stmt.bindLong(15, tomatoSetting.getShortPauseDuration());
                    stmt.bindLong(16, tomatoSetting.getLongPauseDuration());
                    stmt.bindLong(17, tomatoSetting.getLongPauseRound());
                    stmt.bindLong(18, tomatoSetting.getCurrentRound());
                    stmt.bindLong(19, converters.tomatoStateToInt(tomatoSetting.getCurrentState()));
                } else {
                    stmt.bindNull(14);
                    stmt.bindNull(15);
                    stmt.bindNull(16);
                    stmt.bindNull(17);
                    stmt.bindNull(18);
                    stmt.bindNull(19);
                }

                // The CompositeSetting fields fill columns 20 to 22. The readers rebuild the
                // object with its no-argument constructor and setters instead of a full
                // constructor.
                CompositeSetting compositeSetting = value.getCompositeSetting();
                if (compositeSetting != null) {
                    stmt.bindLong(20, compositeSetting.getActiveTimerIndex());
                    stmt.bindLong(21, converters.alarmTimingToInt(compositeSetting.getAlarmTiming()));
                    stmt.bindLong(22, compositeSetting.isAutoStopWhenTimerComplete() ? 1L : 0L);
                } else {
                    stmt.bindNull(20);
                    stmt.bindNull(21);
                    stmt.bindNull(22);
                }
            }
        };
        // Maps one AlarmItem onto ten alarmSettings columns. ownId in position 4 is the value that
        // loadAlarmItems matches against timer ids when it attaches alarms to timers.
        this.alarmItemInsertAdapter = new EntityInsertionAdapter<AlarmItem>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `alarmSettings` (`createTime`,`type`,`targetValue`,`ownId`,`alarmType`,`repeatTimes`,`title`,`ringToneId`,`duration`,`pathType`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AlarmItem value) {
                // Positions 1 to 6 come straight from the AlarmItem's scalar getters. Only
                // alarmType goes through the converter.
                stmt.bindLong(1, value.getCreateTime());
                stmt.bindLong(2, value.getType());
                stmt.bindLong(3, value.getTargetValue());
                // An alarm row is attached to a timer by getTimerItemsWithAlarms only when this
                // ownId equals that timer's timerId column, which holds the timer's createTime.
                stmt.bindLong(4, value.getOwnId());
                // loadAlarmItems reads this column back with AlarmType.values()[n]. The int
                // written by alarmTypeToInt therefore has to equal the constant's ordinal for the
                // same constant to come back.
                stmt.bindLong(5, converters.alarmTypeToInt(value.getAlarmType()));
                stmt.bindLong(6, value.getRepeatTimes());

                // The ring tone's title goes into column 7 and its path into the ringToneId column
                // 8. The reader passes column 8 back as the second constructor argument of
                // RingToneItem.
                RingToneItem ringToneItem = value.getRingToneItem();
                if (ringToneItem != null) {
                    if (ringToneItem.getTitle() == null) {
                        stmt.bindNull(7);
                    } else {
                        stmt.bindString(7, ringToneItem.getTitle());
                    }

                    if (ringToneItem.getPath() == null) {
                        stmt.bindNull(8);
                    } else {
                        stmt.bindString(8, ringToneItem.getPath());
                    }

                    // Duration and path type are only written when a ring tone is present. A null
                    // ring tone leaves all four of its columns NULL, and the loaders rebuild a
                    // null ring tone from that.
                    stmt.bindLong(9, ringToneItem.getDuration());
                    stmt.bindLong(10, converters.pathTypeToInt(ringToneItem.getPathType()));
                } else {
                    stmt.bindNull(7);
                    stmt.bindNull(8);
                    stmt.bindNull(9);
                    stmt.bindNull(10);
                }
            }
        };
        // Maps one CompositeEntity onto 16 columns in the order of the placeholder list. ownId in
        // position 2 is the value loadCompositeEntities groups by when attaching entities to their
        // timer.
        this.compositeEntityInsertAdapter = new EntityInsertionAdapter<CompositeEntity>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `CompositeEntity` (`createTime`,`ownId`,`primaryColor`,`sortedIndex`,`timeFormat`,`repeatTimes`,`millsInFuture`,`tag`,`type`,`parentIndex`,`alarmType`,`alarmRepeatTimes`,`title`,`ringToneId`,`duration`,`pathType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CompositeEntity value) {
                stmt.bindLong(1, value.getCreateTime());
                // ownId ties this entity to a timer. getTimerItemsWithAlarms attaches it only to
                // the timer whose timerId equals this value.
                stmt.bindLong(2, value.getOwnId());
                stmt.bindLong(3, value.getPrimaryColor());
                stmt.bindLong(4, value.getSortedIndex());
                // timeFormat is converted to an int here, and loadCompositeEntities reads it back
                // through timeFormatFromInt, so this column round-trips through the converter
                // pair.
                stmt.bindLong(5, converters.timeFormatToInt(value.getTimeFormat()));
                stmt.bindLong(6, value.getRepeatTimes());
                stmt.bindLong(7, value.getMillsInFuture());

                if (value.getTag() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getTag());
                }

                // Composite timer types are stored by their ordinal
                stmt.bindLong(9, value.getType().ordinal());
                // parentIndex is stored as it is. The reader falls back to 0 only when the column
                // is missing from the result set.
                stmt.bindLong(10, value.getParentIndex());
                // loadCompositeEntities decodes this with AlarmType.values()[n] rather than
                // through a converter method. The stored int and the ordinal must match for the
                // round trip to return the same constant.
                stmt.bindLong(11, converters.alarmTypeToInt(value.getAlarmType()));
                stmt.bindLong(12, value.getAlarmRepeatTimes());

                // These are the same four ring tone columns as in alarmSettings, here at positions
                // 13 to 16. A null ring tone makes all four NULL.
                RingToneItem ringToneItem = value.getRingToneItem();
                if (ringToneItem != null) {
                    if (ringToneItem.getTitle() == null) {
                        stmt.bindNull(13);
                    } else {
                        stmt.bindString(13, ringToneItem.getTitle());
                    }

                    if (ringToneItem.getPath() == null) {
                        stmt.bindNull(14);
                    } else {
                        stmt.bindString(14, ringToneItem.getPath());
                    }

                    stmt.bindLong(15, ringToneItem.getDuration());
                    stmt.bindLong(16, converters.pathTypeToInt(ringToneItem.getPathType()));
                } else {
                    stmt.bindNull(13);
                    stmt.bindNull(14);
                    stmt.bindNull(15);
                    stmt.bindNull(16);
                }
            }
        };
        // Only the key is bound, so every other field of the passed item is ignored. Deleting an
        // item whose key has no row changes nothing and raises no error.
        this.timerItemDeleteAdapter = new EntityDeletionOrUpdateAdapter<TimerItem>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `TimerItem` WHERE `timerId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TimerItem value) {
                // The key is the item's createTime, the same value the insert adapter wrote into
                // timerId.
                stmt.bindLong(1, value.getCreateTime());
            }
        };
        // The SQL has 22 SET placeholders followed by one WHERE placeholder. bind() fills
        // positions 1 to 22 exactly as the insert adapter does and adds position 23 for the key.
        // OR REPLACE applies SQLite's REPLACE conflict handling if the updated row collides with a
        // constraint.
        this.timerItemUpdateAdapter = new EntityDeletionOrUpdateAdapter<TimerItem>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR REPLACE `TimerItem` SET `timerId` = ?,`type` = ?,`sortedPosition` = ?,`panelCreateTime` = ?,`primaryColor` = ?,`timeFormat` = ?,`millsInFuture` = ?,`repeated` = ?,`isOverTime` = ?,`timerState` = ?,`timerStateValue` = ?,`tag` = ?,`resId` = ?,`workDuration` = ?,`shortPauseDuration` = ?,`longPauseDuration` = ?,`longPauseRound` = ?,`currentRound` = ?,`currentState` = ?,`activeTimerIndex` = ?,`alarmTiming` = ?,`isAutoStopWhenTimerComplete` = ? WHERE `timerId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TimerItem value) {
                // Position 1 rewrites timerId with the same createTime that position 23 uses to
                // find the row, so an update through this adapter never moves a row to a different
                // key.
                stmt.bindLong(1, value.getCreateTime());
                stmt.bindLong(2, converters.timerTypeToInt(value.getType()));
                stmt.bindLong(3, value.getSortedPosition());
                stmt.bindLong(4, value.getPanelCreateTime());

                TimeSetting settingItem = value.getSettingItem();
                if (settingItem != null) {
                    stmt.bindLong(5, settingItem.getPrimaryColor());
                    stmt.bindLong(6, converters.timeFormatToInt(settingItem.getTimeFormat()));
                    stmt.bindLong(7, settingItem.getMillsInFuture());
                    stmt.bindLong(8, settingItem.getRepeated() ? 1L : 0L);
                    stmt.bindLong(9, settingItem.isOverTime() ? 1L : 0L);
                } else {
                    stmt.bindNull(5);
                    stmt.bindNull(6);
                    stmt.bindNull(7);
                    stmt.bindNull(8);
                    stmt.bindNull(9);
                }

                TimerStateItem timerStateItem = value.getTimerStateItem();
                if (timerStateItem != null) {
                    stmt.bindLong(10, converters.timerStateToInt(timerStateItem.getState()));
                    stmt.bindLong(11, timerStateItem.getValue());
                } else {
                    stmt.bindNull(10);
                    stmt.bindNull(11);
                }

                CommonSetting commonSetting = value.getCommonSetting();
                if (commonSetting != null) {
                    if (commonSetting.getTag() == null) {
                        stmt.bindNull(12);
                    } else {
                        stmt.bindString(12, commonSetting.getTag());
                    }

                    IconItem iconItem = commonSetting.getIcon();
                    if (iconItem != null) {
                        stmt.bindLong(13, iconItem.getResId());
                    } else {
                        stmt.bindNull(13);
                    }
                } else {
                    stmt.bindNull(12);
                    stmt.bindNull(13);
                }

                TomatoSetting tomatoSetting = value.getTomatoSetting();
                if (tomatoSetting != null) {
                    stmt.bindLong(14, tomatoSetting.getWorkDuration());
                    stmt.bindLong(15, tomatoSetting.getShortPauseDuration());
                    stmt.bindLong(16, tomatoSetting.getLongPauseDuration());
                    stmt.bindLong(17, tomatoSetting.getLongPauseRound());
                    stmt.bindLong(18, tomatoSetting.getCurrentRound());
                    stmt.bindLong(19, converters.tomatoStateToInt(tomatoSetting.getCurrentState()));
                } else {
                    stmt.bindNull(14);
                    stmt.bindNull(15);
                    stmt.bindNull(16);
                    stmt.bindNull(17);
                    stmt.bindNull(18);
                    stmt.bindNull(19);
                }

                CompositeSetting compositeSetting = value.getCompositeSetting();
                if (compositeSetting != null) {
                    stmt.bindLong(20, compositeSetting.getActiveTimerIndex());
                    stmt.bindLong(21, converters.alarmTimingToInt(compositeSetting.getAlarmTiming()));
                    stmt.bindLong(22, compositeSetting.isAutoStopWhenTimerComplete() ? 1L : 0L);
                } else {
                    stmt.bindNull(20);
                    stmt.bindNull(21);
                    stmt.bindNull(22);
                }

                // This is the WHERE key. It must match the value bound at position 1, otherwise
                // the update would target one row and write another row's key into it.
                stmt.bindLong(23, value.getCreateTime());
            }
        };
        // SQLite matches table names without regard to case, so "timeritem" here refers to the
        // same table as the adapters' `TimerItem`. Parameter 1 is the new position and parameter 2
        // the timer id.
        this.updateSortedPositionStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE timeritem SET sortedPosition = ? WHERE timerId = ?";
            }
        };
        // Removes every alarm row linked to the bound ownId. If several alarms share that id, all
        // of them go in one statement.
        this.deleteAlarmItemsStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM ALARMSETTINGS WHERE ownId = ?";
            }
        };
        // Removes every composite entity row linked to the bound ownId, in one statement.
        this.deleteCompositeEntitiesStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM compositeentity WHERE ownId = ?";
            }
        };
    }

    @Override
    public Object getTimerItemsWithAlarms(final long panelCreateTime, final Continuation<? super List<TimerItemWithAlarmItemList>> continuation) {
        final String sql = "SELECT * FROM timeritem WHERE panelCreateTime = ? ORDER BY sortedPosition";
        // The query object is acquired here on the caller's thread and released in the callable's
        // finally block. That block therefore owns its release, whether the read succeeds or
        // throws.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);
        int _argIndex = 1;
        statement.bindLong(_argIndex, panelCreateTime);

        final Callable<List<TimerItemWithAlarmItemList>> callable = new Callable<List<TimerItemWithAlarmItemList>>() {
            @Override
            public List<TimerItemWithAlarmItemList> call() {
                // Holding a transaction across the timer query and both child queries means all
                // three reads see the same data. A write committed between them cannot pair timers
                // with the wrong alarm lists.
                database.beginTransaction();

                try {
                    final Cursor _cursor = DBUtil.query(database, statement, true, null);
                    try {
                        // getColumnIndexOrThrow fails fast if the table lacks any expected column,
                        // so a schema mismatch shows up as an exception rather than as silently
                        // zeroed fields.
                        final int timerIdColumnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "timerId");
                        final int typeColumnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                        final int sortedPositionColumnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sortedPosition");
                        final int panelCreateTimeColumnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "panelCreateTime");
                        final int primaryColorColumnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryColor");
                        final int timeFormatColumnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "timeFormat");
                        final int millsInFutureColumnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "millsInFuture");
                        final int repeatedColumnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "repeated");
                        final int isOverTimeColumnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "isOverTime");
                        final int timerStateColumnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "timerState");
                        final int timerStateValueColumnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "timerStateValue");
                        final int tagColumnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
                        final int resIdColumnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "resId");
                        final int workDurationColumnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "workDuration");
                        final int shortPauseDurationColumnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "shortPauseDuration");
                        final int longPauseDurationColumnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "longPauseDuration");
                        final int longPauseRoundColumnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "longPauseRound");
                        final int currentRoundColumnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "currentRound");
                        final int currentStateColumnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "currentState");
                        final int activeTimerIndexColumnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "activeTimerIndex");
                        final int alarmTimingColumnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmTiming");
                        final int isAutoStopWhenTimerCompleteColumnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "isAutoStopWhenTimerComplete");
                        // The two maps are keyed by timerId and hold the lists that the load
                        // helpers fill. The capacity of 10 is only a starting size;
                        // LongSparseArray grows as keys are added.
                        final LongSparseArray<ArrayList<AlarmItem>> _collectionalarmItemList = new LongSparseArray<ArrayList<AlarmItem>>(10);
                        final LongSparseArray<ArrayList<CompositeEntity>> _collectioncompositeEntityList = new LongSparseArray<ArrayList<CompositeEntity>>(10);
                        // The first pass creates one empty list per distinct timerId. A repeated
                        // id finds its existing list and adds nothing, so each id is queried once
                        // in the child lookups.
                        while (_cursor.moveToNext()) {
                            final long _tmpKey = _cursor.getLong(timerIdColumnIndex);
                            ArrayList<AlarmItem> _tmpAlarmItemsCollection = _collectionalarmItemList.get(_tmpKey);
                            if (_tmpAlarmItemsCollection == null) {
                                _tmpAlarmItemsCollection = new ArrayList<AlarmItem>();
                                _collectionalarmItemList.put(_tmpKey, _tmpAlarmItemsCollection);
                            }
                            // The key is read a second time for the composite map. It is the same
                            // column, so both maps end up with an identical key set.
                            final long _tmpKey_1 = _cursor.getLong(timerIdColumnIndex);
                            ArrayList<CompositeEntity> _tmpCompositeEntitysCollection = _collectioncompositeEntityList.get(_tmpKey_1);
                            if (_tmpCompositeEntitysCollection == null) {
                                _tmpCompositeEntitysCollection = new ArrayList<CompositeEntity>();
                                _collectioncompositeEntityList.put(_tmpKey_1, _tmpCompositeEntitysCollection);
                            }
                        }
                        // Rewinding to position -1 lets the next moveToNext land on the first row
                        // again, so the second pass sees every row the first pass saw.
                        _cursor.moveToPosition(-1);
                        // Each helper adds children directly into the lists already stored in the
                        // map. The second pass then finds those same, now filled, list objects by
                        // timerId without any copying.
                        loadAlarmItems(_collectionalarmItemList);
                        loadCompositeEntities(_collectioncompositeEntityList);
                        // The size from getCount() is only a capacity hint. One result entry is
                        // added per cursor row.
                        final List<TimerItemWithAlarmItemList> _result = new ArrayList<TimerItemWithAlarmItemList>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final TimerItem _tmpItem;
                            // A row with every column null yields no timer item
                            if (_cursor.isNull(timerIdColumnIndex) && _cursor.isNull(typeColumnIndex) && _cursor.isNull(sortedPositionColumnIndex) && _cursor.isNull(panelCreateTimeColumnIndex) && _cursor.isNull(primaryColorColumnIndex) && _cursor.isNull(timeFormatColumnIndex) && _cursor.isNull(millsInFutureColumnIndex) && _cursor.isNull(repeatedColumnIndex) && _cursor.isNull(isOverTimeColumnIndex) && _cursor.isNull(timerStateColumnIndex) && _cursor.isNull(timerStateValueColumnIndex) && _cursor.isNull(tagColumnIndex) && _cursor.isNull(resIdColumnIndex) && _cursor.isNull(workDurationColumnIndex) && _cursor.isNull(shortPauseDurationColumnIndex) && _cursor.isNull(longPauseDurationColumnIndex) && _cursor.isNull(longPauseRoundColumnIndex) && _cursor.isNull(currentRoundColumnIndex) && _cursor.isNull(currentStateColumnIndex) && _cursor.isNull(activeTimerIndexColumnIndex) && _cursor.isNull(alarmTimingColumnIndex) && _cursor.isNull(isAutoStopWhenTimerCompleteColumnIndex)) {
                                _tmpItem = null;
                            } else {
                                final long _tmpTimerId;
                                // Scalar columns are read without NULL checks. On Android's SQLite
                                // cursor a NULL read through getLong or getInt yields 0.
                                _tmpTimerId = _cursor.getLong(timerIdColumnIndex);
                                final TimerType _tmpType;
                                final int _tmp;
                                _tmp = _cursor.getInt(typeColumnIndex);
                                _tmpType = converters.timerTypeFromInt(_tmp);
                                final int _tmpSortedPosition;
                                _tmpSortedPosition = _cursor.getInt(sortedPositionColumnIndex);
                                final long _tmpPanelCreateTime;
                                _tmpPanelCreateTime = _cursor.getLong(panelCreateTimeColumnIndex);
                                final TimeSetting _tmpSettingItem;
                                // The TimeSetting is built when at least one of its five columns
                                // is non-NULL. For example, a row with primaryColor 5 and the
                                // other four NULL gives a TimeSetting with color 5, the format
                                // converted from 0, 0 ms, and both flags false.
                                if (_cursor.isNull(primaryColorColumnIndex) && _cursor.isNull(timeFormatColumnIndex) && _cursor.isNull(millsInFutureColumnIndex) && _cursor.isNull(repeatedColumnIndex) && _cursor.isNull(isOverTimeColumnIndex)) {
                                    _tmpSettingItem = null;
                                } else {
                                    final int _tmpPrimaryColor;
                                    _tmpPrimaryColor = _cursor.getInt(primaryColorColumnIndex);
                                    final TimeFormat _tmpTimeFormat;
                                    final int _tmp_1;
                                    _tmp_1 = _cursor.getInt(timeFormatColumnIndex);
                                    _tmpTimeFormat = converters.timeFormatFromInt(_tmp_1);
                                    final long _tmpMillsInFuture;
                                    _tmpMillsInFuture = _cursor.getLong(millsInFutureColumnIndex);
                                    final boolean _tmpRepeated;
                                    final int _tmp_2;
                                    _tmp_2 = _cursor.getInt(repeatedColumnIndex);
                                    // Any nonzero int counts as true. For example, a stored 2
                                    // reads as true, which matches the 1 or 0 the adapters write.
                                    _tmpRepeated = _tmp_2 != 0;
                                    final boolean _tmpIsOverTime;
                                    final int _tmp_3;
                                    _tmp_3 = _cursor.getInt(isOverTimeColumnIndex);
                                    _tmpIsOverTime = _tmp_3 != 0;
                                    _tmpSettingItem = new TimeSetting(_tmpPrimaryColor, _tmpTimeFormat, _tmpMillsInFuture, _tmpRepeated, _tmpIsOverTime);
                                }
                                final TimerStateItem _tmpTimerStateItem;
                                // The state item is rebuilt when either the state or its value is
                                // non-NULL. A missing partner column then reads as 0 before
                                // conversion.
                                if (_cursor.isNull(timerStateColumnIndex) && _cursor.isNull(timerStateValueColumnIndex)) {
                                    _tmpTimerStateItem = null;
                                } else {
                                    final TimerState _tmpState;
                                    final int _tmp_4;
                                    _tmp_4 = _cursor.getInt(timerStateColumnIndex);
                                    _tmpState = converters.timerStateFromInt(_tmp_4);
                                    final long _tmpValue;
                                    _tmpValue = _cursor.getLong(timerStateValueColumnIndex);
                                    _tmpTimerStateItem = new TimerStateItem(_tmpState, _tmpValue);
                                }
                                final CommonSetting _tmpCommonSetting;
                                // The CommonSetting is built when either tag or resId is present.
                                // The tag may still come back as null through getString, and the
                                // icon is created only when resId itself is non-NULL.
                                if (_cursor.isNull(tagColumnIndex) && _cursor.isNull(resIdColumnIndex)) {
                                    _tmpCommonSetting = null;
                                } else {
                                    final String _tmpTag;
                                    _tmpTag = _cursor.getString(tagColumnIndex);
                                    final IconItem _tmpIcon;
                                    if (!_cursor.isNull(resIdColumnIndex)) {
                                        final int _tmpResId;
                                        _tmpResId = _cursor.getInt(resIdColumnIndex);
                                        _tmpIcon = new IconItem(_tmpResId);
                                    } else {
                                        _tmpIcon = null;
                                    }
                                    _tmpCommonSetting = new CommonSetting(_tmpTag, _tmpIcon);
                                }
                                final TomatoSetting _tmpTomatoSetting;
                                // All six Tomato columns must be NULL to skip the object.
                                // Otherwise every field is read, with NULL columns turning into 0
                                // for numbers and into the converter's value for 0 for the state.
                                if (_cursor.isNull(workDurationColumnIndex) && _cursor.isNull(shortPauseDurationColumnIndex) && _cursor.isNull(longPauseDurationColumnIndex) && _cursor.isNull(longPauseRoundColumnIndex) && _cursor.isNull(currentRoundColumnIndex) && _cursor.isNull(currentStateColumnIndex)) {
                                    _tmpTomatoSetting = null;
                                } else {
                                    final long _tmpWorkDuration;
                                    _tmpWorkDuration = _cursor.getLong(workDurationColumnIndex);
                                    final long _tmpShortPauseDuration;
                                    _tmpShortPauseDuration = _cursor.getLong(shortPauseDurationColumnIndex);
                                    final long _tmpLongPauseDuration;
                                    _tmpLongPauseDuration = _cursor.getLong(longPauseDurationColumnIndex);
                                    final int _tmpLongPauseRound;
                                    _tmpLongPauseRound = _cursor.getInt(longPauseRoundColumnIndex);
                                    final int _tmpCurrentRound;
                                    _tmpCurrentRound = _cursor.getInt(currentRoundColumnIndex);
                                    final TomatoState _tmpCurrentState;
                                    final int _tmp_5;
                                    _tmp_5 = _cursor.getInt(currentStateColumnIndex);
                                    _tmpCurrentState = converters.tomatoStateFromInt(_tmp_5);
                                    _tmpTomatoSetting = new TomatoSetting(_tmpWorkDuration, _tmpShortPauseDuration, _tmpLongPauseDuration, _tmpLongPauseRound, _tmpCurrentRound, _tmpCurrentState);
                                }
                                final CompositeSetting _tmpCompositeSetting;
                                // CompositeSetting is filled through setters after the no-argument
                                // constructor, in the order index, alarm timing, auto-stop flag.
                                if (_cursor.isNull(activeTimerIndexColumnIndex) && _cursor.isNull(alarmTimingColumnIndex) && _cursor.isNull(isAutoStopWhenTimerCompleteColumnIndex)) {
                                    _tmpCompositeSetting = null;
                                } else {
                                    final int _tmpActiveTimerIndex;
                                    _tmpCompositeSetting = new CompositeSetting();
                                    _tmpActiveTimerIndex = _cursor.getInt(activeTimerIndexColumnIndex);
                                    _tmpCompositeSetting.setActiveTimerIndex(_tmpActiveTimerIndex);
                                    final int _tmp_6;
                                    _tmp_6 = _cursor.getInt(alarmTimingColumnIndex);
                                    _tmpCompositeSetting.setAlarmTiming(converters.alarmTimingFromInt(_tmp_6));
                                    final boolean _tmpIsAutoStopWhenTimerComplete;
                                    final int _tmp_7;
                                    _tmp_7 = _cursor.getInt(isAutoStopWhenTimerCompleteColumnIndex);
                                    _tmpIsAutoStopWhenTimerComplete = _tmp_7 != 0;
                                    _tmpCompositeSetting.setAutoStopWhenTimerComplete(_tmpIsAutoStopWhenTimerComplete);
                                }
                                // The nine constructor arguments follow the table's column groups:
                                // key, type, position, panel, then the five nested objects.
                                _tmpItem = new TimerItem(_tmpTimerId, _tmpType, _tmpSortedPosition, _tmpPanelCreateTime, _tmpSettingItem, _tmpTimerStateItem, _tmpCommonSetting, _tmpTomatoSetting, _tmpCompositeSetting);
                            }
                            // The first pass registered every timerId in both maps, so this lookup
                            // returns the list the loader filled. The null branch gives an empty
                            // list instead of passing null into the pair.
                            ArrayList<AlarmItem> _tmpAlarmItemsCollection_1 = _collectionalarmItemList.get(_cursor.getLong(timerIdColumnIndex));
                            if (_tmpAlarmItemsCollection_1 == null) {
                                _tmpAlarmItemsCollection_1 = new ArrayList<AlarmItem>();
                            }
                            ArrayList<CompositeEntity> _tmpCompositeEntitysCollection_1 = _collectioncompositeEntityList.get(_cursor.getLong(timerIdColumnIndex));
                            if (_tmpCompositeEntitysCollection_1 == null) {
                                _tmpCompositeEntitysCollection_1 = new ArrayList<CompositeEntity>();
                            }
                            // The result keeps the cursor's order, which is sortedPosition
                            // ascending because of the ORDER BY in the query.
                            final TimerItemWithAlarmItemList _item = new TimerItemWithAlarmItemList(_tmpItem, _tmpAlarmItemsCollection_1, _tmpCompositeEntitysCollection_1);
                            _result.add(_item);
                        }
                        // The transaction is marked successful before returning. The inner finally
                        // then closes the cursor and releases the query, and the outer finally
                        // ends the transaction, so the read commits only when the whole mapping
                        // finished without throwing.
                        database.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                        statement.release();
                    }
                } finally {
                    database.endTransaction();
                }
            }
        };
        // Passing true makes Room run the callable as transactional work, in line with the
        // explicit beginTransaction inside it.
        return CoroutinesRoom.execute(database, true, callable, continuation);
    }

    @Override
    public Object getTimerItem(final long timerId, final Continuation<? super TimerItem> continuation) {
        final String sql = "SELECT * FROM TIMERITEM WHERE timerId = ?";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);
        int _argIndex = 1;
        statement.bindLong(_argIndex, timerId);

        final Callable<TimerItem> callable = new Callable<TimerItem>() {
            @Override
            public TimerItem call() {
                // This is a single read with no explicit transaction, since only one table is
                // queried.
                final Cursor _cursor = DBUtil.query(database, statement, false, null);
                try {
                    final int timerIdColumnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "timerId");
                    final int typeColumnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int sortedPositionColumnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sortedPosition");
                    final int panelCreateTimeColumnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "panelCreateTime");
                    final int primaryColorColumnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryColor");
                    final int timeFormatColumnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "timeFormat");
                    final int millsInFutureColumnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "millsInFuture");
                    final int repeatedColumnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "repeated");
                    final int isOverTimeColumnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "isOverTime");
                    final int timerStateColumnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "timerState");
                    final int timerStateValueColumnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "timerStateValue");
                    final int tagColumnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
                    final int resIdColumnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "resId");
                    final int workDurationColumnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "workDuration");
                    final int shortPauseDurationColumnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "shortPauseDuration");
                    final int longPauseDurationColumnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "longPauseDuration");
                    final int longPauseRoundColumnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "longPauseRound");
                    final int currentRoundColumnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "currentRound");
                    final int currentStateColumnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "currentState");
                    final int activeTimerIndexColumnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "activeTimerIndex");
                    final int alarmTimingColumnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmTiming");
                    final int isAutoStopWhenTimerCompleteColumnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "isAutoStopWhenTimerComplete");
                    final TimerItem _result;
                    // Only the first row is mapped. Any further row with the same key would be
                    // ignored, although timerId is the table's lookup key everywhere in this
                    // class.
                    if (_cursor.moveToFirst()) {
                        final long _tmpTimerId;
                        _tmpTimerId = _cursor.getLong(timerIdColumnIndex);
                        final TimerType _tmpType;
                        final int _tmp;
                        _tmp = _cursor.getInt(typeColumnIndex);
                        _tmpType = converters.timerTypeFromInt(_tmp);
                        final int _tmpSortedPosition;
                        _tmpSortedPosition = _cursor.getInt(sortedPositionColumnIndex);
                        final long _tmpPanelCreateTime;
                        _tmpPanelCreateTime = _cursor.getLong(panelCreateTimeColumnIndex);
                        final TimeSetting _tmpSettingItem;
                        // The nested groups use the same all-columns-NULL rule as
                        // getTimerItemsWithAlarms, so a timer read here and one read through the
                        // panel query carry the same nested objects.
                        if (_cursor.isNull(primaryColorColumnIndex) && _cursor.isNull(timeFormatColumnIndex) && _cursor.isNull(millsInFutureColumnIndex) && _cursor.isNull(repeatedColumnIndex) && _cursor.isNull(isOverTimeColumnIndex)) {
                            _tmpSettingItem = null;
                        } else {
                            final int _tmpPrimaryColor;
                            _tmpPrimaryColor = _cursor.getInt(primaryColorColumnIndex);
                            final TimeFormat _tmpTimeFormat;
                            final int _tmp_1;
                            _tmp_1 = _cursor.getInt(timeFormatColumnIndex);
                            _tmpTimeFormat = converters.timeFormatFromInt(_tmp_1);
                            final long _tmpMillsInFuture;
                            _tmpMillsInFuture = _cursor.getLong(millsInFutureColumnIndex);
                            final boolean _tmpRepeated;
                            final int _tmp_2;
                            _tmp_2 = _cursor.getInt(repeatedColumnIndex);
                            _tmpRepeated = _tmp_2 != 0;
                            final boolean _tmpIsOverTime;
                            final int _tmp_3;
                            _tmp_3 = _cursor.getInt(isOverTimeColumnIndex);
                            _tmpIsOverTime = _tmp_3 != 0;
                            _tmpSettingItem = new TimeSetting(_tmpPrimaryColor, _tmpTimeFormat, _tmpMillsInFuture, _tmpRepeated, _tmpIsOverTime);
                        }
                        final TimerStateItem _tmpTimerStateItem;
                        if (_cursor.isNull(timerStateColumnIndex) && _cursor.isNull(timerStateValueColumnIndex)) {
                            _tmpTimerStateItem = null;
                        } else {
                            final TimerState _tmpState;
                            final int _tmp_4;
                            _tmp_4 = _cursor.getInt(timerStateColumnIndex);
                            _tmpState = converters.timerStateFromInt(_tmp_4);
                            final long _tmpValue;
                            _tmpValue = _cursor.getLong(timerStateValueColumnIndex);
                            _tmpTimerStateItem = new TimerStateItem(_tmpState, _tmpValue);
                        }
                        final CommonSetting _tmpCommonSetting;
                        if (_cursor.isNull(tagColumnIndex) && _cursor.isNull(resIdColumnIndex)) {
                            _tmpCommonSetting = null;
                        } else {
                            final String _tmpTag;
                            _tmpTag = _cursor.getString(tagColumnIndex);
                            final IconItem _tmpIcon;
                            if (!_cursor.isNull(resIdColumnIndex)) {
                                final int _tmpResId;
                                _tmpResId = _cursor.getInt(resIdColumnIndex);
                                _tmpIcon = new IconItem(_tmpResId);
                            } else {
                                _tmpIcon = null;
                            }
                            _tmpCommonSetting = new CommonSetting(_tmpTag, _tmpIcon);
                        }
                        final TomatoSetting _tmpTomatoSetting;
                        if (_cursor.isNull(workDurationColumnIndex) && _cursor.isNull(shortPauseDurationColumnIndex) && _cursor.isNull(longPauseDurationColumnIndex) && _cursor.isNull(longPauseRoundColumnIndex) && _cursor.isNull(currentRoundColumnIndex) && _cursor.isNull(currentStateColumnIndex)) {
                            _tmpTomatoSetting = null;
                        } else {
                            final long _tmpWorkDuration;
                            _tmpWorkDuration = _cursor.getLong(workDurationColumnIndex);
                            final long _tmpShortPauseDuration;
                            _tmpShortPauseDuration = _cursor.getLong(shortPauseDurationColumnIndex);
                            final long _tmpLongPauseDuration;
                            _tmpLongPauseDuration = _cursor.getLong(longPauseDurationColumnIndex);
                            final int _tmpLongPauseRound;
                            _tmpLongPauseRound = _cursor.getInt(longPauseRoundColumnIndex);
                            final int _tmpCurrentRound;
                            _tmpCurrentRound = _cursor.getInt(currentRoundColumnIndex);
                            final TomatoState _tmpCurrentState;
                            final int _tmp_5;
                            _tmp_5 = _cursor.getInt(currentStateColumnIndex);
                            _tmpCurrentState = converters.tomatoStateFromInt(_tmp_5);
                            _tmpTomatoSetting = new TomatoSetting(_tmpWorkDuration, _tmpShortPauseDuration, _tmpLongPauseDuration, _tmpLongPauseRound, _tmpCurrentRound, _tmpCurrentState);
                        }
                        final CompositeSetting _tmpCompositeSetting;
                        if (_cursor.isNull(activeTimerIndexColumnIndex) && _cursor.isNull(alarmTimingColumnIndex) && _cursor.isNull(isAutoStopWhenTimerCompleteColumnIndex)) {
                            _tmpCompositeSetting = null;
                        } else {
                            final int _tmpActiveTimerIndex;
                            _tmpCompositeSetting = new CompositeSetting();
                            _tmpActiveTimerIndex = _cursor.getInt(activeTimerIndexColumnIndex);
                            _tmpCompositeSetting.setActiveTimerIndex(_tmpActiveTimerIndex);
                            final int _tmp_6;
                            _tmp_6 = _cursor.getInt(alarmTimingColumnIndex);
                            _tmpCompositeSetting.setAlarmTiming(converters.alarmTimingFromInt(_tmp_6));
                            final boolean _tmpIsAutoStopWhenTimerComplete;
                            final int _tmp_7;
                            _tmp_7 = _cursor.getInt(isAutoStopWhenTimerCompleteColumnIndex);
                            _tmpIsAutoStopWhenTimerComplete = _tmp_7 != 0;
                            _tmpCompositeSetting.setAutoStopWhenTimerComplete(_tmpIsAutoStopWhenTimerComplete);
                        }
                        _result = new TimerItem(_tmpTimerId, _tmpType, _tmpSortedPosition, _tmpPanelCreateTime, _tmpSettingItem, _tmpTimerStateItem, _tmpCommonSetting, _tmpTomatoSetting, _tmpCompositeSetting);
                    } else {
                        // A missing row is reported as a null TimerItem rather than as an
                        // exception.
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    statement.release();
                }
            }
        };
        // Passing false runs the read outside a transaction, matching the callable, which does not
        // open one.
        return CoroutinesRoom.execute(database, false, callable, continuation);
    }

    @Override
    public Object updateTimerItems(List<? extends TimerItem> item,
            Continuation<? super Unit> continuation) {
        // The list is copied into a local only so that the anonymous Callable can capture it.
        List<? extends TimerItem> i = item;
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                database.beginTransaction();
                try {
                    // handleMultiple runs the shared update statement once per item, binding all
                    // 23 positions each time.
                    timerItemUpdateAdapter.handleMultiple(i);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object updateSortedPosition(final long timerId, final int sortedPosition,
            Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The shared statement is taken before the transaction starts. Both parameters are
                // bound in the order the placeholders appear: position first, then id.
                SupportSQLiteStatement _stmt = updateSortedPositionStatement.acquire();
                int _argIndex = 1;
                _stmt.bindLong(_argIndex, sortedPosition);
                _argIndex = 2;
                _stmt.bindLong(_argIndex, timerId);
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    // Releasing after endTransaction, inside finally, returns the statement to the
                    // shared holder even when the update throws, so the next caller can acquire
                    // it.
                    updateSortedPositionStatement.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object updateTimerItemWithAlarms(TimerItemWithAlarmItemList item,
            Continuation<? super Unit> continuation) {
        TimerItemWithAlarmItemList i = item;

        // The database is held in a local so it can be passed to withTransaction along with the
        // block.
        RoomDatabase __db = database;

        Function1<Continuation<? super Unit>, Object> block = new Function1<Continuation<? super Unit>, Object>() {
            @Override
            public Object invoke(Continuation<? super Unit> transactionContinuation) {
                // The block receives the transaction's continuation and passes it on unchanged.
                // The helper's suspending DAO calls must use it to stay inside the transaction.
                return UiHelpersKt.updateTimerItemWithAlarms(TimerDao_Impl.this, i, transactionContinuation);
            }
        };

        return RoomDatabaseKt.withTransaction(__db, block, continuation);
    }

    @Override
    public Object insertAlarmItems(final List<? extends AlarmItem> alarmItem,
            final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                database.beginTransaction();
                try {
                    alarmItemInsertAdapter.insert(alarmItem);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertCompositeEntities(final List<? extends CompositeEntity> compositeEntity,
            final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                database.beginTransaction();
                try {
                    compositeEntityInsertAdapter.insert(compositeEntity);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertTimerItemWithAlarms(TimerItemWithAlarmItemList item,
            Continuation<? super Unit> continuation) {
        TimerItemWithAlarmItemList i = item;

        RoomDatabase __db = database;

        Function1<Continuation<? super Unit>, Object> block = new Function1<Continuation<? super Unit>, Object>() {
            @Override
            public Object invoke(Continuation<? super Unit> transactionContinuation) {
                return UiHelpersKt.insertTimerItemWithAlarms(TimerDao_Impl.this, i, transactionContinuation);
            }
        };

        return RoomDatabaseKt.withTransaction(__db, block, continuation);
    }

    /**
     * Deletes the TimerItem row whose timerId equals the item's createTime. It touches only the
     * timer table; alarm and composite rows sharing that id are left in place by this statement.
     */
    public Object deleteTimerItem(final TimerItem timerItem, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                database.beginTransaction();
                try {
                    // handle binds the single key and runs the shared delete once. A missing row
                    // leaves the table unchanged.
                    timerItemDeleteAdapter.handle(timerItem);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object getTimerItemsByState(final TimerState timerState,
            final Continuation<? super List<? extends TimerItem>> continuation) {
        // SQLite accepts == as a synonym for =. No ORDER BY is given, so the order of the returned
        // list is whatever order SQLite produces.
        final String sql = "SELECT * FROM timeritem WHERE timerState == ?";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);
        int _argIndex = 1;
        // The argument goes through timerStateToInt, the same converter the adapters use for
        // column 10, so it compares like with like.
        statement.bindLong(_argIndex, converters.timerStateToInt(timerState));

        final Callable<List<? extends TimerItem>> callable = new Callable<List<? extends TimerItem>>() {
            @Override
            public List<? extends TimerItem> call() {
                database.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(database, statement, false, null);
                    try {
                        final int timerIdColumnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "timerId");
                        final int typeColumnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                        final int sortedPositionColumnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sortedPosition");
                        final int panelCreateTimeColumnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "panelCreateTime");
                        final int primaryColorColumnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryColor");
                        final int timeFormatColumnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "timeFormat");
                        final int millsInFutureColumnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "millsInFuture");
                        final int repeatedColumnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "repeated");
                        final int isOverTimeColumnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "isOverTime");
                        final int timerStateColumnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "timerState");
                        final int timerStateValueColumnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "timerStateValue");
                        final int tagColumnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
                        final int resIdColumnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "resId");
                        final int workDurationColumnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "workDuration");
                        final int shortPauseDurationColumnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "shortPauseDuration");
                        final int longPauseDurationColumnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "longPauseDuration");
                        final int longPauseRoundColumnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "longPauseRound");
                        final int currentRoundColumnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "currentRound");
                        final int currentStateColumnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "currentState");
                        final int activeTimerIndexColumnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "activeTimerIndex");
                        final int alarmTimingColumnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmTiming");
                        final int isAutoStopWhenTimerCompleteColumnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "isAutoStopWhenTimerComplete");
                        final List<TimerItem> _result = new ArrayList<TimerItem>(_cursor.getCount());
                        // Unlike getTimerItemsWithAlarms, every row here yields a non-null
                        // TimerItem. There is no check for a row whose columns are all NULL.
                        while (_cursor.moveToNext()) {
                            final TimerItem _item;
                            final long _tmpTimerId;
                            _tmpTimerId = _cursor.getLong(timerIdColumnIndex);
                            final TimerType _tmpType;
                            final int _tmp;
                            _tmp = _cursor.getInt(typeColumnIndex);
                            _tmpType = converters.timerTypeFromInt(_tmp);
                            final int _tmpSortedPosition;
                            _tmpSortedPosition = _cursor.getInt(sortedPositionColumnIndex);
                            final long _tmpPanelCreateTime;
                            _tmpPanelCreateTime = _cursor.getLong(panelCreateTimeColumnIndex);
                            final TimeSetting _tmpSettingItem;
                            if (_cursor.isNull(primaryColorColumnIndex) && _cursor.isNull(timeFormatColumnIndex) && _cursor.isNull(millsInFutureColumnIndex) && _cursor.isNull(repeatedColumnIndex) && _cursor.isNull(isOverTimeColumnIndex)) {
                                _tmpSettingItem = null;
                            } else {
                                final int _tmpPrimaryColor;
                                _tmpPrimaryColor = _cursor.getInt(primaryColorColumnIndex);
                                final TimeFormat _tmpTimeFormat;
                                final int _tmp_1;
                                _tmp_1 = _cursor.getInt(timeFormatColumnIndex);
                                _tmpTimeFormat = converters.timeFormatFromInt(_tmp_1);
                                final long _tmpMillsInFuture;
                                _tmpMillsInFuture = _cursor.getLong(millsInFutureColumnIndex);
                                final boolean _tmpRepeated;
                                final int _tmp_2;
                                _tmp_2 = _cursor.getInt(repeatedColumnIndex);
                                _tmpRepeated = _tmp_2 != 0;
                                final boolean _tmpIsOverTime;
                                final int _tmp_3;
                                _tmp_3 = _cursor.getInt(isOverTimeColumnIndex);
                                _tmpIsOverTime = _tmp_3 != 0;
                                _tmpSettingItem = new TimeSetting(_tmpPrimaryColor, _tmpTimeFormat, _tmpMillsInFuture, _tmpRepeated, _tmpIsOverTime);
                            }
                            final TimerStateItem _tmpTimerStateItem;
                            if (_cursor.isNull(timerStateColumnIndex) && _cursor.isNull(timerStateValueColumnIndex)) {
                                _tmpTimerStateItem = null;
                            } else {
                                final TimerState _tmpState;
                                final int _tmp_4;
                                _tmp_4 = _cursor.getInt(timerStateColumnIndex);
                                _tmpState = converters.timerStateFromInt(_tmp_4);
                                final long _tmpValue;
                                _tmpValue = _cursor.getLong(timerStateValueColumnIndex);
                                _tmpTimerStateItem = new TimerStateItem(_tmpState, _tmpValue);
                            }
                            final CommonSetting _tmpCommonSetting;
                            if (_cursor.isNull(tagColumnIndex) && _cursor.isNull(resIdColumnIndex)) {
                                _tmpCommonSetting = null;
                            } else {
                                final String _tmpTag;
                                _tmpTag = _cursor.getString(tagColumnIndex);
                                final IconItem _tmpIcon;
                                if (!_cursor.isNull(resIdColumnIndex)) {
                                    final int _tmpResId;
                                    _tmpResId = _cursor.getInt(resIdColumnIndex);
                                    _tmpIcon = new IconItem(_tmpResId);
                                } else {
                                    _tmpIcon = null;
                                }
                                _tmpCommonSetting = new CommonSetting(_tmpTag, _tmpIcon);
                            }
                            final TomatoSetting _tmpTomatoSetting;
                            if (_cursor.isNull(workDurationColumnIndex) && _cursor.isNull(shortPauseDurationColumnIndex) && _cursor.isNull(longPauseDurationColumnIndex) && _cursor.isNull(longPauseRoundColumnIndex) && _cursor.isNull(currentRoundColumnIndex) && _cursor.isNull(currentStateColumnIndex)) {
                                _tmpTomatoSetting = null;
                            } else {
                                final long _tmpWorkDuration;
                                _tmpWorkDuration = _cursor.getLong(workDurationColumnIndex);
                                final long _tmpShortPauseDuration;
                                _tmpShortPauseDuration = _cursor.getLong(shortPauseDurationColumnIndex);
                                final long _tmpLongPauseDuration;
                                _tmpLongPauseDuration = _cursor.getLong(longPauseDurationColumnIndex);
                                final int _tmpLongPauseRound;
                                _tmpLongPauseRound = _cursor.getInt(longPauseRoundColumnIndex);
                                final int _tmpCurrentRound;
                                _tmpCurrentRound = _cursor.getInt(currentRoundColumnIndex);
                                final TomatoState _tmpCurrentState;
                                final int _tmp_5;
                                _tmp_5 = _cursor.getInt(currentStateColumnIndex);
                                _tmpCurrentState = converters.tomatoStateFromInt(_tmp_5);
                                _tmpTomatoSetting = new TomatoSetting(_tmpWorkDuration, _tmpShortPauseDuration, _tmpLongPauseDuration, _tmpLongPauseRound, _tmpCurrentRound, _tmpCurrentState);
                            }
                            final CompositeSetting _tmpCompositeSetting;
                            if (_cursor.isNull(activeTimerIndexColumnIndex) && _cursor.isNull(alarmTimingColumnIndex) && _cursor.isNull(isAutoStopWhenTimerCompleteColumnIndex)) {
                                _tmpCompositeSetting = null;
                            } else {
                                final int _tmpActiveTimerIndex;
                                _tmpCompositeSetting = new CompositeSetting();
                                _tmpActiveTimerIndex = _cursor.getInt(activeTimerIndexColumnIndex);
                                _tmpCompositeSetting.setActiveTimerIndex(_tmpActiveTimerIndex);
                                final int _tmp_6;
                                _tmp_6 = _cursor.getInt(alarmTimingColumnIndex);
                                _tmpCompositeSetting.setAlarmTiming(converters.alarmTimingFromInt(_tmp_6));
                                final boolean _tmpIsAutoStopWhenTimerComplete;
                                final int _tmp_7;
                                _tmp_7 = _cursor.getInt(isAutoStopWhenTimerCompleteColumnIndex);
                                _tmpIsAutoStopWhenTimerComplete = _tmp_7 != 0;
                                _tmpCompositeSetting.setAutoStopWhenTimerComplete(_tmpIsAutoStopWhenTimerComplete);
                            }
                            _item = new TimerItem(_tmpTimerId, _tmpType, _tmpSortedPosition, _tmpPanelCreateTime, _tmpSettingItem, _tmpTimerStateItem, _tmpCommonSetting, _tmpTomatoSetting, _tmpCompositeSetting);
                            _result.add(_item);
                        }
                        database.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                        statement.release();
                    }
                } finally {
                    database.endTransaction();
                }
            }
        };
        return CoroutinesRoom.execute(database, true, callable, continuation);
    }

    @Override
    public Object insertTimers(final TimerItem[] timers,
            final Continuation<? super long[]> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<long[]>() {
            @Override
            public long[] call() {
                database.beginTransaction();
                try {
                    final long[] _result;
                    // Room's insertAndReturnIdsArray executes the insert once per element and
                    // collects each resulting row id into the array.
                    _result = timerItemInsertAdapter.insertAndReturnIdsArray(timers);
                    database.setTransactionSuccessful();
                    return _result;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object upsertTimers(final TimerItem[] timers,
            final Continuation<? super long[]> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<long[]>() {
            @Override
            public long[] call() {
                database.beginTransaction();
                try {
                    final long[] _result;
                    _result = timerItemInsertAdapter.insertAndReturnIdsArray(timers);
                    database.setTransactionSuccessful();
                    return _result;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteTimerItem(final long ownId, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                SupportSQLiteStatement _stmt = deleteAlarmItemsStatement.acquire();
                int _argIndex = 1;
                // Binding before beginTransaction is fine because the statement has not been
                // executed yet; only the delete itself runs inside the transaction.
                _stmt.bindLong(_argIndex, ownId);
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    deleteAlarmItemsStatement.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteTimerItemById(final long ownId, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                SupportSQLiteStatement _stmt = deleteCompositeEntitiesStatement.acquire();
                int _argIndex = 1;
                _stmt.bindLong(_argIndex, ownId);
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    deleteCompositeEntitiesStatement.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Fills the lists already stored in the map with the alarm rows whose ownId equals each key.
     * Callers read the results through the same list objects, because nothing is returned. Keys
     * with no matching alarms keep their empty lists.
     */
    public final void loadAlarmItems(LongSparseArray<ArrayList<AlarmItem>> map) {
        // An empty map returns at once. This also avoids building an IN () clause with no
        // placeholders.
        if (map.isEmpty()) {
            return;
        }
        // Too many keys for one query: load them in chunks within the bind-parameter limit
        if (map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            // When the map holds more keys than SQLite's bind-parameter limit, it is split into
            // chunks of that limit. For example, with a limit L and 2L+5 keys, the loop sends two
            // full chunks of L and the tail below sends the last 5, each through a recursive call
            // that takes the single-query path.
            LongSparseArray<ArrayList<AlarmItem>> _tmpInnerMap = new LongSparseArray(RoomDatabase.MAX_BIND_PARAMETER_CNT);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = map.size();
            while (_mapIndex < _limit) {
                // Each chunk holds the very same list objects as the outer map, so rows added
                // during the recursive call land in the caller's lists.
                _tmpInnerMap.put(map.keyAt(_mapIndex), map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                // A full chunk is loaded and then replaced by a fresh map, so no key is queried
                // twice.
                if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
                    loadAlarmItems(_tmpInnerMap);
                    _tmpInnerMap = new LongSparseArray(RoomDatabase.MAX_BIND_PARAMETER_CNT);
                    _tmpIndex = 0;
                }
            }
            // This sends the last partial chunk. When the key count is an exact multiple of the
            // limit, _tmpIndex is 0 here and no empty query is made.
            if (_tmpIndex > 0) {
                loadAlarmItems(_tmpInnerMap);
            }
            // Returning here keeps the full-size map from also running the single-query path
            // below, which would exceed the parameter limit.
            return;
        }
        StringBuilder _stringBuilder = new StringBuilder();
        // The columns are named explicitly rather than with *, so the index lookups below find
        // each column by name whatever the table's physical column order.
        _stringBuilder.append("SELECT `createTime`,`type`,`targetValue`,`ownId`,`alarmType`,`repeatTimes`,`title`,`ringToneId`,`duration`,`pathType` FROM `alarmSettings` WHERE `ownId` IN (");
        final int _inputSize = map.size();
        // Appends one placeholder per key, separated by commas. For example, 3 keys produce
        // "?,?,?", giving "IN (?,?,?)".
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // The keys are bound in keyAt order, which for LongSparseArray is ascending key order.
        // Parameter i+1 receives key i, so the count bound equals _argCount.
        for (int i = 0; i < map.size(); i++) {
            final long _item = map.keyAt(i);
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
        try {
            // getColumnIndex returns -1 for a missing column instead of throwing. Without the
            // ownId column no row could be matched to a timer, so the method returns with every
            // list left unfilled.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "ownId");
            if (_itemKeyIndex == -1) {
                return;
            }
            // Each optional column index may be -1. In that case the field below takes 0 or null
            // instead of reading the cursor.
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndex(_cursor, "createTime");
            final int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "type");
            final int _cursorIndexOfTargetValue = CursorUtil.getColumnIndex(_cursor, "targetValue");
            final int _cursorIndexOfOwnId = CursorUtil.getColumnIndex(_cursor, "ownId");
            final int _cursorIndexOfAlarmType = CursorUtil.getColumnIndex(_cursor, "alarmType");
            final int _cursorIndexOfRepeatTimes = CursorUtil.getColumnIndex(_cursor, "repeatTimes");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndex(_cursor, "title");
            final int _cursorIndexOfRingToneId = CursorUtil.getColumnIndex(_cursor, "ringToneId");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndex(_cursor, "duration");
            final int _cursorIndexOfPathType_2 = CursorUtil.getColumnIndex(_cursor, "pathType");
            while (_cursor.moveToNext()) {
                final long _tmpKey = _cursor.getLong(_itemKeyIndex);
                // A row whose ownId is not in the map gets no list and is skipped. With the IN
                // filter, this only happens for keys outside the bound set.
                ArrayList<AlarmItem> _tmpAlarmItemsCollection = map.get(_tmpKey);
                if (_tmpAlarmItemsCollection != null) {
                    final long _tmpCreateTime;
                    if (_cursorIndexOfCreateTime == -1) {
                        _tmpCreateTime = 0;
                    } else {
                        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                    }
                    final int _tmpType;
                    if (_cursorIndexOfType == -1) {
                        _tmpType = 0;
                    } else {
                        _tmpType = _cursor.getInt(_cursorIndexOfType);
                    }
                    final long _tmpTargetValue;
                    if (_cursorIndexOfTargetValue == -1) {
                        _tmpTargetValue = 0;
                    } else {
                        _tmpTargetValue = _cursor.getLong(_cursorIndexOfTargetValue);
                    }
                    final long _tmpOwnId;
                    if (_cursorIndexOfOwnId == -1) {
                        _tmpOwnId = 0;
                    } else {
                        _tmpOwnId = _cursor.getLong(_cursorIndexOfOwnId);
                    }
                    final AlarmType _tmpAlarmType;
                    final int _tmp;
                    if (_cursorIndexOfAlarmType != -1) {
                        _tmp = _cursor.getInt(_cursorIndexOfAlarmType);
                        // The stored int is used directly as an index into AlarmType.values(). For
                        // example, 1 selects the second declared constant, and a value outside the
                        // range throws ArrayIndexOutOfBoundsException, which ends the whole load.
                        _tmpAlarmType = AlarmType.values()[_tmp];
                    } else {
                        _tmpAlarmType = null;
                    }
                    final int _tmpRepeatTimes;
                    if (_cursorIndexOfRepeatTimes == -1) {
                        _tmpRepeatTimes = 0;
                    } else {
                        _tmpRepeatTimes = _cursor.getInt(_cursorIndexOfRepeatTimes);
                    }
                    final RingToneItem _tmpRingToneItem;
                    // A ring tone is rebuilt when any one of its four columns is present and
                    // non-NULL. For example, a row with only duration 30 set gives a RingToneItem
                    // with a null title, a null id, duration 30 and the path type for ordinal 0,
                    // because the NULL pathType reads as 0.
                    if (((_cursorIndexOfTitle != -1) && !_cursor.isNull(_cursorIndexOfTitle)) || ((_cursorIndexOfRingToneId != -1) && !_cursor.isNull(_cursorIndexOfRingToneId)) || ((_cursorIndexOfDuration != -1) && !_cursor.isNull(_cursorIndexOfDuration)) || ((_cursorIndexOfPathType_2 != -1) && !_cursor.isNull(_cursorIndexOfPathType_2))) {
                        final String _tmpTitle;
                        if (_cursorIndexOfTitle == -1) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        final String _tmpId;
                        if (_cursorIndexOfRingToneId == -1) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfRingToneId);
                        }
                        final int _tmpDuration;
                        if (_cursorIndexOfDuration == -1) {
                            _tmpDuration = 0;
                        } else {
                            _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
                        }
                        final com.solveno.multitimer.model.RingToneItem.PathType _tmpPathType_1;
                        final int _tmp_1;
                        if (_cursorIndexOfPathType_2 != -1) {
                            _tmp_1 = _cursor.getInt(_cursorIndexOfPathType_2);
                            // The path type is decoded by ordinal as well, so the order in which
                            // PathType declares its constants fixes what each stored int means.
                            _tmpPathType_1 = RingToneItem.PathType.values()[_tmp_1];
                        } else {
                            _tmpPathType_1 = null;
                        }
                        _tmpRingToneItem = new RingToneItem(_tmpTitle, _tmpId, _tmpDuration, _tmpPathType_1);
                    } else {
                        _tmpRingToneItem = null;
                    }
                    // The constructor takes the ring tone fourth, between targetValue and ownId,
                    // even though the ring tone columns come last in the row. The argument order
                    // here, not the column order, is what has to match AlarmItem.
                    _tmpAlarmItemsCollection.add(new AlarmItem(_tmpCreateTime, _tmpType, _tmpTargetValue, _tmpRingToneItem, _tmpOwnId, _tmpAlarmType, _tmpRepeatTimes));
                }
            }
        } finally {
            // The cursor is closed even if mapping throws midway. Rows already added to lists stay
            // there.
            _cursor.close();
        }
    }

    /**
     * Same shape as loadAlarmItems, applied to the composite entity table: it fills the lists in
     * the map with rows whose ownId equals each key, chunking the keys when they exceed the
     * bind-parameter limit.
     */
    public final void loadCompositeEntities(LongSparseArray<ArrayList<CompositeEntity>> map) {
        if (map.isEmpty()) {
            return;
        }
        // Too many keys for one query: load them in chunks within the bind-parameter limit
        if (map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            // The chunking mirrors loadAlarmItems. Each chunk shares list objects with the outer
            // map, so results reach the caller's lists.
            LongSparseArray<ArrayList<CompositeEntity>> _tmpInnerMap = new LongSparseArray(RoomDatabase.MAX_BIND_PARAMETER_CNT);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = map.size();
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(map.keyAt(_mapIndex), map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
                    loadCompositeEntities(_tmpInnerMap);
                    _tmpInnerMap = new LongSparseArray(RoomDatabase.MAX_BIND_PARAMETER_CNT);
                    _tmpIndex = 0;
                }
            }
            // The leftover keys are sent here. An exact multiple of the limit leaves nothing to
            // send.
            if (_tmpIndex > 0) {
                loadCompositeEntities(_tmpInnerMap);
            }
            return;
        }
        StringBuilder _stringBuilder = new StringBuilder();
        // The sixteen columns listed match the sixteen the insertion adapter writes.
        _stringBuilder.append("SELECT `createTime`,`ownId`,`primaryColor`,`sortedIndex`,`timeFormat`,`repeatTimes`,`millsInFuture`,`tag`,`type`,`parentIndex`,`alarmType`,`alarmRepeatTimes`,`title`,`ringToneId`,`duration`,`pathType` FROM `CompositeEntity` WHERE `ownId` IN (");
        final int _inputSize = map.size();
        // One placeholder is added per key, so the statement's argument count equals the map size,
        // as computed on the next lines.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (int i = 0; i < map.size(); i++) {
            final long _item = map.keyAt(i);
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
        try {
            // If the ownId column is absent, the method returns before mapping anything, leaving
            // every list as it was.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "ownId");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndex(_cursor, "createTime");
            final int _cursorIndexOfOwnId = CursorUtil.getColumnIndex(_cursor, "ownId");
            final int _cursorIndexOfPrimaryColor = CursorUtil.getColumnIndex(_cursor, "primaryColor");
            final int _cursorIndexOfSortedIndex = CursorUtil.getColumnIndex(_cursor, "sortedIndex");
            final int _cursorIndexOfTimeFormat = CursorUtil.getColumnIndex(_cursor, "timeFormat");
            final int _cursorIndexOfRepeatTimes = CursorUtil.getColumnIndex(_cursor, "repeatTimes");
            final int _cursorIndexOfMillsInFuture = CursorUtil.getColumnIndex(_cursor, "millsInFuture");
            final int _cursorIndexOfTag = CursorUtil.getColumnIndex(_cursor, "tag");
            final int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "type");
            final int _cursorIndexOfParentIndex = CursorUtil.getColumnIndex(_cursor, "parentIndex");
            final int _cursorIndexOfAlarmType = CursorUtil.getColumnIndex(_cursor, "alarmType");
            final int _cursorIndexOfAlarmRepeatTimes = CursorUtil.getColumnIndex(_cursor, "alarmRepeatTimes");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndex(_cursor, "title");
            final int _cursorIndexOfRingToneId = CursorUtil.getColumnIndex(_cursor, "ringToneId");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndex(_cursor, "duration");
            final int _cursorIndexOfPathType_2 = CursorUtil.getColumnIndex(_cursor, "pathType");
            while (_cursor.moveToNext()) {
                final long _tmpKey = _cursor.getLong(_itemKeyIndex);
                // Rows for ids outside the map are ignored.
                ArrayList<CompositeEntity> _tmpCompositeEntitysCollection = map.get(_tmpKey);
                if (_tmpCompositeEntitysCollection != null) {
                    final long _tmpCreateTime;
                    if (_cursorIndexOfCreateTime == -1) {
                        _tmpCreateTime = 0;
                    } else {
                        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                    }
                    final long _tmpOwnId;
                    if (_cursorIndexOfOwnId == -1) {
                        _tmpOwnId = 0;
                    } else {
                        _tmpOwnId = _cursor.getLong(_cursorIndexOfOwnId);
                    }
                    final int _tmpPrimaryColor;
                    if (_cursorIndexOfPrimaryColor == -1) {
                        _tmpPrimaryColor = 0;
                    } else {
                        _tmpPrimaryColor = _cursor.getInt(_cursorIndexOfPrimaryColor);
                    }
                    final int _tmpSortedIndex;
                    if (_cursorIndexOfSortedIndex == -1) {
                        _tmpSortedIndex = 0;
                    } else {
                        _tmpSortedIndex = _cursor.getInt(_cursorIndexOfSortedIndex);
                    }
                    final TimeFormat _tmpTimeFormat;
                    final int _tmp;
                    if (_cursorIndexOfTimeFormat != -1) {
                        _tmp = _cursor.getInt(_cursorIndexOfTimeFormat);
                        // timeFormat goes back through the converter, while type and alarmType
                        // below are decoded by ordinal. Each must be read the way its column was
                        // written.
                        _tmpTimeFormat = converters.timeFormatFromInt(_tmp);
                    } else {
                        _tmpTimeFormat = null;
                    }
                    final int _tmpRepeatTimes;
                    if (_cursorIndexOfRepeatTimes == -1) {
                        _tmpRepeatTimes = 0;
                    } else {
                        _tmpRepeatTimes = _cursor.getInt(_cursorIndexOfRepeatTimes);
                    }
                    final long _tmpMillsInFuture;
                    if (_cursorIndexOfMillsInFuture == -1) {
                        _tmpMillsInFuture = 0;
                    } else {
                        _tmpMillsInFuture = _cursor.getLong(_cursorIndexOfMillsInFuture);
                    }
                    final String _tmpTag;
                    if (_cursorIndexOfTag == -1) {
                        _tmpTag = null;
                    } else {
                        _tmpTag = _cursor.getString(_cursorIndexOfTag);
                    }
                    final CompositeTimerType _tmpType;
                    final int _tmp_1;
                    if (_cursorIndexOfType != -1) {
                        _tmp_1 = _cursor.getInt(_cursorIndexOfType);
                        // The composite type is read by ordinal, matching the adapter, which
                        // writes value.getType().ordinal(). Reordering the enum's constants would
                        // change what existing rows decode to.
                        _tmpType = CompositeTimerType.values()[_tmp_1];
                    } else {
                        _tmpType = null;
                    }
                    final int _tmpParentIndex;
                    if (_cursorIndexOfParentIndex == -1) {
                        _tmpParentIndex = 0;
                    } else {
                        _tmpParentIndex = _cursor.getInt(_cursorIndexOfParentIndex);
                    }
                    final AlarmType _tmpAlarmType;
                    final int _tmp_2;
                    if (_cursorIndexOfAlarmType != -1) {
                        _tmp_2 = _cursor.getInt(_cursorIndexOfAlarmType);
                        _tmpAlarmType = AlarmType.values()[_tmp_2];
                    } else {
                        _tmpAlarmType = null;
                    }
                    final int _tmpAlarmRepeatTimes;
                    if (_cursorIndexOfAlarmRepeatTimes == -1) {
                        _tmpAlarmRepeatTimes = 0;
                    } else {
                        _tmpAlarmRepeatTimes = _cursor.getInt(_cursorIndexOfAlarmRepeatTimes);
                    }
                    final RingToneItem _tmpRingToneItem;
                    // The ring tone rule is the same as for alarms: any non-NULL ring tone column
                    // produces a RingToneItem, and all four NULL produce null.
                    if (((_cursorIndexOfTitle != -1) && !_cursor.isNull(_cursorIndexOfTitle)) || ((_cursorIndexOfRingToneId != -1) && !_cursor.isNull(_cursorIndexOfRingToneId)) || ((_cursorIndexOfDuration != -1) && !_cursor.isNull(_cursorIndexOfDuration)) || ((_cursorIndexOfPathType_2 != -1) && !_cursor.isNull(_cursorIndexOfPathType_2))) {
                        final String _tmpTitle;
                        if (_cursorIndexOfTitle == -1) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        final String _tmpId;
                        if (_cursorIndexOfRingToneId == -1) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfRingToneId);
                        }
                        final int _tmpDuration;
                        if (_cursorIndexOfDuration == -1) {
                            _tmpDuration = 0;
                        } else {
                            _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
                        }
                        final com.solveno.multitimer.model.RingToneItem.PathType _tmpPathType_1;
                        final int _tmp_3;
                        if (_cursorIndexOfPathType_2 != -1) {
                            _tmp_3 = _cursor.getInt(_cursorIndexOfPathType_2);
                            _tmpPathType_1 = RingToneItem.PathType.values()[_tmp_3];
                        } else {
                            _tmpPathType_1 = null;
                        }
                        _tmpRingToneItem = new RingToneItem(_tmpTitle, _tmpId, _tmpDuration, _tmpPathType_1);
                    } else {
                        _tmpRingToneItem = null;
                    }
                    // The constructor takes the ring tone before alarmType and alarmRepeatTimes,
                    // which is not the column order. Swapping these arguments would either fail to
                    // compile or, for same-typed fields, swap values silently.
                    _tmpCompositeEntitysCollection.add(new CompositeEntity(_tmpCreateTime, _tmpOwnId, _tmpPrimaryColor, _tmpSortedIndex, _tmpTimeFormat, _tmpRepeatTimes, _tmpMillsInFuture, _tmpTag, _tmpType, _tmpParentIndex, _tmpRingToneItem, _tmpAlarmType, _tmpAlarmRepeatTimes));
                }
            }
        } finally {
            _cursor.close();
        }
    }

    @Override
    public Object insertList(final List<? extends TimerItem> items, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                database.beginTransaction();
                try {
                    timerItemInsertAdapter.insert(items);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertArray(final TimerItem[] items, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                database.beginTransaction();
                try {
                    timerItemInsertAdapter.insert(items);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteArray(final TimerItem[] items, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                database.beginTransaction();
                try {
                    timerItemDeleteAdapter.handleMultiple(items);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }
}
