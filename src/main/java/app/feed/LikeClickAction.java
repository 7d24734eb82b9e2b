/*
 * Lets the like callback be passed as a Function0 object: each invoke calls invoke_2, which runs
 * onLikeClicked once, and then returns Unit.INSTANCE.
 */
package app.feed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Delegates the click action for the like button.
 */
public final class LikeClickAction extends Lambda implements Function0 {
    final Function0<Unit> onLikeClicked;

    @Override
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }

    public final void invoke_2() {
        this.onLikeClicked.invoke();
    }

    public LikeClickAction(Function0<Unit> $onLikeClicked) {
        super(0);
        this.onLikeClicked = $onLikeClicked;
    }
}
