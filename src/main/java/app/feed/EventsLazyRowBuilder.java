/*
 * Content builder for a lazy row of events. It registers one item per entry in the event list,
 * together with a type function and a composable renderer. Both read from that same list by index.
 */
package app.feed;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import java.util.List;

import core.Unit;
import eventmodel.EventItem;
import jvm.Intrinsics;
import jvm.LambdaBase;
import kotlin.jvm.functions.Function1;
import lazylist.LazyListBuilder;
import lazylist.LazyRowScope;

public final class EventsLazyRowBuilder extends LambdaBase implements Function1 {
    final List<EventItem> events;
    final Function1<EventItem, Unit> onEventClick;

    public EventsLazyRowBuilder(List<EventItem> list, Function1<? super EventItem, Unit> function1) {
        super(1);
        events = list;
        onEventClick = (Function1<EventItem, Unit>) function1;
    }

    @Override
    public Object invoke(Object o) {
        invoke((LazyRowScope) o);
        return Unit.INSTANCE;
    }

    public final void invoke(LazyRowScope lazyRow) {
        Intrinsics.checkNotNullParameter(lazyRow, "$this$LazyRow");
        List<EventItem> list = events;
        Function1<EventItem, Unit> function1 = onEventClick;
        ContentTypeKey contentTypeKey = ContentTypeKey.INSTANCE;
        // The size is read once here, while the renderer and type function index into the same
        // list object. The list must therefore not shrink while the row relies on this count.
        int size = list.size();
        // ItemContentType maps an index to ContentTypeKey's result, which is always null, so every
        // event gets the same null value.
        ItemContentType itemContentType = new ItemContentType(contentTypeKey, list);
        ComposableLambda itemContent = ComposableLambdaKt.composableLambdaInstance(-632812321, true,
                new EventItemContent(list, function1));
        ((LazyListBuilder) lazyRow).items(size, null, itemContentType, itemContent);
    }
}
