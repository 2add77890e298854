/*
 * Builds new timer records with their alarm sets, one static builder per timer kind, drawing ids
 * from two counters held by a factory instance that callers share. Each builder first swaps in
 * defaults for color, tag and icon where defaultsMask bits are set. It then calls createTimerItem
 * directly or, for the two composite kinds, builds a flat CompositeEntity list and goes through
 * assemble, which takes the target time from a CompositeSetting. createTimerItem itself bumps
 * alarmIdSeq, so builders that also create an AlarmItem advance that counter by two and the others
 * by one.
 */
package app.timer.factory;

import android.content.Context;

import app.ui.helpers.UiHelpersKt;

import app.util.CoroutineUtils;

import com.solveno.multitimer.model.AlarmItem;
import com.solveno.multitimer.model.AlarmTiming;
import com.solveno.multitimer.model.AlarmType;
import com.solveno.multitimer.model.ColorPickItem;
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
import com.solveno.multitimer.ui.setting.icon.IconItem;
import com.solveno.multitimer.ui.setting.widget.TimeFormat;
import com.solveno.multitimer.util.timer.TimerState;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

/**
 * 定时器实例构造工厂
 *
 * 在创建 @see [TimerItem] 及 @see [AlarmItem] 时，提供一些默认的构造参数创造默认实例
 */
public final class TimerItemFactory {
    /**
     * AlarmItem id序号生成器
     */
    public long alarmIdSeq;

    /**
     * CompositeEntity id序号生成器
     */
    public long entityIdSeq;

    /**
     * 构造计时定时器
     *
     * @param factory 工厂实例
     * @param parentId 父级id
     * @param timerId 定时器id
     * @param targetTime 目标时间，单位：毫秒
     * @param sortIndex 排序序号
     * @param colorARGB 定时器颜色值
     * @param tag 标签
     * @param icon 定时器图标
     * @param defaultRingToneItem 默认闹钟音乐
     * @param defaultsMask 使用默认值的参数位掩码
     *
     * @return @see [TimerItemWithAlarmItemList]
     */
    public static TimerItemWithAlarmItemList createCountTimeTimer(
        TimerItemFactory factory,
        long parentId,
        long timerId,
        long targetTime,
        int sortIndex,
        int colorARGB,
        String tag,
        IconItem icon,
        RingToneItem defaultRingToneItem,
        int defaultsMask
    ){
        // In defaultsMask, bit n stands for the n-th parameter after factory, counting parentId as
        // 0. Here colorARGB is position 4 (0x10), tag is 0x20 and icon is 0x40. A set bit discards
        // the passed value, so a caller wanting the default color passes 0x10 with any colorARGB.
        if ((defaultsMask & 0x10) != 0) {
            // The count-time default color is entry 6 of ColorPickItem.colorList, so that list
            // must hold at least seven entries or get throws.
            colorARGB = ((Number) ColorPickItem.colorList.get(6)).intValue();
        }
        if ((defaultsMask & 0x20) != 0) {
            tag = "";
        }
        if ((defaultsMask & 0x40) != 0) {
            icon = IconItem.None;
        }
       // Mask 1536 is 0x400 | 0x200, positions 10 and 9 of createTimerItem, so both the tomato and
       // composite settings end up null. timeFormat keeps DAY_HOUR_MINUTE because bit 0x20 is
       // clear. This call still advances factory.alarmIdSeq by one.
       TimerItem timerItem = createTimerItem(
                factory,
                parentId,
                TimerType.CountTime,
                timerId,
                targetTime,
                sortIndex,
                TimeFormat.DAY_HOUR_MINUTE,
                tag,
                icon,
                colorARGB,
                null,
                null,
                1536
        );
        // Count-time timers carry no alarms, so the alarm collection is an empty list. The null
        // with 4 follows the same bit-per-parameter mask scheme: it leaves the third constructor
        // argument to its default, which is the slot where assemble passes composite entities.
        return new TimerItemWithAlarmItemList(
                timerItem,
                EmptyList.INSTANCE, null, 4, null
        );
    }

