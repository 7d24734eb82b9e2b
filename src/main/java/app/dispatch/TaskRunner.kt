/*
 * Runs one small deferred job chosen by the integer kind, casting the three untyped constructor
 * values to whatever that branch needs, so a single Runnable class can carry many unrelated jobs
 * onto executors, handlers or view message queues. The branches share no state with one another;
 * each reads and changes only the objects it was handed. Kinds 11 and 12 work together: the
 * tooltip show branch (12) configures and displays the popup, then posts a new runner of kind 11
 * that positions the arrow once the card has been laid out. Any kind outside 0 to 12 falls into
 * the last branch, which sends an analytics request over HTTP.
 */
package app.dispatch

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.ImageView
import appbar.TopAppBarComposables
import collections.FrozenList
import collections.ListBuilder
import com.fullstory.FS
import com.google.firebase.messaging.EnhancedIntentService
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdkModuleConfig
import com.yinzcam.venues.sba.R
import coroutines.Builders
import dsl.ModuleDsl
import emoji.EmojiInitializer
import errors.ThrowableText
import app.layout.EventSnapshot
import events.Event2
import events.QueueTask
import eventsync.EventAnalyticsService
import fontloading.FontMetadataLoader
import fontloading.LoaderCallback
import fontloading.MetadataLoader
import futures.SettableResult
import imagecompat.ImageTint
import lifecycle.LifecycleScopes
import logging.loggerFor
import media.LoadData
import media.PeriodId
import media.SourceEventDispatcher
import media.SourceEventListener
import overlay.OverlayAnimation
import player.PlayerController
import polls.PollResultsFetcher
import requests.HttpRequest
import reveal.RevealTask
import sheets.ModalBottomSheetComposables
import tasks.TaskResultSource
import textui.TextComposables
import app.ticketmaster.PurchaseViewTracker
import app.ticketmaster.TicketmasterManager
import tooltip.ArrowOrientation
import tooltip.ArrowPositionRule
import tooltip.InitListenerAdapter
import tooltip.PlacementType
import tooltip.Tooltip
import tooltip.TooltipAlign
import tooltip.TooltipAnimation
import tooltip.TooltipPlacement
import tooltip.TooltipTask
import viewcompat.ViewElevation
import work.WorkProcessor
import work.WorkerWrapper
import worklog.WorkLogger
import java.io.DataOutputStream
import java.net.HttpURLConnection
import java.util.concurrent.ExecutionException
import java.util.concurrent.ThreadPoolExecutor

/**
 * Runs one of several deferred tasks, selected by [kind], on the objects it was given.
 */
