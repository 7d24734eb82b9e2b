/*
 * Observer that, on the first resume, schedules TaskRunnable(3) on the main looper after a 500
 * delay and then unregisters, so it fires once.
 */
package app.media;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.emoji2.text.EmojiCompatInitializer;

import fu.TaskRunnable;

import p6.DefaultLifecycleObserver;
import p6.Lifecycle;
import p6.LifecycleOwner;

public final class DelayedEmojiInitializer implements DefaultLifecycleObserver {
    public final Lifecycle lifecycle;

    /**
     * The initializer argument is not stored.
     */
    public DelayedEmojiInitializer(EmojiCompatInitializer emojiCompatInitializer, Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }

    @Override
    public final void onResume(LifecycleOwner lifecycleOwner) {
        // On SDK 28 and later an async main-looper handler is used instead of a plain one.
        Handler handler = Build.VERSION.SDK_INT >= 28 ? AsyncHandlerFactory.createAsync(Looper.getMainLooper()) : new Handler(Looper.getMainLooper());
        handler.postDelayed(new TaskRunnable(3), 500L);
        this.lifecycle.removeObserver(this);
    }
}
