/*
 * Draws the loaded widget's full background and text as Box content. It decodes the selected
 * event's image from its file path, lays a gradient drawable over it, and then adds a padded
 * Column that holds Labels. The decoded Bitmap is remembered in a MutableState inside a replace
 * group, so a recomposition with the same path reuses it. DateNavigator creates this only for a
 * NextUpWidgetStateLoaded.
 */
package app.nextup.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.glance.layout.HeightModifier;
import app.glance.layout.PaddingDimension;
import app.glance.layout.PaddingModifier;
import app.rover.screen.ScreenHelpers;

import core.Unit;

import glance.BitmapImageProvider;
import glance.EmptyModifier;
import glance.GlanceModifier;
import glance.ResourceImageProvider;

import images.ImageComposables;

import kotlin.jvm.functions.Function2;

import layouts.FlexLayouts;

import sizing.SizeModifiers;

import snapshots.ComposeUtils;
import snapshots.ComposerEmptySlots;
import snapshots.MutableState;
import snapshots.StatePolicies;

import support.Intrinsics;
import support.LambdaBase;

import unit.FillDimension;

public final class Background2 extends LambdaBase implements Function2 {
    final NextUpWidgetState state;

    public Background2(NextUpWidgetState NextUpWidget) {
        super(2);
        this.state = NextUpWidget;
    }

    @Override
    public Object invoke(Object o, Object o1) {
        invoke((Composer) o, ((Number) o1).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer2, int changed) {
        // Skip when the inputs are unchanged and the composer allows skipping.
        if ((changed & 0xb) == 2 && composer2.getSkipping()) {
            composer2.skipToGroupEnd();
        } else {
            // The cast assumes the loaded state, and selectedIndex must be a valid index into
            // events.
            NextUpWidgetStateLoaded loaded = (NextUpWidgetStateLoaded) this.state;
            String str = ((NextUpWidgetEvent) loaded.events.get(loaded.selectedIndex)).imagePath;
            // A null imagePath throws NullPointerException before anything is remembered.
            Intrinsics.checkNotNullParameter(str, "filePath");
            // Two nested replace groups wrap the remember step. The two endReplaceGroup calls
            // below close them innermost first, and the starts and ends must stay paired.
            composer2.startReplaceGroup(-1437690790);
            composer2.startReplaceGroup(1697854836);
            boolean pathChanged = composer2.changed(str);
            Object remembered = composer2.rememberedValue();
            // Decode the bitmap again only when the file path changes.
            if (pathChanged || remembered == ComposerEmptySlots.EMPTY) {
                remembered = ComposeUtils.mutableStateOf(BitmapFactory.decodeFile(str), StatePolicies.policy);
                // Storing the new state in the slot lets the next composition read it back through
                // rememberedValue.
                composer2.updateRememberedValue(remembered);
            }
            MutableState mutableState = (MutableState) remembered;
            composer2.endReplaceGroup();
            Bitmap bitmap = (Bitmap) mutableState.getValue();
            // decodeFile returns null for a missing or unreadable file, so a blank transparent
            // bitmap is drawn in that case.
            if (bitmap == null) {
                // The 1 by 1 fallback stays tiny because fillMaxSize stretches it to the widget.
                bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
            }
            BitmapImageProvider imageProvider = new BitmapImageProvider(bitmap);
            composer2.endReplaceGroup();
            EmptyModifier emptyModifier = EmptyModifier.INSTANCE;
            // The photo is drawn first, the gradient over it, and the text Column last, so the
            // labels sit above both images.
            ImageComposables.Image(imageProvider, null, SizeModifiers.fillMaxSize(emptyModifier), 0, composer2, 56, 16);
            ImageComposables.Image(new ResourceImageProvider(com.yinzcam.venues.sba.R.drawable.gradient), null, SizeModifiers.fillMaxSize(emptyModifier), 0, composer2, 56, 24);
            // The Column fills the width and height and is inset 16 dp on every side.
            GlanceModifier modifier = SizeModifiers.fillMaxWidth(emptyModifier).then(new HeightModifier(FillDimension.INSTANCE));
            PaddingDimension padding = ScreenHelpers.createDimension(16);
            Labels labels = new Labels(this.state);
            // ComposableLambdaKt.b turns Labels into the Column's content, and Labels receives the
            // same state.
            FlexLayouts.Column(modifier.then(new PaddingModifier(padding, padding, padding, padding)), 0, 0, ComposableLambdaKt.b(1014006158, labels, composer2), composer2, 3072, 6);
        }
    }
}
