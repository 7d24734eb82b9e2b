/*
 * Koin factory for the Play Core ReviewManager. In PROD it creates the real client through
 * ReviewManagerFactory; in every other environment it returns a FakeReviewManager, the library's
 * testing client that runs the review flow without the Play Store.
 */
package app.di2;

import android.content.Context;

import config.AppConfigProvider;
import config.AppEnvironment;

import kotlin.jvm.functions.Function2;

import org.koin.core.parameter.ParametersHolder;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.review.testing.FakeReviewManager;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.scope.Scope;

public final class InAppReviewFactory extends Lambda<ReviewManager> implements Function2<Scope, ParametersHolder, ReviewManager> {

    public static final app.di2.InAppReviewFactory INSTANCE;

    public InAppReviewFactory() {
        super(2);
    }

    public ReviewManager invoke(Scope $this$single, ParametersHolder it) {
        AppConfigProvider config = (AppConfigProvider)$this$single.get(Reflection.getOrCreateKotlinClass(AppConfigProvider.class), null, null);
        ReviewManager reviewManager;
        if (config.environment == AppEnvironment.PROD) {
            Context context = (Context)$this$single.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
            // Prefers the application context so the long-lived singleton does not keep an
            // Activity; if getApplicationContext returns null, it falls back to the resolved
            // Context.
            Context applicationContext = context.getApplicationContext();
            Context reviewContext = applicationContext != null ? applicationContext : context;
            reviewManager = ReviewManagerFactory.create(reviewContext);
        } else {
            // The fake client receives the resolved Context as it is, without switching to the
            // application context.
            reviewManager = new FakeReviewManager((Context)$this$single.get(Reflection.getOrCreateKotlinClass(Context.class), null, null));
        }
        return reviewManager;
    }

    static {
        INSTANCE = new InAppReviewFactory();
    }
}
