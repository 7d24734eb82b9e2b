/*
 * Composable body of the location-permission disclaimer card. It lays out a column holding a row
 * with a location icon and the "Location Permission" title, then the disclaimer text and an enable
 * button, with 8-unit spacers between them. The button runs a RequestPermissionAction built from
 * the captured permission state and dialog-visibility state, so tapping it starts the
 * fine-location request and then hides the disclaimer. Colours and text styles are read from
 * AppTheme on every pass.
 */
package app.venue;

import androidx.compose.foundation.layout.HorizontalAlignElement;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.LayoutNode$a;

import com.fullstory.compose.FullStoryAnnotationsKt;
import com.yinzcam.venues.sba.R;

import d3.l2_2;

import f1.e4;
import f1.mb_2;

import k0.i2_2;
import k0.k2_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import theme.AppTheme;

public final class PermissionDisclaimerContent extends Lambda implements Function2<Composer, Integer, Unit> {
    final xf.d_2 $permissionState;
    final k1.g1_2 $showPermissionDisclaimerDialog;

    public PermissionDisclaimerContent(xf.d_2 permissionState, k1.g1_2 showPermissionDisclaimerDialog) {
        super(2);
        this.$permissionState = permissionState;
        this.$showPermissionDisclaimerDialog = showPermissionDisclaimerDialog;
    }

