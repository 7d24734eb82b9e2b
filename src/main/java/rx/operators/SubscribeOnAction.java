/*
 * Zero-argument Kotlin function that SchedulerPublisher mode 0 schedules. When run, it subscribes
 * the upstream with a RelaySubscriber carrying the downstream subscriber and the same scheduler,
 * so the subscribe happens wherever the scheduler runs the action.
 */
package rx.operators;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;

public final class SubscribeOnAction extends Lambda implements Function0 {
    final Subscriber subscriber;
    final Scheduler scheduler;
    final Publisher upstream;

    public SubscribeOnAction(Publisher upstream, Subscriber subscriber, Scheduler scheduler) {
        super(0);
        this.upstream = upstream;
        this.subscriber = subscriber;
        this.scheduler = scheduler;
    }

    public final void subscribeUpstream() {
        this.upstream.subscribe(new RelaySubscriber(this.subscriber, this.scheduler));
    }

    @Override
    public Object invoke() {
        subscribeUpstream();
        return Unit.INSTANCE;
    }
}
