/*
 * Builds the grid content of the venue bottom sheet from the loaded state. Depending on the type
 * of state.content it adds one block of items: filter buttons for LoadingContent, search results
 * for Searching, or filter results for FilterState. Each block gets its own renderer and index
 * adapters. A spacer item is appended after whichever block was added, and it is the only item
 * when content matches none of the three types.
 */
package app.venue;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import java.util.List;

import kotlin.jvm.functions.Function1;

import app.feed.AnchoredDragState;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import ui.lazy.LazyGridIntervalContent;
import ui.lazy.LazyGridScope;

public final class VenueSheetGridContent extends Lambda implements Function1 {
   final Loaded state;
   final Function1<VenueAction, Unit> onAction;
   final VenueScreen screen;
   final AnchoredDragState sheetState;

   public VenueSheetGridContent(Loaded state, Function1<? super VenueAction, Unit> onAction, VenueScreen screen, AnchoredDragState sheetState) {
      super(1);
      this.state = state;
      this.onAction = (Function1<VenueAction, Unit>)onAction;
      this.screen = screen;
      this.sheetState = sheetState;
   }

   @Override
   public Object invoke(Object gridScope) {
      invoke((LazyGridScope)gridScope);
      return Unit.INSTANCE;
   }

   public final void invoke(LazyGridScope gridScope) {
      Intrinsics.checkNotNullParameter(gridScope, "$this$LazyVerticalGrid");
      SearchState content = this.state.content;
      // While loading, the grid shows every VenueFilterEntry as a button with no key or span
      // function, and each button's content type is null through NullContentTypeFunction.
      if (content instanceof LoadingContent) {
         List entries = VenueFilterEntry.getEntries();
         Function1<VenueAction, Unit> action = this.onAction;
         NullContentTypeFunction contentType = NullContentTypeFunction.INSTANCE;
         int size = entries.size();
         ContentTypeMapper contentTypes = new ContentTypeMapper(contentType, entries);
         // The adapters call get(index) on the same list whose size is passed, so the count and
         // the list must come from one read to keep indexes in range.
         ComposableLambda itemContent = ComposableLambdaKt.composableLambdaInstance(699646206, true, new VenueFilterButtonRenderer(entries, action));
         ((LazyGridIntervalContent)gridScope).g(size, null, null, contentTypes, itemContent);
      } else if (content instanceof Searching) {
         Searching searching = (Searching)content;
         SearchKeyGetter keyGetter = SearchKeyGetter.INSTANCE;
         SearchSpanProvider spanProvider = SearchSpanProvider.INSTANCE;
         VenueScreen venueScreen = this.screen;
         Function1<VenueAction, Unit> action = this.onAction;
         NullItemFunction contentType = NullItemFunction.INSTANCE;
         List results = searching.searchResults;
         int size = results.size();
         ItemKeyAdapterAlt keys = keyGetter != null ? new ItemKeyAdapterAlt(keyGetter, results) : null;
         ItemSpanAdapterAlt spans = spanProvider != null ? new ItemSpanAdapterAlt(spanProvider, results) : null;
         ItemContentTypeAdapterAlt contentTypes = new ItemContentTypeAdapterAlt(contentType, results);
         ComposableLambda itemContent = ComposableLambdaKt.composableLambdaInstance(699646206, true, new SearchResultItemRenderer(results, venueScreen, action));
         ((LazyGridIntervalContent)gridScope).g(size, keys, spans, contentTypes, itemContent);
      } else if (content instanceof FilterState) {
         FilterState filterState = (FilterState)content;
         ItemKeyGetter keyGetter = ItemKeyGetter.INSTANCE;
         ItemSpanProvider spanProvider = ItemSpanProvider.INSTANCE;
         VenueScreen venueScreen = this.screen;
         Function1<VenueAction, Unit> action = this.onAction;
         NullKeyFunction contentType = NullKeyFunction.INSTANCE;
         List results = filterState.filterResults;
         int size = results.size();
         ItemKeyAdapter keys = keyGetter != null ? new ItemKeyAdapter(keyGetter, results) : null;
         ItemSpanAdapter spans = spanProvider != null ? new ItemSpanAdapter(spanProvider, results) : null;
         ItemContentTypeAdapter contentTypes = new ItemContentTypeAdapter(contentType, results);
         ComposableLambda itemContent = ComposableLambdaKt.composableLambdaInstance(699646206, true, new FilteredResultItemRenderer(results, venueScreen, action));
         ((LazyGridIntervalContent)gridScope).g(size, keys, spans, contentTypes, itemContent);
      }

      // The trailing spacer is added on every call after any content block; SingleItemSpan gives
      // its span and SheetSpacerItem reads sheetState to size it.
      LazyGridScope.b(gridScope, null, SingleItemSpan.INSTANCE, ComposableLambdaKt.composableLambdaInstance(-1372171397, true, new SheetSpacerItem(this.sheetState)), 5);
   }
}
