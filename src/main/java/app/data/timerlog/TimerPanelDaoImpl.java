/*
 * Stores and reads timer panels, timer items, alarm items and composite entities through Room.
 * Each write goes through an adapter or statement built once in the constructor and runs inside a
 * transaction, either through CoroutinesRoom.execute with an explicit begin, mark-successful and
 * end sequence, or through RoomDatabaseKt.withTransaction. On the read path, loadPanelsLive loads
 * the panel rows and collects their ids into a LongSparseArray. populateTimersByPanel then fills
 * each id's list with the TimerItem rows whose panelCreateTime matches, and getPanelsLive hands
 * the result on through UiHelpersKt.getDistinct. The shared typeConverter maps enums to integers
 * on the way in and back on the way out, and deleting a panel's timers and deleting the panel row
 * are two separate calls.
 */
package app.data.timerlog;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.timer.factory.PanelWithTimerItemList;
import app.timer.factory.PanelWithTimerItemWithAlarmItemList;
import app.ui.helpers.UiHelpersKt;

import com.solveno.multitimer.model.AlarmItem;
import com.solveno.multitimer.model.CommonSetting;
import com.solveno.multitimer.model.CompositeEntity;
import com.solveno.multitimer.model.CompositeSetting;
import com.solveno.multitimer.model.CompositeTimerType;
import com.solveno.multitimer.model.Panel;
import com.solveno.multitimer.model.RingToneItem;
import com.solveno.multitimer.model.TimeSetting;
import com.solveno.multitimer.model.TimerItem;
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
 * Every adapter, statement and query in this class is built from the one RoomDatabase passed to
 * the constructor, so all reads and writes share its connection and transaction state.
 */
public final class TimerPanelDaoImpl implements PanelTimerDao {