    /**
     * 构造默认定时器
     *
     * @param factory 工厂实例
     * @param parentId 父级id
     * @param timerId 定时器id
     * @param targetTime 目标时间，单位：毫秒
     * @param sortIndex 排序序号
     * @param colorARGB 定时器颜色值
     * @param tag 标签
     * @param icon 定时器图标
     * @param defaultRingToneItem 默认闹钟音乐
     * @param defaultsMask 使用默认值的参数位掩码
     *
     * @return @see [TimerItemWithAlarmItemList]
     */
    public static TimerItemWithAlarmItemList createDefaultTimer(
            TimerItemFactory factory,
            long parentId,
            long timerId,
            long targetTime,
            int sortIndex,
            int colorARGB,
            String tag,
            IconItem icon,
            RingToneItem defaultRingToneItem,
            int defaultsMask
    ){
        // Same mask layout as createCountTimeTimer because the parameter lists match; only the
        // default color differs, entry 2 of colorList.
        if ((defaultsMask & 0x10) != 0) {
            colorARGB = ((Number) ColorPickItem.colorList.get(2)).intValue();
        }
        if ((defaultsMask & 0x20) != 0) {
            tag = "";
        }
        if ((defaultsMask & 0x40) != 0) {
            icon = IconItem.None;
        }
        //创建timerItem
        TimerItem timerItem = createTimerItem(
                factory,
                parentId,
                TimerType.Default,
                timerId,
                targetTime,
                sortIndex,
                TimeFormat.DAY_HOUR_MINUTE,
                tag,
                icon,
                colorARGB,
                null,
                null,
                1536
        );
        //创建timerItem中对应的alarm
        AlarmItem alarmItem = AlarmItem.Companion.create(
                timerId,
                defaultRingToneItem,
                1,
                targetTime,
                factory.alarmIdSeq++
        );
        // Order matters for ids: createTimerItem moved alarmIdSeq from N to N+1, the alarm then
        // took N+1 by post-increment, and N+2 is left for the next call. The alarm's time argument
        // equals targetTime, so the alarm and the TimeSetting start from the same duration.
        return new TimerItemWithAlarmItemList(
                timerItem,
                CoroutineUtils.setOf(alarmItem),
                 null,
                4,
                null
        );
    }


