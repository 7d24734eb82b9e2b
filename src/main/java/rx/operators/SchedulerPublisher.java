/*
 * Publisher that moves work onto a Scheduler in one of two ways, set by which constructor is used.
 * The (scheduler, source) constructor sets mode 0, which schedules the upstream subscribe itself
 * through SubscribeOnAction. The (source, scheduler) constructor sets mode 1, which subscribes at
 * once but routes signals through a ScheduledSubscriber.
 */
package rx.operators;

import kotlin.jvm.internal.Intrinsics;
import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;

public final class SchedulerPublisher implements Publisher {
    public final int mode;
    public final Publisher source;
    public final Scheduler scheduler;

    public SchedulerPublisher(Scheduler scheduler, Publisher source) {
        this.mode = 0;
        this.scheduler = scheduler;
        this.source = source;
    }

    @Override
    public final void subscribe(Subscriber subscriber) {
        switch (this.mode) {
            case 0:
                Scheduler scheduler = this.scheduler;
                Intrinsics.checkNotNullParameter(scheduler, "$scheduler");
                Publisher subscribeOn = this.source;
                SubscribeOnAction subscribeOnAction = new SubscribeOnAction(subscribeOn, subscriber, scheduler);
                // Nothing is subscribed during this call; the source first sees a subscriber when
                // the scheduler runs the action.
                scheduler.schedule(subscribeOnAction);
                return;
            default:
                Publisher observeOn = this.source;
                Intrinsics.checkNotNullParameter(observeOn, "$this_observeOn");
                Scheduler scheduler2 = this.scheduler;
                Intrinsics.checkNotNullParameter(scheduler2, "$scheduler");
                ScheduledSubscriber observeOn2 = new ScheduledSubscriber(scheduler2, subscriber, 1);
                observeOn.subscribe(observeOn2);
                return;
        }
    }

    public SchedulerPublisher(Publisher source, Scheduler scheduler) {
        this.mode = 1;
        this.source = source;
        this.scheduler = scheduler;
    }
}
