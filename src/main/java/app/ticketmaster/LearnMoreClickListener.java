package app.ticketmaster;

import androidx.compose.ui.text.AnnotatedString;

import collection.CollectionUtils;

import core.Unit;

import jvm.LambdaBase;

import kotlin.jvm.functions.Function1;

import text.TextAnnotation;

/**
 * Click handler for the card's body text: maps a character offset to a "Learn More" annotation and
 * forwards its item.
 */
public final class LearnMoreClickListener extends LambdaBase implements Function1 {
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
        // Queries annotations spanning just the clicked offset; clicks outside any such annotation
        // find none and do nothing.
        TextAnnotation annotation = (TextAnnotation) CollectionUtils.firstOrNull(this.annotatedString.c(offset, offset, "Learn More"));
        if (annotation != null) {
            this.onLearnMoreClick.invoke(annotation.item);
        }
    }
}
