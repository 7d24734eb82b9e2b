/*
 * Compose screen that fetches ProfileViewModel from the current ViewModelStoreOwner, collects its
 * visibleState and chooses one of three bodies. TRUE renders the TicketsNative block followed by
 * the native tickets content. FALSE renders the TicketsWeb block above a web view of a link string
 * resource. Null shows only a full-size themed background while the status loads. When a recompose
 * scope is present, it is given a lambda that calls Content again, so this screen can be re-run on
 * its own.
 */
package app.status;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.LayoutNode$a;

import app.device.Block;

import d2.q0_2;

import rich.compose.ComposeHelpers;
import rich.compose.WebViewComposables;

import fy.Unit;

import gj.f_2;

import k0.r_2;

import k1.o1_2;
import k1.s_2;
import k1.u1_2;

import app.compose2.x0_2;

import kotlin.jvm.functions.Function2;

import p6.ViewModel;
import p6.ViewModelStoreOwner;

import j9.LongHashing;

import app.rover.screen.ScreenHelpers;

import c50.DataSourceView;

import u2.l_2;

import uy.Intrinsics;
import uy.Lambda;
import uy.Reflection;

import w1.o;

import app.toolbar.ToolbarKt;

import ui.theme.LocalConcertoColours;

public final class TicketsScreen implements cafe.adriel.voyager.core.screen.Screen {
    public static final int $stable = 0;
    /**
     * Computed once when the screen is constructed, and getKey returns this same value on every
     * call.
     */
    private final String key = o40.a_2.b0(this);

    @Override
    public void Content(Composer composer, int changed) {
        int dirty;
        Composer group = composer.startRestartGroup(-1004378172);
        // Bits 14 of changed hold this screen's own parameter state. When they are unset, the
        // result of group.P(this) fills them with 4 or 2.
        if ((changed & 14) == 0) {
            dirty = (group.P(this) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // Only a dirty value whose bits 11 equal 2, together with group.q() returning true, takes
        // the else branch. For example, changed 0 with P false gives dirty 2, which can skip.
        if ((dirty & 11) != 2 || !group.q()) {
            group.startReplaceableGroup(-1614864554);
            ViewModelStoreOwner owner = s6.b_2.a(group);
            // Without an owner there is no ViewModelStore, so the screen cannot obtain its model
            // and fails at once.
            if (owner == null) {
                throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
            }
            r6.c_2 extras = ComposeHelpers.defaultCreationExtras(owner);
            i50.a_2 scope = v40.a_2.a(group);
            ViewModel viewModel = x0_2.S(Reflection.a.b(ProfileViewModel.class), owner.getViewModelStore(), extras, null, scope, null);
            group.M();
            // The cast holds because ProfileViewModel's class is the one requested from the store.
            ProfileViewModel profileViewModel = (ProfileViewModel) viewModel;
            Boolean visible = (Boolean) s_2.i(profileViewModel.visibleState, group).getValue();
            // The branches compare against TRUE and FALSE, so null and any other value fall to the
            // last branch.
            if (Intrinsics.b(visible, Boolean.TRUE)) {
                // Each branch opens a group with its own key, so switching between TRUE, FALSE and
                // loading replaces the previous body rather than reusing its slots.
                group.startReplaceGroup(1831705743);
                DataSourceView.Render(this, Block.TicketsNative, null, group, (dirty & 14) | 48, 2);
                app.ticketmaster.TicketsScreen.ticketsContent(group, 0);
                group.G();
            } else if (Intrinsics.b(visible, Boolean.FALSE)) {
                group.startReplaceGroup(1831852962);
                DataSourceView.Render(this, Block.TicketsWeb, null, group, (dirty & 14) | 48, 2);
                // The link comes from the sba_ticketmaster_am_link string resource and is shown
                // with the theme's current background colour behind it.
                String link = ToolbarKt.stringResource(group, com.yinzcam.venues.sba.R.string.sba_ticketmaster_am_link);
                o modifierCompanion = o.b;
                f_2 shape = q0_2.a;
                WebViewComposables.WebView2(link, k0.c_2.k(androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.c_2.d(modifierCompanion, 1.0f), LocalConcertoColours.currentColours(group).background, shape)), group, 0, 0);
                group.G();
            } else {
                group.startReplaceGroup(1167483632);
                // The loading body lays out a box by hand. It captures the key hash, locals and
                // materialized modifier, writes them into a node before ThemedBackground is
                // composed as its child, and closes the node with group.N().
                Modifier modifier = androidx.compose.foundation.layout.c_2.d(androidx.compose.foundation.a_2.b(o.b, LocalConcertoColours.currentColours(group).background, q0_2.a), 1.0f);
                MeasurePolicy policy = r_2.e(w1.b_2.h, false);
                int compositeKeyHash = group.I();
                o1_2 localMap = group.D();
                Modifier materialized = w1.a_2.d(group, modifier);
                u2.s_2.E0.getClass();
                LayoutNode$a factory = u2.r_2.b;
                if (group.t() == null) {
                    s_2.q();
                    throw null;
                }
                group.p();
                if (group.l()) {
                    group.v(factory);
                } else {
                    group.F();
                }
                s_2.z(group, policy, u2.r_2.f);
                s_2.z(group, localMap, u2.r_2.e);
                l_2 setKeyHash = u2.r_2.h;
                // The key hash is written only when group.l() is true or the stored value differs
                // from compositeKeyHash, so an unchanged node keeps its hash.
                if (group.l() || !Intrinsics.b(group.e(), Integer.valueOf(compositeKeyHash))) {
                    LongHashing.updateKeyHash(compositeKeyHash, group, compositeKeyHash, setKeyHash);
                }
                s_2.z(group, materialized, u2.r_2.c);
                ScreenHelpers.ThemedBackground(null, group, 0, 1);
                group.N();
                group.G();
            }
        } else {
            group.z();
        }
        u1_2 recomposeScope = group.u();
        if (recomposeScope != null) {
            // Re-invokes Content when the restart group is recomposed.
            final class RestartLambda extends Lambda implements Function2 {
                final TicketsScreen outer;
                final int changed;

                RestartLambda(TicketsScreen outer, int changed) {
                    super(2);
                    this.outer = outer;
                    this.changed = changed;
                }

                @Override
                public Object invoke(Object p1, Object p2) {
                    invoke((Composer) p1, ((Number) p2).intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(Composer composer, int flags) {
                    // this.changed is the value captured on the original call, not dirty, so the
                    // restart begins from the caller's bits with 1 added.
                    this.outer.Content(composer, s_2.F(this.changed | 1));
                }
            }
            recomposeScope.d = new RestartLambda(this, changed);
        }
    }

    @Override 
    public String getKey() {
        return this.key;
    }
}
