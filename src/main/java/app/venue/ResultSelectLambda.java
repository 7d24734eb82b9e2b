/*
 * No-argument function that, on each call, wraps the captured SearchResult in a new SelectResult
 * action and passes it to the captured onAction callback. Nothing is built until the function is
 * invoked.
 */
package app.venue;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ResultSelectLambda extends Lambda implements Function0 {
    final Function1<SearchAction2, Unit> onAction;
    final SearchResult result;

    @Override
    public Object invoke() {
        select();
        return Unit.INSTANCE;
    }

    public final void select() {
        this.onAction.invoke(new SelectResult(this.result));
    }

    public ResultSelectLambda(Function1<? super SearchAction2, Unit> onAction, SearchResult searchResult) {
        super(0);
        this.onAction = (Function1<SearchAction2, Unit>) onAction;
        this.result = searchResult;
    }
}