    /**
     * 构造复合定时器
     *
     * @param factory 工厂实例
     * @param parentId 父级id
     * @param timerId 定时器id
     * @param sortIndex 排序序号
     * @param colorARGB 定时器颜色值
     * @param tag 标签
     * @param icon 定时器图标
     * @param defaultRingToneItem 默认闹钟音乐
     * @param defaultsMask 使用默认值的参数位掩码
     *
     * @return @see [TimerItemWithAlarmItemList]
     */
    public static TimerItemWithAlarmItemList createCompositeTimer(
            TimerItemFactory factory,
            long parentId,
            long timerId,
            int sortIndex,
            int colorARGB,
            String tag,
            IconItem icon,
            RingToneItem defaultRingToneItem,
            int defaultsMask
    ){
        // With no targetTime parameter, every later position shifts down by one: colorARGB is
        // position 3 (bit 8), tag is 0x10 and icon is 0x20. Passing the 0x10/0x20/0x40 values used
        // by the timed builders would therefore default tag, icon and nothing.
        if ((defaultsMask & 8) != 0) {
            // Only the timer's own color defaults to entry 2; the tree nodes below take fixed
            // palette entries whatever colorARGB is.
            colorARGB = ((Number) ColorPickItem.colorList.get(2)).intValue();
        }
        if ((defaultsMask & 0x10) != 0) {
            tag = "";
        }
        if ((defaultsMask & 0x20) != 0) {
            icon = IconItem.None;
        }
        // seq numbers the entities 0 to 4 in list order. The value after the node type is -1 for
        // the root and otherwise equals the seq of the enclosing NODE (0 or 2), so the root holds
        // a 5000 ms leaf and the sub-node, and the sub-node holds 20000 ms and 10000 ms leaves.
        // Each entity draws a fresh id, advancing entityIdSeq by five. The alarm is made before
        // assemble with time 0L, so it takes alarmIdSeq N and the timer's increment follows.
        int seq = 0;
        //定制树结构
        List<CompositeEntity> compositeEntities = CollectionsKt.listOf(
                new CompositeEntity[] {
                        //父节点
                        new CompositeEntity(
                                factory.entityIdSeq++,
                                timerId,
                                ((Number) ColorPickItem.colorList.get(3)).intValue(),
                                seq++,
                                null,
                                0,
                                0L,
                                null,
                                CompositeTimerType.NODE,
                                -1,
                                null,
                                null,
                                0,
                                7408,
                                null),
                        //父节点子节点01
                        new CompositeEntity(
                                factory.entityIdSeq++,
                                timerId,
                                ((Number) ColorPickItem.colorList.get(1)).intValue(),
                                seq++,
                                null,
                                0,
                        5000,
                                "准备",
                                CompositeTimerType.LEAF,
                                0,
                                defaultRingToneItem,
                                AlarmType.RINGTONE,
                                0,
                                4144,
                                null),
                        //子节点
                        new CompositeEntity(
                                factory.entityIdSeq++,
                                timerId,
                                ((Number) ColorPickItem.colorList.get(3)).intValue(),
                                seq++,
                                null,
                                3,
                                0L,
                                null,
                                CompositeTimerType.NODE,
                                0,
                                null,
                                null,
                                0,
                                7376,
                                null),
                        //子节点子节点01
                        new CompositeEntity(
                                factory.entityIdSeq++,
                                timerId,
                                ((Number) ColorPickItem.colorList.get(9)).intValue(),
                                seq++,
                                null,
                                0,
                                20000,
                                "工作",
                                CompositeTimerType.LEAF,
                                2,
                                defaultRingToneItem,
                                AlarmType.RINGTONE,
                                0,
                                4144,
                                null),
                        //子节点子节点02
                        new CompositeEntity(
                                factory.entityIdSeq++,
                                timerId,
                                ((Number) ColorPickItem.colorList.get(4)).intValue(),
                                seq++,
                                null,
                                0,
                                10000,
                                "休息",
                                CompositeTimerType.LEAF,
                                2,
                                defaultRingToneItem,
                                AlarmType.RINGTONE,
                                0,
                                4144,
                                null)
                }
        );
        //闹钟
        AlarmItem alarmItem = AlarmItem.Companion.create(
                timerId,
                defaultRingToneItem,
                1,
                0L,
                factory.alarmIdSeq++
        );
        //组装定时器实例及闹钟列表
        return factory.assemble(
                TimerType.Composite,
                parentId,
                timerId,
                sortIndex,
                colorARGB,
                tag,
                icon,
                compositeEntities,
                AlarmTiming.Start,
                false,
                CoroutineUtils.setOf(alarmItem)
                 );
    }


