/*
 * Title slot for the toolbar that draws appBarText with s8_2.b. The text color comes from u_2.i
 * when useExistingStyle is set, or from textColor converted through q0_2.c otherwise.
 */
package app.toolbar;

import androidx.compose.runtime.Composer;

import d2.q0_2;
import d2.u_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import x0.s8_2;

public final class ToolbarTitleText extends Lambda implements Function2 {
    final ToolbarConfiguration toolbar;

    public ToolbarTitleText(ToolbarConfiguration toolbarConfiguration) {
        super(2);
        this.toolbar = toolbarConfiguration;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Same test as the other two-argument slots: flags masked with 11 equal to 2, with
        // composer.q() true, call z() in place of drawing.
        if ((((Number) obj2).intValue() & 11) == 2 && composer.q()) {
            composer.z();
        } else {
            ToolbarConfiguration toolbarConfiguration = this.toolbar;
            String appBarText = toolbarConfiguration.appBarText;
            long textColor;
            if (toolbarConfiguration.useExistingStyle) {
                int i = u_2.j;
                // The theme case takes the fixed constant u_2.i rather than the configured
                // textColor.
                textColor = u_2.i;
            } else {
                textColor = q0_2.c(toolbarConfiguration.textColor);
            }
            s8_2.b(appBarText, null, textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066);
        }
        return Unit.INSTANCE;
    }
}
