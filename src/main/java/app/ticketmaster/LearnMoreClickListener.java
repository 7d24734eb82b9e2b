/*
 * Maps a click offset in an AnnotatedString to a callback. The boxed offset is unboxed, and string
 * annotations tagged "Learn More" whose range covers that one offset are looked up. The first
 * match's item goes to onLearnMoreClick.
 */
package app.ticketmaster;

import androidx.compose.ui.text.AnnotatedString;

import kotlin.collections.CollectionsKt;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;


public final class LearnMoreClickListener extends Lambda implements Function1 {
    final AnnotatedString annotatedString;
    final Function1<String, Unit> onLearnMoreClick;

    public LearnMoreClickListener(AnnotatedString annotatedString, Function1<? super String, Unit> onLearnMoreClick) {
        super(1);
        this.annotatedString = annotatedString;
        this.onLearnMoreClick = (Function1<String, Unit>) onLearnMoreClick;
    }

    @Override
    public Object invoke(Object offset) {
        invoke(((Number) offset).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(int offset) {
        AnnotatedString.Range<String> annotation = CollectionsKt.firstOrNull(this.annotatedString.getStringAnnotations("Learn More", offset, offset));
        // firstOrNull gives null when no tagged range covers the offset, so clicks on plain text
        // never reach the callback.
        if (annotation != null) {
            this.onLearnMoreClick.invoke(annotation.getItem());
        }
    }
}
