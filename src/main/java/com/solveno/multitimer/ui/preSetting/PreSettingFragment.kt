/*
 * Shows a closable list of setup items and, on a tap, opens the matching system or vendor settings
 * screen. The adapter is built lazily from the view model's items. Its click callback picks an
 * action by comparing the item's title with the string resources for battery optimization,
 * background running and notification settings. The battery screen is started for result with
 * request code 1, and onActivityResult uses that code to recheck the exemption, rewrite the view
 * model's battery item and redraw only that row. The background-running handler is chosen once
 * from the device brand.
 */
package com.solveno.multitimer.ui.preSetting

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import app.ui.common.BatteryOptimizationChecker
import app.ui.common.PermissionContext
import app.databinding.AbstractClosableRecyclerPageBinding as FragmentPreSettingBinding
import app.autostart.ColorOsAutoStartHandler
import app.autostart.HuaweiAutoStartHandler
import app.autostart.IqooAutoStartHandler
import app.autostart.LetvAutoStartHandler
import app.autostart.MeizuAutoStartHandler
import app.autostart.MiuiAutoStartHandler
import app.autostart.NavigateUpClickListener
import app.autostart.OemAutoStartHandler
import app.autostart.SamsungAutoStartHandler
import app.autostart.SmartisanAutoStartHandler
import app.ui.helpers.dpToPxSystem
import app.ui.helpers.observeScrollState
import app.ui.helpers.setEnterTransition
import app.ui.helpers.toast as showMessage
import com.solveno.multitimer.huawei.R
import com.solveno.multitimer.model.PreSettingItem
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import javax.inject.Inject

@AndroidEntryPoint
class PreSettingFragment : Hilt_PreSettingFragment() {

    companion object {
        const val INITIAL_VALUE = 0
    }