class TaskRunner(
        val first: Any?,
        val kind: Int,
        val second: Any?,
        val third: Any?,
    ) : Runnable {

        /**
         * Callers must pair each kind with the argument order its branch expects, since a
         * mismatched type fails the cast with ClassCastException; null only passes where the cast
         * target is nullable.
         */
        override fun run() {
            when (kind) {
                0 -> {
                    // Kind 0 handles an intent on the service and then reports completion through
                    // the result source.
                    val intent = second as Intent
                    val cb = third as TaskResultSource?
                    val service = first as EnhancedIntentService
                    try {
                        service.handleIntent(intent)
                    } finally {
                        // Setting the result in finally releases whoever waits on it even when
                        // handleIntent throws; the exception still propagates afterwards.
                        cb!!.setResult(null)
                    }
                }
                1 -> run {
                    // Kind 1 replaces the tracker's queue with a frozen list built from the
                    // builder, then refreshes its timeline.
                    val q = first as PlayerController
                    val fs = (second as ListBuilder).build()
                    val collector = q.analytics
                    val parallel = collector.player
                    val scope = collector.queueTracker
                    scope.queue = FrozenList.copyOf(fs)
                    // With an empty list the playing and reading ids keep their earlier values and
                    // only the queue is replaced.
                    if (fs.isNotEmpty()) {
                        scope.playing = fs[0] as PeriodId
                        scope.reading = third as PeriodId
                    }
                    // The current entry is searched for only when none is set, so an existing
                    // current entry survives a queue update.
                    if (scope.current == null) {
                        scope.current = ArtistAction.findCurrent(parallel, scope.queue, scope.playing, scope.period)
                    }
                    // Runs last so the timeline update sees the new queue and ids.
                    scope.updateTimeline(parallel.currentTimeline())
                }

                2 -> run {
                    // Kind 2 drops every queued snapshot whose id is a key in idsToRemove and
                    // keeps the rest in their original order.
                    val event = first as Event2
                    val eventsToRemove = second as List<EventSnapshot>
                    val idsToRemove = third as LinkedHashMap<String, *>
                    val queue = event.queue
                    val filtered = ArrayList<EventSnapshot>()
                    // Example: a queue [a, b, c] with keys {b} becomes [a, c]; eventsToRemove
                    // feeds only the count in the log message, so that count can differ from the
                    // number actually removed.
                    for (e in queue) {
                        if (!idsToRemove.containsKey((e as EventSnapshot).id)) {
                            filtered.add(e)
                        }
                    }
                    // Clearing and refilling the same list keeps the event's queue object
                    // unchanged for anything else that holds it.
                    queue.clear()
                    queue.addAll(filtered)
                    loggerFor(event).debug(
                        "Removed ${eventsToRemove.size} event(s) from the queue -- it now contains ${queue.size} event(s)."
                    )
                    // The follow-up task goes onto the event's executor only after the queue has
                    // been rewritten.
                    val r = QueueTask(event, 1)
                    event.executor.execute(r)
                }

                3 -> run {
                    // Kind 3 fetches poll results once and logs, rather than rethrows, any
                    // exception.
                    val fetcher = first as PollResultsFetcher
                    val pollId = second as String
                    val optionIds = third as List<String>
                    try {
                        // The attempt counter rises before the fetch, so failed attempts are
                        // counted too.
                        fetcher.attempts++
                        fetcher.fetchResults(pollId, optionIds)
                        // Because run is inline, these returns leave run() itself.
                        return
                    } catch (e: Exception) {
                        loggerFor(fetcher).warn("issue trying to retrieve results " + e)
                        return
                    }
                }
                4 -> run {
                    // Kind 4 hands the listener the dispatcher's current window index and period
                    // id together with the load data.
                    val dispatcher = first as SourceEventDispatcher
                    (second as SourceEventListener).onMediaEvent(dispatcher.windowIndex, dispatcher.periodId, third as LoadData)
                }

                5 -> run {
                    // Kind 5 launches a purchase view tracker in a coroutine scope obtained from
                    // the lifecycle of the manager's lifecycle owner.
                    val tm = first as TicketmasterManager
                    val eventTMId = second as String
                    val eventName = third as String
                    Builders.launch(
                        LifecycleScopes.coroutineScope(tm.lifecycleOwner.lifecycle),
                        null,
                        null,
                        PurchaseViewTracker(tm, eventTMId, eventName, null),
                        3
                    )
                }

                6 -> run {
                    // Kind 6 starts loading emoji font metadata on the background executor and
                    // reports any failure to m.
                    val initializer = first as EmojiInitializer
                    val m = second as TopAppBarComposables
                    val backgroundExecutor = third as ThreadPoolExecutor
                    try {
                        // A null loader means no font provider was found; the throw is caught
                        // below and reported like any other failure.
                        val o = ModalBottomSheetComposables.loaderFor(initializer.context)
                        if (o == null) throw RuntimeException("EmojiCompat font provider not available on this device.")
                        val r = (o.metadataLoader as MetadataLoader) as FontMetadataLoader
                        // The executor is stored under the loader's lock before load is called, so
                        // the loader already has it when loading begins.
                        synchronized(r.lock) { r.executor = backgroundExecutor }
                        (o.metadataLoader as MetadataLoader).load(LoaderCallback(m, backgroundExecutor))
                    } catch (e: Throwable) {
                        // On any failure the callback is told first, then the executor is shut
                        // down because no loading will use it.
                        m.onFailed(e)
                        backgroundExecutor.shutdown()
                    }
                }
                7 -> SFMCSdk.Companion.a(first as SFMCSdkModuleConfig, second as Function1<Any?, Unit>, third as Context)

                8 -> run {
                    // Kind 8 runs when a work future completes: it unregisters the wrapper and
                    // tells every listener whether the work should be rescheduled.
                    val processor = first as WorkProcessor
                    val future = second as SettableResult
                    val wrapper = third as WorkerWrapper
                    // Starts as true, so an interrupted wait or a failed future is reported as
                    // needing a reschedule.
                    var shouldReschedule = true
                    try {
                        shouldReschedule = future.get() as Boolean
                    } catch (e: InterruptedException) {
                    } catch (e: ExecutionException) {
                    }
                    // Removal, logging and listener calls all run inside the processor lock, so
                    // none of it interleaves with other code that takes the same lock.
                    synchronized(processor.lock) {
                        val workId = ModuleDsl.generationalIdOf(wrapper.workSpec)
                        val specId = workId.workSpecId
                        // The identity check removes the entry only if it still holds this
                        // wrapper; a newer wrapper registered under the same spec id is left in
                        // place.
                        if (processor.getWrapper(specId) === wrapper) {
                            processor.removeWrapper(specId)
                        }
                        WorkLogger.get().debug(WorkProcessor.TAG, (WorkProcessor::class.java.simpleName) + " " + specId + " executed; reschedule = " + shouldReschedule)
                        // Listeners are invoked while the lock is held and receive both the
                        // generational id and the reschedule flag.
                        val it = processor.listeners.iterator()
                        while (it.hasNext()) {
                            val listener = it.next()
                            listener.onExecuted(workId, shouldReschedule)
                        }
                    }
                }
                9 -> run {
                    val container = first as ViewGroup
                    val effect = third as androidx.fragment.app.c_2
                    // Kind 9 ends the container's pending transition for the given view before the
                    // effect is called.
                    container.endViewTransition(second as View)
                    effect.c.a.c(effect)
                }

                10 -> run {
                    val effect = third as androidx.fragment.app.g_2
                    val inFragment = (first as androidx.fragment.app.h0_2).c
                    val outFragment = (second as androidx.fragment.app.h0_2).c
                    if (effect.o) outFragment.getEnterTransitionCallback() else inFragment.getEnterTransitionCallback()
                }

                11 -> run {
                    // Kind 11 positions the tooltip arrow once the card is laid out and applies
                    // the arrow's visibility; kind 12 posts it.
                    val balloon = first as Tooltip
                    val listener = balloon.initListener
                    val vb = balloon.binding
                    // The init listener receives the card view before any arrow work.
                    if (listener != null) {
                        (listener as InitListenerAdapter).callback.invoke(vb.card)
                    }
                    val opt = balloon.options
                    val anchor = second as View
                    // Move the arrow to the opposite side when the tooltip ended up there.
                    if (opt.arrowPositionRule != ArrowPositionRule.ALIGN_FIXED) {
                        // Compares the popup's on-screen origin with the anchor's visible
                        // rectangle to learn which side the popup actually landed on, unless the
                        // rule is ALIGN_FIXED.
                        val rect = Rect()
                        anchor.getGlobalVisibleRect(rect)
                        val location = intArrayOf(0, 0)
                        balloon.bodyWindow.contentView.getLocationOnScreen(location)
                        val vertical = opt.arrowOrientation
                        // Example: arrow TOP, anchor spanning y 300 to 340, popup origin at y 250;
                        // 250 < 340, so the popup is above the anchor and the arrow flips to
                        // BOTTOM. The horizontal check then reads the updated orientation.
                        if (vertical == ArrowOrientation.TOP && location[1] < rect.bottom) {
                            opt.arrowOrientation = ArrowOrientation.BOTTOM
                        } else if (vertical == ArrowOrientation.BOTTOM && location[1] > rect.top) {
                            opt.arrowOrientation = ArrowOrientation.TOP
                        }
                        val horizontal = opt.arrowOrientation
                        if (horizontal == ArrowOrientation.START && location[0] < rect.right) {
                            opt.arrowOrientation = ArrowOrientation.END
                        } else if (horizontal == ArrowOrientation.END && location[0] > rect.left) {
                            opt.arrowOrientation = ArrowOrientation.START
                        }
                        balloon.refreshArrow()
                    }
                    val arrow = vb.arrow
                    var orientation = opt.arrowOrientation
                    // In right-to-left layouts START and END swap only for placing the arrow here;
                    // the stored option keeps its value.
                    if (opt.isRtl) {
                        orientation = when (orientation) {
                            ArrowOrientation.START -> ArrowOrientation.END
                            ArrowOrientation.END -> ArrowOrientation.START
                            else -> orientation
                        }
                    }
                    val card = vb.card
                    when (orientation) {
                        ArrowOrientation.BOTTOM -> {
                            arrow.rotation = 180.0F
                            arrow.x = balloon.arrowX(anchor)
                            // Puts the arrow's top one pixel above the card's bottom edge so the
                            // two overlap by a pixel; only this case also zeroes the arrow's
                            // elevation.
                            arrow.y = card.y + card.height - 1
                            ViewElevation.setElevation(arrow, 0.0F)
                            arrow.foreground = null
                        }
                        ArrowOrientation.TOP -> {
                            arrow.rotation = 0.0F
                            arrow.x = balloon.arrowX(anchor)
                            // Arrow top is card.y minus arrowSize plus one, so its bottom reaches
                            // one pixel into the card's top edge.
                            arrow.y = card.y - opt.arrowSize + 1
                            arrow.foreground = null
                        }
                        ArrowOrientation.START -> {
                            arrow.rotation = -90.0F
                            // Same one-pixel overlap on the start side, with the arrow rotated to
                            // point left.
                            arrow.x = card.x - opt.arrowSize + 1
                            arrow.y = balloon.arrowY(anchor)
                            arrow.foreground = null
                        }
                        ArrowOrientation.END -> {
                            arrow.rotation = 90.0F
                            arrow.x = card.x + card.width - 1
                            arrow.y = balloon.arrowY(anchor)
                            arrow.foreground = null
                        }
                    }
                    (third as ImageView).visibility = if (opt.isArrowVisible) View.VISIBLE else View.GONE
                }

                12 -> run {
                    // Kind 12 shows the tooltip below the anchor view, using the placement in
                    // third to compute the drop-down offsets.
                    val balloon = this.first as Tooltip
                    val anchor = this.second as View
                    val canShow = balloon.canShow(anchor)
                    // If canShow rejects the anchor nothing changes, not even isShowing.
                    if (!canShow) return@run
                    val opt = balloon.options
                    balloon.isShowing = true
                    val showAlign = this.third as TooltipPlacement
                    val duration = opt.autoDismissDuration
                    // A duration of -1 turns auto dismiss off; any other value schedules the
                    // dismiss task after that many milliseconds.
                    if (duration != -1L) balloon.handler.value.postDelayed(balloon.autoDismissTask.value, duration)
                    val customLayout = opt.customLayout
                    val hasCustomLayout = (customLayout != null)
                    val vb = balloon.binding
                    // A custom layout replaces the text binding; either way the card is filled
                    // before the wrapper is measured.
                    if (hasCustomLayout) {
                        val screenFrameLayout = vb.card
                        balloon.bindCustomLayout(screenFrameLayout)
                    } else {
                        val mainTextView = vb.text
                        val screenFrameLayout = vb.card
                        balloon.bindText(mainTextView, screenFrameLayout)
                    }
                    // Measures the wrapper with unspecified specs (0) before the popup's width and
                    // height are set.
                    vb.wrapper.measure(0, 0)
                    val popupWindow = balloon.bodyWindow
                    popupWindow.width = balloon.balloonWidth()
                    popupWindow.height = balloon.balloonHeight()
                    // -1 is MATCH_PARENT, so the text fills the card in both directions.
                    val params = FrameLayout.LayoutParams(-1, -1)
                    vb.text.layoutParams = params

                    // 将背景箭头的大小设置成指定的值
                    val ip = FrameLayout.LayoutParams(opt.arrowSize, opt.arrowSize)
                    val ai = vb.arrow
                    ai.layoutParams = ip
                    ai.alpha = opt.arrowAlpha

                    // Only top padding is applied to the arrow image.
                    opt.arrowTopPadding.let { margin -> ai.setPadding(0, margin, 0, 0) }
                    // Integer.MIN_VALUE stands for no arrow color, and the arrow then takes the
                    // background color so it matches the card.
                    if (opt.arrowColor != Integer.MIN_VALUE) {
                        val tint = ColorStateList.valueOf(opt.arrowColor)
                        ImageTint.setTintList(ai, tint)
                    } else {
                        val tint = ColorStateList.valueOf(opt.backgroundColor)
                        ImageTint.setTintList(ai, tint)
                    }
                    ai.outlineProvider = ViewOutlineProvider.BOUNDS
                    val rl = vb.card
                    // Arrow positioning is posted as a kind 11 runner to the card so it runs after
                    // the card has been laid out with its new content.
                    val cb = TaskRunner(balloon, 11, anchor, ai)
                    rl.post(cb)

                    balloon.refreshArrow()

                    val backAnim = opt.animationStyle
                    val backAnimPopup = balloon.overlayWindow
                    // An unset overlay style, marked by Integer.MIN_VALUE, falls back to a fade or
                    // normal style chosen from overlayAnimation.
                    if (opt.overlayAnimationStyle == Integer.MIN_VALUE) {
                        when (opt.overlayAnimation) {
                            OverlayAnimation.FADE -> backAnimPopup.animationStyle = R.style.Balloon_Fade_Anim
                            else -> backAnimPopup.animationStyle = R.style.Balloon_Normal_Anim
                        }
                    } else {
                        backAnimPopup.animationStyle = backAnim
                    }

                    if (backAnim == Integer.MIN_VALUE) {
                        popupWindow.animationStyle = when (opt.animation) {
                            TooltipAnimation.ELASTIC -> R.style.Balloon_Elastic_Anim
                            // Circular reveal hides the content now and leaves showing it to a
                            // posted RevealTask that uses circularDuration.
                            TooltipAnimation.CIRCULAR -> {
                                val content5 = popupWindow.contentView
                                content5.visibility = View.INVISIBLE
                                content5.post(RevealTask(0, opt.circularDuration, content5))
                                R.style.Balloon_Normal_Dispose_Anim
                            }
                            TooltipAnimation.FADE -> R.style.Balloon_Fade_Anim
                            TooltipAnimation.OVERSHOOT -> R.style.Balloon_Overshoot_Anim
                            TooltipAnimation.NONE -> R.style.Balloon_None_Anim
                        }
                    } else {
                        popupWindow.animationStyle = backAnim
                    }

                    val cb2 = TooltipTask(balloon, 0)
                    vb.content.post(cb2)

                    // Offsets are relative to the anchor's bottom-left corner, the origin
                    // showAsDropDown uses; rtlFactor scales only the x offset, and DROPDOWN uses
                    // no offset.
                    val pair = when (showAlign.type) {
                        PlacementType.DROPDOWN -> Pair(0, 0)
                        PlacementType.ALIGNMENT -> {
                            val off = opt.rtlFactor
                            val target = showAlign.anchor
                            val halfAnchorWidth = TextComposables.round(target.measuredWidth * 0.5F)
                            val halfAnchorHeight = TextComposables.round(target.measuredHeight * 0.5F)
                            val halfWidth = TextComposables.round(balloon.balloonWidth() * 0.5F)
                            val halfHeight = TextComposables.round(balloon.balloonHeight() * 0.5F)
                            when (showAlign.align) {
                                // Example: target 100 by 40, balloon 200 by 60, rtlFactor 1: x =
                                // 50 - 100 = -50 centres the balloon over the target, and y = -(40
                                // + 60) = -100 puts its bottom edge on the target's top.
                                TooltipAlign.TOP -> {
                                    val h = balloon.balloonHeight()
                                    Pair((halfAnchorWidth - halfWidth) * off, -(target.measuredHeight + h))
                                }
                                TooltipAlign.BOTTOM -> Pair((halfAnchorWidth - halfWidth) * off, 0)
                                TooltipAlign.START -> Pair(-balloon.balloonWidth() * off, -(halfHeight + halfAnchorHeight))
                                TooltipAlign.END -> Pair(target.measuredWidth * off, -(halfHeight + halfAnchorHeight))
                            }
                        }
                        PlacementType.CENTER -> {
                            val off = opt.rtlFactor
                            val target = showAlign.anchor
                            val halfAnchorWidth = TextComposables.round(target.measuredWidth * 0.5F)
                            val halfAnchorHeight = TextComposables.round(target.measuredHeight * 0.5F)
                            val halfWidth = TextComposables.round(balloon.balloonWidth() * 0.5F)
                            val halfHeight = TextComposables.round(balloon.balloonHeight() * 0.5F)
                            when (showAlign.align) {
                                TooltipAlign.TOP -> Pair((halfAnchorWidth - halfWidth) * off, -(balloon.balloonHeight() + halfAnchorHeight))
                                // Centre placements start from the anchor's middle: with a 40-high
                                // anchor BOTTOM gives y = -20, so the balloon's top sits at the
                                // anchor's vertical centre.
                                TooltipAlign.BOTTOM -> Pair((halfAnchorWidth - halfWidth) * off, -halfAnchorHeight)
                                TooltipAlign.START -> Pair((halfAnchorWidth - balloon.balloonWidth()) * off, -halfHeight - halfAnchorHeight)
                                TooltipAlign.END -> Pair(halfAnchorWidth * off, -halfHeight - halfAnchorHeight)
                            }
                        }
                    }
                    popupWindow.showAsDropDown(anchor, pair.component1(), pair.component2())
                }

                else -> run {
                    // The default branch serves every other kind: it sends json as the body with
                    // the request's method and headers and only logs failures.
                    val request = first as HttpRequest
                    val json = second as String
                    val service = third as EventAnalyticsService
                    var urlConn: HttpURLConnection? = null
                    try {
                        urlConn = FS.urlconnection_wrapInstance(request.url.openConnection()) as HttpURLConnection
                        // The streaming length is the UTF-8 byte count, not the character count,
                        // so multi-byte text is sized to match the bytes actually written.
                        val urlParameters = json.toByteArray(Charsets.UTF_8)
                        urlConn.setFixedLengthStreamingMode(urlParameters.size)
                        for ((key, value) in request.headers) {
                            urlConn.setRequestProperty(key, value)
                        }
                        val packageInfo = service.packageInfo
                        // User-Agent is set after the request's own headers, so it replaces any
                        // User-Agent they contained.
                        urlConn.setRequestProperty("User-Agent", "${System.getProperty("http.agent")} ${packageInfo.packageName}/${packageInfo.versionName} RoverSDK/4.7.0")
                        urlConn.doOutput = true
                        urlConn.requestMethod = request.method.wireFormat
                        // Both streams are closed by use even if the write throws.
                        urlConn.outputStream.use { stream -> DataOutputStream(stream).use { wr -> wr.write(urlParameters) } }
                        // Reading the response code makes the connection send the request and wait
                        // for the reply; the value itself is ignored.
                        urlConn.responseCode
                    } catch (e: Exception) {
                        loggerFor(service).warn("$request : event analytics request failed ${ThrowableText.describe(e)}")
                    } finally {
                        // Disconnect runs on success and on failure; urlConn stays null when
                        // opening the connection threw.
                        urlConn?.disconnect()
                    }
                }
            }
        }
    }
