/*
 * Builds the app's objects for the Koin dependency-injection container, one class per instance.
 * Each instance carries a fixed classId, and Koin calls invoke with the resolving Scope as
 * receiver plus a ParametersHolder. The switch picks one class, asks the same scope for each
 * constructor argument by type, and returns the new object. Low ids build clients, repositories,
 * caches and stores, and the higher ids build screen-level objects on top of them, so resolving
 * one of those pulls a whole chain of earlier cases through Koin. No call order is needed beyond
 * every requested type being resolvable from the scope when invoke runs.
 */
package app.di;

import android.content.Context;

import app.account.SessionViewModel;
import app.account.SettingsStore;
import app.api.EventFeedApi;
import app.api.VenueShowApi;
import app.artist.overlay.ShowtimesViewModel;
import app.crypto.SecureKeyStore;
import app.device.DeviceIdLoader;
import app.events.EventsViewModel;
import app.events.FeedItemMapper;
import app.events.LikedEventsStore;
import app.foryou.HomeViewModel;
import app.nextup.widget.NextUpRepository;
import app.pipeline.Cache2;
import app.review.ReviewManager;
import app.schedule.ApiClient;
import app.schedule.ContentRepository;
import app.schedule.EventRepository;
import app.schedule.TimetableRepository;
import app.status.ProfileViewModel;
import app.venue.PinMapViewModel;

import calendar.CalendarRepository;

import com.contentful.java.cda.CDAClient;

import eventcache.EventsCache;

import push.Mapper;

import network.NetworkInfo;

import settings.SettingsViewModel;

import shop.CatalogViewModel;

import client.ClientProvider;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

import kotlin.jvm.functions.Function2;

import config.AppConfigProvider;
import config.ExceptionReporter;

// Koin definition factories; classId selects which dependency is built.
public final class ModuleDefinitions implements Function2 {
    /**
     * Fixed at construction and read on every invoke; values 0 to 20 pick an explicit case, and
     * any other value, negative or above 20, falls to the default branch.
     */
    public final int classId;

    /**
     * Renumbering a case changes what every instance built with that number returns, so a number
     * and its class stay paired.
     */
    public ModuleDefinitions(int classId) {
        this.classId = classId;
    }

