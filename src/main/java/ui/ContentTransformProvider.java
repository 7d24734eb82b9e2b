package ui;

import androidx.compose.animation.AnimatedContentKt;
import androidx.compose.animation.AnimatedContentTransitionScope;
import androidx.compose.animation.ContentTransform;
import androidx.compose.animation.EnterExitTransitionKt;
import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.animation.core.Spring;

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
        return invoke((AnimatedContentTransitionScope) obj);
    }

    /**
     * The scope is ignored, so every content change gets the same enter and exit transitions: a fade
     * in and a fade out on the default spring.
     */
    public final ContentTransform invoke(AnimatedContentTransitionScope scope) {
        Intrinsics.checkNotNullParameter(scope, "$this$AnimatedContent");
        return AnimatedContentKt.togetherWith(EnterExitTransitionKt.fadeIn(AnimationSpecKt.spring(1f, Spring.StiffnessMediumLow, null), 0f), EnterExitTransitionKt.fadeOut(AnimationSpecKt.spring(1f, Spring.StiffnessMediumLow, null), 0f));
    }
}
