/*
 * Holds the map and search state for a venue and changes it for searches, category filters, level
 * changes and pin selections. filterByCategory, searchPins, updateLevel and selectPin read the
 * current state and return without change unless it is Loaded. They work on the full pin list from
 * the repository config and publish a new Loaded built with Loaded.copy. Search and filter share
 * one pipeline: they match pins, sort them for the chosen level, turn all matches into search
 * results and turn only those on that level into map pins. updateLevel repeats the active search
 * or filter, and selectPin calls it after storing the marker.
 */
package app.venue;

import androidx.lifecycle.ViewModel;

import com.google.android.gms.maps.model.LatLng;

import app.contentful.model.ContentfulLocation;
import app.contentful.model.InterestPointsEntry;
import app.contentful.model.MapConfig;
import app.contentful.model.Venue;
import app.schedule.ApiClient;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.NoSuchElementException;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.internal.Intrinsics;
import config.ExceptionReporter;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.coroutines.Continuation;
import kotlin.text.StringsKt;
import kotlinx.collections.immutable.ExtensionsKt;
import kotlinx.collections.immutable.ImmutableList;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import androidx.lifecycle.ViewModelKt;

public final class PinMapViewModel extends ViewModel {
    public final ExceptionReporter exceptionReporter;
    /**
     * The state starts at InitialState, and each operation here replaces the whole value rather
     * than editing it; state is the read-only view of it.
     */
    public final MutableStateFlow stateFlow;
    public final StateFlow state;
    public final MutableSharedFlow events;
    public final SharedFlow eventsFlow;
    public final MutableSharedFlow levelEvents;
    public final ApiClient repository;

    public PinMapViewModel(ApiClient repository, ExceptionReporter exceptionReporter) {
        this.repository = repository;
        this.exceptionReporter = exceptionReporter;
        MutableStateFlow mutableStateFlow = StateFlowKt.MutableStateFlow(InitialState.INSTANCE);
        this.stateFlow = mutableStateFlow;
        this.state = FlowKt.asStateFlow(mutableStateFlow);
        // This flow has no replay and no buffer. An emit suspends until every current collector
        // has taken the value, and the value is dropped when nothing is collecting. eventsFlow
        // exposes it read-only.
        MutableSharedFlow mutableSharedFlow = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        this.events = mutableSharedFlow;
        this.eventsFlow = FlowKt.asSharedFlow(mutableSharedFlow);
        this.levelEvents = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        // Level events are connected to a LevelEventHandler here, so they are handled from
        // construction on.
        FlowKt.launchIn(FlowKt.onEach(this.levelEvents, new LevelEventHandler(this)), ViewModelKt.getViewModelScope(this));
    }

    /**
     * Reads the pin list through three nested values of the repository config on every call, so
     * each operation sees the current list.
     */
    public final List getPins() {
        return (List) ((InterestPointsEntry) ((MapConfig) this.repository.config.getValue()).map.getValue()).interestPoints.getValue();
    }

    /**
     * Shows every pin of one category as search results, but puts on the map only the pins on the
     * chosen level. For example, a category with five pins, two of them on that level, yields five
     * results and two map pins.
     */
    public final void filterByCategory(Category2 category, Level2 level) {
        Object value = this.state.getValue();
        if (!(value instanceof Loaded)) {
            value = null;
        }
        Loaded loaded = (Loaded) value;
        if (loaded == null) {
            return;
        }
        // A null level means the level already shown is kept.
        if (level == null) {
            level = loaded.selectedLevel;
        }
        Iterable<?> $this$filter$iv = getPins();
        Collection destination$iv$iv = new ArrayList();
        for (Object element$iv$iv : $this$filter$iv) {
            // Compares the pin's category value with the category id using null-tolerant equality.
            if (Intrinsics.areEqual(category.getId(), (String) ((Venue) element$iv$iv).category.getValue())) {
                destination$iv$iv.add(element$iv$iv);
            }
        }
        // Pins are sorted by LevelSortKey for the chosen level, then IntegerSortKey, then
        // StringSortKey, where each later key only breaks ties left by the earlier ones. The
        // search results keep this order.
        List sorted = CollectionsKt.sortedWith(destination$iv$iv, ComparisonsKt.compareBy(new LevelSortKey(level), IntegerSortKey.INSTANCE, StringSortKey.INSTANCE));
        Iterable $this$map$iv = sorted;
        Collection destination$iv$iv2 = new ArrayList(CollectionsKt.collectionSizeOrDefault($this$map$iv, 10));
        for (Object item$iv$iv : $this$map$iv) {
            destination$iv$iv2.add(PinMappers.toSearchResult((Venue) item$iv$iv));
        }
        // Map pins are the sorted matches whose venue level equals the chosen level's number.
        Collection destination$iv$iv3 = new ArrayList();
        for (Object element$iv$iv : sorted) {
            if (level.getLevel() == ((Venue) element$iv$iv).getVenueLevel()) {
                destination$iv$iv3.add(element$iv$iv);
            }
        }
        Collection destination$iv$iv4 = new ArrayList(CollectionsKt.collectionSizeOrDefault(destination$iv$iv3, 10));
        for (Object item$iv$iv : destination$iv$iv3) {
            destination$iv$iv4.add(PinMappers.toPin((Venue) item$iv$iv));
        }
        // Mask 8 keeps the current selectedMarker despite the null argument, while the level, the
        // pins and the new FilterState replace the old values.
        Loaded newState = Loaded.copy(loaded, level, ExtensionsKt.toImmutableList(destination$iv$iv4), new FilterState(category, ExtensionsKt.toImmutableList(destination$iv$iv2)), null, 8);
        this.stateFlow.setValue(newState);
    }