    /**
     * Called by Koin with the resolving scope as receiver and the definition parameters; both
     * casts throw ClassCastException if Koin passes anything else.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object receiver, Object parameters) {
        // Every branch follows the same steps: cast the two arguments, null-check them, resolve
        // each constructor argument from the scope, then construct.
        switch (this.classId) {
            case 0:
                Scope scope = (Scope) receiver;
                ParametersHolder parametersHolder = (ParametersHolder) parameters;
                // The quoted labels only appear in the message of the exception thrown when an
                // argument is null; they do not change how the object is built.
                Intrinsics.checkNotNullParameter(scope, "$this$single");
                Intrinsics.checkNotNullParameter(parametersHolder, "it");
                // get is called with a null qualifier and null parameters, so the lookup is by
                // type alone, and the ParametersHolder checked above is never passed on; Koin
                // throws if no definition for CDAClient is reachable from this scope.
                return new ApiClient((CDAClient) scope.get(Reflection.getOrCreateKotlinClass(CDAClient.class), null, null));
            case 1:
                Scope scope2 = (Scope) receiver;
                ParametersHolder parametersHolder2 = (ParametersHolder) parameters;
                Intrinsics.checkNotNullParameter(scope2, "$this$single");
                Intrinsics.checkNotNullParameter(parametersHolder2, "it");
                // The VenueShowApi instance comes from a definition elsewhere in the scope; cases
                // 15 and 19 depend on this repository.
                return new TimetableRepository((VenueShowApi) scope2.get(Reflection.getOrCreateKotlinClass(VenueShowApi.class), null, null));
            case 2:
                Scope scope3 = (Scope) receiver;
                ParametersHolder parametersHolder3 = (ParametersHolder) parameters;
                Intrinsics.checkNotNullParameter(scope3, "$this$single");
                Intrinsics.checkNotNullParameter(parametersHolder3, "it");
                // Arguments are resolved left to right, so EventFeedApi is looked up first and
                // EventsCache second, which runs case 3 if no cached instance exists; the types
                // must stay in the order of the constructor's parameters.
                return new EventRepository((EventFeedApi) scope3.get(Reflection.getOrCreateKotlinClass(EventFeedApi.class), null, null), (EventsCache) scope3.get(Reflection.getOrCreateKotlinClass(EventsCache.class), null, null));
            case 3:
                Scope scope4 = (Scope) receiver;
                ParametersHolder parametersHolder4 = (ParametersHolder) parameters;
                Intrinsics.checkNotNullParameter(scope4, "$this$single");
                Intrinsics.checkNotNullParameter(parametersHolder4, "it");
                // Context and NetworkInfo are resolved by type only, so whatever single Context
                // the scope provides is the one handed to the cache.
                return new EventsCache((Context) scope4.get(Reflection.getOrCreateKotlinClass(Context.class), null, null), (NetworkInfo) scope4.get(Reflection.getOrCreateKotlinClass(NetworkInfo.class), null, null));
            case 4:
                Scope scope5 = (Scope) receiver;
                ParametersHolder parametersHolder5 = (ParametersHolder) parameters;
                Intrinsics.checkNotNullParameter(scope5, "$this$single");
                Intrinsics.checkNotNullParameter(parametersHolder5, "it");
                // Shares the EventFeedApi type with case 2, so both repositories receive whatever
                // instance the scope returns for that type.
                return new ContentRepository((EventFeedApi) scope5.get(Reflection.getOrCreateKotlinClass(EventFeedApi.class), null, null));
            case 5:
                Scope scope6 = (Scope) receiver;
                ParametersHolder parametersHolder6 = (ParametersHolder) parameters;
                // This branch's null-check label differs from the others, but the construction
                // steps are identical.
                Intrinsics.checkNotNullParameter(scope6, "$this$factory");
                Intrinsics.checkNotNullParameter(parametersHolder6, "it");
                // Resolving EventRepository here runs case 2, which in turn needs case 3.
                return new NextUpRepository((EventRepository) scope6.get(Reflection.getOrCreateKotlinClass(EventRepository.class), null, null));
            case 6:
                Scope scope7 = (Scope) receiver;
                ParametersHolder parametersHolder7 = (ParametersHolder) parameters;
                Intrinsics.checkNotNullParameter(scope7, "$this$single");
                Intrinsics.checkNotNullParameter(parametersHolder7, "it");
                // Takes its configuration from AppConfigProvider and a Context, both resolved by
                // type from the scope.
                return new SecureKeyStore((AppConfigProvider) scope7.get(Reflection.getOrCreateKotlinClass(AppConfigProvider.class), null, null), (Context) scope7.get(Reflection.getOrCreateKotlinClass(Context.class), null, null));
            case 7:
                Scope scope8 = (Scope) receiver;
                ParametersHolder parametersHolder8 = (ParametersHolder) parameters;
                Intrinsics.checkNotNullParameter(scope8, "$this$single");
                Intrinsics.checkNotNullParameter(parametersHolder8, "it");
                // Two types named ReviewManager meet here: the fully qualified Play Core type is
                // looked up and passed in, while the imported app.review.ReviewManager is the one
                // built and returned.
                return new ReviewManager((com.google.android.play.core.review.ReviewManager) scope8.get(Reflection.getOrCreateKotlinClass(com.google.android.play.core.review.ReviewManager.class), null, null), (SettingsStore) scope8.get(Reflection.getOrCreateKotlinClass(SettingsStore.class), null, null));
            case 8:
                Scope scope9 = (Scope) receiver;
                ParametersHolder parametersHolder9 = (ParametersHolder) parameters;
                Intrinsics.checkNotNullParameter(scope9, "$this$single");
                Intrinsics.checkNotNullParameter(parametersHolder9, "it");
                // SettingsStore comes from case 12; a cycle would appear if SettingsStore ever
                // required DeviceIdLoader.
                return new DeviceIdLoader((Context) scope9.get(Reflection.getOrCreateKotlinClass(Context.class), null, null), (SettingsStore) scope9.get(Reflection.getOrCreateKotlinClass(SettingsStore.class), null, null), (ExceptionReporter) scope9.get(Reflection.getOrCreateKotlinClass(ExceptionReporter.class), null, null));
            case 9:
                Scope scope10 = (Scope) receiver;
                ParametersHolder parametersHolder10 = (ParametersHolder) parameters;
                Intrinsics.checkNotNullParameter(scope10, "$this$single");
                Intrinsics.checkNotNullParameter(parametersHolder10, "it");
                // Declared as a single, so one SessionViewModel instance is kept for the whole
                // scope rather than one per screen; it also pulls DeviceIdLoader from case 8.
                return new SessionViewModel((SettingsStore) scope10.get(Reflection.getOrCreateKotlinClass(SettingsStore.class), null, null), (Cache2) scope10.get(Reflection.getOrCreateKotlinClass(Cache2.class), null, null), (ExceptionReporter) scope10.get(Reflection.getOrCreateKotlinClass(ExceptionReporter.class), null, null), (Mapper) scope10.get(Reflection.getOrCreateKotlinClass(Mapper.class), null, null), (DeviceIdLoader) scope10.get(Reflection.getOrCreateKotlinClass(DeviceIdLoader.class), null, null));
            case 10:
                Scope scope11 = (Scope) receiver;
                ParametersHolder parametersHolder11 = (ParametersHolder) parameters;
                Intrinsics.checkNotNullParameter(scope11, "$this$single");
                Intrinsics.checkNotNullParameter(parametersHolder11, "it");
                // ClientProvider needs only a Context; cases 11, 14, 15 and the default branch all
                // resolve it.
                return new ClientProvider((Context) scope11.get(Reflection.getOrCreateKotlinClass(Context.class), null, null));
            case 11:
                Scope scope12 = (Scope) receiver;
                ParametersHolder parametersHolder12 = (ParametersHolder) parameters;
                Intrinsics.checkNotNullParameter(scope12, "$this$single");
                Intrinsics.checkNotNullParameter(parametersHolder12, "it");
                // FeedItemMapper depends on case 10, so building it first requires a resolvable
                // ClientProvider.
                return new FeedItemMapper((ClientProvider) scope12.get(Reflection.getOrCreateKotlinClass(ClientProvider.class), null, null));
            case 12:
                Scope scope13 = (Scope) receiver;
                ParametersHolder parametersHolder13 = (ParametersHolder) parameters;
                Intrinsics.checkNotNullParameter(scope13, "$this$single");
                Intrinsics.checkNotNullParameter(parametersHolder13, "it");
                // The SettingsStore built here is the one cases 7, 8 and 9 receive when they ask
                // for that type.
                return new SettingsStore((Context) scope13.get(Reflection.getOrCreateKotlinClass(Context.class), null, null));
            case 13:
                Scope scope14 = (Scope) receiver;
                ParametersHolder parametersHolder14 = (ParametersHolder) parameters;
                Intrinsics.checkNotNullParameter(scope14, "$this$single");
                Intrinsics.checkNotNullParameter(parametersHolder14, "it");
                // LikedEventsStore is requested by cases 14, 15 and 16, so each of them gets
                // whatever the scope returns for this type.
                return new LikedEventsStore((Context) scope14.get(Reflection.getOrCreateKotlinClass(Context.class), null, null));
            case 14:
                Scope scope15 = (Scope) receiver;
                ParametersHolder parametersHolder15 = (ParametersHolder) parameters;
                // Cases from 14 on, and the default branch, carry the viewModel label in their
                // null-check messages.
                Intrinsics.checkNotNullParameter(scope15, "$this$viewModel");
                Intrinsics.checkNotNullParameter(parametersHolder15, "it");
                // Seven lookups run in argument order, reaching cases 4, 13, 10, 11, 2 and 7; the
                // ReviewManager requested here is the app.review type from case 7, and any one
                // missing definition makes the whole construction throw.
                return new EventsViewModel((ContentRepository) scope15.get(Reflection.getOrCreateKotlinClass(ContentRepository.class), null, null), (LikedEventsStore) scope15.get(Reflection.getOrCreateKotlinClass(LikedEventsStore.class), null, null), (ClientProvider) scope15.get(Reflection.getOrCreateKotlinClass(ClientProvider.class), null, null), (FeedItemMapper) scope15.get(Reflection.getOrCreateKotlinClass(FeedItemMapper.class), null, null), (EventRepository) scope15.get(Reflection.getOrCreateKotlinClass(EventRepository.class), null, null), (ReviewManager) scope15.get(Reflection.getOrCreateKotlinClass(ReviewManager.class), null, null), (ExceptionReporter) scope15.get(Reflection.getOrCreateKotlinClass(ExceptionReporter.class), null, null));
            case 15:
                Scope scope16 = (Scope) receiver;
                ParametersHolder parametersHolder16 = (ParametersHolder) parameters;
                Intrinsics.checkNotNullParameter(scope16, "$this$viewModel");
                Intrinsics.checkNotNullParameter(parametersHolder16, "it");
                // Same seven-argument pattern as case 14 except that TimetableRepository from case
                // 1 takes the place of ContentRepository and the argument order differs, matching
                // this constructor.
                return new ShowtimesViewModel((LikedEventsStore) scope16.get(Reflection.getOrCreateKotlinClass(LikedEventsStore.class), null, null), (EventRepository) scope16.get(Reflection.getOrCreateKotlinClass(EventRepository.class), null, null), (ClientProvider) scope16.get(Reflection.getOrCreateKotlinClass(ClientProvider.class), null, null), (FeedItemMapper) scope16.get(Reflection.getOrCreateKotlinClass(FeedItemMapper.class), null, null), (TimetableRepository) scope16.get(Reflection.getOrCreateKotlinClass(TimetableRepository.class), null, null), (ReviewManager) scope16.get(Reflection.getOrCreateKotlinClass(ReviewManager.class), null, null), (ExceptionReporter) scope16.get(Reflection.getOrCreateKotlinClass(ExceptionReporter.class), null, null));
            case 16:
                Scope scope17 = (Scope) receiver;
                ParametersHolder parametersHolder17 = (ParametersHolder) parameters;
                Intrinsics.checkNotNullParameter(scope17, "$this$viewModel");
                Intrinsics.checkNotNullParameter(parametersHolder17, "it");
                // Although this class is named a repository, it is produced by a branch with the
                // viewModel label and draws on cases 2, 13, 11 and 7.
                return new CalendarRepository((EventRepository) scope17.get(Reflection.getOrCreateKotlinClass(EventRepository.class), null, null), (LikedEventsStore) scope17.get(Reflection.getOrCreateKotlinClass(LikedEventsStore.class), null, null), (FeedItemMapper) scope17.get(Reflection.getOrCreateKotlinClass(FeedItemMapper.class), null, null), (ReviewManager) scope17.get(Reflection.getOrCreateKotlinClass(ReviewManager.class), null, null), (ExceptionReporter) scope17.get(Reflection.getOrCreateKotlinClass(ExceptionReporter.class), null, null));
            case 17:
                Scope scope18 = (Scope) receiver;
                ParametersHolder parametersHolder18 = (ParametersHolder) parameters;
                Intrinsics.checkNotNullParameter(scope18, "$this$viewModel");
                Intrinsics.checkNotNullParameter(parametersHolder18, "it");
                // The only dependency is EventRepository from case 2.
                return new SettingsViewModel((EventRepository) scope18.get(Reflection.getOrCreateKotlinClass(EventRepository.class), null, null));
            case 18:
                Scope scope19 = (Scope) receiver;
                ParametersHolder parametersHolder19 = (ParametersHolder) parameters;
                Intrinsics.checkNotNullParameter(scope19, "$this$viewModel");
                Intrinsics.checkNotNullParameter(parametersHolder19, "it");
                // ApiClient resolves through case 0 and so needs a CDAClient in the scope.
                return new PinMapViewModel((ApiClient) scope19.get(Reflection.getOrCreateKotlinClass(ApiClient.class), null, null), (ExceptionReporter) scope19.get(Reflection.getOrCreateKotlinClass(ExceptionReporter.class), null, null));
            case 19:
                Scope scope20 = (Scope) receiver;
                ParametersHolder parametersHolder20 = (ParametersHolder) parameters;
                Intrinsics.checkNotNullParameter(scope20, "$this$viewModel");
                Intrinsics.checkNotNullParameter(parametersHolder20, "it");
                // Built from the TimetableRepository of case 1 plus the shared ExceptionReporter.
                return new CatalogViewModel((TimetableRepository) scope20.get(Reflection.getOrCreateKotlinClass(TimetableRepository.class), null, null), (ExceptionReporter) scope20.get(Reflection.getOrCreateKotlinClass(ExceptionReporter.class), null, null));
            case 20:
                Scope scope21 = (Scope) receiver;
                ParametersHolder parametersHolder21 = (ParametersHolder) parameters;
                Intrinsics.checkNotNullParameter(scope21, "$this$viewModel");
                Intrinsics.checkNotNullParameter(parametersHolder21, "it");
                // Same dependency pair as case 18, so both screens receive whatever the scope
                // returns for ApiClient.
                return new ProfileViewModel((ApiClient) scope21.get(Reflection.getOrCreateKotlinClass(ApiClient.class), null, null), (ExceptionReporter) scope21.get(Reflection.getOrCreateKotlinClass(ExceptionReporter.class), null, null));
            // Any classId outside 0 to 20 lands here, so an unexpected id builds a HomeViewModel
            // instead of failing.
            default:
                Scope scope22 = (Scope) receiver;
                ParametersHolder parametersHolder22 = (ParametersHolder) parameters;
                Intrinsics.checkNotNullParameter(scope22, "$this$viewModel");
                Intrinsics.checkNotNullParameter(parametersHolder22, "it");
                // Resolves EventRepository from case 2 and ClientProvider from case 10 before the
                // ExceptionReporter.
                return new HomeViewModel((EventRepository) scope22.get(Reflection.getOrCreateKotlinClass(EventRepository.class), null, null), (ClientProvider) scope22.get(Reflection.getOrCreateKotlinClass(ClientProvider.class), null, null), (ExceptionReporter) scope22.get(Reflection.getOrCreateKotlinClass(ExceptionReporter.class), null, null));
        }
    }
}
