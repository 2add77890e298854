/*
 * Builds and hands out the app's shared objects by hand, in the style of a generated Hilt
 * component. The application-level component creates singletons such as the preference storage,
 * database, local data source, repository, media pool, vibrator manager and two alarm maps, then
 * injects them into services, receivers, views, activities and fragments. Each singleton sits in a
 * volatile field that starts as a sentinel and is replaced, under double-checked locking, the
 * first time its getter runs. Nested components follow the lifecycle chain: application, then
 * retained, then activity, then fragment and view. Each activity and fragment exposes one
 * HiltViewModelFactory backed by a class-name map of lazily created providers. Asking for the
 * repository first builds the local data source, the database with a default panel of timers, the
 * preference storage and the panel factory.
 */
package app.base

import android.app.Activity
import android.app.Application
import android.app.Service
import android.os.Bundle
import android.view.View

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.hilt.lifecycle.HiltViewModelFactory
import androidx.hilt.lifecycle.ViewModelAssistedFactory
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.ui.helpers.provideDatabase
import app.ui.helpers.minutesToMillis
import com.solveno.multitimer.data.ChartDataSourceImpl
import app.store.DelegatingLocalStore
import com.solveno.multitimer.data.local.LocalDataSource
import com.solveno.multitimer.data.local.SharedPreferenceStorage
import com.solveno.multitimer.data.local.database.AppDataBase
import app.database.DatabaseConfig
import app.database.DatabaseHolder
import app.database.MainViewModelProvider as MainFragmentViewModelProvider
import com.solveno.multitimer.model.Panel
import app.timer.factory.PanelWithTimerItemWithAlarmItemList
import com.solveno.multitimer.model.RingToneItem
import app.timer.factory.TimerItemFactory
import com.solveno.multitimer.model.TimerItemWithAlarmItemList
import com.solveno.multitimer.model.TimerType
import com.solveno.multitimer.service.NotificationActionReceiver
import com.solveno.multitimer.service.TimerService
import app.service.notification.NotificationHelper as NotificationFactory
import com.solveno.multitimer.ui.appSetting.AppSettingFragment
import app.ui.settings.AppSettingViewModelFactory
import com.solveno.multitimer.ui.chart.ChartFragment
import com.solveno.multitimer.ui.chart.ChartViewModelFactory
import com.solveno.multitimer.ui.drawer.DrawerSettingFragment
import app.drawer.setting.DrawerSettingViewModelFactory
import com.solveno.multitimer.ui.main.MainFragment
import com.solveno.multitimer.ui.main.MainFragmentViewModel
import app.main.ui.MainFragmentViewModelFactory
import com.solveno.multitimer.ui.panel.PanelFragment
import app.panel.PanelViewModelFactory as PanelFragmentViewModelFactory
import com.solveno.multitimer.ui.panel.tomato.TomatoFragment
import app.tomato.listeners.TomatoViewModelFactory
import com.solveno.multitimer.ui.preSetting.PreSettingFragment
import app.autostart.PreSettingViewModelFactory
import com.solveno.multitimer.ui.setting.SettingFragment
import com.solveno.multitimer.ui.setting.alarmItemSetting.alarmItem.AlarmItemTypeFragment
import app.ui.setting.alarmitem.type.AlarmItemTypeViewModelFactory
import com.solveno.multitimer.ui.setting.alarmItemSetting.alarmItem.repeat.RepeatTimeFragment
import app.ui.setting.alarmitem.type.repeat.RepeatTimesViewModelFactory
import com.solveno.multitimer.ui.setting.alarmItemSetting.edit.AlarmItemEditFragment
import app.ui.setting.alarmitem.edit.AlarmItemEditViewModelFactory
import com.solveno.multitimer.ui.setting.alarmItemSetting.list.AlarmItemListFragment
import app.ui.alarmitem.list.AlarmItemListViewModelFactory
import com.solveno.multitimer.ui.setting.alarmItemSetting.ringTone.RingToneListFragment
import app.ui.ringtone.list.RingToneViewModelFactory
import com.solveno.multitimer.ui.setting.icon.IconPickerFragment
import app.ui.setting.icon.binding.IconViewModelFactory
import app.ui.setting.viewmodel.SettingViewModelFactory
import com.solveno.multitimer.ui.setting.widget.CompositeSettingItemView
import com.solveno.multitimer.ui.timerLog.TimerLogFragment
import app.ui.timerlog.TimerLogViewModelFactory
import com.solveno.multitimer.ui.tutorial.TutorialFragment
import app.ui.tutorial.TutorialViewModelFactory
import com.solveno.multitimer.ui.widget.timerView.timerLayout.TimerViewLayout
import app.ui.common.PermissionContext as PreSettingGuide
import app.ui.common.BatteryOptimizationChecker as PreSettingHelper
import app.ui.common.PermissionUtil as PreSettingNavigator
import app.ui.common.ResourceProvider
import app.ui.common.ContextResourceProvider as ResourceProviderImpl
import app.media.FlashlightController
import app.media.RepeatedMediaPlayer as BackgroundMediaPlayer
import app.media.MediaPlayPool
import com.solveno.multitimer.util.alarm.VibratorManager
import app.timer.contract.TimerController
import com.shared.core.util.CommonUtils

import app.hilt.RetainedLifecycle as ActivityRetainedLifecycle
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.components.ServiceComponent
import dagger.hilt.android.components.ViewComponent
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.hilt.android.internal.builders.ViewComponentBuilder
import app.hilt.manager.ActivityRetainedComponentManager
import app.hilt.context.ApplicationModule as ApplicationContextModule
import app.di.internal.DoubleCheck
import app.di.internal.MapBuilder
import app.di.internal.ComponentHolder as MemoizedSentinel

import app.hilt.component.RetainedComponent
import app.hilt.manager.ServiceComponentManager
import app.hilt.subcomponent.ViewModelComponent
import com.solveno.multitimer.ui.MainActivity
import com.solveno.multitimer.ui.MainViewModel
import com.solveno.multitimer.ui.MultiTimerApplication

import app.settings.TimerSettings
import app.store.LocalDataStore

import java.util.Collections
import java.util.HashMap
import java.util.Objects

import javax.inject.Provider

/**
 * Holds all application-scoped state, so every object built by the getters below lives as long as
 * this instance. A second AppComponentImpl would get its own database, repository and alarm maps
 * rather than sharing them.
 */