    /**
     * Shows pins that match a case-insensitive text query as search results and those on the
     * chosen level as map pins. The query is stored in a Searching state so that updateLevel can
     * repeat it.
     */
    public final void searchPins(String query, Level2 level) {
        Object value = this.state.getValue();
        if (!(value instanceof Loaded)) {
            value = null;
        }
        Loaded loaded = (Loaded) value;
        if (loaded == null) {
            return;
        }
        if (level == null) {
            level = loaded.selectedLevel;
        }
        Iterable<?> $this$filter$iv = getPins();
        Collection destination$iv$iv = new ArrayList();
        Iterator iterator = $this$filter$iv.iterator();
        // keep pins whose name, description or one of the tags contains the query
        while (true) {
            boolean tagMatches = false;
            if (!iterator.hasNext()) {
                break;
            }
            Venue p = (Venue) iterator.next();
            // A blank query skips all matching, so every pin is kept.
            if (!StringsKt.isBlank(query)) {
                // Both sides are lowercased with Locale.ROOT, so matching does not depend on the
                // device locale. The name is checked first, then the description, then the tags,
                // and the first hit keeps the pin. For example, the query "BAR" against the name
                // "Sky Bar" compares "bar" with "sky bar" and matches.
                String lowerCase = ((String) p.name.getValue()).toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
                String lowerCase2 = query.toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(lowerCase2, "toLowerCase(...)");
                if (!StringsKt.contains(lowerCase, lowerCase2, false)) {
                    String lowerCase3 = ((String) p.description.getValue()).toLowerCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(lowerCase3, "toLowerCase(...)");
                    String lowerCase4 = query.toLowerCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(lowerCase4, "toLowerCase(...)");
                    if (!StringsKt.contains(lowerCase3, lowerCase4, false)) {
                        Iterable $this$any$iv = (Iterable) p.tags.getValue();
                        // An empty tag collection leaves tagMatches false, so the pin is dropped
                        // when neither its name nor its description matched.
                        if (!($this$any$iv instanceof Collection) || !((Collection) $this$any$iv).isEmpty()) {
                            Iterator iterator2 = $this$any$iv.iterator();
                            while (true) {
                                if (iterator2.hasNext()) {
                                    Object element$iv = iterator2.next();
                                    String tag = (String) element$iv;
                                    String lowerCase5 = tag.toLowerCase(Locale.ROOT);
                                    Intrinsics.checkNotNullExpressionValue(lowerCase5, "toLowerCase(...)");
                                    String lowerCase6 = query.toLowerCase(Locale.ROOT);
                                    Intrinsics.checkNotNullExpressionValue(lowerCase6, "toLowerCase(...)");
                                    if (StringsKt.contains(lowerCase5, lowerCase6, false)) {
                                        tagMatches = true;
                                        break;
                                    }
                                } else {
                                    tagMatches = false;
                                    break;
                                }
                            }
                        }
                        if (!tagMatches) {
                            continue;
                        }
                    }
                }
            }
            destination$iv$iv.add(p);
        }
        List filtered = CollectionsKt.sortedWith(destination$iv$iv, ComparisonsKt.compareBy(new LevelSortKey(level), IntegerSortKey.INSTANCE, StringSortKey.INSTANCE));
        // With a blank query, map pins come from the unsorted full list instead of filtered. Both
        // lists hold every pin and differ only in order. Only pins on the chosen level are kept.
        List $this$filterTo$iv$iv = (StringsKt.isBlank(query) ? null : filtered) == null ? getPins() : filtered;
        Collection destination$iv$iv2 = new ArrayList();
        for (Object element$iv$iv : $this$filterTo$iv$iv) {
            if (level.getLevel() == ((Venue) element$iv$iv).getVenueLevel()) {
                destination$iv$iv2.add(element$iv$iv);
            }
        }
        Collection $this$map$iv = destination$iv$iv2;
        Collection destination$iv$iv3 = new ArrayList(CollectionsKt.collectionSizeOrDefault($this$map$iv, 10));
        for (Object item$iv$iv : $this$map$iv) {
            destination$iv$iv3.add(PinMappers.toPin((Venue) item$iv$iv));
        }
        ImmutableList pins = ExtensionsKt.toImmutableList(destination$iv$iv3);
        // Search results always come from the sorted matches and, unlike the map pins, cover every
        // level.
        Iterable $this$map$iv2 = filtered;
        Collection destination$iv$iv4 = new ArrayList(CollectionsKt.collectionSizeOrDefault($this$map$iv2, 10));
        for (Object item$iv$iv2 : $this$map$iv2) {
            destination$iv$iv4.add(PinMappers.toSearchResult((Venue) item$iv$iv2));
        }
        ImmutableList list = ExtensionsKt.toImmutableList(destination$iv$iv4);
        // Mask 8 keeps the selected marker, while the level, the pins and the Searching content
        // are replaced.
        Loaded newState2 = Loaded.copy(loaded, level, pins, new Searching(query, list), null, 8);
        this.stateFlow.setValue(newState2);
    }

