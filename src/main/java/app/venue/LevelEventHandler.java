package app.venue;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/** Handles each level event of PinMapViewModel: the map moves to that level (see updateLevel). */
final class LevelEventHandler implements Function2<Level2, Continuation<? super Unit>, Object> {
    private final PinMapViewModel viewModel;

    LevelEventHandler(PinMapViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Level2 level, Continuation<? super Unit> continuation) {
        return viewModel.updateLevel(level, continuation);
    }
}
