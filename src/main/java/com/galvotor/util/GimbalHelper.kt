/*
 * Connects the app to the Gimbal SDK when it is constructed by setting the API key from a string
 * resource, building a place listener and a communication listener, and registering them with the
 * SDK singletons. Place callbacks only write verbose Timber logs. For each non-null communication
 * delivered, it posts a system notification with the title, the description, the default sound and
 * auto-cancel. When the communication carries a URL, the notification also gets a tap intent built
 * by Router.
 */
package com.galvotor.util

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.location.Location
import android.media.RingtoneManager
import android.os.Build
import android.support.v4.app.NotificationCompat
import android.text.TextUtils

import com.gimbal.android.BeaconSighting
import com.gimbal.android.Communication
import com.gimbal.android.CommunicationListener
import com.gimbal.android.CommunicationManager
import com.gimbal.android.Gimbal
import com.gimbal.android.PlaceEventListener
import com.gimbal.android.PlaceManager
import com.gimbal.android.Visit
import com.galvotor.R
import com.galvotor.application.GalvotorApplication

import timber.log.Timber

class GimbalHelper(private val app: GalvotorApplication) {
    /**
     * Initialized before the init block runs, because Kotlin runs property initializers and init
     * blocks in declaration order, so the communication listener can rely on it.
     */
    private val router = Router(app)
    private val placeEventListener: PlaceEventListener
    private val communicationListener: CommunicationListener

    /**
     * Each call creates a new listener. Only the instance created in init is registered, so
     * calling this again yields an unregistered listener.
     */
    fun getPlaceEventListener(): PlaceEventListener {
        return object : PlaceEventListener() {
            override fun onVisitStart(visit: Visit?) {
                // The !! makes a null visit throw NullPointerException inside the callback.
                logEvent(String.format("Start Visit for %s", visit!!.place.name))
            }

            override fun onVisitEnd(visit: Visit?) {
                logEvent(String.format("End Visit for %s", visit!!.place.name))
            }

            /**
             * delayTimeInSeconds is not used, and only the place name is logged.
             */
            override fun onVisitStartWithDelay(visit: Visit?, delayTimeInSeconds: Int) {
                logEvent(String.format("On Visit Start With Delay for %s", visit!!.place.name))
            }

            override fun onBeaconSighting(beaconSighting: BeaconSighting?, visits: List<Visit>?) {
                logEvent("onBeaconSighting")
            }

            override fun locationDetected(location: Location?) {
                logEvent("onLocationDetected:" + location!!.toString())
                // Calls the base implementation after logging so its default location handling
                // still happens.
                super.locationDetected(location)
            }
        }
    }


    fun getCommunicationListener(): CommunicationListener {
        return object : CommunicationListener() {
            override fun presentNotificationForCommunications(
                    communications: Collection<Communication>, visit: Visit?): Collection<Communication> {
                var c: Communication?
                for (communication in communications) {
                    c = communication
                    // Null entries in the collection are skipped silently.
                    if (c != null) {

                        // for debugging
                        logEvent(c.description)

                        // get an instance of the notification manager service
                        val notificationManager = app
                                .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

                        val builder: NotificationCompat.Builder
                        // On Android O and later, a notification needs a channel. Creating a
                        // channel whose ID already exists does not reset the settings the user has
                        // changed for it.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                            val channelId = "galvotor_pushes"
                            val name = "Galvotor Push Notifications"
                            val importance = NotificationManager.IMPORTANCE_DEFAULT
                            val channel = NotificationChannel(channelId, name, importance)
                            notificationManager.createNotificationChannel(channel)
                            builder = NotificationCompat.Builder(app, channel.id)
                        } else {
                            // Older platforms use the builder that takes no channel.
                            builder = NotificationCompat.Builder(app)
                        }

                        // build the notification
                        builder
                                .setSmallIcon(R.drawable.ic_stat_action_info).setLargeIcon(BitmapFactory
                                .decodeResource(app.resources, R.drawable.icon))
                                .setContentTitle(c.title)
                                .setStyle(
                                        NotificationCompat.BigTextStyle().bigText(c.description)
                                )
                                .setContentText(c.description)

                        // add a sound to play
                        builder.setSound(
                                RingtoneManager
                                        .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                        )

                        // dismiss the notification once the user touches it
                        builder.setAutoCancel(true)

                        // set the notification intent so that it takes us to whatever link is supplied by the Communication.
                        val notifId = c.identifier.hashCode()
                        // notifId comes from the identifier's hash, so a repeated communication
                        // replaces its earlier notification, and different identifiers can
                        // collide. The same value serves as the PendingIntent request code with
                        // FLAG_UPDATE_CURRENT, so an existing intent gets the new extras. A null
                        // or empty URL means no content intent is set.
                        if (!TextUtils.isEmpty(c.getURL())) {
                            val beaconIntent = router.getLinkIntent(c.getTitle(), c.getURL())
                            // setFlags replaces any flags Router already put on the intent.
                            // NEW_TASK is needed because the activity is started from the
                            // application context, not from an Activity.
                            beaconIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            builder.setContentIntent(
                                    PendingIntent
                                            .getActivity(
                                                    app, notifId, beaconIntent, PendingIntent.FLAG_UPDATE_CURRENT
                                            )
                            )
                        }

                        // pass the Notification object to the system
                        notificationManager.notify(notifId, builder.build())
                    }
                }
                // The communications are already shown by the code above, and the SDK gets back an
                // empty collection.
                return emptyList()
            }
        }
    }

    private fun logEvent(event: String) {
        // Messages appear only if a Timber tree is planted.
        Timber.v(event)
    }

    init {
        // Sets the API key first, then builds both listeners, and only then adds them to the SDK
        // managers.
        Gimbal.setApiKey(app, app.resources.getString(R.string.config_gimbal_api_key))
        placeEventListener = getPlaceEventListener()
        communicationListener = getCommunicationListener()
        PlaceManager.getInstance().addListener(placeEventListener)
        CommunicationManager.getInstance().addListener(communicationListener)
    }
}