    /**
     * Appends to each list in _map the timers whose panelCreateTime equals that list's key; it
     * never clears a list, so the caller passes empty lists and calls this once per map. A key
     * with no matching rows keeps its list unchanged, and an empty map returns before any query is
     * built.
     */
    public final void populateTimersByPanel(LongSparseArray<ArrayList<TimerItem>> _map) {
        Cursor _stmt;
        if (_map.isEmpty()) {
            return;
        }
        // Large key sets are queried in chunks of at most 999 keys
        if (_map.size() > 999) {
            // Each batch gets a fresh map, but its values are the same list objects held in _map,
            // so the recursive call fills the caller's lists directly.
            LongSparseArray<ArrayList<TimerItem>> _tmpInnerMap = new LongSparseArray<ArrayList<TimerItem>>(999);
            int _tmpIndex = 0;
            // _tmpIndex walks the whole of _map, while _mapIndex counts entries in the current
            // batch only. With _map.size() = 2500 this makes batches of 999, 999 and 502.
            int _mapIndex = 0;
            final int _limit = _map.size();
            while (_tmpIndex < _limit) {
                _tmpInnerMap.put(_map.keyAt(_tmpIndex), _map.valueAt(_tmpIndex));
                _tmpIndex++;
                _mapIndex++;
                if (_mapIndex == 999) {
                    // The batch holds exactly 999 keys here, so the recursive call takes the
                    // single-query path below and does not split again.
                    populateTimersByPanel(_tmpInnerMap);
                    _tmpInnerMap = new LongSparseArray<ArrayList<TimerItem>>(999);
                    _mapIndex = 0;
                }
            }
            // Sends the last partial batch; without it, the final 502 keys in the 2500-key example
            // would never be queried.
            if (_mapIndex > 0) {
                populateTimersByPanel(_tmpInnerMap);
            }
            // Returns so the oversized map is not also queried in one statement after its batches
            // are done.
            return;
        }
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("SELECT `timerId`,`type`,`sortedPosition`,`panelCreateTime`,`primaryColor`,`timeFormat`,`millsInFuture`,`repeated`,`isOverTime`,`timerState`,`timerStateValue`,`tag`,`resId`,`workDuration`,`shortPauseDuration`,`longPauseDuration`,`longPauseRound`,`currentRound`,`currentState`,`activeTimerIndex`,`alarmTiming`,`isAutoStopWhenTimerComplete` FROM `TimerItem` WHERE `panelCreateTime` IN (");
        final int _inputSize = _map.size();
        // Writes one comma-separated placeholder per key, so three keys give "IN (?,?,?)",
        // matching the bind loop below.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The argument count passed to acquire must equal the number of placeholders, which is the
        // number of keys.
        final RoomSQLiteQuery _stmt2 = RoomSQLiteQuery.acquire(_sql, 0 + _inputSize);
        // SQLite parameter indexes start at 1, so key i of the map is bound to parameter i + 1.
        int _argIndex = 1;
        for (int _i = 0; _i < _map.size(); _i++) {
            _stmt2.bindLong(_argIndex, _map.keyAt(_i));
            _argIndex ++;
        }
        _stmt = DBUtil.query(this.database, _stmt2, false, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_stmt, "panelCreateTime");
            // Without the key column no row can be matched to a list, so the method returns early;
            // the finally block below still closes the cursor.
            if (_itemKeyIndex == -1) {
                return;
            }
            // Any column missing from the result has index -1, and the mapping below then uses 0,
            // false or null for that field instead of reading the cursor.
            final int _cursorIndexOftimerId = CursorUtil.getColumnIndex(_stmt, "timerId");
            final int _cursorIndexOftype = CursorUtil.getColumnIndex(_stmt, "type");
            final int _cursorIndexOfsortedPosition = CursorUtil.getColumnIndex(_stmt, "sortedPosition");
            final int _cursorIndexOfpanelCreateTime = CursorUtil.getColumnIndex(_stmt, "panelCreateTime");
            final int _cursorIndexOfPrimaryColor = CursorUtil.getColumnIndex(_stmt, "primaryColor");
            final int _cursorIndexOfTimeFormat = CursorUtil.getColumnIndex(_stmt, "timeFormat");
            final int _cursorIndexOfMillsInFuture = CursorUtil.getColumnIndex(_stmt, "millsInFuture");
            final int _cursorIndexOfRepeated = CursorUtil.getColumnIndex(_stmt, "repeated");
            final int _cursorIndexOfIsIncrease = CursorUtil.getColumnIndex(_stmt, "isOverTime");
            final int _cursorIndexOfTimerState = CursorUtil.getColumnIndex(_stmt, "timerState");
            final int _cursorIndexOfTimerStateValue = CursorUtil.getColumnIndex(_stmt, "timerStateValue");
            final int _cursorIndexOfTag = CursorUtil.getColumnIndex(_stmt, "tag");
            final int _cursorIndexOfRes = CursorUtil.getColumnIndex(_stmt, "resId");
            final int _cursorIndexOfWorkDuration = CursorUtil.getColumnIndex(_stmt, "workDuration");
            final int _cursorIndexOfShortBreakDuration = CursorUtil.getColumnIndex(_stmt, "shortPauseDuration");
            final int _cursorIndexOfLongBreakDuration = CursorUtil.getColumnIndex(_stmt, "longPauseDuration");
            final int _cursorIndexOfLongPauseRound = CursorUtil.getColumnIndex(_stmt, "longPauseRound");
            final int _cursorIndexOfCurrentRound = CursorUtil.getColumnIndex(_stmt, "currentRound");
            final int _cursorIndexOfCurrentState = CursorUtil.getColumnIndex(_stmt, "currentState");
            final int _cursorIndexOfActiveTimerIndex = CursorUtil.getColumnIndex(_stmt, "activeTimerIndex");
            final int _cursorIndexOfAlarmTiming = CursorUtil.getColumnIndex(_stmt, "alarmTiming");
            final int _cursorIndexOfIsAutoStopWhenTimerComplete = CursorUtil.getColumnIndex(_stmt, "isAutoStopWhenTimerComplete");
            while(_stmt.moveToNext()) {
                // Rows are matched to lists by their panelCreateTime value; the null check skips a
                // row whose value is not a key in this map.
                final ArrayList<TimerItem> _tmpRelation = _map.get(_stmt.getLong(_itemKeyIndex));
                if (_tmpRelation != null) {
                    final TimerItem _item;
                    final long _tmpTimerId;
                    if (_cursorIndexOftimerId == -1) {
                        _tmpTimerId = 0;
                    } else {
                        _tmpTimerId = _stmt.getLong(_cursorIndexOftimerId);
                    }
                    final TimerType _tmpType;
                    if (_cursorIndexOftype == -1) {
                        _tmpType = null;
                    } else {
                        final int _tmp;
                        _tmp = _stmt.getInt(_cursorIndexOftype);
                        _tmpType = typeConverter.toTimerType(_tmp);
                    }
                    final int _tmpSortedPosition;
                    if (_cursorIndexOfsortedPosition == -1) {
                        _tmpSortedPosition = 0;
                    } else {
                        _tmpSortedPosition = _stmt.getInt(_cursorIndexOfsortedPosition);
                    }
                    final long _tmpPanelCreateTime;
                    if (_cursorIndexOfpanelCreateTime == -1) {
                        _tmpPanelCreateTime = 0;
                    } else {
                        _tmpPanelCreateTime = _stmt.getLong(_cursorIndexOfpanelCreateTime);
                    }
                    final TimeSetting _tmpSettingItem;
                    // A TimeSetting is created only when at least one of its five columns is
                    // present and non-null. When all five are null, which is what the insert
                    // adapter writes for a null settingItem, the field stays null, so a null
                    // setting survives a round trip.
                    if (((_cursorIndexOfPrimaryColor == -1) || (_stmt.isNull(_cursorIndexOfPrimaryColor))) && ((_cursorIndexOfTimeFormat == -1) || (_stmt.isNull(_cursorIndexOfTimeFormat))) && ((_cursorIndexOfMillsInFuture == -1) || (_stmt.isNull(_cursorIndexOfMillsInFuture))) && ((_cursorIndexOfRepeated == -1) || (_stmt.isNull(_cursorIndexOfRepeated))) && ((_cursorIndexOfIsIncrease == -1) || (_stmt.isNull(_cursorIndexOfIsIncrease)))) {
                        _tmpSettingItem = null;
                    } else {
                        final int _tmpPrimaryColor;
                        if (_cursorIndexOfPrimaryColor == -1) {
                            _tmpPrimaryColor = 0;
                        } else {
                            _tmpPrimaryColor = _stmt.getInt(_cursorIndexOfPrimaryColor);
                        }
                        final TimeFormat _tmpTimeFormat;
                        if (_cursorIndexOfTimeFormat == -1) {
                            _tmpTimeFormat = null;
                        } else {
                            final int _tmp_1;
                            _tmp_1 = _stmt.getInt(_cursorIndexOfTimeFormat);
                            _tmpTimeFormat = typeConverter.toTimeFormat(_tmp_1);
                        }
                        final long _tmpMillsInFuture;
                        if (_cursorIndexOfMillsInFuture == -1) {
                            _tmpMillsInFuture = 0;
                        } else {
                            _tmpMillsInFuture = _stmt.getLong(_cursorIndexOfMillsInFuture);
                        }
                        final boolean _tmpRepeated;
                        if (_cursorIndexOfRepeated == -1) {
                            _tmpRepeated = false;
                        } else {
                            final int _tmp_2;
                            _tmp_2 = _stmt.getInt(_cursorIndexOfRepeated);
                            // Booleans are stored as integers: 0 reads as false and any other
                            // value, such as 1, reads as true.
                            _tmpRepeated = _tmp_2 != 0 ? true : false;
                        }
                        final boolean _tmpIsIncrease;
                        if (_cursorIndexOfIsIncrease == -1) {
                            _tmpIsIncrease = false;
                        } else {
                            final int _tmp_3;
                            _tmp_3 = _stmt.getInt(_cursorIndexOfIsIncrease);
                            _tmpIsIncrease = _tmp_3 != 0 ? true : false;
                        }
                        _tmpSettingItem = new TimeSetting(_tmpPrimaryColor, _tmpTimeFormat, _tmpMillsInFuture, _tmpRepeated, _tmpIsIncrease);
                    }
                    final TimerStateItem _tmpTimerStateItem;
                    // Same all-null rule as TimeSetting, applied to the two state columns: both
                    // null gives a null TimerStateItem.
                    if (((_cursorIndexOfTimerState == -1) || (_stmt.isNull(_cursorIndexOfTimerState))) && ((_cursorIndexOfTimerStateValue == -1) || (_stmt.isNull(_cursorIndexOfTimerStateValue)))) {
                        _tmpTimerStateItem = null;
                    } else {
                        final TimerState _tmpState;
                        if (_cursorIndexOfTimerState == -1) {
                            _tmpState = null;
                        } else {
                            final int _tmp_4;
                            _tmp_4 = _stmt.getInt(_cursorIndexOfTimerState);
                            _tmpState = typeConverter.toTimerState(_tmp_4);
                        }
                        final long _tmpValue;
                        if (_cursorIndexOfTimerStateValue == -1) {
                            _tmpValue = 0;
                        } else {
                            _tmpValue = _stmt.getLong(_cursorIndexOfTimerStateValue);
                        }
                        _tmpTimerStateItem = new TimerStateItem(_tmpState, _tmpValue);
                    }
                    final CommonSetting _tmpCommonSetting;
                    // The CommonSetting is null only when both tag and resId are null; a row with
                    // a tag and a null resId gives a setting with a tag and a null icon, which
                    // mirrors how the insert adapter binds a null icon.
                    if (((_cursorIndexOfTag == -1) || (_stmt.isNull(_cursorIndexOfTag))) && ((_cursorIndexOfRes == -1) || (_stmt.isNull(_cursorIndexOfRes)))) {
                        _tmpCommonSetting = null;
                    } else {
                        final String _tmpTag;
                        if (_cursorIndexOfTag == -1) {
                            _tmpTag = null;
                        } else {
                            _tmpTag = _stmt.getString(_cursorIndexOfTag);
                        }
                        final IconItem _tmpIcon;
                        // The icon is built only from a non-null resId, so a stored NULL is never
                        // turned into an IconItem with id 0.
                        if ((_cursorIndexOfRes == -1) || (_stmt.isNull(_cursorIndexOfRes))) {
                            _tmpIcon = null;
                        } else {
                            final int _tmpResId;
                            if (_cursorIndexOfRes == -1) {
                                _tmpResId = 0;
                            } else {
                                _tmpResId = _stmt.getInt(_cursorIndexOfRes);
                            }
                            _tmpIcon = new IconItem(_tmpResId);
                        }
                        _tmpCommonSetting = new CommonSetting(_tmpTag, _tmpIcon);
                    }
                    final TomatoSetting _tmpTomatoSetting;
                    // Same all-null rule over the six pomodoro columns: a TomatoSetting exists
                    // whenever any one of them holds a value.
                    if (((_cursorIndexOfWorkDuration == -1) || (_stmt.isNull(_cursorIndexOfWorkDuration))) && ((_cursorIndexOfShortBreakDuration == -1) || (_stmt.isNull(_cursorIndexOfShortBreakDuration))) && ((_cursorIndexOfLongBreakDuration == -1) || (_stmt.isNull(_cursorIndexOfLongBreakDuration))) && ((_cursorIndexOfLongPauseRound == -1) || (_stmt.isNull(_cursorIndexOfLongPauseRound))) && ((_cursorIndexOfCurrentRound == -1) || (_stmt.isNull(_cursorIndexOfCurrentRound))) && ((_cursorIndexOfCurrentState == -1) || (_stmt.isNull(_cursorIndexOfCurrentState)))) {
                        _tmpTomatoSetting = null;
                    } else {
                        final long _tmpWorkDuration;
                        if (_cursorIndexOfWorkDuration == -1) {
                            _tmpWorkDuration = 0;
                        } else {
                            _tmpWorkDuration = _stmt.getLong(_cursorIndexOfWorkDuration);
                        }
                        final long _tmpShortPauseDuration;
                        if (_cursorIndexOfShortBreakDuration == -1) {
                            _tmpShortPauseDuration = 0;
                        } else {
                            _tmpShortPauseDuration = _stmt.getLong(_cursorIndexOfShortBreakDuration);
                        }
                        final long _tmpLongPauseDuration;
                        if (_cursorIndexOfLongBreakDuration == -1) {
                            _tmpLongPauseDuration = 0;
                        } else {
                            _tmpLongPauseDuration = _stmt.getLong(_cursorIndexOfLongBreakDuration);
                        }
                        final int _tmpLongPauseRound;
                        if (_cursorIndexOfLongPauseRound == -1) {
                            _tmpLongPauseRound = 0;
                        } else {
                            _tmpLongPauseRound = _stmt.getInt(_cursorIndexOfLongPauseRound);
                        }
                        final int _tmpCurrentRound;
                        if (_cursorIndexOfCurrentRound == -1) {
                            _tmpCurrentRound = 0;
                        } else {
                            _tmpCurrentRound = _stmt.getInt(_cursorIndexOfCurrentRound);
                        }
                        final TomatoState _tmpCurrentState;
                        if (_cursorIndexOfCurrentState == -1) {
                            _tmpCurrentState = null;
                        } else {
                            final int _tmp_6;
                            _tmp_6 = _stmt.getInt(_cursorIndexOfCurrentState);
                            _tmpCurrentState = typeConverter.toTomatoState(_tmp_6);
                        }
                        _tmpTomatoSetting = new TomatoSetting(_tmpWorkDuration, _tmpShortPauseDuration, _tmpLongPauseDuration, _tmpLongPauseRound, _tmpCurrentRound, _tmpCurrentState);
                    }
                    final CompositeSetting _tmpCompositeSetting;
                    // Unlike the other groups, CompositeSetting is built with its no-argument
                    // constructor and then filled through setters, so a column absent from the
                    // result leaves that property at the constructor's default.
                    if (((_cursorIndexOfActiveTimerIndex == -1) || (_stmt.isNull(_cursorIndexOfActiveTimerIndex))) && ((_cursorIndexOfAlarmTiming == -1) || (_stmt.isNull(_cursorIndexOfAlarmTiming))) && ((_cursorIndexOfIsAutoStopWhenTimerComplete == -1) || (_stmt.isNull(_cursorIndexOfIsAutoStopWhenTimerComplete)))) {
                        _tmpCompositeSetting = null;
                    } else {
                        final int _tmpItem;
                        final int _tmp_7;
                        final int _tmp_8;
                        _tmpCompositeSetting = new CompositeSetting();
                        if (_cursorIndexOfActiveTimerIndex != -1) {
                            _tmp_7 = _stmt.getInt(_cursorIndexOfActiveTimerIndex);
                            _tmpCompositeSetting.setActiveTimerIndex(_tmp_7);
                        }
                        if (_cursorIndexOfAlarmTiming != -1) {
                            _tmpItem = _stmt.getInt(_cursorIndexOfAlarmTiming);
                            _tmpCompositeSetting.setAlarmTiming(typeConverter.toAlarmTiming(_tmpItem));
                        }
                        if (_cursorIndexOfIsAutoStopWhenTimerComplete != -1) {
                            _tmp_8 = _stmt.getInt(_cursorIndexOfIsAutoStopWhenTimerComplete);
                            _tmpCompositeSetting.setAutoStopWhenTimerComplete(_tmp_8 != 0 ? true : false);
                        }
                    }
                    // The timerId column holds the item's create time, as bound by the insert
                    // adapter, and it goes back in as the first constructor argument.
                    _item = new TimerItem(_tmpTimerId, _tmpType, _tmpSortedPosition, _tmpPanelCreateTime, _tmpSettingItem, _tmpTimerStateItem, _tmpCommonSetting, _tmpTomatoSetting, _tmpCompositeSetting);
                    _tmpRelation.add(_item);
                }
            }
        } finally {
            // Closing in finally covers both the normal end of the loop and the early return when
            // the key column is missing.
            _stmt.close();
        }
    }

    /**
     * Used for every query, transaction and invalidation-tracker lookup in this class.
     */
    public final RoomDatabase database;

    /**
     * Holds the statement that deletes every timer of one panel; deletePanel(long) acquires it,
     * binds the panel id and hands it back.
     */
    public final t.t.m timerDeleteStatement;

    /**
     * Writes one TimerItem row per item; used by insertTimerItem.
     */
    public final EntityInsertionAdapter<TimerItem> timerItemInsertionAdapter;

    /**
     * Writes the Panel row; used through insertPanelRow inside insertPanel's transaction.
     */
    public final EntityInsertionAdapter<Panel> panelInsertionAdapter;

    /**
     * Writes alarmSettings rows; insertAlarmItems passes it a whole list in one call.
     */
    public final EntityInsertionAdapter<AlarmItem> alarmItemInsertionAdapter;

    public final EntityInsertionAdapter<CompositeEntity> compositeEntityInsertionAdapter;

    /**
     * Deletes a Panel row by its id; used by deletePanel(Panel).
     */
    public final EntityDeletionOrUpdateAdapter<Panel> panelDeletionAdapter;

    /**
     * A single converter instance serves both the bind methods and the cursor mapping, so each
     * enum is written and read back through the same integer mapping.
     */
    public final TypeConverters typeConverter = new TypeConverters();

    @Override
    public LiveData<List<PanelWithTimerItemList>> getPanelsLive() {
        // Callers of the interface get this wrapped form, while loadPanelsLive returns the
        // unwrapped LiveData.
        return UiHelpersKt.getDistinct(this.loadPanelsLive());
    }

    /**
     * In every adapter, createQuery lists the columns and bind fills the ? slots in that same
     * order, so changing a column means changing both, and for TimerItem also the SELECT in
     * populateTimersByPanel.
     */
    public TimerPanelDaoImpl(final RoomDatabase __db) {
        this.database = __db;
        // A panel's create time is stored as panelId. Timers refer to it through panelCreateTime,
        // and loadPanelsLive joins the two by matching those values. INSERT OR REPLACE overwrites
        // a row that conflicts on a key instead of failing.
        this.panelInsertionAdapter = new EntityInsertionAdapter<Panel>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `Panel` (`panelId`,`name`) VALUES (?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final Panel panel) {
                // The panel's create time is bound as its panelId, so a second insert with the
                // same create time replaces the row's name.
                statement.bindLong(1, panel.getCreateTime());
                // A null name is stored as SQL NULL.
                if (panel.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, panel.getName());
                }
            }
        };
        this.timerItemInsertionAdapter = new EntityInsertionAdapter<TimerItem>(__db) {
            @Override
            public String createQuery() {
                // These 22 columns follow the same order as the SELECT in populateTimersByPanel,
                // and the bind indexes below count through them from 1 to 22.
                return "INSERT OR REPLACE INTO `TimerItem` (`timerId`,`type`,`sortedPosition`,`panelCreateTime`,`primaryColor`,`timeFormat`,`millsInFuture`,`repeated`,`isOverTime`,`timerState`,`timerStateValue`,`tag`,`resId`,`workDuration`,`shortPauseDuration`,`longPauseDuration`,`longPauseRound`,`currentRound`,`currentState`,`activeTimerIndex`,`alarmTiming`,`isAutoStopWhenTimerComplete`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final TimerItem item) {
                // The item's create time is stored in the timerId column, so a second insert with
                // the same create time replaces that timer row.
                statement.bindLong(1, item.getCreateTime());
                final long _tmp = typeConverter.fromTimerType(item.getType());
                statement.bindLong(2, _tmp);
                statement.bindLong(3, item.getSortedPosition());
                statement.bindLong(4, item.getPanelCreateTime());
                final TimeSetting _tmpSettingItem = item.getSettingItem();
                // When an embedded group is null, every one of its columns is bound to NULL; the
                // read side turns such an all-null group back into null.
                if (_tmpSettingItem != null) {
                    statement.bindLong(5, _tmpSettingItem.getPrimaryColor());
                    final long _tmp_1 = typeConverter.fromTimeFormat(_tmpSettingItem.getTimeFormat());
                    statement.bindLong(6, _tmp_1);
                    statement.bindLong(7, _tmpSettingItem.getMillsInFuture());
                    // Booleans are written as 1 or 0, which the read side turns back into true or
                    // false.
                    final int _tmp_2 = _tmpSettingItem.getRepeated() ? 1 : 0;
                    statement.bindLong(8, _tmp_2);
                    final int _tmp_3 = _tmpSettingItem.isOverTime() ? 1 : 0;
                    statement.bindLong(9, _tmp_3);
                } else {
                    statement.bindNull(5);
                    statement.bindNull(6);
                    statement.bindNull(7);
                    statement.bindNull(8);
                    statement.bindNull(9);
                }
                final TimerStateItem _tmpTimerStateItem = item.getTimerStateItem();
                if (_tmpTimerStateItem != null) {
                    final long _tmp_4 = typeConverter.fromTimerState(_tmpTimerStateItem.getState());
                    statement.bindLong(10, _tmp_4);
                    statement.bindLong(11, _tmpTimerStateItem.getValue());
                } else {
                    statement.bindNull(10);
                    statement.bindNull(11);
                }
                final CommonSetting _tmpCommonSetting = item.getCommonSetting();
                if (_tmpCommonSetting != null) {
                    // A null tag is stored as SQL NULL.
                    if (_tmpCommonSetting.getTag() == null) {
                        statement.bindNull(12);
                    } else {
                        statement.bindString(12, _tmpCommonSetting.getTag());
                    }
                    final IconItem _tmpIcon = _tmpCommonSetting.getIcon();
                    // A CommonSetting without an icon still stores its tag, with resId left NULL.
                    if (_tmpIcon != null) {
                        statement.bindLong(13, _tmpIcon.getResId());
                    } else {
                        statement.bindNull(13);
                    }
                } else {
                    statement.bindNull(12);
                    statement.bindNull(13);
                }
                final TomatoSetting _tmpTomatoSetting = item.getTomatoSetting();
                if (_tmpTomatoSetting != null) {
                    statement.bindLong(14, _tmpTomatoSetting.getWorkDuration());
                    statement.bindLong(15, _tmpTomatoSetting.getShortPauseDuration());
                    statement.bindLong(16, _tmpTomatoSetting.getLongPauseDuration());
                    statement.bindLong(17, _tmpTomatoSetting.getLongPauseRound());
                    statement.bindLong(18, _tmpTomatoSetting.getCurrentRound());
                    final long _tmp_5 = typeConverter.fromTomatoState(_tmpTomatoSetting.getCurrentState());
                    statement.bindLong(19, _tmp_5);
                } else {
                    statement.bindNull(14);
                    statement.bindNull(15);
                    statement.bindNull(16);
                    statement.bindNull(17);
                    statement.bindNull(18);
                    statement.bindNull(19);
                }
                final CompositeSetting _tmpCompositeSetting = item.getCompositeSetting();
                if (_tmpCompositeSetting != null) {
                    statement.bindLong(20, _tmpCompositeSetting.getActiveTimerIndex());
                    final long _tmp_6 = typeConverter.fromAlarmTiming(_tmpCompositeSetting.getAlarmTiming());
                    statement.bindLong(21, _tmp_6);
                    final int _tmp_7 = _tmpCompositeSetting.isAutoStopWhenTimerComplete() ? 1 : 0;
                    statement.bindLong(22, _tmp_7);
                } else {
                    statement.bindNull(20);
                    statement.bindNull(21);
                    statement.bindNull(22);
                }
            }
        };
        this.alarmItemInsertionAdapter = new EntityInsertionAdapter<AlarmItem>(__db) {
            @Override
            public String createQuery() {
                // The ringtone's path is stored in the ringToneId column.
                return "INSERT OR REPLACE INTO `alarmSettings` (`createTime`,`type`,`targetValue`,`ownId`,`alarmType`,`repeatTimes`,`title`,`ringToneId`,`duration`,`pathType`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final AlarmItem alarmItem) {
                // createTime is the first column; the type, target value and owner id that follow
                // are written as plain numbers with no conversion.
                statement.bindLong(1, alarmItem.getCreateTime());
                statement.bindLong(2, alarmItem.getType());
                statement.bindLong(3, alarmItem.getTargetValue());
                statement.bindLong(4, alarmItem.getOwnId());
                final long _tmp = typeConverter.fromAlarmType(alarmItem.getAlarmType());
                statement.bindLong(5, _tmp);
                statement.bindLong(6, alarmItem.getRepeatTimes());
                final RingToneItem _tmpRingToneItem = alarmItem.getRingToneItem();
                // A missing ringtone leaves all four ringtone columns NULL.
                if (_tmpRingToneItem != null) {
                    if (_tmpRingToneItem.getTitle() == null) {
                        statement.bindNull(7);
                    } else {
                        statement.bindString(7, _tmpRingToneItem.getTitle());
                    }
                    if (_tmpRingToneItem.getPath() == null) {
                        statement.bindNull(8);
                    } else {
                        statement.bindString(8, _tmpRingToneItem.getPath());
                    }
                    statement.bindLong(9, _tmpRingToneItem.getDuration());
                    final long _tmp_1 = typeConverter.fromPathType(_tmpRingToneItem.getPathType());
                    statement.bindLong(10, _tmp_1);
                } else {
                    statement.bindNull(7);
                    statement.bindNull(8);
                    statement.bindNull(9);
                    statement.bindNull(10);
                }
            }
        };
        this.compositeEntityInsertionAdapter = new EntityInsertionAdapter<CompositeEntity>(__db) {
            @Override
            public String createQuery() {
                // 16 columns: the composite timer's own fields first, then its alarm fields and
                // the embedded ringtone fields.
                return "INSERT OR REPLACE INTO `CompositeEntity` (`createTime`,`ownId`,`primaryColor`,`sortedIndex`,`timeFormat`,`repeatTimes`,`millsInFuture`,`tag`,`type`,`parentIndex`,`alarmType`,`alarmRepeatTimes`,`title`,`ringToneId`,`duration`,`pathType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final CompositeEntity compositeItem) {
                statement.bindLong(1, compositeItem.getCreateTime());
                statement.bindLong(2, compositeItem.getOwnId());
                statement.bindLong(3, compositeItem.getPrimaryColor());
                statement.bindLong(4, compositeItem.getSortedIndex());
                final long _tmp = typeConverter.fromTimeFormat(compositeItem.getTimeFormat());
                statement.bindLong(5, _tmp);
                statement.bindLong(6, compositeItem.getRepeatTimes());
                statement.bindLong(7, compositeItem.getMillsInFuture());
                if (compositeItem.getTag() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, compositeItem.getTag());
                }
                // The composite timer type is stored by its ordinal
                final CompositeTimerType _tmpType = compositeItem.getType();
                // Reordering the CompositeTimerType constants would change which type every stored
                // row reads back as, and a null type throws NullPointerException here.
                final long _tmp_1 = _tmpType.ordinal();
                statement.bindLong(9, _tmp_1);
                statement.bindLong(10, compositeItem.getParentIndex());
                final long _tmp_2 = typeConverter.fromAlarmType(compositeItem.getAlarmType());
                statement.bindLong(11, _tmp_2);
                statement.bindLong(12, compositeItem.getAlarmRepeatTimes());
                final RingToneItem _tmpRingToneItem = compositeItem.getRingToneItem();
                // Same ringtone handling as the alarm adapter, shifted to parameters 13 to 16.
                if (_tmpRingToneItem != null) {
                    if (_tmpRingToneItem.getTitle() == null) {
                        statement.bindNull(13);
                    } else {
                        statement.bindString(13, _tmpRingToneItem.getTitle());
                    }
                    if (_tmpRingToneItem.getPath() == null) {
                        statement.bindNull(14);
                    } else {
                        statement.bindString(14, _tmpRingToneItem.getPath());
                    }
                    statement.bindLong(15, _tmpRingToneItem.getDuration());
                    final long _tmp_3 = typeConverter.fromPathType(_tmpRingToneItem.getPathType());
                    statement.bindLong(16, _tmp_3);
                } else {
                    statement.bindNull(13);
                    statement.bindNull(14);
                    statement.bindNull(15);
                    statement.bindNull(16);
                }
            }
        };
        this.panelDeletionAdapter = new EntityDeletionOrUpdateAdapter<Panel>(__db) {
            @Override
            public String createQuery() {
                // Removes only the Panel row; timers pointing at this panel through
                // panelCreateTime are left untouched.
                return "DELETE FROM `Panel` WHERE `panelId` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final Panel panel) {
                statement.bindLong(1, panel.getCreateTime());
            }
        };
        this.timerDeleteStatement = new t.t.m(__db) {
            @Override
            public String createQuery() {
                // SQLite matches table names regardless of case, so TIMERITEM refers to the
                // TimerItem table used elsewhere.
                final String _query = "DELETE FROM TIMERITEM WHERE panelCreateTime = ?";
                return _query;
            }
        };
    }

    @Override
    public Object insertPanel(final Panel panel, final Continuation<? super Unit> continuation) {
        // withTransaction suspends the caller and runs the block inside one transaction, so the
        // panel row is written within it.
        return RoomDatabaseKt.withTransaction(database, new Function1<Object, Object>() {
            @Override
            public Object invoke(Object transactionContinuation) {
                final Continuation<? super Unit> innerContinuation = (Continuation<? super Unit>) transactionContinuation;
                // The block's result is Unit.INSTANCE from insertPanelRow.
                return insertPanelRow(panel);
            }
        }, continuation);
    }

    @Override
    public Object insertTimerItem(final TimerItem timerItem, final Continuation<? super Unit> continuation) {
        // database.setTransactionSuccessful() is reached only if the insert returns normally.
        // database.endTransaction() runs on every path, including when the insert throws.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    timerItemInsertionAdapter.insert(timerItem);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deletePanel(final long panelId, final Continuation<? super Unit> continuation) {
        // Deletes every TimerItem whose panelCreateTime equals panelId; the Panel row itself is
        // deleted through deletePanel(Panel).
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The shared statement is obtained and bound before database.beginTransaction() is
                // called.
                final SupportSQLiteStatement _stmt = timerDeleteStatement.acquire();
                _stmt.bindLong(1, panelId);
                database.beginTransaction();
                try {
                    // The count of deleted rows is ignored, so a panel with no timers deletes
                    // nothing and still succeeds.
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    // Release the shared statement so it can be reused
                    final t.t.m _deleteStatement = timerDeleteStatement;
                    // The flag is cleared only when _stmt is the instance held in the field
                    // mStmt. A statement obtained any other way is left as it is.
                    if (_stmt == _deleteStatement.mStmt) {
                        _deleteStatement.mLock.set(false);
                    }
                }
            }
        }, continuation);
    }

    @Override
    public Object insertPanelWithTimers(final PanelWithTimerItemWithAlarmItemList panelWithTimers,
                                        final Continuation<? super Unit> continuation) {
        // Hands the whole panel, its timers and their alarms to UiHelpersKt.savePanelWithTimers
        // inside the withTransaction block, so each save it makes runs within that one block.
        return RoomDatabaseKt.withTransaction(database, new Function1<Object, Object>() {
            @Override
            public Object invoke(Object transactionContinuation) {
                final Continuation<? super Unit> innerContinuation = (Continuation<? super Unit>) transactionContinuation;
                // Passes this DAO so the helper can make its own insert calls, and passes the
                // transaction's continuation so the helper suspends within the block.
                return UiHelpersKt.savePanelWithTimers(TimerPanelDaoImpl.this, panelWithTimers, innerContinuation);
            }
        }, continuation);
    }

    @Override
    public Object insertAlarmItems(final List<? extends AlarmItem> alarmItems, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    // The whole list goes through one adapter call between
                    // database.beginTransaction() and database.endTransaction(), and
                    // database.setTransactionSuccessful() is skipped if any item throws. An empty
                    // list still runs that sequence.
                    alarmItemInsertionAdapter.insert(alarmItems);
                    // Reached only after every item in the list has been written.
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertCompositeEntities(final List<? extends CompositeEntity> compositeItems,
                                          final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    // Same pattern as insertAlarmItems: the whole list is written by one adapter
                    // call inside one transaction, and setTransactionSuccessful is skipped if any
                    // item throws.
                    compositeEntityInsertionAdapter.insert(compositeItems);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    /** Writes the panel row; called inside the transaction that insertPanel opens. */
    private Object insertPanelRow(final Panel panel) {
        // INSERT OR REPLACE means a panel whose create time already exists overwrites that row
        // instead of failing.
        panelInsertionAdapter.insert(panel);
        return Unit.INSTANCE;
    }

    /** Deletes the panel row; its timers are deleted by deletePanel(panelId). */
    @Override
    public Object deletePanel(final Panel panel, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                database.beginTransaction();
                try {
                    // Deletes by the panel's create time alone; if no row has that id, nothing
                    // changes and the transaction still succeeds.
                    panelDeletionAdapter.handle(panel);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Builds LiveData that reruns the query when either the TimerItem or the Panel table changes.
     * The query object is created once here and reused by every rerun of call().
     */
    public LiveData<List<PanelWithTimerItemList>> loadPanelsLive() {
        final String _sql = "SELECT * FROM PANEL";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The true argument runs each rerun inside a transaction, and call() begins its own
        // transaction as well, so the panel query and the timer query read the same state of the
        // database.
        return database.getInvalidationTracker().createLiveData(new String[]{"TimerItem", "PANEL"}, true,
                new Callable<List<PanelWithTimerItemList>>() {
                    @Override
                    public List<PanelWithTimerItemList> call() throws Exception {
                        database.beginTransaction();
                        try {
                            final Cursor _cursor = DBUtil.query(database, _statement, true, null);
                            try {
                                final int _cursorIndexOfPanelId = CursorUtil.getColumnIndexOrThrow(_cursor, "panelId");
                                final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                                // Initial capacity 10; the array grows when there are more panels.
                                final LongSparseArray<ArrayList<TimerItem>> _collectionTimerItem = new LongSparseArray<ArrayList<TimerItem>>(10);
                                while (_cursor.moveToNext()) {
                                    // The first pass only collects panel ids, giving each its own
                                    // empty list; an id seen again reuses the list already stored.
                                    final long _tmpKey = _cursor.getLong(_cursorIndexOfPanelId);
                                    ArrayList<TimerItem> _tmpRelation = _collectionTimerItem.get(_tmpKey);
                                    if (_tmpRelation == null) {
                                        _tmpRelation = new ArrayList<TimerItem>();
                                        _collectionTimerItem.put(_tmpKey, _tmpRelation);
                                    }
                                }
                                // Moves the cursor before the first row so the second loop below
                                // starts again from the top.
                                _cursor.moveToPosition(-1);
                                // Fills each panel's list with its timers, splitting into batches
                                // of 999 keys when there are more panels than that.
                                populateTimersByPanel(_collectionTimerItem);
                                final List<PanelWithTimerItemList> _result =
                                        new ArrayList<PanelWithTimerItemList>(_cursor.getCount());
                                while (_cursor.moveToNext()) {
                                    final PanelWithTimerItemList _item;
                                    final Panel _tmpPanel;
                                    // The Panel is null only when both its id and its name are
                                    // NULL.
                                    if (!(_cursor.isNull(_cursorIndexOfPanelId)) ||
                                            !(_cursor.isNull(_cursorIndexOfName))) {
                                        final long _tmpPanelId;
                                        _tmpPanelId = _cursor.getLong(_cursorIndexOfPanelId);
                                        final String _tmpName;
                                        _tmpName = _cursor.getString(_cursorIndexOfName);
                                        _tmpPanel = new Panel(_tmpPanelId, _tmpName);
                                    } else {
                                        _tmpPanel = null;
                                    }
                                    ArrayList<TimerItem> _tmpTimerItemList;
                                    // The id is read again to find the list filled above; if none
                                    // is found, the panel gets a fresh empty list, so the timer
                                    // list is never null.
                                    final long _tmpKey = _cursor.getLong(_cursorIndexOfPanelId);
                                    _tmpTimerItemList = _collectionTimerItem
                                            .get(_tmpKey);
                                    if (_tmpTimerItemList == null) {
                                        _tmpTimerItemList = new ArrayList<TimerItem>();
                                    }
                                    _item = new PanelWithTimerItemList(_tmpPanel, _tmpTimerItemList);
                                    _result.add(_item);
                                }
                                // Marked successful only after every row has been mapped; an
                                // exception skips this, and endTransaction below still runs.
                                database.setTransactionSuccessful();
                                return _result;
                            } finally {
                                // The inner finally closes the cursor before the outer finally
                                // ends the transaction.
                                _cursor.close();
                            }
                        } finally {
                            database.endTransaction();
                        }
                    }

                    @Override
                    public void finalize() {
                        // The query is released here rather than in call(), because every rerun of
                        // call() uses the same query object.
                        _statement.release();
                    }
                });
    }
}
