/*
 * Handles a click on a library entry by choosing between opening a web link and calling
 * onClickLibrary with the library. The choice depends on whether the library's links carry a body
 * with visible text. A failure to open the URI is passed to the exception reporter instead of
 * propagating.
 */
package app.account;

import androidx.compose.ui.platform.UriHandler;

import app.device.ErrorReporter;
import config.ExceptionReporter;
import libraries.LibraryInfo;
import libraries.LibraryLink;
import links.LinkList;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class LibraryClickAction extends Lambda implements Function0<Unit> {
    final /* synthetic */ LibraryInfo $library;
    final /* synthetic */ Function1<LibraryInfo, Unit> $onClickLibrary;
    final /* synthetic */ UriHandler $uriHandler;
    final /* synthetic */ ExceptionReporter $exceptionReporter;

    public LibraryClickAction(LibraryInfo library, Function1<? super LibraryInfo, Unit> onClickLibrary, UriHandler uriHandler, ExceptionReporter exceptionReporter) {
        super(0);
        this.$library = library;
        this.$onClickLibrary = (Function1<LibraryInfo, Unit>) onClickLibrary;
        this.$uriHandler = uriHandler;
        this.$exceptionReporter = exceptionReporter;
    }

    @Override
    public /* bridge */ /* synthetic */ Unit invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }

    public final void invoke_2() {
        LibraryLink libraryLink = (LibraryLink) CollectionsKt.firstOrNull(this.$library.links);
        String url = null;
        if (libraryLink != null) {
            url = libraryLink.url;
        }
        LinkList links = this.$library.links;
        // An entry without displayable body opens the first link's URL instead of the library details.
        if (links == null || !links.isEmpty()) {
            // Only the first link whose body is missing or blank matters. Reaching it always
            // returns, so later links are never examined.
            for (LibraryLink link : (Iterable<LibraryLink>) links) {
                String body = link.body;
                String html;
                if (body != null) {
                    // The replacement runs before the blank check. A body of only "\n" becomes
                    // "<br />", which is not blank, so such a link is skipped like one with real
                    // text.
                    html = StringsKt.replace(body, "\n", "<br />", false);
                } else {
                    html = null;
                }
                if (html != null && !StringsKt.isBlank(html)) {
                    continue;
                }
                // The URL always comes from the first link, not the current one. Example: with
                // links [A with body "text" and url "u", B with null body], A is skipped and B
                // opens "u". If the first link has no URL, the click does nothing.
                if (url != null) {
                    try {
                        this.$uriHandler.openUri(url);
                        return;
                    } catch (Exception e) {
                        ((ErrorReporter) this.$exceptionReporter).reportError(e);
                        return;
                    }
                }
                return;
            }
        }
        // Reached when the list is empty or every link has a non-blank body.
        this.$onClickLibrary.invoke(this.$library);
    }
}