    @Override
    public Unit invoke(Composer composer, Integer num) {
        invoke(composer, num.intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // When the masked flags match and composer.q() holds, composer.z() is called and the card
        // is not rebuilt for this pass.
        if ((changed & 11) == 2 && composer.q()) {
            composer.z();
            return;
        }
        w1.o companion = w1.o.b;
        Modifier unmaskedModifier = androidx.compose.foundation.layout.c_2.t(FullStoryAnnotationsKt.fsUnmask(companion), 3);
        // This one value feeds o40.a_2.u0, both r0.f_2.b shapes and the final padding call, so
        // changing it changes all of them together; shadowedModifier and clippedModifier also get
        // equal shapes.
        float cardSpacing = 16;
        Modifier shadowedModifier = o40.a_2.u0(unmaskedModifier, cardSpacing, r0.f_2.b(cardSpacing), 0L, 0L, 28);
        Modifier clippedModifier = ke.x0_2.p(shadowedModifier, r0.f_2.b(cardSpacing));
        Modifier cardModifier = androidx.compose.foundation.layout.a_2.i(androidx.compose.foundation.a_2.b(clippedModifier, AppTheme.getLocalColours(composer).background, d2.q0_2.a), cardSpacing);
        xf.d_2 permissionState = this.$permissionState;
        k1.g1_2 showDialog = this.$showPermissionDisclaimerDialog;
        // Column node setup follows: the policy, locals and key hash are taken from the composer
        // before the node exists, then written into it through the u2.r_2 setters.
        k0.d0_2 columnPolicy = k0.b0_2.a(k0.k_2.c, w1.b_2.p, composer, 0);
        int columnKeyHash = composer.I();
        k1.o1_2 columnLocals = composer.D();
        Modifier columnModifier = w1.a_2.d(composer, cardModifier);
        LayoutNode$a nodeFactory = u2.r_2.b;
        // If t() is null, k1.s_2.q() runs and, should it return, throw null raises a
        // NullPointerException, so no node is made.
        if (composer.t() == null) {
            k1.s_2.q();
            throw null;
        }
        composer.p();
        // l() chooses between building a node from nodeFactory and calling F(); the same test
        // later forces the key hash to be written.
        if (composer.l()) {
            composer.v(nodeFactory);
        } else {
            composer.F();
        }
        u2.o setMeasurePolicy = u2.r_2.f;
        k1.s_2.z(composer, columnPolicy, setMeasurePolicy);
        u2.q_2 setLocals = u2.r_2.e;
        k1.s_2.z(composer, columnLocals, setLocals);
        u2.l_2 setKeyHash = u2.r_2.h;
        // The key hash is written when l() is true or when the stored value differs from
        // columnKeyHash, so an unchanged hash is not written again.
        if (composer.l() || !Intrinsics.areEqual(composer.e(), Integer.valueOf(columnKeyHash))) {
            j9.a_2.w(columnKeyHash, composer, columnKeyHash, setKeyHash);
        }
        u2.p_2 setModifier = u2.r_2.c;
        k1.s_2.z(composer, columnModifier, setModifier);
        // The row repeats the column's steps with the same factory and setters, and is nested
        // inside the column.
        k2_2 rowPolicy = i2_2.b(k0.k_2.a, w1.b_2.m, composer, 0);
        int rowKeyHash = composer.I();
        k1.o1_2 rowLocals = composer.D();
        Modifier rowModifier = w1.a_2.d(composer, companion);
        if (composer.t() == null) {
            k1.s_2.q();
            throw null;
        }
        composer.p();
        if (composer.l()) {
            composer.v(nodeFactory);
        } else {
            composer.F();
        }
        k1.s_2.z(composer, rowPolicy, setMeasurePolicy);
        k1.s_2.z(composer, rowLocals, setLocals);
        if (composer.l() || !Intrinsics.areEqual(composer.e(), Integer.valueOf(rowKeyHash))) {
            j9.a_2.w(rowKeyHash, composer, rowKeyHash, setKeyHash);
        }
        k1.s_2.z(composer, rowModifier, setModifier);
        // Builds the rounded location icon once and caches it for later compositions.
        i2.g_2 locationOn = bz.j0_2.b;
        if (locationOn == null) {
            // The icon is drawn in a 24 by 24 viewport as two subpaths: an outer outline starting
            // at (12, 2), then a circle of radius 2 centred on (12, 10). Because the result is
            // stored in the static bz.j0_2.b, every instance shares the first icon built.
            i2.f_2 iconBuilder = new i2.f_2("Rounded.LocationOn", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
            gy.c0_2 emptyList = i2.j0_2.a;
            d2.z0 fill = new d2.z0(d2.u_2.b);
            ae.b_2 path = new ae.b_2(4, false);
            path.m(12.0f, 2.0f);
            path.f(-4.2f, 0.0f, -8.0f, 3.22f, -8.0f, 8.2f);
            path.f(0.0f, 3.18f, 2.45f, 6.92f, 7.34f, 11.23f);
            path.f(0.38f, 0.33f, 0.95f, 0.33f, 1.33f, 0.0f);
            path.e(17.55f, 17.12f, 20.0f, 13.38f, 20.0f, 10.2f);
            path.e(20.0f, 5.22f, 16.2f, 2.0f, 12.0f, 2.0f);
            path.d();
            path.m(12.0f, 12.0f);
            path.f(-1.1f, 0.0f, -2.0f, -0.9f, -2.0f, -2.0f);
            path.f(0.0f, -1.1f, 0.9f, -2.0f, 2.0f, -2.0f);
            path.f(1.1f, 0.0f, 2.0f, 0.9f, 2.0f, 2.0f);
            path.e(14.0f, 11.1f, 13.1f, 12.0f, 12.0f, 12.0f);
            path.d();
            i2.f_2.a(iconBuilder, path.d, fill);
            locationOn = iconBuilder.b();
            bz.j0_2.b = locationOn;
        }
        long iconTint = AppTheme.getLocalColours(composer).content;
        e4.b(locationOn, (String) null, androidx.compose.foundation.layout.c_2.m(companion, 24), iconTint, composer, 432, 0);
        k0.c_2.b(composer, androidx.compose.foundation.layout.c_2.q(companion, 8));
        am.t_2 typography = AppTheme.typography;
        l2_2 titleStyle = (l2_2) typography.b;
        mb_2.b("Location Permission", null, AppTheme.getLocalColours(composer).content, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 6, 0, 65530);
        composer.N();
        // From here the spacer, the disclaimer text and the button are placed after the row that
        // holds the icon and the title.
        k0.c_2.b(composer, androidx.compose.foundation.layout.c_2.f(companion, 8));
        mb_2.b(xw.h_2.c(composer, R.string.location_permission_disclaimer), null, AppTheme.getLocalColours(composer).content, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (l2_2) typography.d, composer, 0, 0, 65530);
        k0.c_2.b(composer, androidx.compose.foundation.layout.c_2.f(companion, 8));
        String buttonText = xw.h_2.c(composer, R.string.enable_location_permission);
        HorizontalAlignElement buttonAlignment = new HorizontalAlignElement(w1.b_2.q);
        long buttonContentColor = AppTheme.getLocalColours(composer).content;
        // The button colour is the fixed d2.u_2.h value, while its content colour follows the
        // theme.
        long buttonColor = d2.u_2.h;
        composer.startReplaceGroup(-1498643399);
        // The click handler is rebuilt when composer.P(permissionState) is true or e() returns the
        // k1.m_2.a marker; showDialog is not part of this test, so a different dialog state on its
        // own keeps the earlier handler.
        boolean stateChanged = composer.P(permissionState);
        Object onClick = composer.e();
        if (stateChanged || onClick == k1.m_2.a) {
            onClick = new RequestPermissionAction(permissionState, showDialog);
            composer.H(onClick);
        }
        composer.G();
        ea.a_2.g(buttonText, buttonAlignment, buttonColor, buttonContentColor, 0.0f, 0.0f, (l2_2) typography.c, (Function0) onClick, composer, 384, 48);
        composer.N();
    }
}
