package ui;

import animation.AnimatedContentScope;
import animation.ContentTransform;
import animation.Transitions;

import bottomsheet.ModalBottomSheetComposables;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Stateless, so the single shared INSTANCE can be reused everywhere.
 */
public final class ContentTransformProvider extends Lambda implements Function1 {
    public static final ContentTransformProvider INSTANCE = new ContentTransformProvider();

    public ContentTransformProvider() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        return invoke((AnimatedContentScope) obj);
    }

    /**
     * The scope is ignored, so every content change gets the same enter and exit transitions, each
     * built from null and 3.
     */
    public final ContentTransform invoke(AnimatedContentScope scope) {
        Intrinsics.checkNotNullParameter(scope, "$this$AnimatedContent");
        return ModalBottomSheetComposables.contentTransform(Transitions.enterTransition(null, 3), Transitions.exitTransition(null, 3));
    }
}
