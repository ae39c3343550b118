/*
 * Posts an ongoing call notification and holds the service in the foreground while it shows. start
 * passes the caller's name and a video flag as extras, and onStartCommand builds the channel, the
 * notification and the foreground state from them on each start.
 */
package com.whyoke.ui.calls

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.IBinder
import com.whyoke.MainActivity
import com.whyoke.R
import unnamed.ServiceLocator

/** The foreground service that keeps the process alive while a call is on, with its ongoing notification. */
class CallService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val strings = ServiceLocator.get().strings
        val manager = getSystemService(NotificationManager::class.java)!!
        // Creating a channel whose id already exists adds no second channel, so every start reuses
        // the one channel; its shown name is the "call.ongoing" text.
        manager.createNotificationChannel(NotificationChannel(CHANNEL, strings.text("call.ongoing"), NotificationManager.IMPORTANCE_LOW))
        // Tapping the notification opens MainActivity, and FLAG_ACTIVITY_SINGLE_TOP reuses it when
        // it is already on top instead of stacking another copy.
        val open = PendingIntent.getActivity(this, 0, Intent(this, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), PendingIntent.FLAG_IMMUTABLE)
        // A missing name extra, or a null intent, gives an empty title; without the video extra
        // the text is the voice one.
        val notification = Notification.Builder(this, CHANNEL)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(intent?.getStringExtra(EXTRA_NAME).orEmpty())
            .setContentText(strings.text(if (intent?.getBooleanExtra(EXTRA_VIDEO, false) == true) "call.video" else "call.voice"))
            .setCategory(Notification.CATEGORY_CALL)
            .setContentIntent(open)
            .setOngoing(true)
            .build()
        // One fixed notification id means a second start replaces the notification rather than
        // adding one; startForeground must follow startForegroundService promptly, or the system
        // stops the app.
        startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_PHONE_CALL)
        // START_NOT_STICKY means that if the process is killed, the system does not restart the
        // service, so the notification does not come back by itself.
        return START_NOT_STICKY
    }

    companion object {
        private const val CHANNEL = "call_ongoing"
        private const val NOTIFICATION_ID = 78
        private const val EXTRA_NAME = "name"
        private const val EXTRA_VIDEO = "video"

        /** Starts the service for a call with name, by video or voice; stopService ends it. */
        @JvmStatic
        fun start(context: Context, name: String?, video: Boolean) {
            context.startForegroundService(
                Intent(context, CallService::class.java).putExtra(EXTRA_NAME, name).putExtra(EXTRA_VIDEO, video),
            )
        }
    }
}