    /**
     * Assigned in onCreateView; any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentPreSettingBinding

    @Inject
    lateinit var batteryOptimizationsUtil: BatteryOptimizationChecker

    @Inject
    lateinit var notificationUtil: PermissionContext
    private val viewModel: PreSettingViewModel by viewModels()

    /**
     * Created on first access, which is in onViewCreated, so getString and the injected fields are
     * already available when a click arrives.
     */
    private val listAdapter: PreSettingAdapter by lazy {
        PreSettingAdapter(viewModel.items).apply {
            itemClickListener = { item: PreSettingItem ->
                val title = item.title
                val sdk = Build.VERSION.SDK_INT
                when (title) {
                    // Routing depends on exact title text: an item whose title matches none of the
                    // three strings does nothing, and renaming a string resource without updating
                    // the item changes which branch runs.
                    getString(R.string.battery_optimize_title) -> {
                        // Below API 23 nothing happens. The request is only sent while the app is
                        // not yet exempt, so tapping an exempt item is silent.
                        if (sdk >= Build.VERSION_CODES.M) {
                            if (!batteryOptimizationsUtil.isIgnoringBatteryOptimizations()) {
                                try {
                                    val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
                                    intent.data = Uri.parse("package:${batteryOptimizationsUtil.activity.packageName}")
                                    // Request code 1 must match the check in onActivityResult, or
                                    // the item is not refreshed after the user returns.
                                    startActivityForResult(intent, 1)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                    }

                    getString(R.string.background_running_title) -> {
                        // A null handler (an unlisted brand) compares as not true, as does a false
                        // result, so both cases show the cannot-find message.
                        if (backgroundManager?.isAutoStartAllowed() != true) {
                            showMessage(
                                getString(R.string.cannot_find_background_manager_activity)
                            )
                        }
                    }

                    getString(R.string.notification_setting) -> {
                        val util = notificationUtil
                        // On API 26 and above this opens the per-app notification screen with no
                        // exception handling, unlike the older branches.
                        if (sdk >= Build.VERSION_CODES.O) {
                            val intent = Intent()
                            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                            intent.putExtra(Settings.EXTRA_APP_PACKAGE, util.context.packageName)
                            intent.putExtra(Settings.EXTRA_CHANNEL_ID, util.context.applicationInfo.uid)
                            util.context.startActivity(intent)
                        } else {
                            val opener = util.permissionUtil
                            // API 22 and below only gets the general settings screen. API 23 to 25
                            // tries the app's details page first.
                            if (sdk <= Build.VERSION_CODES.LOLLIPOP_MR1) {
                                try {
                                    opener.context.startActivity(Intent(Settings.ACTION_SETTINGS))
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            } else {
                                // Prefer the app's detail page, fall back to the general settings screen
                                try {
                                    val intent = Intent()
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                                    intent.data = Uri.fromParts("package", opener.context.packageName, null)
                                    opener.context.startActivity(intent)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    try {
                                        opener.context.startActivity(Intent(Settings.ACTION_SETTINGS))
                                    } catch (ex: Exception) {
                                        ex.printStackTrace()
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Decides once per fragment instance and calls requireContext, so it must first be read while
     * attached. For example, BRAND "HONOR" lowercases to "honor" and gets HuaweiAutoStartHandler.
     * Locale.ROOT keeps lowercasing independent of the user's locale.
     */
    private val backgroundManager: OemAutoStartHandler? by lazy {
        val context = requireContext()
        when (Build.BRAND?.lowercase(Locale.ROOT)) {
            "huawei", "honor" -> HuaweiAutoStartHandler(context)
            "xiaomi" -> MiuiAutoStartHandler(context)
            "oppo" -> ColorOsAutoStartHandler(context)
            "vivo" -> IqooAutoStartHandler(context)
            "meizu" -> MeizuAutoStartHandler(context)
            "samsung" -> SamsungAutoStartHandler(context)
            "letv" -> LetvAutoStartHandler(context)
            "smartisan" -> SmartisanAutoStartHandler(context)
            else -> null
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding =
            FragmentPreSettingBinding.inflate(inflater, container, false)
        setEnterTransition(null)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
    }


    /**
     * The close button navigates up, and the scroll observer sets the top bar's elevation to 0
     * when the reported value equals INITIAL_VALUE and to 3dp (converted to pixels) otherwise.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.apply {
            closeButton.setOnClickListener(NavigateUpClickListener(this@PreSettingFragment))
            recyclerView.apply {
                adapter = listAdapter
                observeScrollState {
                    ViewCompat.setElevation(
                        binding.topBar, (if (it == INITIAL_VALUE) 0 else 3.dpToPxSystem()).toFloat()
                    )
                }

            }

        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Syncs the battery item with the current exemption state each time the fragment is
        // created, so reopening the page reflects changes made elsewhere.
        updateBatteryStatus(batteryOptimizationsUtil.isIgnoringBatteryOptimizations())
    }

    /**
     * Mutates the shared item object in place, so callers must notify the adapter themselves if
     * the row is already on screen. Exempt gives a disabled button labeled already_set, and not
     * exempt gives an enabled quick_setting button.
     */
    private fun updateBatteryStatus(isIgnoringBatteryOptimizations: Boolean) {
        viewModel.batteryOptimizeItem.apply {
            actionButtonEnabled = !isIgnoringBatteryOptimizations
            actionButtonName = when (isIgnoringBatteryOptimizations) {
                true -> {
                    getString(R.string.already_set)
                }
                false -> {
                    getString(R.string.quick_setting)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 1) {
            updateBatteryStatus(batteryOptimizationsUtil.isIgnoringBatteryOptimizations())
            // indexOf returns -1 if the item is not in the list, and takeIf then skips the notify.
            // Otherwise only that one row is rebound.
            viewModel.items.indexOf(viewModel.batteryOptimizeItem).takeIf {
                it != -1
            }?.let {
                listAdapter.notifyItemRangeChanged(it, 1)
            }
        }
    }
}
