/*
 * Draws a wire-format picker as content of the h3_2 scope: a text field showing the current
 * option, whose trailing slot shows the open state, and a menu listing Default and Anonymized. The
 * open flag lives in the shared $expandedDelegate state; it is read to show the menu and set to
 * false by dismissal and by each item click. The chosen option leaves this code only through
 * $updateValue, which is invoked before the flag is cleared.
 */
package app.ui.wireformat;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import app.model.WireFormatOption;

import d2.q0_2;

import fy.i0_2;

import k0.e0_2;

import k1.a0_2;
import k1.f3_2;
import k1.g1_2;
import k1.z0;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import l10.b0_2;

import uy.k_2;
import uy.m_2;

import x0.a1;
import x0.c1;
import x0.e2_2;
import x0.h3_2;
import x0.m3_2;
import x0.t1_2;
import x0.v1_2;
import x0.z7_2;

public final class WireFormatDropdown extends m_2 implements Function3<h3_2, Composer, Integer, i0_2> {
    /**
     * Option currently shown in the text field; the field itself never changes it.
     */
    final WireFormatOption $value;
    /**
     * Shared open flag, read by the trailing slot and the menu and written by every close action.
     */
    final g1_2 $expandedDelegate;
    /**
     * Receives the option picked from the menu.
     */
    final Function1<WireFormatOption, i0_2> $updateValue;
    final int $$dirty;

    @Override // kotlin.jvm.functions.Function3
    public i0_2 invoke(h3_2 ExposedDropdownMenuBox, Composer composer, Integer num) {
        // Unboxes the Integer for the int overload and returns the shared i0_2.a instance.
        invoke(ExposedDropdownMenuBox, composer, num.intValue());
        return i0_2.a;
    }

