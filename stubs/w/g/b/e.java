package w.g.b;

/**
 * Stands for kotlin.jvm.internal.DefaultConstructorMarker under the short name the code uses: a
 * marker type for constructors that take default arguments; only null is ever passed. Kept for the
 * Kotlin model classes' written-out default-argument constructors (SimpleHead, CardTitleArrowItem,
 * CommonSettingItem, CompositeEntity, TimeSetting, TimerItemWithAlarmItemList, TomatoSetting): with
 * the real type they would have the JVM signature of the constructor Kotlin generates for the
 * primary constructor's defaults, which the Kotlin compiler rejects as a platform declaration clash.
 */
public final class e {
    private e() {
    }
}
