/*
 * Turns a loaded bitmap into a pair of the option id (the image entry's key) and an ImageUpdate.
 * The update asks for a fade when more than 50 units of System.currentTimeMillis() have passed
 * since timeReceived.
 */
package app.imageloader;

import android.graphics.Bitmap;

import java.util.Map;

import kotlin.jvm.functions.Function1;

import lang.Pair;

import app.layout.Image2;

import runtime.Intrinsics;
import runtime.LambdaBase;

public final class BitmapToUpdate extends LambdaBase implements Function1 {
    final long timeReceived;
    final Map.Entry<String, Image2> entry;

    public BitmapToUpdate(long timeReceived, Map.Entry<String, Image2> entry) {
        super(1);
        this.timeReceived = timeReceived;
        this.entry = entry;
    }

    @Override
    public Object invoke(Object o) {
        return invoke((Bitmap) o);
    }

    public final Pair invoke(Bitmap bitmap) {
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        // Example: timeReceived 1000 and a bitmap handled at 1030 gives 30, not over 50, so no
        // fade. Handled at 1080 gives 80, so shouldFade is true.
        return new Pair(
                this.entry.getKey(),
                new ImageUpdate(
                    bitmap, (System.currentTimeMillis() - this.timeReceived) > 50L
                )
        );
    }
}