    /**
     * Runs PinMapViewModel$loadLevel$2 on the IO dispatcher and suspends until it finishes. The
     * suspension marker is passed back to the caller unchanged; otherwise Unit is returned. This
     * method does not check the current state itself.
     */
    public final Object loadLevel(Level2 level, Continuation<? super Unit> emitEvent) {
        Object result = BuildersKt.withContext(Dispatchers.getIO(), new PinMapViewModel$loadLevel$2(this, level, null), emitEvent);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    /**
     * Moves the view to another level by repeating the active content. Loading content passes the
     * level to loadLevel, a search re-runs with its stored query and a filter re-runs with its
     * stored category. For any other content, including none, the state and its level stay as they
     * are.
     */
    public final Object updateLevel(Level2 level, Continuation<? super Unit> emitEvent) {
        Object value = this.state.getValue();
        if (!(value instanceof Loaded)) {
            value = null;
        }
        Loaded loaded = (Loaded) value;
        if (loaded == null) {
            return Unit.INSTANCE;
        }
        SearchState content = loaded.content;
        if (content instanceof LoadingContent) {
            Object invoke = loadLevel(level, emitEvent);
            if (invoke == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return invoke;
            }
            return Unit.INSTANCE;
        }
        if (content instanceof Searching) {
            searchPins(((Searching) content).search, level);
        } else if (content instanceof FilterState) {
            filterByCategory(((FilterState) content).filter, level);
        }
        return Unit.INSTANCE;
    }

    /**
     * Selects the pin whose id equals markerId and shows its details, then switches to the given
     * level when one is passed and it differs from the level shown. An unknown id leaves the
     * marker unchanged but still allows the level switch.
     */
    public final Object selectPin(String markerId, Level2 level, Continuation<? super Unit> emitEvent) {
        Object value = this.state.getValue();
        if (!(value instanceof Loaded)) {
            value = null;
        }
        Loaded loaded = (Loaded) value;
        if (loaded == null) {
            return Unit.INSTANCE;
        }
        // The first pin with a matching id wins; if none matches, candidate stays null.
        Iterable $this$find$iv = getPins();
        Iterator iterator$iv = $this$find$iv.iterator();
        Object candidate;
        while (true) {
            if (!iterator$iv.hasNext()) {
                candidate = null;
                break;
            } else {
                candidate = iterator$iv.next();
                if (Intrinsics.areEqual(((Venue) candidate).id, markerId)) {
                    break;
                }
            }
        }
        Venue pin = (Venue) candidate;
        if (pin != null) {
            String pinId = pin.id;
            ContentfulLocation location = (ContentfulLocation) pin.location.getValue();
            LatLng latLng = new LatLng(location.latitude, location.longitude);
            String title = (String) pin.name.getValue();
            String description = (String) pin.description.getValue();
            String sectionName = PinMappers.sectionName(pin);
            // Finds the Level2 entry whose number equals the pin's venue level. A pin on a level
            // with no entry throws NoSuchElementException here.
            Iterator iterator2 = Level2.getEntries().iterator();
            Object entry;
            while (true) {
                if (!iterator2.hasNext()) {
                    throw new NoSuchElementException("Collection contains no element matching the predicate.");
                }
                entry = iterator2.next();
                if (((Level2) entry).getLevel() == pin.getVenueLevel()) {
                    break;
                }
            }
            String reservationLink = (String) pin.reservationLink.getValue();
            String pinIcon = (String) pin.pinIcon.getValue();
            // A pin without an icon value throws here, before any state is written.
            Intrinsics.checkNotNull(pinIcon);
            MarkerInfo info = new MarkerInfo(pinId, latLng, title, description, sectionName, (Level2) entry, reservationLink, pinIcon);
            // Mask 7 keeps the level, pins and content and replaces only the marker. The marker is
            // written before the level switch, which copies with mask 8 and so keeps it.
            this.stateFlow.setValue(Loaded.copy(loaded, null, null, null, info, 7));
        }
        // The level is compared by reference with the level read at the start, not with the state
        // just written.
        if (level != null && level != loaded.selectedLevel) {
            Object updateLevel = this.updateLevel(level, emitEvent);
            if (updateLevel == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return updateLevel;
            }
        }
        return Unit.INSTANCE;
    }
}
