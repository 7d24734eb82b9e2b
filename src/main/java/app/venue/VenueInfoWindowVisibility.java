/*
 * Content lambda for an AnimatedVisibility. It emits one box layout node, aligned top-start, with
 * a gradient background and padding. Inside the box it renders the selected marker's info window
 * through VenueScreen._access$VenueInfoWindow. The box is emitted even when state.selectedMarker
 * is null, and then shows only the background. The measure policy, composition locals, key hash
 * and modifier are all computed first and applied to the node in that order.
 */
package app.venue;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.LayoutNode;
import animation.AnimatedVisibilityScope;
import base.Pair2;
import kotlin.Unit;
import brush.GradientBrushes;
import graphics.Color2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function3;
import layout.BoxMeasurePolicies;
import node.ComposeUiNode;
import node.ComposeUiNodeSetters;
import node.SetCompositeKeyHash;
import runtime.ComposeUtils;
import runtime.CompositionLocalMap;
import support.LongHashing;
import ui.theme.Palette;
import ui.Alignments;
import ui.ComposedModifiers;
import ui.ModifierCompanion;

public final class VenueInfoWindowVisibility extends Lambda implements Function3 {
    final Loaded state;
    final VenueScreen screen;

    @Override // kotlin.jvm.functions.Function3
    public Object invoke(Object obj, Object obj2, Object obj3) {
        invoke((AnimatedVisibilityScope) obj, (Composer) obj2, ((Number) obj3).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(AnimatedVisibilityScope animatedVisibilityScope, Composer composer, int i) {
        Intrinsics.checkNotNullParameter(animatedVisibilityScope, "$this$AnimatedVisibility");
        // The colour stops keep the brush transparent up to the 0.5 point and end at
        // Palette.backgroundNav with alpha 0.5. The brush is applied over a modifier built from
        // ModifierCompanion.Default with 1.0f.
        Modifier backgroundModifier = androidx.compose.foundation.a_2.a(androidx.compose.foundation.layout.c_2.e(ModifierCompanion.Default, 1.0f), GradientBrushes.colorStops(new Pair2[]{new Pair2(Float.valueOf(0.5f), new Color2(Color2.Transparent)), new Pair2(Float.valueOf(1.0f), new Color2(Color2.withAlpha(0.5f, Palette.backgroundNav)))}));
        final Loaded loaded = this.state;
        final VenueScreen venueScreen = this.screen;
        MeasurePolicy measurePolicy = BoxMeasurePolicies.rememberBoxMeasurePolicy(Alignments.topStart, false);
        int keyHash = composer.I();
        CompositionLocalMap localMap = composer.D();
        Modifier materializedModifier = ComposedModifiers.materialize(composer, androidx.compose.foundation.layout.a_2.m(backgroundModifier, 16, 0.0f, 16, 32, 2));
        // Emits the Box layout node that hosts the info window
        ComposeUiNode.Companion.getClass();
        LayoutNode.a constructor = ComposeUiNodeSetters.constructor;
        // When composer.t() returns null, ComposeUtils.throwApplierNull is called and a throw
        // follows, so no node is created.
        if (composer.t() == null) {
            ComposeUtils.throwApplierNull();
            throw null;
        }
        composer.p();
        if (composer.l()) {
            composer.v(constructor);
        } else {
            composer.F();
        }
        ComposeUtils.setUpdate(composer, measurePolicy, ComposeUiNodeSetters.setMeasurePolicy);
        ComposeUtils.setUpdate(composer, localMap, ComposeUiNodeSetters.setCompositionLocalMap);
        SetCompositeKeyHash setCompositeKeyHash = ComposeUiNodeSetters.setCompositeKeyHash;
        // The key-hash setter runs when composer.l() is true or when composer.e() holds a value
        // other than keyHash, so an unchanged hash is not written again.
        if (composer.l() || !Intrinsics.areEqual(composer.e(), Integer.valueOf(keyHash))) {
            LongHashing.updateKeyHash(keyHash, composer, keyHash, setCompositeKeyHash);
        }
        ComposeUtils.setUpdate(composer, materializedModifier, ComposeUiNodeSetters.setModifier);
        // The marker is read once from the captured state on each invocation. A null marker skips
        // the info window, but the group opened by startReplaceGroup is still closed by
        // composer.G() before composer.N().
        final MarkerInfo markerInfo = loaded.selectedMarker;
        composer.startReplaceGroup(1404582127);
        if (markerInfo != null) {
            VenueScreen._access$VenueInfoWindow(venueScreen, markerInfo, composer, 8);
        }
        composer.G();
        composer.N();
    }

    public VenueInfoWindowVisibility(Loaded loaded, VenueScreen venueScreen) {
        super(3);
        this.state = loaded;
        this.screen = venueScreen;
    }
}
