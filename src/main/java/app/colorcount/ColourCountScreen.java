/*
 * Singleton Compose screen with a colour-count slider above a lazy list built from a view model's
 * image URLs. Content gets a SettingsViewModel from the current view-model store owner and turns
 * its imageUrls into state. It also remembers an integer state that starts at 4. It then emits a
 * column with a label showing the count, a slider bound to that state, and a lazy column whose
 * items come from LazyColumnContent. The slider writes through ColourCountChangeHandler, and the
 * label and slider read the count again on each composition.
 */
package app.colorcount;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ParcelableSnapshotMutableIntState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.LayoutNode$a;
import az.d_2;
import d2.q0_2;
import d2.u_2;
import e0.l1_2;
import app.util4.f_2;
import f1.da_2;
import f1.mb_2;
import rich.compose.e_2;
import fy.Unit;
import jy.EmptyCoroutineContext;
import k0.b0_2;
import k0.d0_2;
import k1.e1_2;
import k1.g1_2;
import k1.m_2;
import k1.o1_2;
import k1.s_2;
import k1.u1_2;
import k1.y_2;
import app.compose2.x0_2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import p6.f1_2;
import p6.z0;
import u2.l_2;
import u2.r_2;
import uy.Intrinsics;
import uy.Lambda;
import w1.o;
import x10.s0_2;

public final class ColourCountScreen implements mb.a_2 {
    public static final int $stable = 0;
    /**
     * This is the single shared instance; readResolve returns it, so deserialising never yields a
     * second screen object.
     */
    public static final ColourCountScreen INSTANCE = new ColourCountScreen();

    private ColourCountScreen() {
    }

    private Object readResolve() {
        return INSTANCE;
    }

