/*
 * Builds the tickets tab in Compose: ticketsContent lays out the top bar and then a box whose
 * content follows a shared LoginState that starts at LOADING. The same MutableState goes to
 * TicketsSdkInitializer, to ActivityResultHandler for the login result and to TopAppBarActions for
 * sign-out, so each of them can switch the box between the themed background, the login prompt and
 * the events list. When logged in, eventsContainer hosts an EventsContainerFragment in a
 * FragmentContainerView and removes or re-adds it on pause and resume. Each function stores a
 * lambda that calls it again with its original arguments.
 */
package app.ticketmaster;

import android.content.Context;
import android.view.View;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.LayoutNode$a;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.fragment.app.FragmentActivity;

import appbar.TopAppBarComposables;

import com.fullstory.compose.FullStoryAnnotationsKt;
import com.dranotix.authenticationsdk.TMAuthentication;
import com.dranotix.tickets.eventlist.EventsContainerFragment;
import com.dranotix.tickets.ticketssdk.TicketsColors;
import com.yinzcam.venues.sba.R;

import config.AppConfigProvider;
import config.TicketsConfig;

import k0.b0_2;
import k0.d0_2;

import k1.o1_2;
import k1.u1_2;
import k1.z0;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import app.rover.screen.ScreenHelpers;

import ui.theme.ConcertoColours;
import ui.theme.LocalConcertoColours;

import app.toolbar.ToolbarKt;

import x0.a1;

public abstract class TicketsScreen {

    /**
     * i carries the changed flags for modifier in bits 1 to 3, and bit 0 of i2 marks the modifier
     * as defaulted.
     */
    public static final void eventsContainer(Modifier modifier, Composer composer, int i, int i2) {
        Composer composerStartRestartGroup = composer.startRestartGroup(681521412);
        // A defaulted modifier fills its slot with 6; otherwise an empty slot (i & 14 == 0) is set
        // to 4 or 2 from P(modifier).
        int i3 = (i2 & 1) != 0 ? i | 6 : (i & 14) == 0 ? i | (composerStartRestartGroup.P(modifier) ? 4 : 2) : i;
        // 11 is 8+2+1, so the test needs bit 1 set and bits 0 and 3 clear. Example: a defaulted
        // modifier with i = 0 gives i3 = 6, and 6 & 11 = 2, so the skip depends on q().
        if ((i3 & 11) == 2 && composerStartRestartGroup.q()) {
            composerStartRestartGroup.z();
        } else {
            if ((i2 & 1) != 0) {
                modifier = Modifier.Companion;
            }
            composerStartRestartGroup.startReplaceGroup(-1904152274);
            // When e() returns the k1.m_2.a marker, a fresh id from View.generateViewId is handed
            // to H; otherwise the value from e() is used. The container view and
            // AddEventsFragmentAction must share this one id.
            Object objE = composerStartRestartGroup.e();
            z0 z0Var = k1.m_2.a;
            if (objE == z0Var) {
                int iGenerateViewId = View.generateViewId();
                composerStartRestartGroup.H(Integer.valueOf(iGenerateViewId));
                objE = Integer.valueOf(iGenerateViewId);
            }
            int iIntValue = ((Number) objE).intValue();
            composerStartRestartGroup.G();
            Object objA = composerStartRestartGroup.A(AndroidCompositionLocals_androidKt.b_4);
            FragmentActivity fragmentActivity = objA instanceof FragmentActivity ? (FragmentActivity) objA : null;
            // Without a FragmentActivity there is no support FragmentManager for the fragment, so
            // the function stores EventsContainerFallbackLambda and returns before drawing,
            // without reaching the code at its end.
            if (fragmentActivity == null) {
                u1_2 uU = composerStartRestartGroup.u();
                if (uU != null) {
                    uU.d = new EventsContainerFallbackLambda(modifier, i, i2);
                    return;
                }
                return;
            }
            composerStartRestartGroup.startReplaceGroup(-1904148258);
            // The fragment uses the same marker check as the id, so newInstance runs only on the
            // marker path; the one object goes to both lifecycle actions, which makes the remove
            // on pause act on the instance added on resume.
            Object objE2 = composerStartRestartGroup.e();
            if (objE2 == z0Var) {
                objE2 = EventsContainerFragment.Companion.newInstance();
                composerStartRestartGroup.H(objE2);
            }
            EventsContainerFragment eventsContainerFragment = (EventsContainerFragment) objE2;
            composerStartRestartGroup.G();
            // The events fragment is detached while paused and attached to the container view again on resume.
            cl.t1_2.H(p6.o.ON_PAUSE, null, new RemoveEventsFragmentAction(fragmentActivity, eventsContainerFragment), composerStartRestartGroup, 6, 2);
            cl.t1_2.H(p6.o.ON_RESUME, null, new AddEventsFragmentAction(fragmentActivity, iIntValue, eventsContainerFragment), composerStartRestartGroup, 6, 2);
            composerStartRestartGroup.startReplaceGroup(-1904132382);
            Object objE3 = composerStartRestartGroup.e();
            // The factory is kept the same way, so the factory object and the id it carries are
            // reused rather than rebuilt.
            if (objE3 == z0Var) {
                objE3 = new FragmentContainerFactory(iIntValue);
                composerStartRestartGroup.H(objE3);
            }
            Function1 factory = (Function1) objE3;
            composerStartRestartGroup.G();
            // ((i3 << 3) & 112) moves the modifier's slot from bits 1 to 3 into bits 4 to 6,
            // matching its second position here, and 6 fills the factory's slot; with i3 = 6 the
            // flags are 48 | 6 = 54.
            androidx.compose.ui.viewinterop.a_2.a(factory, modifier, null, composerStartRestartGroup, ((i3 << 3) & 112) | 6, 4);
        }
        u1_2 uU2 = composerStartRestartGroup.u();
        if (uU2 != null) {
            // A later run of this lambda gets the original modifier, i and i2.
            uU2.d = new EventsContainerLambda(modifier, i, i2);
        }
    }

