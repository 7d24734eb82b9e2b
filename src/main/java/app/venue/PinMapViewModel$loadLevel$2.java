package app.venue;

import java.util.ArrayList;
import java.util.List;

import app.contentful.model.Venue;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.collections.immutable.ExtensionsKt;
import kotlinx.coroutines.CoroutineScope;

/**
 * The body of PinMapViewModel.loadLevel, run on the IO dispatcher: reads the pins (fetching the content
 * on first read) and shows those of the level, with no search or filter and no marker. A failed read is
 * reported and leaves the map in LoadFailed.
 */
final class PinMapViewModel$loadLevel$2 implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final PinMapViewModel viewModel;
    private final Level2 level;

    PinMapViewModel$loadLevel$2(PinMapViewModel viewModel, Level2 level, Continuation<? super Unit> completion) {
        this.viewModel = viewModel;
        this.level = level;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        try {
            List<MapPin> pins = new ArrayList<>();
            for (Object pin : viewModel.getPins()) {
                if (((Venue) pin).getVenueLevel() == level.getLevel()) {
                    pins.add(PinMappers.toPin((Venue) pin));
                }
            }
            viewModel.stateFlow.setValue(new Loaded(level, ExtensionsKt.toImmutableList(pins), LoadingContent.INSTANCE, null));
        } catch (Exception e) {
            viewModel.exceptionReporter.reportError(e);
            viewModel.stateFlow.setValue(LoadFailed.INSTANCE);
        }
        return Unit.INSTANCE;
    }
}