    @Override
    public void Content(Composer $composer, int $changed) {
        Composer $composer2 = $composer.startRestartGroup(454911582);
        int $dirty = $changed;
        // The body runs when bit 0 of $changed is set or when q() reports false; otherwise the
        // else branch calls z() and nothing is emitted.
        if (($dirty & 1) != 0 || !$composer2.q()) {
            $composer2.startReplaceableGroup(-1614864554);
            f1_2 viewDefModelStoreOwner = s6.b_2.a($composer2);
            final f1_2 viewDefModelStoreOwner2 = viewDefModelStoreOwner;
            // Without a store owner the view model cannot be resolved, so composition fails here.
            if (viewDefModelStoreOwner2 == null) {
                throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
            } else {
                r6.c_2 creationExtras = e_2.t(viewDefModelStoreOwner2);

                i50.a_2 resolveDependency = v40.a_2.a($composer2);

                // The view model is resolved by its class from the owner's store, using the
                // creation extras and the resolver obtained just above.
                z0 it = x0_2.S(uy.f0_2.a.b(SettingsViewModel.class), viewDefModelStoreOwner2.getViewModelStore(), creationExtras, null, resolveDependency, null);

                $composer2.M();
                SettingsViewModel viewModel = (SettingsViewModel) it;
                // imageUrls is wrapped and converted into the state object that LazyColumnContent
                // later reads for its items.
                g1_2 oolourPalatteType = s_2.i(new s0_2(viewModel.imageUrls), $composer2);
                // A slot equal to the empty marker m_2.a means nothing is remembered yet; only
                // then is a value built from EmptyCoroutineContext, and the result is not used
                // further here.
                Object rememberedScope = $composer2.e();
                k1.z0 emptySlot = m_2.a;
                ((y_2) (rememberedScope == emptySlot
                        ? l1_2.q(s_2.j(EmptyCoroutineContext.INSTANCE, $composer2), $composer2)
                        : rememberedScope)).getClass();
                $composer2.startReplaceGroup(1512889098);
                Object NumberOfColours = $composer2.e();
                // The count state is created only on first composition, starting at 4, and stored
                // with H, so later recompositions read the same state object back from the slot.
                if (NumberOfColours == emptySlot) {
                    NumberOfColours = s_2.u(4);
                    $composer2.H(NumberOfColours);
                }
                e1_2 NumberOfColours2 = (e1_2) NumberOfColours;
                $composer2.G();
                Modifier oBackgroundColour = androidx.compose.foundation.a_2.b(o.b, u_2.b, q0_2.a);
                d0_2 columnMeasurePolicy6 = b0_2.a(k0.k_2.c, w1.b_2.p, $composer2, 0);
                int mid7 = $composer2.I();
                o1_2 contentScope8 = $composer2.D();
                Modifier materializedModifier = w1.a_2.d($composer2, oBackgroundColour);
                u2.s_2.E0.getClass();
                LayoutNode$a nodeConstructor = r_2.b;
                // Emitting a layout node needs t() to be non-null; otherwise the code fails
                // through s_2.q() before any node is created.
                if ($composer2.t() == null) {
                    s_2.q();
                    throw null;
                }
                $composer2.p();
                // When l() reports inserting, a node is created from nodeConstructor; otherwise
                // F() is called instead of creating one.
                if ($composer2.l()) {
                    $composer2.v(nodeConstructor);
                } else {
                    $composer2.F();
                }
                s_2.z($composer2, columnMeasurePolicy6, r_2.f);
                s_2.z($composer2, contentScope8, r_2.e);
                l_2 setKeyHash = r_2.h;
                // The key hash is written only while inserting or when the stored slot value
                // differs from mid7, so unchanged nodes are not updated again.
                if ($composer2.l() || !Intrinsics.b($composer2.e(), mid7)) {
                    j9.a_2.w(mid7, $composer2, mid7, setKeyHash);
                }
                s_2.z($composer2, materializedModifier, r_2.c);
                // Reading k() here during composition ties the label to the count, combining the
                // current value, such as the initial 4, with the "Number of colours: " prefix.
                String label = j9.a_2.l(
                        ((ParcelableSnapshotMutableIntState) NumberOfColours2).k(),
                        "Number of colours: "
                );
                long textColour = vo.c_2.a($composer2).f;
                // The value 48 is reused for the text modifier's first two padding arguments and
                // for the slider modifier's padding.
                float padding = 48;
                Modifier textModifier = androidx.compose.foundation.layout.a_2.m(o.b, padding, padding, 0.0f, 0.0f, 12);
                mb_2.b(
                        label,
                        textModifier,
                        textColour,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        $composer2,
                        0,
                        0,
                        131064
                );
                float sliderValue = (float) ((ParcelableSnapshotMutableIntState) NumberOfColours2).k();
                // The slider spans 4 to 16, so the initial count of 4 starts at the lower end; an
                // in-between position such as 9.6 is stored as 9 by the handler.
                d_2 valueRange = new d_2(4.0f, 16.0f);
                Modifier sliderModifier = androidx.compose.foundation.layout.a_2.k(
                        androidx.compose.foundation.layout.c_2.e(o.b, 1.0f), padding, 0.0f, 2);
                $composer2.startReplaceGroup(-1033283252);
                // The handler is created once and remembered, so the slider receives the same
                // Function1 across recompositions.
                Object rememberedHandler = $composer2.e();
                if (rememberedHandler == emptySlot) {
                    rememberedHandler = new ColourCountChangeHandler(NumberOfColours2);
                    $composer2.H(rememberedHandler);
                }
                Function1 onValueChange = (Function1) rememberedHandler;
                $composer2.G();
                da_2.a(sliderValue, onValueChange, sliderModifier, false, valueRange, 0, null, null, null, $composer2, 432, 488);
                Modifier listModifier = androidx.compose.foundation.layout.c_2.d(o.b, 1.0f);
                $composer2.startReplaceGroup(-1033272672);
                // The list content lambda is rebuilt on first composition or whenever P() reports
                // that the URL state object has changed, so it always captures the current state.
                boolean stateChanged = $composer2.P(oolourPalatteType);
                Object rememberedContent = $composer2.e();
                if (stateChanged || rememberedContent == emptySlot) {
                    rememberedContent = new LazyColumnContent(oolourPalatteType);
                    $composer2.H(rememberedContent);
                }
                Function1 listContent = (Function1) rememberedContent;
                $composer2.G();
                f_2.f(listModifier, null, null, false, null, null, null, false, listContent, $composer2, 6, 254);
                $composer2.N();
            }
        } else {
            $composer2.z();
        }
        // When a restart scope exists, it gets a block that calls Content again with the original
        // flags plus bit 0, passed through s_2.F, so the restarted call takes the full-body path.
        u1_2 scopeUpdater = $composer2.u();
        if (scopeUpdater != null) {
            // Recomposes this screen with the same change flags.
            final class ContentUpdateBlock extends Lambda implements Function2 {
                final ColourCountScreen screen;
                final int changed;

                ContentUpdateBlock(ColourCountScreen screen, int changed) {
                    super(2);
                    this.screen = screen;
                    this.changed = changed;
                }

                @Override
                public Object invoke(Object p1, Object p2) {
                    invoke((Composer) p1, ((Number) p2).intValue());
                    return Unit.a;
                }

                public final void invoke(Composer composer, int i) {
                    screen.Content(composer, s_2.F(changed | 1));
                }
            }
            scopeUpdater.d = new ContentUpdateBlock(this, $changed);
        }
    }

    @Override
    public String getKey() {
        return m2.c_2.w(this);
    }
}