    public final void invoke(h3_2 ExposedDropdownMenuBox, Composer composer, int i) {
        k_2.g(ExposedDropdownMenuBox, "$this$ExposedDropdownMenuBox");
        // The text is recomputed from $value on each call, so it follows whatever option the
        // caller passes in.
        String displayText = b0_2.z0(this.$value.getWireFormat());
        Modifier modifier = androidx.compose.foundation.layout.c_2.e(w1.o.b, 1.0f);
        // Text field colors derived from the current theme; the luminance reads in the
        // disabled branches have no effect on the chosen alpha
        a0_2 localContentColor = v1_2.a;
        long contentColor = ((d2.u_2) composer.A(localContentColor)).a;
        // Text color is the local content color scaled by the factor read from t1_2.a via
        // d2.u_2.b.
        long textColor = d2.u_2.b(((Number) composer.A(t1_2.a)).floatValue(), contentColor);
        long disabledTextContentColor = ((d2.u_2) composer.A(localContentColor)).a;
        f3_2 localColors = c1.a;
        if (((a1) composer.A(localColors)).k()) {
            q0_2.x(disabledTextContentColor);
        } else {
            q0_2.x(disabledTextContentColor);
        }
        // Each disabled color applies 0.38 to its enabled counterpart, so changing textColor also
        // moves disabledTextColor.
        long disabledTextColor = d2.u_2.b(0.38f, textColor);
        long backgroundColor = d2.u_2.b(0.12f, ((a1) composer.A(localColors)).e());
        long cursorColor = ((a1) composer.A(localColors)).f();
        long errorCursorColor = ((a1) composer.A(localColors)).b();
        long indicatorPrimary = ((a1) composer.A(localColors)).f();
        long focusedIndicatorContentColor = ((d2.u_2) composer.A(localContentColor)).a;
        // The factor depends on a1.k() and on q0_2.x of the content color against 0.5: with k()
        // false and x of 0.3 the test holds and 1.0 is used; with x of 0.8 it fails and 0.87 is
        // used.
        long focusedIndicatorColor = d2.u_2.b((((a1) composer.A(localColors)).k() ? q0_2.x(focusedIndicatorContentColor) > 0.5 : q0_2.x(focusedIndicatorContentColor) < 0.5) ? 1.0f : 0.87f, indicatorPrimary);
        long unfocusedIndicatorColor = d2.u_2.b(0.42f, ((a1) composer.A(localColors)).e());
        long disabledIndicatorContentColor = ((d2.u_2) composer.A(localContentColor)).a;
        if (((a1) composer.A(localColors)).k()) {
            q0_2.x(disabledIndicatorContentColor);
        } else {
            q0_2.x(disabledIndicatorContentColor);
        }
        long disabledIndicatorColor = d2.u_2.b(0.38f, unfocusedIndicatorColor);
        long errorIndicatorColor = ((a1) composer.A(localColors)).b();
        long leadingIconColor = d2.u_2.b(0.54f, ((a1) composer.A(localColors)).e());
        long disabledLeadingIconContentColor = ((d2.u_2) composer.A(localContentColor)).a;
        if (((a1) composer.A(localColors)).k()) {
            q0_2.x(disabledLeadingIconContentColor);
        } else {
            q0_2.x(disabledLeadingIconContentColor);
        }
        long disabledLeadingIconColor = d2.u_2.b(0.38f, leadingIconColor);
        long trailingIconColor = d2.u_2.b(0.54f, ((a1) composer.A(localColors)).e());
        long trailingIconPrimary = ((a1) composer.A(localColors)).f();
        long focusedTrailingIconContentColor = ((d2.u_2) composer.A(localContentColor)).a;
        long focusedTrailingIconColor = d2.u_2.b((((a1) composer.A(localColors)).k() ? q0_2.x(focusedTrailingIconContentColor) > 0.5 : q0_2.x(focusedTrailingIconContentColor) < 0.5) ? 1.0f : 0.87f, trailingIconPrimary);
        long disabledTrailingIconContentColor = ((d2.u_2) composer.A(localContentColor)).a;
        if (((a1) composer.A(localColors)).k()) {
            q0_2.x(disabledTrailingIconContentColor);
        } else {
            q0_2.x(disabledTrailingIconContentColor);
        }
        long disabledTrailingIconColor = d2.u_2.b(0.38f, trailingIconColor);
        long errorTrailingIconColor = ((a1) composer.A(localColors)).b();
        long labelPrimary = ((a1) composer.A(localColors)).f();
        long focusedLabelContentColor = ((d2.u_2) composer.A(localContentColor)).a;
        long focusedLabelColor = d2.u_2.b((((a1) composer.A(localColors)).k() ? q0_2.x(focusedLabelContentColor) > 0.5 : q0_2.x(focusedLabelContentColor) < 0.5) ? 1.0f : 0.87f, labelPrimary);
        long labelOnSurface = ((a1) composer.A(localColors)).e();
        long unfocusedLabelContentColor = ((d2.u_2) composer.A(localContentColor)).a;
        // Same test as the focused colors but with factors 0.74 and 0.6, applied to the
        // onSurface-style e() color rather than f().
        long unfocusedLabelColor = d2.u_2.b((((a1) composer.A(localColors)).k() ? q0_2.x(unfocusedLabelContentColor) > 0.5 : q0_2.x(unfocusedLabelContentColor) < 0.5) ? 0.74f : 0.6f, labelOnSurface);
        long disabledLabelContentColor = ((d2.u_2) composer.A(localContentColor)).a;
        if (((a1) composer.A(localColors)).k()) {
            q0_2.x(disabledLabelContentColor);
        } else {
            q0_2.x(disabledLabelContentColor);
        }
        long disabledLabelColor = d2.u_2.b(0.38f, unfocusedLabelColor);
        long errorLabelColor = ((a1) composer.A(localColors)).b();
        long placeholderOnSurface = ((a1) composer.A(localColors)).e();
        long placeholderContentColor = ((d2.u_2) composer.A(localContentColor)).a;
        long placeholderColor = d2.u_2.b((((a1) composer.A(localColors)).k() ? q0_2.x(placeholderContentColor) > 0.5 : q0_2.x(placeholderContentColor) < 0.5) ? 0.74f : 0.6f, placeholderOnSurface);
        long disabledPlaceholderContentColor = ((d2.u_2) composer.A(localContentColor)).a;
        if (((a1) composer.A(localColors)).k()) {
            q0_2.x(disabledPlaceholderContentColor);
        } else {
            q0_2.x(disabledPlaceholderContentColor);
        }
        long disabledPlaceholderColor = d2.u_2.b(0.38f, placeholderColor);
        // leadingIconColor fills both the ninth and eleventh slots; argument order must match
        // e2_2's constructor exactly, because every slot is a plain long and a swap would not be
        // caught.
        e2_2 textFieldColors = new e2_2(textColor, disabledTextColor, cursorColor, errorCursorColor, focusedIndicatorColor, unfocusedIndicatorColor, errorIndicatorColor, disabledIndicatorColor, leadingIconColor, disabledLeadingIconColor, leadingIconColor, trailingIconColor, focusedTrailingIconColor, disabledTrailingIconColor, errorTrailingIconColor, backgroundColor, focusedLabelColor, unfocusedLabelColor, disabledLabelColor, errorLabelColor, placeholderColor,
                disabledPlaceholderColor);
        z7_2.a(displayText, new Function1<String, i0_2>() {
            @Override // kotlin.jvm.functions.Function1
            public i0_2 invoke(String str) {
                // The change callback only passes the text to k_2.g, so edits in the field never
                // reach $value or $updateValue.
                onValueChange(str);
                return i0_2.a;
            }

            public final void onValueChange(String it) {
                k_2.g(it, "it");
            }
        }, modifier, false, true, null, null, ComposableSingletons$WireFormatDropdownKt.textFieldLabel, null, ComposableLambdaKt.composableLambda(composer, -613535141, true, new Function2<Composer, Integer, i0_2>() {
            @Override // kotlin.jvm.functions.Function2
            public i0_2 invoke(Composer composer2, Integer num) {
                invoke(composer2, num.intValue());
                return i0_2.a;
            }

            public final void invoke(Composer composer2, int i2) {
                // When i2 masked with 11 equals 2 (for example i2 of 2 or 6) and composer2.q() is
                // true, it calls z() and returns without drawing the slot.
                if ((i2 & 11) == 2 && composer2.q()) {
                    composer2.z();
                    return;
                }
                m3_2 menuDefaults = m3_2.a;
                // Passes the current open flag so the trailing slot reflects the menu state.
                menuDefaults.a((Boolean) $expandedDelegate.getValue(), null, composer2, 0, 2);
            }
        }), false, null, null, null, false, 0, 0, null, null, textFieldColors, composer, 817914288, 0, 523624);
        // Read once here and handed to the menu as its open flag.
        boolean booleanValue = (Boolean) this.$expandedDelegate.getValue();
        composer.startReplaceableGroup(1157296644);
        final g1_2 mutableState = this.$expandedDelegate;
        // The stored object from composer.e() is reused unless composer.P reports a change for the
        // state or it equals the k1.m_2.a marker; only then is a new dismiss lambda built and
        // passed to composer.H.
        boolean changed = composer.P(mutableState);
        Object onDismissRequest = composer.e();
        if (changed || onDismissRequest == k1.m_2.a) {
            Object dismissAction = new Function0<i0_2>() {
                @Override // kotlin.jvm.functions.Function0
                public i0_2 invoke() {
                    dismiss();
                    return i0_2.a;
                }

                public final void dismiss() {
                    // Dismissal only closes the menu; the selected option is left unchanged.
                    mutableState.setValue(Boolean.FALSE);
                }
            };
            composer.H(dismissAction);
            onDismissRequest = dismissAction;
        }
        // Each startReplaceableGroup here is followed by composer.M once the cached lambda is
        // settled; keep the pair together when moving code.
        composer.M();
        // Opens the menu while booleanValue is true and closes it through the cached dismiss
        // lambda; item content comes from the lambda below.
        x0.r_2.f(booleanValue, (Function0) onDismissRequest, null, 0L, null, new y3.q0_2(62, 0), ComposableLambdaKt.composableLambda(composer, -980465131, true, new Function3<e0_2, Composer, Integer, i0_2>() {
            @Override // kotlin.jvm.functions.Function3
            public i0_2 invoke(e0_2 columnScope, Composer composer2, Integer num) {
                invoke(columnScope, composer2, num.intValue());
                return i0_2.a;
            }

            public final void invoke(e0_2 DropdownMenu, Composer composer2, int i2) {
                k_2.g(DropdownMenu, "$this$DropdownMenu");
                // Same early exit as the trailing slot, but with mask 81 and expected value 16.
                if ((i2 & 81) == 16 && composer2.q()) {
                    composer2.z();
                    return;
                }
                final Function1<WireFormatOption, i0_2> function1 = $updateValue;
                final g1_2 mutableState2 = $expandedDelegate;
                composer2.startReplaceableGroup(511388516);
                // Both captured values are checked, so the click lambda is rebuilt if either the
                // callback or the state object changes; the bitwise or ensures both P calls run.
                boolean changedDefault = composer2.P(function1) | composer2.P(mutableState2);
                Object onClickDefault = composer2.e();
                z0 empty = k1.m_2.a;
                if (changedDefault || onClickDefault == empty) {
                    Object selectDefaultAction = new Function0<i0_2>() {
                        @Override // kotlin.jvm.functions.Function0
                        public i0_2 invoke() {
                            selectDefault();
                            return i0_2.a;
                        }

                        public final void selectDefault() {
                            // The caller is told of the choice first, then the menu closes;
                            // reversing them would close the menu before the update is sent.
                            function1.invoke(WireFormatOption.Default);
                            mutableState2.setValue(Boolean.FALSE);
                        }
                    };
                    composer2.H(selectDefaultAction);
                    onClickDefault = selectDefaultAction;
                }
                composer2.M();
                // Default item, labelled by a shared lambda defined elsewhere and wired to the
                // cached click action.
                x0.r_2.g((Function0) onClickDefault, null, false, null, null, ComposableSingletons$WireFormatDropdownKt.defaultItemText, composer2, 196608, 30);
                final Function1<WireFormatOption, i0_2> function12 = $updateValue;
                final g1_2 mutableState3 = $expandedDelegate;
                composer2.startReplaceableGroup(511388516);
                boolean changedAnonymized = composer2.P(function12) | composer2.P(mutableState3);
                Object onClickAnonymized = composer2.e();
                if (changedAnonymized || onClickAnonymized == empty) {
                    Object selectAnonymizedAction = new Function0<i0_2>() {
                        @Override // kotlin.jvm.functions.Function0
                        public i0_2 invoke() {
                            selectAnonymized();
                            return i0_2.a;
                        }

                        public final void selectAnonymized() {
                            // Mirrors the Default item but reports Anonymized.
                            function12.invoke(WireFormatOption.Anonymized);
                            mutableState3.setValue(Boolean.FALSE);
                        }
                    };
                    composer2.H(selectAnonymizedAction);
                    onClickAnonymized = selectAnonymizedAction;
                }
                composer2.M();
                // Last menu entry; a new option needs its own cached click lambda and r_2.g call
                // in the same pattern.
                x0.r_2.g((Function0) onClickAnonymized, null, false, null, null, ComposableSingletons$WireFormatDropdownKt.anonymizedItemText, composer2, 196608, 30);
            }
        }), composer, 1769472, 28);
    }

    public WireFormatDropdown(WireFormatOption wireFormatOption, g1_2 mutableState, Function1<? super WireFormatOption, i0_2> function1, int i) {
        // Passes 3, the same count as the parameters of Function3 that this class implements.
        super(3);
        this.$value = wireFormatOption;
        this.$expandedDelegate = mutableState;
        this.$updateValue = (Function1<WireFormatOption, i0_2>) function1;
        this.$$dirty = i;
    }
}
