/*
 * Packs many small, unrelated jobs into one Runnable: kind picks a branch in run, and target and
 * argument are cast to whatever that branch expects, so a kind paired with the wrong objects fails
 * with a ClassCastException only when run. Branches include completing a TaskSource from a call,
 * releasing an AudioTrack, a one-time provider hand-off, applying a queued player state update,
 * delivering player messages, queueing and periodically flushing events, chaining work, and
 * building a date picker error. Some branches post new instances: kind 17 posts kind 19 to the
 * main looper, and kind 18 reposts itself every 30 seconds.
 */
package app.dispatch;

import android.app.job.JobParameters;
import android.content.Context;
import android.graphics.Typeface;
import android.media.AudioTrack;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.motion.widget.ViewTransition;
import androidx.media3.extractor.metadata.icy.IcyHeaders;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import app.layout.DeviceContext;
import app.layout.EventSnapshot;
import app.rover.screen.ScreenHelpers;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.messaging.FirebaseMessaging;
import com.dranotix.tickets.util.ScreenshotObserver;
import com.dranotix.tickets.util.ScreenshotObserver$contentObserver$1;
import com.yinzcam.venues.sba.R;

import player.ListTimeline;
import player.PlaybackState;
import player.QueuedMessage;

import eventing.DeviceContextSource;
import eventing.Event2;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;

import kotlin.jvm.functions.Function1;

import mediatimeline.MediaTimeline;

/**
 * Runs one of several small tasks, picked by {@code kind}, on a target with an argument.
 */
public final class SwitchRunnable implements Runnable{
    /**
     * Picks the branch in run; values 0 to 28 have their own case, and every other value falls to
     * the default branch, which adds to a LazyCollection.
     */
    public final int kind;

    /**
     * Object the chosen branch acts on; the type it must have depends on kind.
     */
    public final Object target;

    /**
     * Second input for the branch, often a listener, task or value; its type also depends on kind.
     */
    public final Object argument;

    public SwitchRunnable(final int kind, final Object target, final Object argument){
        this.kind=kind;
        this.target=target;
        this.argument=argument;
    }

    /**
     * Used by kind 12. Opening the gate and decrementing the shared pending release count both sit
     * in finally, so a waiter is woken even if flush or release throws. When the count reaches
     * zero, the shared executor is shut down and set to null; holding releaseLock keeps the
     * decrement and the shutdown together against other releases.
     */
    private final void releaseTrack(){
        final AudioTrack audioTrack=(AudioTrack)target;
        final mediacommon.ConditionGate conditionVariable=(mediacommon.ConditionGate)argument;

        try{
            audioTrack.flush();
            audioTrack.release();
        }finally{
            conditionVariable.open();
            synchronized(audio.AudioOutput.releaseLock){
                audio.AudioOutput.pendingReleaseCount--;
                if(audio.AudioOutput.pendingReleaseCount==0){
                    audio.AudioOutput.releaseExecutor.shutdown();
                    audio.AudioOutput.releaseExecutor=null;
                }
            }
        }
    }

    /**
     * Used by kind 28. A second call throws because delegate is no longer UNSET. Under the
     * object's lock the stored handler is taken and cleared and the provider becomes the delegate;
     * the handler is told about the provider only after the lock is released.
     */
    private final void provideOnce(){
        final components.DeferredProvider deferred=(components.DeferredProvider)target;
        final inject.ValueProvider provider=(inject.ValueProvider)argument;

        if(deferred.delegate!=components.DeferredProvider.UNSET){
            throw new IllegalStateException("provide() can be called only once.");
        }

        final inject.ProviderHandler handler;
        synchronized(deferred){
            handler=deferred.handler;
            deferred.handler=null;
            deferred.delegate=provider;
        }

        handler.onProvided(provider);
    }

