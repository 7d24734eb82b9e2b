/*
 * Watches the device's external image store and, on each change notification, shows a warning
 * dialog and checks off the main thread whether the changed image looks like a screenshot,
 * reporting each match to analytics. startListeningForScreenshots registers the content observer,
 * whose callback runs on the main looper: it raises the dialog there and hands the query to a
 * single-thread executor. checkIfIsAScreenshot picks the query by API level and both cursor scans
 * match "screenshot" ignoring case. alertShown, cleared by the dialog's listeners, keeps one
 * dialog up at a time; stopListeningForScreenshots unregisters the observer.
 */
package com.dranotix.tickets.util

import android.database.ContentObserver
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.util.Log
import androidx.annotation.RequiresApi
import androidx.annotation.VisibleForTesting
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.dranotix.tickets.R
import com.dranotix.tickets.eventanalytic.TmxProxyAnalyticsApi
import com.dranotix.tickets.permissions.ReadExternalPermissioner
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class ScreenshotObserver(private val context: AppCompatActivity,
                         private val readExternalPermissioner: ReadExternalPermissioner
) {

  /**
   * Set in showScreeshotDialog and cleared by the dialog's cancel and dismiss listeners, so a
   * burst of notifications yields one dialog.
   */
  private var alertShown = false

  /**
   * One thread, so queries run one at a time in the order the notifications arrived.
   */
  internal val executor: ExecutorService = Executors.newSingleThreadExecutor()

  /**
   * Handler on the main looper delivers onChange on the main thread, which the dialog code needs.
   */
  private val contentObserver = object : ContentObserver(Handler(Looper.getMainLooper())) {
    override fun onChange(selfChange: Boolean, uri: Uri?) {
      super.onChange(selfChange, uri)
      // Shown for every notification, before the query decides whether the image is a screenshot.
      showScreeshotDialog()

      // The media query runs off the main thread
      executor.submit {
        // A null uri is passed through and makes checkIfIsAScreenshot return early.
        checkIfIsAScreenshot(uri)
      }
    }
  }

  private fun checkFileData(cursor: Cursor) {
    try {
      val column = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
      while (cursor.moveToNext()) {
        val path = cursor.getString(column)
        // Each matching row sends one event, so two matching rows report twice; e.g.
        // "/Pictures/Screenshots/Screenshot_1.png" matches despite case.
        if (path.contains("screenshot", true)) {
          sendScreenshotTakenToAnalytics()
        }
      }
    } catch (exception: Exception) {
      // A null path (contains on it throws) or any other exception stops the scan; events already
      // sent stay sent.
      Log.e(TAG, "Screenshot cannot be sent to analytics")
    }
  }

  private fun checkFilePath(cursor: Cursor) {
    try {
      val columnPath = cursor.getColumnIndex(MediaStore.Images.Media.RELATIVE_PATH)
      val columnDisplayName = cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME)
      while (cursor.moveToNext()) {
        val fileName = cursor.getString(columnDisplayName)
        val filePath = cursor.getString(columnPath)
        // A match on either value counts: "IMG_1.png" under "Pictures/Screenshots/" matches
        // through the path.
        if (fileName.contains("screenshot", true) || filePath.contains("screenshot", true)
        ) {
          sendScreenshotTakenToAnalytics()
        }
      }
    } catch (exception: Exception) {
      Log.e(TAG, "Screenshot cannot be sent to analytics")
    }
  }

  internal fun checkIfIsAScreenshot(uri: Uri?) {
    // Without a uri or read permission nothing is queried or reported; the dialog has already been
    // shown.
    if (uri == null || !readExternalPermissioner.isReadPermissionsGranted()) {
      return
    }

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      queryRelativeDataColumn(uri)
    } else {
      queryDataColumn(uri)
    }
  }

  private fun queryDataColumn(uri: Uri) {
    val projection = arrayOf(MediaStore.Images.Media.DATA)
    // use closes the cursor after the scan; a null cursor skips the check.
    context.contentResolver.query(uri, projection, null, null, null)?.use { cursor ->
      checkFileData(cursor)
    }
  }

  /**
   * Matches the Q check in checkIfIsAScreenshot, the only caller.
   */
  @RequiresApi(Build.VERSION_CODES.Q)
  private fun queryRelativeDataColumn(uri: Uri) {
    val projection =
        arrayOf(
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.RELATIVE_PATH)
    context.contentResolver.query(uri, projection, null, null, null)?.use { cursor ->
      checkFilePath(cursor)
    }
  }

  /**
   * Runs on the executor thread, fetching the analytics instance on each match.
   */
  private fun sendScreenshotTakenToAnalytics() {
    val tmxProxyAnalyticsApi = TmxProxyAnalyticsApi.getInstance(context)
    tmxProxyAnalyticsApi.screenshotTaken()
  }

  @VisibleForTesting
  internal fun showScreeshotDialog() {
    if (alertShown) {
      return
    }
    alertShown = true
    val builder = AlertDialog.Builder(context)
    builder
        .setTitle(context.getString(R.string.trying_to_screenshot))
        .setMessage(context.getString(R.string.screenshot_message))
        .setPositiveButton(context.getString(R.string.tickets_tickets_cannot_transfer_resale_button_label)) { dialog, _ -> dialog.dismiss() }
        .setOnCancelListener { alertShown = false }
        .setOnDismissListener {
          // Clearing the flag lets the next notification open a fresh dialog.
          alertShown = false
        }
    val dialog = builder.create()
    dialog.show()
  }

  private companion object {
    const val TAG = "ScreenshotObserver"
  }

  /**
   * Descendant notifications are on, so changes to individual image URIs under this collection
   * also reach onChange with that URI.
   */
  fun startListeningForScreenshots() {
    context.contentResolver.registerContentObserver(
        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, contentObserver)
  }

  /**
   * After this no further callbacks arrive; the executor is left as is.
   */
  fun stopListeningForScreenshots() {
    context.contentResolver.unregisterContentObserver(contentObserver)
  }

}
