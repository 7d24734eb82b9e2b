package app.ticketmaster;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import config.ExceptionReporter;

/**
 * Bound reference to reportError on the given reporter, passed in as the purchase error
 * callback.
 */
public final class ReportExceptionFunction extends FunctionReferenceImpl implements Function1 {
    public ReportExceptionFunction(Object reporter) {
        super(1, reporter, ExceptionReporter.class, "reportError", "reportError(Ljava/lang/Throwable;)V", 0);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        invoke((Throwable) obj);
        return Unit.INSTANCE;
    }

    /**
     * Null fails the check; any ExceptionReporter receives the throwable.
     */
    public final void invoke(Throwable throwable) {
        Intrinsics.checkNotNullParameter(throwable, "p0");
        ((ExceptionReporter) this.receiver).reportError(throwable);
    }
}
