/*
 * Builds the body of a modal bottom sheet for one alert as a column: a localized alert heading,
 * the alert title, its description and an action button, with fixed spacers between them. The
 * alert, the URI handler and the dismiss callback are captured at construction and read only
 * inside invoke. The button's click handler is an OpenAlertLinkAction built from those same three
 * values, so pressing it hands the alert's url to the handler and then runs the dismiss callback.
 */
package app.events;

import androidx.compose.foundation.layout.HorizontalAlignElement;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.LayoutNode$a;
import androidx.compose.ui.text.AnnotatedString;

import com.fullstory.compose.FullStoryAnnotationsKt;
import com.yinzcam.venues.sba.R;

import theme.AppTypography;
import fy.Unit;
import k0.ColumnScope;
import k1.o1_2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import uy.Intrinsics;
import uy.Lambda;
import v2.UriHandler;
import ui.theme.AppTheme;
import app.toolbar.ToolbarKt;

public final class AlertBottomSheetContent extends Lambda implements Function3 {
    final AlertItem $alert;
    final Function0<Unit> $onDismissRequest;
    final UriHandler $uriHandler;

    public AlertBottomSheetContent(AlertItem alertItem, UriHandler uriHandler, Function0<Unit> function0) {
        super(3);
        this.$alert = alertItem;
        this.$uriHandler = uriHandler;
        this.$onDismissRequest = function0;
    }

    @Override
    public Object invoke(Object o1, Object o2, Object o3) {
        // The generic entry point unboxes the third argument from Number, so callers must pass a
        // numeric change mask; it always returns Unit.a.
        invoke((ColumnScope) o1, (Composer) o2, ((Number) o3).intValue());
        return Unit.a;
    }

    public final void invoke(ColumnScope columnScope, Composer composer, int changed) {
        Intrinsics.g(columnScope, "$this$ModalBottomSheet");
        // The column is built unless the bits selected by 81 equal exactly 16 and composer.q() is
        // true; e.g. changed 16 with q() true goes to composer.z(), while changed 17 (17 & 81 =
        // 17) always builds the column.
        if ((changed & 81) != 16 || !composer.q()) {
            Modifier margin = androidx.compose.foundation.layout.c_2.e(ea.a_2.Z(androidx.compose.foundation.layout.a_2.m(FullStoryAnnotationsKt.fsUnmask(w1.o.b), 16, 0.0f, 16, 16, 2), ea.a_2.Q(composer)), 1.0f);
            AlertItem alertItem = this.$alert;
            UriHandler uriHandler = this.$uriHandler;
            Function0<Unit> function0 = this.$onDismissRequest;
            k0.d0_2 measurePolicy = k0.b0_2.a(k0.k_2.c, w1.b_2.p, composer, 0);
            int compositeKeyHash = composer.I();
            o1_2 localMap = composer.D();
            Modifier composedModifier = w1.a_2.d(composer, margin);
            u2.s_2.E0.getClass();
            LayoutNode$a constructor2 = u2.r_2.b;
            // If composer.t() is null and k1.s_2.q() returns, throw null raises a
            // NullPointerException, so the steps below run only with a non-null composer.t().
            if (composer.t() == null) {
                k1.s_2.q();
                throw null;
            }
            composer.p();
            if (composer.l()) {
                composer.v(constructor2);
            } else {
                composer.F();
            }
            k1.s_2.z(composer, measurePolicy, u2.r_2.f);
            k1.s_2.z(composer, localMap, u2.r_2.e);
            u2.l_2 setCompositeKeyHash = u2.r_2.h;
            // j9.a_2.w runs when composer.l() is true or when composer.e() fails the Intrinsics.b
            // check against the current compositeKeyHash.
            if (composer.l() || !Intrinsics.b(composer.e(), compositeKeyHash)) {
                j9.a_2.w(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash);
            }
            k1.s_2.z(composer, composedModifier, u2.r_2.c);
            // Heading, title and description each take a different AppTheme typography style, and
            // spacers of 32, 16 and 32 sit between them and the button.
            String alertLabel = ToolbarKt.stringResource(composer, R.string.alert);
            AppTypography typography = AppTheme.typography;
            f1.mb_2.b(alertLabel, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (d3.l2_2) typography.headline, composer, 0, 0, 65534);
            k0.c_2.b(composer, androidx.compose.foundation.layout.c_2.f(w1.o.b, 32));
            f1.mb_2.b(alertItem.title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (d3.l2_2) typography.title, composer, 0, 0, 65534);
            k0.c_2.b(composer, androidx.compose.foundation.layout.c_2.f(w1.o.b, 16));
            int annotatedStringH = AnnotatedString.h;
            f1.mb_2.c(d3.o.h(alertItem.description), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, (d3.l2_2) typography.body, composer, 0, 0, 131070);
            k0.c_2.b(composer, androidx.compose.foundation.layout.c_2.f(w1.o.b, 32));
            // Background and text colours for the button are read separately from the current
            // AppTheme.colors palette.
            long actionButtonBackground = AppTheme.colors(composer).buttonBackground;
            long actionButtonText = AppTheme.colors(composer).buttonText;
            w1.g_2 horizontal = w1.b_2.q;
            Modifier modifierWeight = new HorizontalAlignElement(horizontal);
            // The handler captures the same alert, URI handler and dismiss callback held in this
            // lambda's fields.
            OpenAlertLinkAction onClick = new OpenAlertLinkAction(uriHandler, alertItem, function0);
            ea.a_2.g(alertItem.button, modifierWeight, actionButtonBackground, actionButtonText, 0.0f, 0.0f, (d3.l2_2) typography.button, onClick, composer, 0, 48);
            composer.N();
        } else {
            composer.z();
        }
    }
}