    /**
     * i is the changed-flags word, and the body is skipped only when it is 0 and q() returns true.
     */
    public static final void ticketsContent(Composer composer, int i) {
        Composer composerStartRestartGroup = composer.startRestartGroup(-398383115);
        if (i == 0 && composerStartRestartGroup.q()) {
            composerStartRestartGroup.z();
        } else {
            Modifier.Companion modifierCompanion = Modifier.Companion;
            Modifier modifierB = androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.c_2.d(modifierCompanion, 1.0f), LocalConcertoColours.currentColours(composerStartRestartGroup).backgroundPrimary, d2.q0_2.a);
            d0_2 column = b0_2.a(k0.k_2.c, w1.b_2.p, composerStartRestartGroup, 0);
            int iI = composerStartRestartGroup.I();
            o1_2 o1_2VarD = composerStartRestartGroup.D();
            Modifier modifierD = w1.a_2.d(composerStartRestartGroup, modifierB);
            u2.s_2.E0.getClass();
            LayoutNode$a nodeConstructor = u2.r_2.b;
            if (composerStartRestartGroup.t() == null) {
                k1.s_2.q();
                throw null;
            }
            composerStartRestartGroup.p();
            if (composerStartRestartGroup.l()) {
                composerStartRestartGroup.v(nodeConstructor);
            } else {
                composerStartRestartGroup.F();
            }
            u2.o oVar = u2.r_2.f;
            k1.s_2.z(composerStartRestartGroup, column, oVar);
            u2.q_2 q_2Var = u2.r_2.e;
            k1.s_2.z(composerStartRestartGroup, o1_2VarD, q_2Var);
            u2.l_2 l_2Var = u2.r_2.h;
            if (composerStartRestartGroup.l() || !Intrinsics.areEqual(composerStartRestartGroup.e(), Integer.valueOf(iI))) {
                j9.a_2.w(iI, composerStartRestartGroup, iI, l_2Var);
            }
            u2.p_2 p_2Var = u2.r_2.c;
            k1.s_2.z(composerStartRestartGroup, modifierD, p_2Var);
            composerStartRestartGroup.startReplaceableGroup(-1168520582);
            // AppConfigProvider is requested from the scope by its Kotlin class; a new request is
            // made only when a P check reports a change or e() returns the marker.
            i50.a_2 scope = v40.a_2.a(composerStartRestartGroup);
            composerStartRestartGroup.startReplaceableGroup(855681850);
            boolean scopeChanged = composerStartRestartGroup.P(null) | composerStartRestartGroup.P(scope);
            Object objE = composerStartRestartGroup.e();
            z0 z0Var = k1.m_2.a;
            if (scopeChanged || objE == z0Var) {
                objE = scope.a(Reflection.getOrCreateKotlinClass(AppConfigProvider.class), null, null);
                composerStartRestartGroup.H(objE);
            }
            composerStartRestartGroup.M();
            composerStartRestartGroup.M();
            // Only ticketsConfig is used: its clientName feeds the login prompt, and the whole
            // config goes to TicketsSdkInitializer.
            TicketsConfig appConfig = ((AppConfigProvider) objE).ticketsConfig;
            p6.v_2 lifecycleScope = p6.t0_2.i((p6.a0_2) composerStartRestartGroup.A(q6.k_2.a));
            Context context = (Context) composerStartRestartGroup.A(AndroidCompositionLocals_androidKt.b_4);
            composerStartRestartGroup.startReplaceGroup(1785993376);
            Object objE2 = composerStartRestartGroup.e();
            if (objE2 == z0Var) {
                // The state starts at LOADING and is created only on the marker path, so
                // ActivityResultHandler, TicketsSdkInitializer, TopAppBarActions and the switch
                // below all share one MutableState.
                objE2 = k1.s_2.v(LoginState.LOADING, z0.i);
                composerStartRestartGroup.H(objE2);
            }
            MutableState mutableState = (MutableState) objE2;
            composerStartRestartGroup.G();
            composerStartRestartGroup.startReplaceGroup(681918871);
            ConcertoColours concertoColoursCurrentColours4 = LocalConcertoColours.currentColours(composerStartRestartGroup);
            // The same a1 value is passed twice to ColorTheme; its seventh colour is d2.u_2.f
            // rather than a ConcertoColours field.
            a1 authColors = new a1(concertoColoursCurrentColours4.backgroundSecondary, concertoColoursCurrentColours4.backgroundPrimary, concertoColoursCurrentColours4.backgroundSecondary, concertoColoursCurrentColours4.backgroundPrimary, concertoColoursCurrentColours4.backgroundPrimary, concertoColoursCurrentColours4.backgroundPrimary, d2.u_2.f, concertoColoursCurrentColours4.textPrimary, concertoColoursCurrentColours4.textPrimary, concertoColoursCurrentColours4.textPrimary, concertoColoursCurrentColours4.textPrimary, concertoColoursCurrentColours4.textPrimary, false);
            TMAuthentication.ColorTheme colorTheme = new TMAuthentication.ColorTheme(authColors, authColors);
            composerStartRestartGroup.G();
            composerStartRestartGroup.startReplaceGroup(-891471186);
            ConcertoColours concertoColoursCurrentColours5 = LocalConcertoColours.currentColours(composerStartRestartGroup);
            // Built from the same fields in the same order as authColors above, and likewise
            // passed in both positions of TicketsColors.
            a1 ticketsPalette = new a1(concertoColoursCurrentColours5.backgroundSecondary, concertoColoursCurrentColours5.backgroundPrimary, concertoColoursCurrentColours5.backgroundSecondary, concertoColoursCurrentColours5.backgroundPrimary, concertoColoursCurrentColours5.backgroundPrimary, concertoColoursCurrentColours5.backgroundPrimary, d2.u_2.f, concertoColoursCurrentColours5.textPrimary, concertoColoursCurrentColours5.textPrimary, concertoColoursCurrentColours5.textPrimary, concertoColoursCurrentColours5.textPrimary, concertoColoursCurrentColours5.textPrimary, false);
            TicketsColors ticketsColors = new TicketsColors(ticketsPalette, ticketsPalette);
            composerStartRestartGroup.G();
            l.b_2 b_2Var = new l.b_2(2);
            composerStartRestartGroup.startReplaceGroup(1786002887);
            Object objE3 = composerStartRestartGroup.e();
            if (objE3 == z0Var) {
                // Created only on the marker path, so the handler bound to mutableState is the
                // same object on every pass.
                objE3 = new ActivityResultHandler(mutableState);
                composerStartRestartGroup.H(objE3);
            }
            Function1 resultHandler = (Function1) objE3;
            composerStartRestartGroup.G();
            // The returned value goes to LoginIntentAction for the login button; resultHandler,
            // passed in here, maps an ActivityResult to LOGGED_IN or LOGGED_OUT.
            i.m_2 loginLauncher = yg.e_2.C(b_2Var, resultHandler, composerStartRestartGroup, 56);
            // The key Unit.INSTANCE never changes between passes; TicketsSdkInitializer receives
            // the lifecycle scope, the config, both colour sets, the Context and mutableState.
            k1.s_2.f(composerStartRestartGroup, Unit.INSTANCE, new TicketsSdkInitializer(lifecycleScope, appConfig, colorTheme, context, ticketsColors, mutableState, null));
            String strStringResource = ToolbarKt.stringResource(composerStartRestartGroup, R.string.tickets);
            // TopAppBarActions gets the same state and Context, and adds the sign-out button only
            // while the state is LOGGED_IN.
            s1.e_2 topBarActions = ComposableLambdaKt.b(1792182743, new TopAppBarActions(mutableState, context), composerStartRestartGroup);
            LoginState loginState = (LoginState) mutableState.getValue();
            TopAppBarComposables.MosaicTopAppBar(strStringResource, null, topBarActions, composerStartRestartGroup, 384, 2);
            Modifier modifierE = androidx.compose.foundation.layout.c_2.e(k0.e0_2.a(modifierCompanion), 1.0f);
            MeasurePolicy boxPolicy = k0.r_2.e(w1.b_2.h, false);
            int iI2 = composerStartRestartGroup.I();
            o1_2 o1_2VarD2 = composerStartRestartGroup.D();
            Modifier modifierD2 = w1.a_2.d(composerStartRestartGroup, modifierE);
            if (composerStartRestartGroup.t() == null) {
                k1.s_2.q();
                throw null;
            }
            composerStartRestartGroup.p();
            if (composerStartRestartGroup.l()) {
                composerStartRestartGroup.v(nodeConstructor);
            } else {
                composerStartRestartGroup.F();
            }
            k1.s_2.z(composerStartRestartGroup, boxPolicy, oVar);
            k1.s_2.z(composerStartRestartGroup, o1_2VarD2, q_2Var);
            if (composerStartRestartGroup.l() || !Intrinsics.areEqual(composerStartRestartGroup.e(), Integer.valueOf(iI2))) {
                j9.a_2.w(iI2, composerStartRestartGroup, iI2, l_2Var);
            }
            k1.s_2.z(composerStartRestartGroup, modifierD2, p_2Var);
            androidx.compose.foundation.layout.b_2 boxScope = androidx.compose.foundation.layout.b_2.a;
            // Each branch opens its own replace group key; the default branch opens and closes an
            // empty group.
            switch (loginState) {
                case LOGGED_IN:
                    composerStartRestartGroup.startReplaceGroup(1115419706);
                    // Passing 0 and 0 leaves the modifier's slot empty and not defaulted, so
                    // eventsContainer calls P on the fsMask-wrapped modifier.
                    eventsContainer(FullStoryAnnotationsKt.fsMask(boxScope.b()), composerStartRestartGroup, 0, 0);
                    composerStartRestartGroup.G();
                    break;
                case LOGGED_OUT:
                    composerStartRestartGroup.startReplaceGroup(1115599630);
                    // 432 is 384 + 48, which presets the flag slots of the literal true and ""
                    // arguments so that showLoginContent makes no composer calls for them;
                    // OpenUrlAction handles learn-more links, and LoginIntentAction uses
                    // loginLauncher.
                    LoginContent.showLoginContent((String) appConfig.clientName.invoke(), true, "", new OpenUrlAction(boxScope, context), new LoginIntentAction(context, loginLauncher), composerStartRestartGroup, 432, 0);
                    composerStartRestartGroup.G();
                    break;
                case LOADING:
                    composerStartRestartGroup.startReplaceGroup(1116560475);
                    // LOADING is the initial value, so this background shows until something first
                    // sets the state.
                    ScreenHelpers.ThemedBackground(null, composerStartRestartGroup, 0, 1);
                    composerStartRestartGroup.G();
                    break;
                default:
                    composerStartRestartGroup.startReplaceGroup(1116638750);
                    composerStartRestartGroup.G();
                    break;
            }
            composerStartRestartGroup.N();
            composerStartRestartGroup.N();
        }
        u1_2 uU = composerStartRestartGroup.u();
        if (uU != null) {
            // Stored with the original i, so a later run passes the same flags.
            uU.d = new TicketsContentLambda(i);
        }
    }
}