    /**
     * 构造单次定时器
     *
     * @param factory 工厂实例
     * @param parentId 父级id
     * @param timerId 定时器id
     * @param targetTime 目标时间，单位：毫秒
     * @param sortIndex 排序序号
     * @param colorARGB 定时器颜色值
     * @param tag 标签
     * @param icon 定时器图标
     * @param defaultRingToneItem 默认闹钟音乐
     * @param defaultsMask 使用默认值的参数位掩码
     *
     * @return @see [TimerItemWithAlarmItemList]
     */
    public static TimerItemWithAlarmItemList createOneShotTimer(
            TimerItemFactory factory,
            long parentId,
            long timerId,
            long targetTime,
            int sortIndex,
            int colorARGB,
            String tag,
            IconItem icon,
            RingToneItem defaultRingToneItem,
            int defaultsMask
    ){
        // One-shot timers share the timed-builder mask layout (0x10 color, 0x20 tag, 0x40 icon)
        // and default to palette entry 4.
        if ((defaultsMask & 0x10) != 0) {
            colorARGB = ((Number) ColorPickItem.colorList.get(4)).intValue();
        }
        if ((defaultsMask & 0x20) != 0) {
            tag = "";
        }
        if ((defaultsMask & 0x40) != 0) {
            icon = IconItem.None;
        }
        // Built exactly like the default timer apart from the type and color, including the 1536
        // mask that clears both optional settings.
        TimerItem timerItem = createTimerItem(
                factory,
                parentId,
                TimerType.OneShot,
                timerId,
                targetTime,
                sortIndex,
                TimeFormat.DAY_HOUR_MINUTE,
                tag,
                icon,
                colorARGB,
                null,
                null,
                1536
        );
        //闹钟
        AlarmItem alarmItem = AlarmItem.Companion.create(
                timerId,
                defaultRingToneItem,
                1,
                targetTime,
                factory.alarmIdSeq++
        );
        // As in createDefaultTimer, the alarm is created after createTimerItem, so it receives the
        // second of the two alarmIdSeq values this call consumes, and its time equals targetTime.
        return new TimerItemWithAlarmItemList(
                timerItem,
                CoroutineUtils.setOf(alarmItem),
                 null,
                4,
                null
        );
    }

    /**
     * 构造分步复合定时器
     *
     * @param factory 工厂实例
     * @param parentId 父级id
     * @param timerId 定时器id
     * @param sortIndex 排序序号
     * @param colorARGB 定时器颜色值
     * @param tag 标签
     * @param icon 定时器图标
     * @param defaultRingToneItem 默认闹钟音乐
     * @param defaultsMask 使用默认值的参数位掩码
     *
     * @return @see [TimerItemWithAlarmItemList]
     */
    public static TimerItemWithAlarmItemList createCompositeStepTimer(
            TimerItemFactory factory,
            long parentId,
            long timerId,
            int sortIndex,
            int colorARGB,
            String tag,
            IconItem icon,
            RingToneItem defaultRingToneItem,
            int defaultsMask
    ){
        // Composite-step masks follow the untimed layout: bit 8 is color (default entry 3), 0x10
        // is tag and 0x20 is icon.
        if ((defaultsMask & 8) != 0) {
            colorARGB = ((Number) ColorPickItem.colorList.get(3)).intValue();
        }
        if ((defaultsMask & 0x10) != 0) {
            tag = "";
        }
        if ((defaultsMask & 0x20) != 0) {
            icon = IconItem.None;
        }
        // Unlike createCompositeTimer, the root NODE takes colorARGB after the default is applied,
        // so the tree root matches the timer color. All three leaves point at seq 0, the root,
        // giving a single level of steps of 15 minutes each through minutesToMillis. The four
        // entities advance entityIdSeq by four.
        int seq = 0;
        //定制树结构
        List<CompositeEntity> compositeEntities = CollectionsKt.listOf(
                new CompositeEntity[] {
                        //父节点
                        new CompositeEntity(
                                factory.entityIdSeq++,
                                timerId,
                                colorARGB,
                                seq++,
                                null,
                                0,
                                0L,
                                null,
                                CompositeTimerType.NODE,
                                -1,
                                null,
                                null,
                                0,
                                7408,
                                null),
                        //父节点子节点01
                        new CompositeEntity(
                                factory.entityIdSeq++,
                                timerId,
                                ((Number) ColorPickItem.colorList.get(5)).intValue(),
                                seq++,
                                null,
                                0,
                                UiHelpersKt.minutesToMillis(15),
                                "读书",
                                CompositeTimerType.LEAF,
                                0,
                                defaultRingToneItem,
                                AlarmType.RINGTONE,
                                0,
                                4144,
                                null),
                        //父节点子节点02
                        new CompositeEntity(
                                factory.entityIdSeq++,
                                timerId,
                                ((Number) ColorPickItem.colorList.get(8)).intValue(),
                                seq++,
                                null,
                                0,
                                 UiHelpersKt.minutesToMillis(15),
                                "玩",
                                CompositeTimerType.LEAF,
                                0,
                                defaultRingToneItem,
                                AlarmType.RINGTONE,
                                0,
                                4144,
                                null),
                        //父节点子节点03
                        new CompositeEntity(
                                factory.entityIdSeq++,
                                timerId,
                                ((Number) ColorPickItem.colorList.get(15)).intValue(),
                                seq++,
                                null,
                                0,
                                UiHelpersKt.minutesToMillis(15),
                                "休息",
                                CompositeTimerType.LEAF,
                                0,
                                defaultRingToneItem,
                                AlarmType.RINGTONE,
                                0,
                                4144,
                                null)
                }
        );
        // No alarm is created here, so the alarm list is empty and alarmIdSeq moves only by the
        // one step inside createTimerItem. Alarm timing is Complete with the flag true, where
        // createCompositeTimer passes Start and false.
        return factory.assemble(
                TimerType.CompositeStep,
                parentId,
                timerId,
                sortIndex,
                colorARGB,
                tag,
                icon,
                compositeEntities,
                AlarmTiming.Complete,
                true,
                EmptyList.INSTANCE
        );
    }

