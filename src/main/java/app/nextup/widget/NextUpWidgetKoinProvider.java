/*
 * Lazily supplies one dependency of NextUpWidgetReceiver per instance. The int selector, fixed at
 * construction, picks which type invoke looks up: EventRepository, NextUpRepository,
 * ClientProvider or ExceptionReporter. Each call performs a new lookup through the receiver, so
 * what it returns depends on how that type is registered there.
 */
package app.nextup.widget;

import com.belvolio.mobile.android.sba.widgets.nextup.NextUpWidgetReceiver;

import dataaccess.ClientProvider;

import errorhandling.ExceptionReporter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinScopeComponent;

import app.schedule.EventRepository;

public final class NextUpWidgetKoinProvider implements Function0 {
    public final int selector;
    public final NextUpWidgetReceiver receiver;

    /**
     * selector must be 0, 1 or 2 for the first three types; any other value falls through to
     * ExceptionReporter.
     */
    public NextUpWidgetKoinProvider(NextUpWidgetReceiver nextUpWidgetReceiver, int selector) {
        this.selector = selector;
        this.receiver = nextUpWidgetReceiver;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Resolves the dependency chosen by selector from the receiver's own scope, else from the root scope.
        switch (this.selector) {
            // Selector 0 gives EventRepository.
            case 0:
                NextUpWidgetReceiver nextUpWidgetReceiver = this.receiver;
                return ((Object) nextUpWidgetReceiver instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) nextUpWidgetReceiver).getScope() : nextUpWidgetReceiver.getKoin().a.d).a(Reflection.a.b(EventRepository.class), null, null);
            // Selector 1 gives NextUpRepository.
            case 1:
                NextUpWidgetReceiver nextUpWidgetReceiver2 = this.receiver;
                return ((Object) nextUpWidgetReceiver2 instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) nextUpWidgetReceiver2).getScope() : nextUpWidgetReceiver2.getKoin().a.d).a(Reflection.a.b(NextUpRepository.class), null, null);
            // Selector 2 gives ClientProvider.
            case 2:
                NextUpWidgetReceiver nextUpWidgetReceiver3 = this.receiver;
                return ((Object) nextUpWidgetReceiver3 instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) nextUpWidgetReceiver3).getScope() : nextUpWidgetReceiver3.getKoin().a.d).a(Reflection.a.b(ClientProvider.class), null, null);
            // Covers every other selector, so both 3 and -1 yield ExceptionReporter rather than an
            // error.
            default:
                NextUpWidgetReceiver nextUpWidgetReceiver4 = this.receiver;
                return ((Object) nextUpWidgetReceiver4 instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) nextUpWidgetReceiver4).getScope() : nextUpWidgetReceiver4.getKoin().a.d).a(Reflection.a.b(ExceptionReporter.class), null, null);
        }
    }
}
