/*
 * Provides the Glance app widget that lists upcoming events: it schedules a periodic background
 * refresh when the widget is first enabled, runs an update job on each update broadcast, and
 * builds the widget's display state from the repository's next batch of events. loadWidgetState
 * turns that batch into a month label, per-event day and weekday labels, and event entries whose
 * image path points to a JPEG under filesDir/widget. saveBitmap writes images with the same
 * directory and file-name pattern, so the two must stay in sync. The nested worker refreshes every
 * placed widget and reports failures through the injected reporter.
 */
package com.belvolio.mobile.android.sba.widgets.nextup

import android.appwidget.AppWidgetManager
import android.content.Context
import android.graphics.Bitmap
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import androidx.glance.appwidget.updateAll
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import config.ExceptionReporter
import app.nextup.widget.BitmapSaver
import app.nextup.widget.NextUpGlanceWidget
import app.nextup.widget.NextUpRepository
import app.nextup.widget.NextUpWidgetDate
import app.nextup.widget.NextUpWidgetEvent
import app.nextup.widget.NextUpUpdateJob
import app.nextup.widget.NextUpWidgetStateLoaded
import app.schedule.EventRepository
import client.ClientProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.io.File
import java.time.Duration
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

class NextUpWidgetReceiver : GlanceAppWidgetReceiver(), KoinComponent {

    override val glanceAppWidget: GlanceAppWidget = NextUpGlanceWidget()
    val eventRepository by inject<EventRepository>()
    val nextUpRepository by inject<NextUpRepository>()

    // Resolves each event's image request.
    private val imageUrlResolver by inject<ClientProvider>()

    val errorReporter by inject<ExceptionReporter>()

    /**
     * These formatters use the default locale: "MMMM" gives the full month name, "dd" a
     * zero-padded day such as 05, and "EEE" a short weekday such as Mon.
     */
    private val monthFormatter = DateTimeFormatter.ofPattern("MMMM")
    private val dayFormatter = DateTimeFormatter.ofPattern("dd")
    private val weekdayFormatter = DateTimeFormatter.ofPattern("EEE")

    override fun onEnabled(context: Context?) {
        super.onEnabled(context)
        

        // Refresh every 6 hours while a network connection is available
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        val updateRequest = PeriodicWorkRequestBuilder<NextUpWidgetUpdateWorker>(
            Duration.ofHours(6)
        )
            .setConstraints(constraints)
            .build()

        // If context is null, nothing is scheduled; with KEEP, work already queued under this name
        // is left as it is, so enabling the widget again does not restart the six-hour period.
        context?.let {
            WorkManager.getInstance(it).enqueueUniquePeriodicWork(
                "update_nextup_widget",
                ExistingPeriodicWorkPolicy.KEEP,
                updateRequest,
            )
        }

    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        goAsync()
        // The job runs on the IO dispatcher, off the broadcast's main thread, and receives this
        // receiver and the context.
        CoroutineScope(Dispatchers.IO).launch {
           
            NextUpUpdateJob(this@NextUpWidgetReceiver, context).run()
        }
    }

    suspend fun loadWidgetState(context: Context): NextUpWidgetStateLoaded {
        val eventsList = nextUpRepository.loadNextUpBatch()

        // The first event's timestamp gives the displayed month
        val showingsTimeStamp = eventsList[DEFAULT_INDEX].firstStartTime

        // Epoch seconds are converted to the device's time zone, so the day and month shown can
        // differ from the UTC date near midnight.
        val showingsZonedDateTime = LocalDateTime.ofInstant(
            Instant.ofEpochSecond(showingsTimeStamp),
            ZoneId.systemDefault()
        )

        val selectedMonth = showingsZonedDateTime.format(monthFormatter)


        // dates and selectedEvents are mapped from the same list in the same order, so position i
        // in both refers to the same event.
        val dates = eventsList.map {
            val zdt = LocalDateTime.ofInstant(
                Instant.ofEpochSecond(it.firstStartTime),
                ZoneId.systemDefault()
            )
            NextUpWidgetDate(
                zdt.format(dayFormatter),
                zdt.format(weekdayFormatter),
                it.eventId
            )
        }
         

        val selectedEvents = eventsList.map {
            NextUpWidgetEvent(
                imageUrlResolver.formatShowings(it.eventShowings),
                it.eventTitle,
                File(
                    File(context.filesDir, "widget"),
                    "JPEG_${it.eventId}.jpg"
                ).absolutePath,
                it.eventId
            )
        }

        return NextUpWidgetStateLoaded(selectedMonth, dates, DEFAULT_INDEX, selectedEvents)
    }

    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * Saves the bitmap as filesDir/widget/JPEG_<imageName>.jpg; loadWidgetState finds it only
         * when imageName is the event's id.
         */
        suspend fun saveBitmap(
            receiver: NextUpWidgetReceiver,
            bitmap: Bitmap,
            context: Context,
            imageName: String,
        ) {

            val fileName = "JPEG_${imageName}.jpg"

            val file = File(context.filesDir.absolutePath + "/widget")

            // This creates the widget directory the first time an image is saved.
            if (!file.exists()) {
                file.deleteRecursively()
                file.mkdirs()
            } 

            val pictureFile = File(file, fileName)
            // A failed save is reported through the receiver's reporter and not rethrown, so the
            // caller continues.
            try {
                withContext(Dispatchers.IO) {
                    BitmapSaver(
                        imageFile = pictureFile,
                        bitmap = bitmap
                    ).save()
                }
            } catch (e: java.lang.Exception) {
                receiver.errorReporter.reportError(e)
            }
        }
    }

    class NextUpWidgetUpdateWorker(appContext: Context, params: WorkerParameters) :
        CoroutineWorker(appContext, params), KoinComponent {
        private val errorReporter by inject<ExceptionReporter>()
        override suspend fun doWork(): Result {
            return try {
                // updateAll redraws every placed instance of this widget; any exception returns
                // failure instead of retry, and it is reported first.
                NextUpGlanceWidget().updateAll(applicationContext)
                Result.success()
            } catch (e: Exception) {
                errorReporter.reportError(e)
                Result.failure()
            }
        }
    }
}
