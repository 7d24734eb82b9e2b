/*
 * Fills the grid from a lazy grid scope. It reads the loaded search results and registers one item
 * per result, with keys, content types and a card composable. That composable sends like toggles
 * to onAction and clicks to the dispatcher.
 */
package app.events;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.device.ActionDispatcher;

import fy.Unit;

import java.util.List;

import kotlin.jvm.functions.Function1;

import ui.lazy.LazyGridIntervalContent;
import ui.lazy.LazyGridScope;

import uy.Intrinsics;
import uy.Lambda;

public final class EventGridContent extends Lambda implements Function1 {
    final ActionDispatcher $eventItemClickHandler;
    final Function1<Action, Unit> $onAction;
    final ContentState $content;

    public EventGridContent(ContentState contentState, Function1<? super Action, Unit> function1, ActionDispatcher actionDispatcher) {
        super(1);
        this.$content = contentState;
        this.$onAction = (Function1<Action, Unit>) function1;
        this.$eventItemClickHandler = actionDispatcher;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        invoke((LazyGridScope) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(LazyGridScope lazyGridScope) {
        Intrinsics.checkNotNullParameter(lazyGridScope, "$this$LazyVerticalGrid");
        // Precondition: the content must be a LoadedState whose data is a SearchContent; otherwise
        // these casts throw ClassCastException.
        SearchContent searchContent = (SearchContent) ((LoadedState) this.$content).data;
        EventKeySelector eventKeySelector = EventKeySelector.INSTANCE;
        Function1 key = eventKeySelector;
        Function1<Action, Unit> function1 = this.$onAction;
        ActionDispatcher actionDispatcher = this.$eventItemClickHandler;
        Function1 contentType = ContentTypeSelector.INSTANCE;
        List items = searchContent.searchResults;
        // The count is taken once, here; the wrapping selectors index into this same list later.
        int size = items.size();
        // The key selector is a non-null singleton, so this branch always wraps it, which maps a
        // grid index to that item's id.
        if (!(key != null)) {
            key = null;
        } else {
            key = new IndexedItemKeySelector(key, items);
        }
        ((LazyGridIntervalContent) lazyGridScope).items(size, key, null, new ItemContentTypeSelector(contentType, items), ComposableLambdaKt.composableLambdaInstance(699646206, true, new EventItemContent(items, function1, actionDispatcher)));
    }
}