class AppComponentImpl(
    val applicationContextModule: ApplicationContextModule,
    val appModule: DatabaseConfig,
    val databaseModule: DatabaseHolder
) : SettingsComponentBase(), ServiceComponentManager.ServiceEntryPoint {
    /**
     * Provider fields start null and are filled without locking by the companion getters. A
     * provider keeps only an index and the component reference, so whichever provider object a
     * caller gets, get() reaches the same memoized field on this component.
     */
    @Volatile
    var handlerProvider: Provider<ResourceProvider>? = null
    @Volatile
    var repositoryProvider: Provider<LocalDataStore>? = null
    @Volatile
    var preferenceStorageProvider: Provider<TimerSettings>? = null
    /**
     * Filled by SwitchingProvider id 4 and used only by the chart ViewModel factory.
     */
    @Volatile
    var chartDataSourceProvider: Provider<ChartDataSourceImpl>? = null
    /**
     * Filled by SwitchingProvider id 16 and used only by the tutorial ViewModel factory.
     */
    @Volatile
    var panelFactoryProvider: Provider<TimerItemFactory>? = null

    // Lazily created singletons: each field holds a MemoizedSentinel until its first use.
    @Volatile
    var alarmCache: Any = MemoizedSentinel()
    /**
     * A Long-to-List<Int> map shared in the same way as alarmCache: the service and each receiver
     * get the identical map.
     */
    @Volatile
    var alarmIdsMap: Any = MemoizedSentinel()
    /**
     * Holds the ResourceProviderImpl that IndexedProvider index 0 builds.
     */
    @Volatile
    var notifier: Any = MemoizedSentinel()
    @Volatile
    var panelFactory: Any = MemoizedSentinel()
    @Volatile
    var preferenceStorage: Any = MemoizedSentinel()
    /**
     * Holds the AppDataBase; building it also builds the default timers and the preference
     * storage.
     */
    @Volatile
    var database: Any = MemoizedSentinel()
    @Volatile
    var localDataSource: Any = MemoizedSentinel()
    @Volatile
    var repository: Any = MemoizedSentinel()
    /**
     * Holds the ChartDataSourceImpl, which is reachable only through IndexedProvider index 3.
     */
    @Volatile
    var chartDataSource: Any = MemoizedSentinel()
    /**
     * Holds the MediaPlayPool that getMediaPlayPool builds.
     */
    @Volatile
    var notificationHelper: Any = MemoizedSentinel()
    @Volatile
    var vibratorManager: Any = MemoizedSentinel()
    /**
     * Holds the BackgroundMediaPlayer that injectTimerService builds once and then gives to every
     * TimerService.
     */
    @Volatile
    var timerNotifier: Any = MemoizedSentinel()

    /**
     * The static getters take the component as a parameter, so nested components and providers
     * call them with this@AppComponentImpl. Each getter returns one instance per component for the
     * component's whole life.
     */
    companion object {
        @JvmStatic
        fun getMediaPlayPool(component: AppComponentImpl): MediaPlayPool {
            // Reads the volatile field once into a local, so the sentinel check and the final cast
            // work on the same value.
            var instance: Any = component.notificationHelper
            if (instance is MemoizedSentinel) {
                // Locks on the sentinel object itself. Each field starts with its own sentinel, so
                // each singleton has a separate lock and building one does not block callers of
                // another. Once the field holds the real object, callers never enter this block.
                synchronized(instance) {
                    // Re-reads under the lock. A thread that waited here finds the pool another
                    // thread already stored and returns it instead of building a second one.
                    instance = component.notificationHelper
                    if (instance is MemoizedSentinel) {
                        val context = CommonUtils.requireContext(component.applicationContextModule)
                        // Builds the preference storage if it does not exist yet; that takes the
                        // storage field's own lock while this lock is still held.
                        val storage = component.getPreferenceStorage()
                        // getVolume() is read once, when the pool is first built; the pool
                        // then lives as long as this component.
                        instance = MediaPlayPool(context, storage.getVolume())
                        DoubleCheck.reentrantCheck(component.notificationHelper, instance)
                        // Writing the volatile field publishes the finished pool. Later callers
                        // see it at the first check and skip the lock.
                        component.notificationHelper = instance
                    }
                }
            }
            // The field only ever holds the sentinel, handled above, or the MediaPlayPool stored
            // here, so this cast matches what was stored.
            return instance as MediaPlayPool
        }

        @JvmStatic
        fun getVibratorManager(component: AppComponentImpl): VibratorManager {
            // Same double-checked pattern as getMediaPlayPool. The one VibratorManager is shared
            // by TimerViewLayout views and by the panel, tomato, drawer-setting and app-setting
            // fragments of every activity.
            var instance: Any = component.vibratorManager
            if (instance is MemoizedSentinel) {
                synchronized(instance) {
                    instance = component.vibratorManager
                    if (instance is MemoizedSentinel) {
                        val context = CommonUtils.requireContext(component.applicationContextModule)
                        instance = VibratorManager(context, null)
                        DoubleCheck.reentrantCheck(component.vibratorManager, instance)
                        component.vibratorManager = instance
                    }
                }
            }
            return instance as VibratorManager
        }

        @JvmStatic
        fun getRepository(component: AppComponentImpl): DelegatingLocalStore {
            // The repository wraps the LocalDataSource, so the first call here builds the whole
            // storage chain: the local data source, the database with its default timers, the
            // preference storage and the panel factory.
            var instance: Any = component.repository
            if (instance is MemoizedSentinel) {
                synchronized(instance) {
                    instance = component.repository
                    if (instance is MemoizedSentinel) {
                        instance = DelegatingLocalStore(component.getLocalDataSource())
                        DoubleCheck.reentrantCheck(component.repository, instance)
                        component.repository = instance
                    }
                }
            }
            return instance as DelegatingLocalStore
        }

        @JvmStatic
        fun getHandlerProvider(component: AppComponentImpl): Provider<ResourceProvider> {
            // Lazily creates the index-0 provider. Since that provider keeps no instance of its
            // own, an extra provider object would still yield the one cached ResourceProviderImpl.
            var provider = component.handlerProvider
            if (provider == null) {
                provider = component.IndexedProvider(0)
                component.handlerProvider = provider
            }
            return provider
        }

        @JvmStatic
        fun getRepositoryProvider(component: AppComponentImpl): Provider<LocalDataStore> {
            // Index 1 makes get() return getRepository, so ViewModel factories receive the
            // DelegatingLocalStore typed as LocalDataStore.
            var provider = component.repositoryProvider
            if (provider == null) {
                provider = component.IndexedProvider(1)
                component.repositoryProvider = provider
            }
            return provider
        }

        @JvmStatic
        fun getPreferenceStorageProvider(component: AppComponentImpl): Provider<TimerSettings> {
            // Index 2 returns the SharedPreferenceStorage through the TimerSettings type.
            var provider = component.preferenceStorageProvider
            if (provider == null) {
                provider = component.IndexedProvider(2)
                component.preferenceStorageProvider = provider
            }
            return provider
        }
    }

    /**
     * Assigns the component's two shared maps. A receiver injected here sees the same map objects
     * that injectTimerService puts into the service and into the receiver it builds itself.
     */
    override fun injectNotificationActionReceiver(instance: NotificationActionReceiver) {
        instance.timerList = getAlarmCache()
        instance.notificationIdHashMap = getAlarmIdsMap()
    }

    @Suppress("UNCHECKED_CAST")
    fun getAlarmCache(): HashMap<Long, TimerController> {
        var instance: Any = alarmCache
        if (instance is MemoizedSentinel) {
            synchronized(instance) {
                instance = alarmCache
                if (instance is MemoizedSentinel) {
                    instance = HashMap<Long, TimerController>()
                    DoubleCheck.reentrantCheck(alarmCache, instance)
                    alarmCache = instance
                }
            }
        }
        return instance as HashMap<Long, TimerController>
    }

    @Suppress("UNCHECKED_CAST")
    fun getAlarmIdsMap(): HashMap<Long, List<Int>> {
        var instance: Any = alarmIdsMap
        if (instance is MemoizedSentinel) {
            synchronized(instance) {
                instance = alarmIdsMap
                if (instance is MemoizedSentinel) {
                    instance = HashMap<Long, List<Int>>()
                    DoubleCheck.reentrantCheck(alarmIdsMap, instance)
                    alarmIdsMap = instance
                }
            }
        }
        return instance as HashMap<Long, List<Int>>
    }

    /**
     * Called from getDatabase while the database lock is held, so under that path it runs once per
     * component, when the database is first built. Every call still builds fresh timer objects
     * through the shared TimerItemFactory.
     */
    fun createDefaultTimers(): List<PanelWithTimerItemWithAlarmItemList> {
        val context = CommonUtils.requireContext(applicationContextModule)
        val factory = getPanelFactory()
        // One timestamp is read and passed to all six timers and to the panel, so all of them
        // receive the identical value.
        val currentTimeMillis = System.currentTimeMillis()
        // Takes the second entry of the static ring tone list. If the list has fewer than two
        // entries, this throws an index-out-of-bounds exception and database creation fails with
        // it.
        val item: RingToneItem = LocalDataSource.ringToneList[1]
        // Calls each factory method once, with ids 1 to 5 and 106, and the same ring tone for all.
        // The default timer gets minutesToMillis(2) where the one-shot and count-time timers get
        // 0L; the tomato, composite and composite-step calls take no such argument. Each label
        // comes from the type's string resource, so it follows the device locale.
        val list: List<TimerItemWithAlarmItemList> = listOf(
            TimerItemFactory.createDefaultTimer(factory, currentTimeMillis, 1L, minutesToMillis(2), 0, 0,
                    context.getString(TimerType.Default.typeName), null, item, 80),
            TimerItemFactory.createOneShotTimer(factory, currentTimeMillis, 2L, 0L, 1, 0,
                    context.getString(TimerType.OneShot.typeName), null, item, 80),
            TimerItemFactory.createCountTimeTimer(factory, currentTimeMillis, 3L, 0L, 2, 0,
                    context.getString(TimerType.CountTime.typeName), null, item, 80),
            TimerItemFactory.createTomatoTimer(factory, currentTimeMillis, 4L, 3, 0,
                    context.getString(TimerType.Tomato.typeName), null, item, 40),
            TimerItemFactory.createCompositeTimer(factory, currentTimeMillis, 5L, 4, 0,
                    context.getString(TimerType.Composite.typeName), null, item, 40),
            TimerItemFactory.createCompositeStepTimer(factory, currentTimeMillis, 106L, 5, 0,
                    context.getString(TimerType.CompositeStep.typeName), null, item, 40)
        )
        // The panel takes the shared timestamp as its first argument and a fixed name literal. The
        // six timers go inside that one panel, which is handed to CommonUtils.listOfSingle.
        return CommonUtils.listOfSingle(
                PanelWithTimerItemWithAlarmItemList(Panel(currentTimeMillis, "\u9ed8\u8ba4\u9762\u677f"), list))
    }

    /**
     * The single TimerItemFactory is used by createDefaultTimers and LocalDataSource, and reaches
     * the tutorial ViewModel factory through IndexedProvider index 4, so all three use the same
     * factory.
     */
    fun getPanelFactory(): TimerItemFactory {
        var instance: Any = panelFactory
        if (instance is MemoizedSentinel) {
            synchronized(instance) {
                instance = panelFactory
                if (instance is MemoizedSentinel) {
                    val context = CommonUtils.requireContext(applicationContextModule)
                    instance = TimerItemFactory(context)
                    DoubleCheck.reentrantCheck(panelFactory, instance)
                    panelFactory = instance
                }
            }
        }
        return instance as TimerItemFactory
    }

    /**
     * Nothing is assigned to the application instance.
     */
    override fun injectApplication(instance: MultiTimerApplication) {
    }

    /**
     * Returns a fresh builder on each call. The ServiceComponentImpl it builds has no fields, so
     * every service draws on the same application singletons.
     */
    override fun serviceComponentBuilder(): ServiceComponentBuilder {
        return ServiceComponentBuilderImpl()
    }

    /**
     * Each call leads to a new RetainedComponentImpl with its own lifecycle-listener holder.
     */
    override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder {
        return RetainedComponentBuilder()
    }

    /** The form ServiceComponentProvider builds the component in; the last argument is unused. */
    constructor(
        applicationContextModule: ApplicationContextModule,
        appModule: DatabaseConfig,
        databaseModule: DatabaseHolder,
        unused: Any?
    ) : this(applicationContextModule, appModule, databaseModule)

    /** The service builder that ServiceComponentManager asks the application component for. */
    override fun buildComponent(): app.hilt.subcomponent.ServiceComponentBuilder {
        // The same kind of fresh builder as serviceComponentBuilder, returned through the other
        // builder interface.
        return ServiceComponentBuilderImpl()
    }

    /**
     * Passes the context, a newly built default timer list and the preference storage to
     * provideDatabase. The defaults are built only on this branch, so later calls return the
     * cached database without creating timers.
     */
    fun getDatabase(): AppDataBase {
        var instance: Any = database
        if (instance is MemoizedSentinel) {
            synchronized(instance) {
                instance = database
                if (instance is MemoizedSentinel) {
                    // While the database lock is held, createDefaultTimers takes the panel
                    // factory's lock and getPreferenceStorage takes the storage's lock. Each of
                    // those locks belongs to a different sentinel.
                    instance = databaseModule.provideDatabase(
                            CommonUtils.requireContext(applicationContextModule), createDefaultTimers(),
                            getPreferenceStorage())
                    DoubleCheck.reentrantCheck(database, instance)
                    database = instance
                }
            }
        }
        return instance as AppDataBase
    }

    /**
     * Kotlin evaluates the arguments left to right, so getDatabase runs first and already builds
     * the preference storage and the panel factory. The getPreferenceStorage and getPanelFactory
     * calls that follow then return those cached instances.
     */
    fun getLocalDataSource(): LocalDataSource {
        var instance: Any = localDataSource
        if (instance is MemoizedSentinel) {
            synchronized(instance) {
                instance = localDataSource
                if (instance is MemoizedSentinel) {
                    instance = LocalDataSource(CommonUtils.requireContext(applicationContextModule), getDatabase(),
                            getPreferenceStorage(), getPanelFactory())
                    DoubleCheck.reentrantCheck(localDataSource, instance)
                    localDataSource = instance
                }
            }
        }
        return instance as LocalDataSource
    }

    /**
     * Needed while building the database, the local data source, the media pool and each service's
     * NotificationFactory, and returned by IndexedProvider index 2.
     */
    fun getPreferenceStorage(): SharedPreferenceStorage {
        var instance: Any = preferenceStorage
        if (instance is MemoizedSentinel) {
            synchronized(instance) {
                instance = preferenceStorage
                if (instance is MemoizedSentinel) {
                    instance = SharedPreferenceStorage(CommonUtils.requireContext(applicationContextModule))
                    DoubleCheck.reentrantCheck(preferenceStorage, instance)
                    preferenceStorage = instance
                }
            }
        }
        return instance as SharedPreferenceStorage
    }

    /**
     * Maps an index to one of five application singletons. The cast to T is unchecked, so the
     * caller's T must match what the index returns. For example, index 3 must be used as
     * ChartDataSourceImpl; otherwise a ClassCastException surfaces where the caller uses the
     * value, not here.
     */
    inner class IndexedProvider<T>(
        val index: Int
    ) : Provider<T> {
        @Suppress("UNCHECKED_CAST")
        override fun get(): T {
            // Indexes outside 0 to 4 throw an AssertionError carrying the index.
            return when (index) {
                // Index 0 builds ResourceProviderImpl over the application context and memoizes it
                // in the notifier field, using the same double-checked locking as the companion
                // getters.
                0 -> {
                    val component = this@AppComponentImpl
                    var instance: Any = component.notifier
                    if (instance is MemoizedSentinel) {
                        synchronized(instance) {
                            instance = component.notifier
                            if (instance is MemoizedSentinel) {
                                val context = CommonUtils.requireContext(component.applicationContextModule)
                                instance = ResourceProviderImpl(context)
                                DoubleCheck.reentrantCheck(component.notifier, instance)
                                component.notifier = instance
                            }
                        }
                    }
                    instance as T
                }
                // Indexes 1, 2 and 4 delegate to the existing getters, so they share locks and
                // instances with direct callers.
                1 -> getRepository(this@AppComponentImpl) as T
                2 -> getPreferenceStorage() as T
                // Index 3 builds the chart data source from the context and the database. The
                // first get() therefore also builds the database and, with it, the default timers.
                3 -> {
                    val component = this@AppComponentImpl
                    var instance: Any = component.chartDataSource
                    if (instance is MemoizedSentinel) {
                        synchronized(instance) {
                            instance = component.chartDataSource
                            if (instance is MemoizedSentinel) {
                                instance = ChartDataSourceImpl(
                                        CommonUtils.requireContext(component.applicationContextModule),
                                        component.getDatabase())
                                DoubleCheck.reentrantCheck(component.chartDataSource, instance)
                                component.chartDataSource = instance
                            }
                        }
                    }
                    instance as T
                }
                4 -> getPanelFactory() as T
                else -> throw AssertionError(index)
            }
        }
    }

    /**
     * The builder null-checks the service. Everything injected comes from the application
     * component.
     */
    inner class ServiceComponentImpl(
        service: Service
    ) : ServiceComponentBase(), ServiceComponent {
        /**
         * Hands the service the shared repository and storage and the two maps. It then gives the
         * service a receiver holding those very same maps, so timers the service records are
         * visible to its receiver.
         */
        override fun injectTimerService(service: TimerService) {
            service.dataSource = getRepository(this@AppComponentImpl)
            service.preferenceStorage = getPreferenceStorage()
            service.timerList = getAlarmCache()
            service.notificationIdHashMap = getAlarmIdsMap()
            // This receiver is created directly instead of through
            // injectNotificationActionReceiver, but it is given the same two fields.
            val receiver = NotificationActionReceiver()
            receiver.timerList = getAlarmCache()
            receiver.notificationIdHashMap = getAlarmIdsMap()
            service.receiver = receiver
            // A new NotificationFactory is built for each injected service, while the media pool
            // below is shared by all services.
            service.notificationFactory = NotificationFactory(CommonUtils.requireContext(applicationContextModule),
                    getPreferenceStorage())
            service.mediaPlayPool = getMediaPlayPool(this@AppComponentImpl)
            val component = this@AppComponentImpl
            // The player is memoized on the application component rather than per service, so a
            // service injected again receives the same player object.
            var instance: Any = component.timerNotifier
            if (instance is MemoizedSentinel) {
                synchronized(instance) {
                    instance = component.timerNotifier
                    if (instance is MemoizedSentinel) {
                        val context = CommonUtils.requireContext(component.applicationContextModule)
                        instance = BackgroundMediaPlayer(context, null, -1, 0L, 0, 26)
                        DoubleCheck.reentrantCheck(component.timerNotifier, instance)
                        component.timerNotifier = instance
                    }
                }
            }
            service.backgroundMediaPlayer = instance as BackgroundMediaPlayer
        }
    }

    /**
     * Use as service(s).build(). Calling build() before a non-null service is set throws
     * IllegalStateException from checkNotNull.
     */
    inner class ServiceComponentBuilderImpl : app.hilt.subcomponent.ServiceComponentBuilder {
        @JvmField
        val `this$0` = this@AppComponentImpl

        @JvmField
        var service: Service? = null

        /**
         * Rejects null at once, so the failure appears where the null was passed instead of later
         * in build().
         */
        override fun service(service: Service?): ServiceComponentBuilder {
            this.service = checkNotNull(service)
            return this
        }

        override fun build(): ServiceComponent {
            return ServiceComponentImpl(checkNotNull(service))
        }
    }

    /**
     * Scoped to one retained component. Its lifecycle holder and the activity components it builds
     * hang off this object, while singletons still come from the application component.
     */
    inner class RetainedComponentImpl() : FragmentComponentBase(), RetainedComponent {
        constructor(unused: Any?) : this()

        @Volatile
        var lifecycle: Any = MemoizedSentinel()

        /**
         * Creates one OnClearedListeners holder on first request and returns that holder on every
         * later call, so all listeners registered through this retained component land in the same
         * place.
         */
        override fun getRetainedListeners(): ActivityRetainedLifecycle {
            var instance: Any = lifecycle
            if (instance is MemoizedSentinel) {
                synchronized(instance) {
                    instance = lifecycle
                    if (instance is MemoizedSentinel) {
                        instance = ActivityRetainedComponentManager.OnClearedListeners()
                        DoubleCheck.reentrantCheck(lifecycle, instance)
                        lifecycle = instance
                    }
                }
            }
            return instance as ActivityRetainedLifecycle
        }

        /**
         * Each call returns a new builder, and each ActivityComponentImpl it builds gets its own
         * provider cache and its own MainViewModel.
         */
        override fun activityComponentBuilder(): ActivityComponentBuilder {
            return ActivityComponentBuilderImpl()
        }

        /**
         * Activity scope: the cached MainViewModel and the seventeen ViewModel factory providers
         * live here. Fragments of the same activity share them, and a new activity component
         * starts with none of them.
         */
        inner class ActivityComponentImpl(
            val activity: Activity
        ) : ActivityComponentBase(), ActivityComponent, app.hilt.manager.FragmentComponentManager.FragmentEntryPoint {
            constructor(activity: Activity, unused: Any?) : this(activity)

            /** The fragment builder that FragmentComponentManager asks the activity component for. */
            override fun buildComponent(): app.hilt.subcomponent.FragmentComponentBuilder {
                return FragmentComponentBuilderImpl()
            }

            /**
             * Each provider field stays null until getViewModelFactoriesMap first fills it with
             * the SwitchingProvider whose id builds that factory.
             */
            @Volatile
            var alarmItemEditViewModelProvider: Provider<AlarmItemEditViewModelFactory>? = null
            @Volatile
            var alarmItemListViewModelProvider: Provider<AlarmItemListViewModelFactory>? = null
            @Volatile
            var alarmItemTypeViewModelProvider: Provider<AlarmItemTypeViewModelFactory>? = null
            @Volatile
            var appSettingViewModelProvider: Provider<AppSettingViewModelFactory>? = null
            @Volatile
            var chartViewModelProvider: Provider<ChartViewModelFactory>? = null
            @Volatile
            var drawerSettingViewModelProvider: Provider<DrawerSettingViewModelFactory>? = null
            @Volatile
            var iconViewModelProvider: Provider<IconViewModelFactory>? = null
            @Volatile
            var mainFragmentViewModelProvider: Provider<MainFragmentViewModelFactory>? = null
            @Volatile
            var mainViewModelProvider: Provider<MainViewModelFactory>? = null
            @Volatile
            var panelFragmentViewModelProvider: Provider<PanelFragmentViewModelFactory>? = null
            @Volatile
            var preSettingViewModelProvider: Provider<PreSettingViewModelFactory>? = null
            @Volatile
            var repeatTimesViewModelProvider: Provider<RepeatTimesViewModelFactory>? = null
            @Volatile
            var ringToneViewModelProvider: Provider<RingToneViewModelFactory>? = null
            @Volatile
            var settingViewModelProvider: Provider<SettingViewModelFactory>? = null
            @Volatile
            var timerLogViewModelProvider: Provider<TimerLogViewModelFactory>? = null
            @Volatile
            var tomatoViewModelProvider: Provider<TomatoViewModelFactory>? = null
            @Volatile
            var tutorialViewModelProvider: Provider<TutorialViewModelFactory>? = null
            /**
             * Holds the MainViewModel that the activity creates, kept once per activity component
             * and handed to several fragments.
             */
            @Volatile
            var mainViewModel: Any = MemoizedSentinel()

            /**
             * The activity must implement MainViewModelProvider, or the first call throws
             * NotImplementedError. Because the exception leaves the sentinel in place, every later
             * call throws again rather than returning a half-built value.
             */
            fun getMainViewModel(): MainViewModel {
                var instance: Any = this.mainViewModel
                if (instance is MemoizedSentinel) {
                    synchronized(instance) {
                        instance = this.mainViewModel
                        if (instance is MemoizedSentinel) {
                            val activity = this.activity
                            if (activity !is MainViewModelProvider) {
                                throw NotImplementedError("Context should implement ShareViewModelProvider interface")
                            }
                            instance = activity.createMainViewModel(activity)
                            // A null from createMainViewModel throws NullPointerException with
                            // this message before anything is cached.
                            Objects.requireNonNull(instance, "Cannot return null from a non-@Nullable @Provides method")
                            DoubleCheck.reentrantCheck(this.mainViewModel, instance)
                            this.mainViewModel = instance
                        }
                    }
                }
                return instance as MainViewModel
            }

            /**
             * Returns a one-element set. Its HiltViewModelFactory serves the ViewModels listed in
             * the class-name map and passes any other class to a SavedStateViewModelFactory built
             * over the application, the activity and the activity's intent extras.
             */
            override fun getActivityViewModelFactory(): Set<ViewModelProvider.Factory> {
                val activity = this.activity
                // The application context must be an Application. A different type fails the cast
                // with ClassCastException, and null fails requireNonNull with
                // NullPointerException.
                val applicationContext = Objects.requireNonNull<Application>(
                        applicationContextModule.provideContext().applicationContext as Application?,
                        "Cannot return null from a non-@Nullable @Provides method")
                val map = getViewModelFactoriesMap()
                // The activity must be a ComponentActivity, since it serves as the saved-state
                // registry owner and ViewModel store owner. Any other Activity throws
                // ClassCastException here.
                val owner = activity as ComponentActivity
                // Intent extras become the default arguments for SavedStateHandle; an activity
                // without an intent gets null defaults.
                val extras: Bundle? = if (activity.intent != null) {
                    activity.intent.extras
                } else {
                    null
                }
                val delegateFactory = SavedStateViewModelFactory(applicationContext, owner, extras)
                return Collections.singleton<ViewModelProvider.Factory>(
                        HiltViewModelFactory(owner, extras, delegateFactory, map))
            }

            /**
             * Builds a new map on every call but reuses the cached provider objects, so repeat
             * calls cost only the map. Each key is a fully qualified ViewModel class name;
             * HiltViewModelFactory matches the requested class's name against these keys, so a key
             * that differs from the real class name sends that ViewModel to the delegate factory.
             */
            @Suppress("UNCHECKED_CAST")
            fun getViewModelFactoriesMap(): Map<String, Provider<ViewModelAssistedFactory<out ViewModel>>> {
                // Sized for the seventeen put calls that follow.
                val builder = MapBuilder.newMapBuilder<String, Provider<ViewModelAssistedFactory<out ViewModel>>>(17)
                var alarmItemEditProvider = this.alarmItemEditViewModelProvider
                if (alarmItemEditProvider == null) {
                    // Ids 0 to 16 follow the order of the entries below and must each have a
                    // matching case in SwitchingProvider.get, or get() throws AssertionError when
                    // that ViewModel is requested.
                    alarmItemEditProvider = SwitchingProvider(0)
                    this.alarmItemEditViewModelProvider = alarmItemEditProvider
                }
                builder.put("com.solveno.multitimer.ui.setting.alarmItemSetting.edit.AlarmItemEditViewModel",
                        alarmItemEditProvider as Provider<ViewModelAssistedFactory<out ViewModel>>)
                var alarmItemListProvider = this.alarmItemListViewModelProvider
                if (alarmItemListProvider == null) {
                    alarmItemListProvider = SwitchingProvider(1)
                    this.alarmItemListViewModelProvider = alarmItemListProvider
                }
                builder.put("com.solveno.multitimer.ui.setting.alarmItemSetting.list.AlarmItemListViewModel",
                        alarmItemListProvider as Provider<ViewModelAssistedFactory<out ViewModel>>)
                var alarmItemTypeProvider = this.alarmItemTypeViewModelProvider
                if (alarmItemTypeProvider == null) {
                    alarmItemTypeProvider = SwitchingProvider(2)
                    this.alarmItemTypeViewModelProvider = alarmItemTypeProvider
                }
                builder.put("com.solveno.multitimer.ui.setting.alarmItemSetting.alarmItem.AlarmItemTypeViewModel",
                        alarmItemTypeProvider as Provider<ViewModelAssistedFactory<out ViewModel>>)
                var appSettingProvider = this.appSettingViewModelProvider
                if (appSettingProvider == null) {
                    appSettingProvider = SwitchingProvider(3)
                    this.appSettingViewModelProvider = appSettingProvider
                }
                builder.put("com.solveno.multitimer.ui.appSetting.AppSettingViewModel",
                        appSettingProvider as Provider<ViewModelAssistedFactory<out ViewModel>>)
                var chartProvider = this.chartViewModelProvider
                if (chartProvider == null) {
                    chartProvider = SwitchingProvider(4)
                    this.chartViewModelProvider = chartProvider
                }
                builder.put("com.solveno.multitimer.ui.chart.ChartViewModel",
                        chartProvider as Provider<ViewModelAssistedFactory<out ViewModel>>)
                var drawerSettingProvider = this.drawerSettingViewModelProvider
                if (drawerSettingProvider == null) {
                    drawerSettingProvider = SwitchingProvider(5)
                    this.drawerSettingViewModelProvider = drawerSettingProvider
                }
                builder.put("com.solveno.multitimer.ui.drawer.DrawerSettingViewModel",
                        drawerSettingProvider as Provider<ViewModelAssistedFactory<out ViewModel>>)
                var iconProvider = this.iconViewModelProvider
                if (iconProvider == null) {
                    iconProvider = SwitchingProvider(6)
                    this.iconViewModelProvider = iconProvider
                }
                builder.put("com.solveno.multitimer.ui.setting.icon.IconViewModel",
                        iconProvider as Provider<ViewModelAssistedFactory<out ViewModel>>)
                var mainFragmentProvider = this.mainFragmentViewModelProvider
                if (mainFragmentProvider == null) {
                    mainFragmentProvider = SwitchingProvider(7)
                    this.mainFragmentViewModelProvider = mainFragmentProvider
                }
                builder.put("com.solveno.multitimer.ui.main.MainFragmentViewModel",
                        mainFragmentProvider as Provider<ViewModelAssistedFactory<out ViewModel>>)
                // Uses id 8, which builds MainViewModelFactory from the repository and preference
                // storage providers.
                var mainProvider = this.mainViewModelProvider
                if (mainProvider == null) {
                    mainProvider = SwitchingProvider(8)
                    this.mainViewModelProvider = mainProvider
                }
                builder.put("com.solveno.multitimer.ui.MainViewModel",
                        mainProvider as Provider<ViewModelAssistedFactory<out ViewModel>>)
                var panelFragmentProvider = this.panelFragmentViewModelProvider
                if (panelFragmentProvider == null) {
                    panelFragmentProvider = SwitchingProvider(9)
                    this.panelFragmentViewModelProvider = panelFragmentProvider
                }
                builder.put("com.solveno.multitimer.ui.panel.PanelFragmentViewModel",
                        panelFragmentProvider as Provider<ViewModelAssistedFactory<out ViewModel>>)
                var preSettingProvider = this.preSettingViewModelProvider
                if (preSettingProvider == null) {
                    preSettingProvider = SwitchingProvider(10)
                    this.preSettingViewModelProvider = preSettingProvider
                }
                builder.put("com.solveno.multitimer.ui.preSetting.PreSettingViewModel",
                        preSettingProvider as Provider<ViewModelAssistedFactory<out ViewModel>>)
                var repeatTimesProvider = this.repeatTimesViewModelProvider
                if (repeatTimesProvider == null) {
                    repeatTimesProvider = SwitchingProvider(11)
                    this.repeatTimesViewModelProvider = repeatTimesProvider
                }
                builder.put("com.solveno.multitimer.ui.setting.alarmItemSetting.alarmItem.repeat.RepeatTimesViewModel",
                        repeatTimesProvider as Provider<ViewModelAssistedFactory<out ViewModel>>)
                var ringToneProvider = this.ringToneViewModelProvider
                if (ringToneProvider == null) {
                    ringToneProvider = SwitchingProvider(12)
                    this.ringToneViewModelProvider = ringToneProvider
                }
                builder.put("com.solveno.multitimer.ui.setting.alarmItemSetting.ringTone.RingToneViewModel",
                        ringToneProvider as Provider<ViewModelAssistedFactory<out ViewModel>>)
                var settingProvider = this.settingViewModelProvider
                if (settingProvider == null) {
                    settingProvider = SwitchingProvider(13)
                    this.settingViewModelProvider = settingProvider
                }
                builder.put("com.solveno.multitimer.ui.setting.viewModel.SettingViewModel",
                        settingProvider as Provider<ViewModelAssistedFactory<out ViewModel>>)
                var timerLogProvider = this.timerLogViewModelProvider
                if (timerLogProvider == null) {
                    timerLogProvider = SwitchingProvider(14)
                    this.timerLogViewModelProvider = timerLogProvider
                }
                builder.put("com.solveno.multitimer.ui.timerLog.TimerLogViewModel",
                        timerLogProvider as Provider<ViewModelAssistedFactory<out ViewModel>>)
                var tomatoProvider = this.tomatoViewModelProvider
                if (tomatoProvider == null) {
                    tomatoProvider = SwitchingProvider(15)
                    this.tomatoViewModelProvider = tomatoProvider
                }
                builder.put("com.solveno.multitimer.ui.panel.tomato.TomatoViewModel",
                        tomatoProvider as Provider<ViewModelAssistedFactory<out ViewModel>>)
                // Id 16 is the last case in SwitchingProvider.get; a new entry would need id 17, a
                // new case there, and a larger map size.
                var tutorialProvider = this.tutorialViewModelProvider
                if (tutorialProvider == null) {
                    tutorialProvider = SwitchingProvider(16)
                    this.tutorialViewModelProvider = tutorialProvider
                }
                builder.put("com.solveno.multitimer.ui.tutorial.TutorialViewModel",
                        tutorialProvider as Provider<ViewModelAssistedFactory<out ViewModel>>)
                return builder.build()
            }

            /**
             * Returns a fresh view builder; the views built from it receive only application
             * singletons.
             */
            override fun viewComponentBuilder(): ViewComponentBuilder {
                return ViewBuilder()
            }

            /**
             * Nothing is assigned to MainActivity.
             */
            override fun injectMainActivity(instance: MainActivity) {
            }

            /**
             * Same as buildComponent: a fresh builder whose fragments share this activity
             * component's caches.
             */
            override fun fragmentComponentBuilder(): FragmentComponentBuilder {
                return FragmentComponentBuilderImpl()
            }

            /**
             * Each get() constructs a new factory object; what stays shared is the
             * application-level providers passed into it. For example, id 4 passes the repository
             * provider, the lazily created chart provider, the resource provider and the storage
             * provider.
             */
            inner class SwitchingProvider<T>(
                val id: Int
            ) : Provider<T> {
                @Suppress("UNCHECKED_CAST")
                override fun get(): T {
                    val component = this@AppComponentImpl
                    return when (id) {
                        0 -> AlarmItemEditViewModelFactory(getHandlerProvider(component)) as T
                        1 -> AlarmItemListViewModelFactory(getRepositoryProvider(component)) as T
                        2 -> AlarmItemTypeViewModelFactory(getHandlerProvider(component),
                                getRepositoryProvider(component), getPreferenceStorageProvider(component)) as T
                        3 -> AppSettingViewModelFactory(getRepositoryProvider(component),
                                getHandlerProvider(component), getPreferenceStorageProvider(component)) as T
                        4 -> {
                            val repositoryProvider = getRepositoryProvider(component)
                            // The chart provider is created on first need and kept on the
                            // application component, so chart factories in every activity share
                            // it.
                            var chartProvider = component.chartDataSourceProvider
                            if (chartProvider == null) {
                                chartProvider = component.IndexedProvider(3)
                                component.chartDataSourceProvider = chartProvider
                            }
                            ChartViewModelFactory(repositoryProvider, chartProvider, getHandlerProvider(component),
                                    getPreferenceStorageProvider(component)) as T
                        }
                        5 -> DrawerSettingViewModelFactory(getRepositoryProvider(component),
                                getHandlerProvider(component), getPreferenceStorageProvider(component)) as T
                        6 -> IconViewModelFactory(getRepositoryProvider(component)) as T
                        7 -> MainFragmentViewModelFactory(getRepositoryProvider(component),
                                getPreferenceStorageProvider(component)) as T
                        8 -> MainViewModelFactory(getRepositoryProvider(component),
                                getPreferenceStorageProvider(component)) as T
                        9 -> PanelFragmentViewModelFactory(getRepositoryProvider(component),
                                getHandlerProvider(component), getPreferenceStorageProvider(component)) as T
                        10 -> PreSettingViewModelFactory(getHandlerProvider(component)) as T
                        11 -> RepeatTimesViewModelFactory(getHandlerProvider(component)) as T
                        12 -> RingToneViewModelFactory(getRepositoryProvider(component),
                                getHandlerProvider(component), getPreferenceStorageProvider(component)) as T
                        13 -> SettingViewModelFactory(getRepositoryProvider(component),
                                getHandlerProvider(component)) as T
                        14 -> TimerLogViewModelFactory(getRepositoryProvider(component)) as T
                        15 -> TomatoViewModelFactory(getRepositoryProvider(component)) as T
                        16 -> {
                            // The tutorial factory is the only one given the panel factory
                            // provider, IndexedProvider index 4, which is created here on first
                            // need.
                            var panelProvider = component.panelFactoryProvider
                            if (panelProvider == null) {
                                panelProvider = component.IndexedProvider(4)
                                component.panelFactoryProvider = panelProvider
                            }
                            TutorialViewModelFactory(panelProvider, getHandlerProvider(component),
                                    getPreferenceStorageProvider(component), getRepositoryProvider(component)) as T
                        }
                        else -> throw AssertionError(id)
                    }
                }
            }

            /**
             * The view passed in is only null-checked by the builder; injected values come from
             * the application component.
             */
            inner class ViewComponentImpl(
                view: View
            ) : DialogComponentBase(), ViewComponent {
                /**
                 * A TimerViewLayout in any activity uses the same VibratorManager as the fragments
                 * that receive one.
                 */
                override fun bindLayout(instance: TimerViewLayout) {
                    instance.vibratorManager = getVibratorManager(this@AppComponentImpl)
                }

                /**
                 * Gives the setting item view the shared repository. If nothing has asked for the
                 * repository before, this builds the whole database chain.
                 */
                override fun attachTo(instance: CompositeSettingItemView) {
                    instance.dataSource = getRepository(this@AppComponentImpl)
                }
            }

            /**
             * Call view(v) before build(); a missing view makes build() throw
             * IllegalStateException.
             */
            inner class ViewBuilder : ViewComponentBuilder {
                var view: View? = null

                override fun view(view: View?): ViewComponentBuilder {
                    this.view = checkNotNull(view)
                    return this
                }

                override fun build(): ViewComponent {
                    return ViewComponentImpl(checkNotNull(view))
                }
            }

            /**
             * Fragment scope: caches only the MainFragmentViewModel supplied by the parent
             * fragment, and takes everything else from the activity component above or the
             * application component.
             */
            inner class FragmentComponentImpl(
                val fragment: Fragment
            ) : MainComponentBase(), FragmentComponent {
                constructor(fragment: Fragment, unused: Any?) : this(fragment)

                /**
                 * Filled on the first getMainFragmentViewModel call, once per fragment component.
                 */
                @Volatile
                var mainFragmentViewModel: Any = MemoizedSentinel()

                /**
                 * MainFragment shares the activity's MainViewModel, so it fails with
                 * NotImplementedError when the activity lacks MainViewModelProvider.
                 */
                override fun injectMainFragment(instance: MainFragment) {
                    instance.shareViewModel = this@ActivityComponentImpl.getMainViewModel()
                }

                /**
                 * Mirrors the activity version but uses the fragment as owner and its arguments as
                 * defaults. The provider map comes from the activity component, so the same
                 * providers back both factories.
                 */
                override fun getFragmentViewModelFactory(): Set<ViewModelProvider.Factory> {
                    val fragment = this.fragment
                    val applicationContext = Objects.requireNonNull<Application>(
                            applicationContextModule.provideContext().applicationContext as Application?,
                            "Cannot return null from a non-@Nullable @Provides method")
                    val map = this@ActivityComponentImpl.getViewModelFactoriesMap()
                    val arguments = fragment.arguments
                    val delegateFactory = SavedStateViewModelFactory(applicationContext, fragment, arguments)
                    return Collections.singleton<ViewModelProvider.Factory>(
                            HiltViewModelFactory(fragment, arguments, delegateFactory, map))
                }

                override fun injectTutorialFragment(instance: TutorialFragment) {
                    instance.shareViewModel = this@ActivityComponentImpl.getMainViewModel()
                }

                /**
                 * PanelFragment needs both ViewModels. The second requires the fragment to sit
                 * inside a parent fragment of the MainFragmentViewModelProvider type, so a
                 * top-level PanelFragment throws NotImplementedError.
                 */
                override fun injectPanelFragment(instance: PanelFragment) {
                    instance.mainViewModel = this@ActivityComponentImpl.getMainViewModel()
                    instance.mainFragmentViewModel = getMainFragmentViewModel()
                    instance.vibratorManager = getVibratorManager(this@AppComponentImpl)
                }

                /**
                 * Same three values and the same parent-fragment requirement as PanelFragment.
                 */
                override fun injectTomatoFragment(instance: TomatoFragment) {
                    instance.mainViewModel = this@ActivityComponentImpl.getMainViewModel()
                    instance.mainFragmentViewModel = getMainFragmentViewModel()
                    instance.vibratorManager = getVibratorManager(this@AppComponentImpl)
                }

                /**
                 * Gets the shared MediaPlayPool, which is built on first use with the volume
                 * stored at that moment.
                 */
                override fun bindFragment(instance: AlarmItemTypeFragment) {
                    instance.mediaPlayerManager = getMediaPlayPool(this@AppComponentImpl)
                }

                /**
                 * The result is not stored, but the call still creates and caches the activity's
                 * MainViewModel, and throws if the activity lacks the provider interface.
                 */
                override fun attachFragment(instance: SettingFragment) {
                    this@ActivityComponentImpl.getMainViewModel()
                }

                /**
                 * Same effect as for SettingFragment: it creates or checks the activity's
                 * MainViewModel and assigns nothing.
                 */
                override fun injectChartFragment(instance: ChartFragment) {
                    this@ActivityComponentImpl.getMainViewModel()
                }

                /**
                 * The drawer settings share the activity's MainViewModel and the application-wide
                 * vibrator manager.
                 */
                override fun injectDrawerSettingFragment(instance: DrawerSettingFragment) {
                    instance.shareViewModel = this@ActivityComponentImpl.getMainViewModel()
                    instance.vibratorManager = getVibratorManager(this@AppComponentImpl)
                }

                /**
                 * Gets the activity's MainViewModel and the application-wide media pool and
                 * vibrator manager.
                 */
                override fun injectAppSettingFragment(instance: AppSettingFragment) {
                    instance.shareViewModel = this@ActivityComponentImpl.getMainViewModel()
                    instance.mediaPlayPool = getMediaPlayPool(this@AppComponentImpl)
                    instance.vibratorManager = getVibratorManager(this@AppComponentImpl)
                    val context = CommonUtils.requireContext(applicationContextModule)
                    // A new FlashlightController for each fragment injection, unlike the shared
                    // MediaPlayPool and VibratorManager above.
                    instance.flashManager = FlashlightController(context)
                }

                /**
                 * Both helpers are built from the activity rather than the application context and
                 * are new on each injection. PreSettingGuide receives a PreSettingNavigator for
                 * the same activity.
                 */
                override fun injectPreSettingFragment(instance: PreSettingFragment) {
                    instance.batteryOptimizationsUtil = PreSettingHelper(this@ActivityComponentImpl.activity)
                    val activity = this@ActivityComponentImpl.activity
                    instance.notificationUtil = PreSettingGuide(activity, PreSettingNavigator(activity))
                }

                /**
                 * Creates or checks the activity's MainViewModel without storing it, then assigns
                 * the shared media pool.
                 */
                override fun bindFragment(instance: RingToneListFragment) {
                    this@ActivityComponentImpl.getMainViewModel()
                    instance.mediaPlayPool = getMediaPlayPool(this@AppComponentImpl)
                }

                /**
                 * Assigns the shared media pool first and then creates or checks the activity's
                 * MainViewModel; if the activity check throws, the pool has already been assigned.
                 */
                override fun bindAlarmItemEditFragment(instance: AlarmItemEditFragment) {
                    instance.mediaPlayerManager = getMediaPlayPool(this@AppComponentImpl)
                    this@ActivityComponentImpl.getMainViewModel()
                }

                /**
                 * Asks the direct parent fragment for the shared ViewModel. A null parent fails
                 * the type check too, so the fragment must be nested. The result is cached for
                 * this component, so later calls never ask the parent again.
                 */
                fun getMainFragmentViewModel(): MainFragmentViewModel {
                    var instance: Any = this.mainFragmentViewModel
                    if (instance is MemoizedSentinel) {
                        synchronized(instance) {
                            instance = this.mainFragmentViewModel
                            if (instance is MemoizedSentinel) {
                                val parent = this.fragment.parentFragment
                                if (parent !is MainFragmentViewModelProvider) {
                                    throw NotImplementedError("Context should implement ShareViewModelProvider interface")
                                }
                                // parent.get() must not return null; a null throws
                                // NullPointerException before the field is set, leaving the
                                // sentinel for a later retry.
                                instance = parent.get()
                                Objects.requireNonNull(instance,
                                        "Cannot return null from a non-@Nullable @Provides method")
                                DoubleCheck.reentrantCheck(this.mainFragmentViewModel, instance)
                                this.mainFragmentViewModel = instance
                            }
                        }
                    }
                    return instance as MainFragmentViewModel
                }

                /**
                 * IconPickerFragment, AlarmItemListFragment, TimerLogFragment and
                 * RepeatTimeFragment are assigned nothing here.
                 */
                override fun injectIconPickerFragment(instance: IconPickerFragment) {
                }

                override fun bindFragment(instance: AlarmItemListFragment) {
                }

                override fun injectTimerLogFragment(instance: TimerLogFragment) {
                }

                override fun bindRepeatTimeFragment(instance: RepeatTimeFragment) {
                }
            }

            /**
             * Use fragment(f) then build(). Each build gives a new FragmentComponentImpl, so no
             * two builds share a cached MainFragmentViewModel.
             */
            inner class FragmentComponentBuilderImpl : app.hilt.subcomponent.FragmentComponentBuilder {
                @JvmField
                val `this$2` = this@ActivityComponentImpl

                @JvmField
                var fragment: Fragment? = null

                /**
                 * Rejects a null fragment immediately with IllegalStateException.
                 */
                override fun fragment(fragment: Fragment?): FragmentComponentBuilder {
                    this.fragment = checkNotNull(fragment)
                    return this
                }

                override fun build(): FragmentComponent {
                    return FragmentComponentImpl(checkNotNull(fragment))
                }
            }
        }

        /**
         * Use activity(a) then build(). The built component keeps the activity for the
         * MainViewModel lookup, the ViewModel factory and the pre-setting helpers.
         */
        inner class ActivityComponentBuilderImpl : app.hilt.subcomponent.ActivityComponentBuilder {
            @JvmField
            val `this$1` = this@RetainedComponentImpl

            @JvmField
            var activity: Activity? = null

            /**
             * Rejects a null activity immediately, so build() never sees one.
             */
            override fun activity(activity: Activity?): ActivityComponentBuilder {
                this.activity = checkNotNull(activity)
                return this
            }

            override fun build(): ActivityComponent {
                return ActivityComponentImpl(checkNotNull(activity))
            }
        }
    }

    /**
     * Needs no input. build() creates a new RetainedComponentImpl on every call, so its lifecycle
     * listeners last only as long as the caller keeps that result.
     */
    inner class RetainedComponentBuilder : ActivityRetainedComponentBuilder, ViewModelComponent {
        @JvmField
        val `this$0` = this@AppComponentImpl

        override fun build(): ActivityRetainedComponent {
            return RetainedComponentImpl()
        }
    }
}
