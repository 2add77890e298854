/*
 * Builds the foreground-service notification that shows how many timers are active, choosing one
 * of two channels by whether the badge setting calls for a badge right now. buildNotification
 * works out showBadge, creates or updates the matching channel from Android O, then assembles a
 * low-priority notification that opens MainActivity and sets the badge number from the same
 * setting.
 */
package app.service.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import com.solveno.multitimer.data.local.BadgeType
import com.solveno.multitimer.data.local.SharedPreferenceStorage
import com.solveno.multitimer.huawei.R
import com.solveno.multitimer.ui.MainActivity

class NotificationHelper(
    val context: Context,
    private val preferenceStorage: SharedPreferenceStorage
) {
    fun buildNotification(activeTimerCount: Int, finishedTimerCount: Int): Notification {
        val showBadge: Boolean
        showBadge = when (preferenceStorage.getBadgeType()) {
            BadgeType.None -> false
            BadgeType.ActiveTimerCount -> activeTimerCount != 0
            BadgeType.CompletedTimerCount -> finishedTimerCount != 0
        }
        // Two channel ids are needed because a channel's badge flag is fixed once the channel
        // exists; for example ActiveTimerCount with zero active timers goes to the no-badge
        // channel.
        val channelId = if (showBadge) {
            "CHANNEL_FOREGROUND_SERVICE_ID"
        } else {
            "CHANNEL_FOREGROUND_SERVICE_ID_NO_BADGE"
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelStringId = if (showBadge) {
                // The None branch can't be reached while showBadge is true; it is there only to
                // make the when exhaustive.
                when (preferenceStorage.getBadgeType()) {
                    BadgeType.None -> R.string.timer_service_channel_no_badge
                    BadgeType.ActiveTimerCount -> R.string.timer_service_channel_active_timer_badge
                    BadgeType.CompletedTimerCount -> R.string.timer_service_channel_complete_timer_badge
                }
            } else {
                R.string.timer_service_channel_no_badge
            }

            val importance = NotificationManager.IMPORTANCE_LOW

            // Runs on every build; creating a channel whose id already exists only updates its
            // name and description.
            createChannel(
                context.getString(channelStringId),
                channelId,
                importance,
                showBadge
            )
        }

        val intent: Intent = Intent(context, MainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        // Request code 0 with FLAG_UPDATE_CURRENT makes every build reuse one PendingIntent and
        // refresh it; an explicit mutability flag is required from Android 12.
        val pendingIntent: PendingIntent = PendingIntent.getActivity(
            context, 0, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val mBuilder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(context.getString(R.string.foreground_service_notification_title))
            .setContentText(
                context.getString(
                    R.string.foreground_service_notification_content,
                    activeTimerCount
                )
            )
            .setPriority(NotificationCompat.PRIORITY_MIN)
            .setContentIntent(pendingIntent)
            .setOnlyAlertOnce(true)

        // The number follows the badge type even when it is zero, since the channel chosen above
        // then carries no badge.
        when (preferenceStorage.getBadgeType()) {
            BadgeType.None -> {
            }
            BadgeType.ActiveTimerCount -> mBuilder.setNumber(activeTimerCount)
            BadgeType.CompletedTimerCount -> mBuilder.setNumber(finishedTimerCount)
        }

        return mBuilder.build()
    }

    fun createChannel(name: String, channelId: String, importance: Int, showBadge: Boolean) {
        val description = context.getString(R.string.channel_description)

        NotificationChannel(channelId, name, importance).apply {
            this.description = description
            this.setShowBadge(showBadge)
            this.setSound(Uri.EMPTY, AudioAttributes.Builder().build())
        }.also { channel ->
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }
}