    /**
     * 构造番茄钟
     *
     * @param factory 工厂实例
     * @param parentId 父级id
     * @param timerId 定时器id
     * @param sortIndex 排序序号
     * @param colorARGB 定时器颜色值
     * @param tag 标签
     * @param icon 定时器图标
     * @param defaultRingToneItem 默认闹钟音乐
     * @param defaultsMask 使用默认值的参数位掩码
     *
     * @return @see [TimerItemWithAlarmItemList]
     */
    public static TimerItemWithAlarmItemList createTomatoTimer(
            TimerItemFactory factory,
            long parentId,
            long timerId,
            int sortIndex,
            int colorARGB,
            String tag,
            IconItem icon,
            RingToneItem defaultRingToneItem,
            int defaultsMask
    ){
        // Tomato timers follow the untimed mask layout and default to palette entry 0.
        if ((defaultsMask & 8) != 0) {
            colorARGB = ((Number) ColorPickItem.colorList.get(0)).intValue();
        }
        if ((defaultsMask & 0x10) != 0) {
            tag = "";
        }
        if ((defaultsMask & 0x20) != 0) {
            icon = IconItem.None;
        }
        //构造默认的番茄钟设置
        TomatoSetting tomatoSetting = new TomatoSetting(
                0L,
                0L,
                0L,
                0,
                0,
                null,
                63,
                null
        );
        // The target time is read back from tomatoSetting.getWorkDuration() rather than given by
        // the caller, so the timer length follows whatever the TomatoSetting above resolves its
        // work duration to. Mask 1024 is bit 10 only, so compositeSetting is cleared while
        // tomatoSetting (bit 9) is kept.
        TimerItem timerItem = createTimerItem(
                factory,
                parentId,
                TimerType.Tomato,
                timerId,
                tomatoSetting.getWorkDuration(),
                sortIndex,
                TimeFormat.DAY_HOUR_MINUTE,
                tag,
                icon,
                colorARGB,
                tomatoSetting,
                null,
                1024
        );
        // The alarm is built with time 0L rather than the work duration. It is made after
        // createTimerItem, so it takes the second alarmIdSeq value of this call.
        AlarmItem alarmItem = AlarmItem.Companion.create(
                timerId,
                defaultRingToneItem,
                1,
                0L,
                factory.alarmIdSeq++
        );
        // The result carries the single alarm and, through the same 4 flag, leaves the composite
        // entity list to its default.
        return new TimerItemWithAlarmItemList(
                timerItem,
                CoroutineUtils.setOf(alarmItem), null, 4, null
        );
    }