    @Override
    public final void run(){
        switch(kind){
            case 0:{
                // Completes the task with the result of a() on the FirebaseMessaging target; any
                // exception from a() goes into the task instead of escaping the runnable.
                tasks.TaskSource task=(tasks.TaskSource)argument;
                MessagingStore store=FirebaseMessaging.k;
                FirebaseMessaging messaging=(FirebaseMessaging)target;

                try{
                    task.setResult(messaging.a());
                }catch(final Exception e){
                    task.setException(e);
                }

                return;
            }
            case 1:{

                // Same pattern as kind 0 with a BlockingCall target: the call's return value or
                // its exception completes the task.
                tasks.TaskSource task=(tasks.TaskSource)argument;
                BlockingCall call=(BlockingCall)target;

                try{
                    task.setResult(call.call());
                }catch(final Exception e){
                    task.setException(e);
                }

                return;
            }

            case 2:{
                // Hands the ComposeView to the Kotlin callback; whatever the callback returns is
                // ignored.
                Function1 callback=(Function1)target;
                callback.invoke((ComposeView)argument);
                return;
            }

            case 3:{
                mediacommon.PositionSource positionSource=(mediacommon.PositionSource)target;
                playback.PositionListener listener=(playback.PositionListener)argument;

                // The position is read when the runnable runs, not when it was built.
                int position=positionSource.current();
                listener.onPosition(position);

                return;
            }

            case 4:{
                List listeners=(List)target;
                observe.ObservableValue observable=(observe.ObservableValue)argument;

                // Each listener, in list order, receives observable.value, which is read again for
                // every listener.
                for (final observers.ValueListener listener : (List<observers.ValueListener>)listeners) {
                    listener.onValue(observable.value);
                }

                return;
            }

            case 5:{
                ViewTransition.a((ViewTransition)target,(View[])argument);
                return;
            }

            case 6:{
                int remaining;
                boolean hasReason;
                boolean hasChangeReason;
                long position;

                final player.PlayerCore core=(player.PlayerCore)target;
                final player.StateUpdate update=(player.StateUpdate)argument;

                // Subtracts the acknowledged operations from the pending count, and the new state
                // is applied only when the count reaches zero. For example, 3 pending and an
                // update acknowledging 2 leaves 1, so this update only records its reasons.
                remaining=(core.pendingUpdates-=update.operationAcks);
                hasReason=update.hasReason;
                // Reasons from earlier updates stay on the core, so the update that brings the
                // count to zero still reports them even if it carries none of its own.
                if(hasReason){
                    core.pendingReason=update.reason;
                    core.hasPendingReason=true;
                }
                hasChangeReason=update.hasChangeReason;
                if(hasChangeReason){
                    core.pendingChangeReason=update.changeReason;
                }
                if(remaining==0){
                    MediaTimeline newTimeline=update.state.timeline;
                    // Going from a non-empty to an empty timeline resets the masking index to -1
                    // and the masking position to 0.
                    if(!core.state.timeline.isEmpty()&&newTimeline.isEmpty()){
                        core.maskingIndex=-1;
                        core.maskingPosition=0L;
                    }
                    if(!newTimeline.isEmpty()){
                        // The new timeline is cast to ListTimeline, and its child timelines are
                        // given one-to-one to the source holders; checkState requires both lists
                        // to have the same size.
                        List children=Arrays.asList(((ListTimeline)newTimeline).timelines);
                        mediacommon.MediaUtil.checkState(children.size()==core.holders.size());
                        for(int index=0;index<children.size();index++){
                            ((player.SourceHolder)core.holders.get(index)).timeline=(MediaTimeline)children.get(index);
                        }
                    }
                    boolean positionChanged;
                    // A position change is reported only when a reason is pending and either the
                    // period id differs or the start position differs from the requested one.
                    if(core.hasPendingReason){
                        positionChanged=true;
                        boolean periodChanged=!update.state.periodId.equals(core.state.periodId);
                        if(!periodChanged){
                            positionChanged=(update.state.startPosition!=core.state.requestedPosition);
                        }
                        if(positionChanged){
                            // For a non-ad period in a non-empty timeline, the period is looked up
                            // into core.period and its offset is added, e.g. start 5000 with
                            // offset 2000 gives 7000. Ad periods and empty timelines use the start
                            // position unchanged.
                            if(!newTimeline.isEmpty()&&!update.state.periodId.isAd()){
                                PlaybackState state=update.state;
                                mediatimeline.PeriodId periodId=state.periodId;
                                long startPosition=state.startPosition;
                                Object uid=periodId.uid;
                                mediatimeline.PeriodInfo period=core.period;
                                newTimeline.lookupPeriod(uid,period);
                                position=startPosition+period.offset;
                            }else{
                                position=update.state.startPosition;
                            }
                            positionChanged=true;
                        }else{
                            // Without a change, the position passed on is the constant
                            // -9223372036854775807L.
                            position=-9223372036854775807L;
                            positionChanged=false;
                        }
                    }else{
                        position=-9223372036854775807L;
                        positionChanged=false;
                    }
                    // The flag is cleared before updateState so the next batch starts without a
                    // pending reason; the stored reason values themselves are not reset here.
                    core.hasPendingReason=false;
                    core.updateState(update.state,1,core.pendingChangeReason,false,positionChanged,core.pendingReason,position, -1,false);
                }
                return;
            }

            case 7:{
                QueuedMessage message=(QueuedMessage)argument;

                try{
                    // The empty synchronized block makes this thread wait until no other thread
                    // holds the message's lock before delivering it.
                    synchronized(message){
                    }
                    // markProcessed(true) runs even when handle throws; a PlaybackFailure is
                    // logged and then rethrown wrapped in a RuntimeException.
                    try{
                        message.target.handle(message.type,message.payload);
                    }finally{
                        message.markProcessed(true);
                    }
                    return;
                }catch(final player.PlaybackFailure failure){
                    mediacommon.MediaUtil.logError("ExoPlayerImplInternal","Unexpected error delivering message on external thread.",failure);
                    throw new RuntimeException(failure);
                }
            }

            case 8:{
                work.WorkLauncher launcher=(work.WorkLauncher)target;
                futures.SettableResult future=(futures.SettableResult)argument;

                // The future is completed with a newly created value unless the guard's state is a
                // CancelledMarker, in which case the future gets cancel(true).
                if(!(launcher.guard.state instanceof futures.CancelledMarker)){
                    future.complete(launcher.supplier.create());
                }else{
                    future.cancel(true);
                }
                return;
            }

            case 9:{
                crash.ReportSender sender=(crash.ReportSender)target;
                CountDownLatch latch=(CountDownLatch)argument;

                // Uploads the request at HIGHEST priority. Any exception is swallowed, so a failed
                // upload never keeps the latch from counting down and releasing a waiting thread.
                try{
                    ForYouUiState state=sender.state;
                    priority.SendPriority highest=priority.SendPriority.HIGHEST;
                    transport.TransportRequest request=((transport.TransportRequest)state.request).withPriority(highest);
                    transport.TransportHub hub=transport.TransportHub.instance();
                    hub.uploader.upload(request,1);
                }catch(Exception ex){}
                latch.countDown();
                return;
            }

            case 10:{
                ComponentActivity componentActivity=(ComponentActivity)target;
                backnav.BackDispatcher dispatcher=(backnav.BackDispatcher)argument;

                ComponentActivity._access$addObserverForBackInvoker(componentActivity,dispatcher);

                return;
            }

            case 11:{
                audio.AudioEventRelay relay=(audio.AudioEventRelay)target;
                player.ListenerEntry listener=(player.ListenerEntry)argument;

                // The empty synchronized block orders this run after any thread that holds the
                // listener's lock at that moment.
                synchronized(listener){

                }

                final player.PlayerHost host=relay.player;
                final int sdkVersion = mediacommon.SdkInfo.version;
                final analytics.AnalyticsDispatcher dispatcher=host.impl.dispatcher;
                final source.SourceKey key=(source.SourceKey) dispatcher.queue.current;
                final analytics.EventAction action = new analytics.EventAction(12);
                int eventId=1013;

                // Sends event id 1013 with an EventAction built from 12, stamped with the event
                // time for the dispatcher's current queue key.
                dispatcher.send(dispatcher.eventTime(key), eventId, action);

                return;
            }

            case 12:{
                releaseTrack();
                return;
            }

            case 13:{
                ConstraintTrackingWorker constrainttrackingworker=(ConstraintTrackingWorker)target;
                listenable.PendingResult result=(listenable.PendingResult)argument;

                // Holding the lock object from field i, the branch on field j decides whether k is
                // set to a new ResultValue or is completed from the given result.
                final Object lock = constrainttrackingworker.i;

                synchronized(lock){
                    final boolean shouldRetry=constrainttrackingworker.j;
                    if(shouldRetry){
                        final futures.SettableResult future =constrainttrackingworker.k;
                        String tag;
                        tag=worklog.WorkerTags.TAG;
                        future.set(new outcome.ResultValue());
                    } else {
                        final futures.SettableResult future = constrainttrackingworker.k;
                        future.complete(result);
                    }
                    return;
                }
            }

            case 14:{
                int staticValue = JobInfoSchedulerService.d;
                JobInfoSchedulerService service=(JobInfoSchedulerService)target;
                JobParameters params=(JobParameters)argument;

                // Tells the platform the job is finished, passing false so no reschedule is asked
                // for.
                service.jobFinished(params,false);
                return;
            }

            case 15:{
                ScreenshotObserver$contentObserver$1.a((ScreenshotObserver)target,(Uri)argument);
                return;
            }

            case 16:{
                Event2 ev=(Event2)target;
                DeviceContextSource ds=(DeviceContextSource)argument;

                ev.contextProviders.add(ds);

                return;
            }

            case 17:{
                final Event2 ev=(Event2)target;
                final tracking.PendingEvent pending=(tracking.PendingEvent)argument;

                // The queue is capped at 1000: when full, the oldest snapshot is dropped with a
                // warning before the new one is added, so this path never grows it past 1000.
                final LinkedList<EventSnapshot> queue = ev.queue;
                if (queue.size() == 1000) {
                    final logs.Logger logger = ScreenHelpers.createLogger(ev);
                    String format = "Event queue is at capacity (1000) -- removing oldest event.";
                    logger.warn(format);
                    queue.removeFirst();
                }
                DeviceContext deviceContext = ev.deviceContext;
                // Every snapshot needs the device context, so queueing an event before the context
                // is set throws.
                if (deviceContext == null) {
                    throw new RuntimeException("enqueueEvent() occurred before Context set up?");
                }
                Date date = pending.timestamp;
                Map map = pending.attributes;
                String name = pending.name;
                UUID eventId = pending.id;
                String schemaName = "rover";
                final EventSnapshot eventSnapshot2 = new EventSnapshot(name, map, date, eventId, schemaName, deviceContext);
                // Kind 19 is posted to the main looper so stream subscribers get the snapshot on
                // the main thread. The snapshot is also appended to the queue, and a QueueTask of
                // kind 1 goes to the event executor.
                Looper mainLooper = Looper.getMainLooper();
                final Handler handler = new Handler(mainLooper);
                handler.post(new SwitchRunnable(19,ev,eventSnapshot2));
                queue.add(eventSnapshot2);
                final eventing.QueueTask queueTask = new eventing.QueueTask(ev,1);
                final Executor executor = ev.executor;
                executor.execute(queueTask);

                return;
            }

            case 18:{
                Event2 ev2=(Event2)target;
                Handler handler=(Handler)argument;

                // Flushes with 1 and posts the same runnable again on the same handler after 30000
                // ms, so once started it repeats every 30 seconds; this branch has no stop
                // condition.
                ev2.flush(1);
                handler.postDelayed(new SwitchRunnable(18,ev2,handler),(long)(30.0*1000));

                return;
            }

            case 19:{
                Event2 ev2=(Event2)target;
                EventSnapshot snapshot=(EventSnapshot)argument;

                streams.SnapshotStream stream = ev2.snapshots;
                stream.onNext(snapshot);

                return;
            }

            case 20:{
                loading.UriLoader loader=(loading.UriLoader)target;
                Uri uri=(Uri)argument;

                // The scheduled flag is cleared before load runs.
                loader.scheduled=false;
                loader.load(uri);
                return;
            }

            case 21:{
                polls.PollController controller=(polls.PollController)target;
                polls.Answer answer=(polls.Answer)argument;

                try{
                    // votesSent is incremented before send, so a failed send still counts. Any
                    // exception is logged as a warning and not rethrown.
                    logs.Logger logger2=ScreenHelpers.createLogger(controller);
                    String message="vote sent";

                    logger2.info(message);
                    controller.votesSent++;
                    controller.send(answer);
                }catch(Exception ex){
                    String description=String.valueOf(ex);
                    final logs.Logger logger3 = ScreenHelpers.createLogger(controller);
                    String format = String.format("issue trying to send vote results %s", new Object[]{description});
                    logger3.warn(format);
                }

                return;
            }
            case 22:{
                Runnable task=(Runnable)argument;
                work.TaskRunner runner=(work.TaskRunner)target;

                // runner.next() sits in finally, so the runner moves on even when the task throws;
                // kind 25 does the same with target and argument swapped.
                try{
                    task.run();
                }finally{
                    runner.next();
                }

                return;
            }
            case 23:{
                fonts.FontCallback callback=(fonts.FontCallback)target;
                Typeface typeFace=(Typeface)argument;

                callback.onFontLoaded(typeFace);

                return;
            }
            case 24:{
                sched.SerialQueue serialQueue=(sched.SerialQueue)target;
                Runnable task=(Runnable)argument;

                // drain runs only after a successful offer; a false result raises
                // IllegalStateException rather than dropping the runnable.
                boolean added=((ArrayDeque)serialQueue.tasks).offer(task);
                if(added){
                    serialQueue.drain();
                }else{
                    throw new IllegalStateException("cannot enqueue any more runnables");
                }

                return;
            }

            case 25:{
                final Runnable command=(Runnable)target;
                final work.TaskRunner runner=(work.TaskRunner)argument;

                try{
                    command.run();
                }finally{
                    runner.next();
                }

                return;
            }

            case 26:{
                final com.google.android.material.datepicker.g_2 watcher=(
                        com.google.android.material.datepicker.g_2)target;
                final String pattern=(String)argument;

                final TextInputLayout textInputLayout=watcher.d;
                final Context context=textInputLayout.getContext();

                String invalidFormatString=context.getString(R.string.mtrl_picker_invalid_format);
                final String nbspDateString=pattern.replace(' ','\u00A0');
                final String invalidFormatUseString=context.getString(
                        R.string.mtrl_picker_invalid_format_use);
                final String invalidFormatUseError=String.format(invalidFormatUseString,nbspDateString);

                String invalidFormatExString=context.getString(
                        R.string.mtrl_picker_invalid_format_example);
                final long todayInMillis=dates.DateUtil.today().getTimeInMillis();

                final Date date=new Date(todayInMillis);
                final String replacedDate=watcher.f.format(date).replace(' ','\u00A0');

                final Object[] replacedBy={replacedDate};
                invalidFormatExString=String.format(invalidFormatExString,replacedBy);

                final StringBuilder sb2=new StringBuilder();
                sb2.append(invalidFormatString);
                sb2.append("\n");
                sb2.append(invalidFormatUseError);
                sb2.append("\n");
                sb2.append(invalidFormatExString);
                final String finalString=sb2.toString();

                //Put final constructed string into TextInputLayout, set error state
                textInputLayout.setError(finalString);
                watcher.a();

                return;
            }

            case 27:{
                source.StreamPeriod period=(source.StreamPeriod)target;
                extract.SeekIndex seekIndex=(extract.SeekIndex)argument;

                // When ICY headers are present, the given index is replaced by an UnseekableIndex,
                // yet the duration and the seekable flag still come from the given seekIndex.
                IcyHeaders headers=period.icyHeaders;
                period.seekIndex=(headers==null?seekIndex:(new seeking.UnseekableIndex(-9223372036854775807L)));
                period.duration=seekIndex.duration();
                boolean unbounded=false;
                // The period counts as unbounded only when its length is unknown and the index
                // duration is -9223372036854775807L; unbounded selects data type 7, otherwise 1.
                if(!period.lengthKnown&&seekIndex.duration()== -9223372036854775807L){
                    unbounded=true;
                }
                period.unbounded=unbounded;
                period.dataType=(unbounded?7:1);

                boolean seekable=seekIndex.isSeekable();
                period.listener.onSourceInfoRefreshed(period.duration,seekable,period.unbounded);

                // A period that is already prepared only receives the refreshed source info;
                // preparation is finished only once.
                if(!period.prepared){
                    period.maybeFinishPrepare();
                }
                return;
            }
            case 28:{
                provideOnce();
                return;
            }

            default:{
                // Every kind outside 0 to 28 lands here. Under the collection's lock, a provider
                // that arrives before values exist is parked in pending; once values exist, the
                // provider's value is fetched and added directly.
                components.LazyCollection collection=(components.LazyCollection)target;
                inject.ValueProvider provider=(inject.ValueProvider)argument;

                synchronized(collection){
                    if(collection.values==null){
                        collection.pending.add(provider);
                    }else{
                        collection.values.add(provider.get());
                    }
                    return;
                }
            }
        }
    }
}