    /**
     * Ids from one factory are sequential longs, starting near the epoch-millisecond time of
     * construction and only growing afterwards.
     */
    public TimerItemFactory(Context context){
        alarmIdSeq = System.currentTimeMillis();
        // The two counters read the clock separately, so they may start a millisecond apart; after
        // that they advance independently.
        entityIdSeq = System.currentTimeMillis();
    }

    // defaultsMask 中置位的参数使用默认值
    public static TimerItem createTimerItem(
            TimerItemFactory factory,
            long parentId,
            TimerType type,
            long timerId,
            long targetTime,
            int sortIndex,
            TimeFormat timeFormat,
            String tag,
            IconItem icon,
            int colorARGB,
            TomatoSetting tomatoSetting,
            CompositeSetting compositeSetting,
            int defaultsMask
    ){
        // Positions here count from parentId as 0: timeFormat is 5 (0x20), tag is 6 (0x40),
        // tomatoSetting is 9 (0x200) and compositeSetting is 10 (0x400). No bit for positions 7
        // and 8 is checked, so icon and colorARGB are always taken as passed.
        if ((defaultsMask & 0x20) != 0) {
            // Defaulting timeFormat yields MINUTE_SECOND, not the DAY_HOUR_MINUTE that the
            // builders in this file pass explicitly.
            timeFormat = TimeFormat.MINUTE_SECOND;
        }
        if ((defaultsMask & 0x40) != 0) {
            tag = "";
        }
        // Bits 9 and 10 are how callers choose which setting survives. The builders here pass 1536
        // to drop both, 1024 to keep only the tomato setting and 512 to keep only the composite
        // setting.
        if ((defaultsMask & 0x200) != 0) {
            tomatoSetting = null;
        }
        if ((defaultsMask & 0x400) != 0) {
            compositeSetting = null;
        }
        // Each TimerItem creation consumes one alarm id even though no alarm is attached here.
        // Builders that create an alarm take another id, so their consecutive alarms are two
        // apart.
        factory.alarmIdSeq += 1L;
        // The same targetTime seeds both the TimeSetting and the TimerStateItem, so a fresh timer
        // is Stopped with its full duration. The TimeSetting's trailing 24 and null follow the
        // mask scheme: 24 sets bits 3 and 4, leaving the two false values to their defaults.
        return new TimerItem(
                timerId,
                type,
                sortIndex,
                parentId,
                new TimeSetting(
                        colorARGB,
                        timeFormat,
                        targetTime,
                        false,
                        false,
                        24,
                        null
                ),
                new TimerStateItem(
                        TimerState.Stopped,
                        targetTime
                ),
                new CommonSetting(
                        tag,
                        icon
                ),
                tomatoSetting,
                compositeSetting
        );
    }

    // 根据参数构建复合设置及定时器实例
    public final TimerItemWithAlarmItemList assemble(
            TimerType type,
            long parentId,
            long timerId,
            int sortIndex,
            int colorARGB,
            String tag,
            IconItem icon,
            List compositeEntities,
            AlarmTiming alarmTiming,
            boolean realTimeCounter,
            List alarmItemSet){
        // CompositeSetting.create receives the entity list and timing options after a leading 0.
        // The timer's target time is then taken from getTotalTime(), so callers never supply a
        // duration for composite kinds.
        CompositeSetting compositeSetting =
                CompositeSetting.Companion.create(
                        0,
                        compositeEntities,
                        alarmTiming,
                        realTimeCounter
        );
        //定时器实例
        TimerItem timerItem = createTimerItem(
                this,
                parentId,
                type,
                timerId,
                compositeSetting.getTotalTime(),
                sortIndex,
                TimeFormat.DAY_HOUR_MINUTE,
                tag,
                icon,
                colorARGB,
                null,
                compositeSetting,
                512
        );
        // Unlike the direct builders, this result passes compositeEntities as the third argument,
        // so the same list that fed the CompositeSetting also goes out with the timer and its
        // alarm set.
        return new TimerItemWithAlarmItemList(
                timerItem,
                alarmItemSet,
                compositeEntities
        );
    }
}
