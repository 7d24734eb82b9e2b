/*
 * Shows the login prompt. showLoginContent checks its non-null arguments, works out which
 * arguments changed, and then either skips or draws QuickLoginContent inside an a1 palette built
 * from the current ConcertoColours. At the end it stores a LoginContentLambda that calls it again
 * with the same arguments and flags.
 */
package app.ticketmaster;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import k1.u1_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import ui.theme.ConcertoColours;
import ui.theme.LocalConcertoColours;

import x0.a1;

public abstract class LoginContent {
    public static final void showLoginContent(String clientName, boolean showBodyMessage, String landingPageNameAndVersion, Function1 onLearnMoreClick, final Function0 onClick, Composer composer, final int i, final int i2) {
        Intrinsics.checkNotNullParameter(clientName, "clientName");
        Intrinsics.checkNotNullParameter(landingPageNameAndVersion, "landingPageNameAndVersion");
        Intrinsics.checkNotNullParameter(onLearnMoreClick, "onLearnMoreClick");
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        Composer composerStartRestartGroup = composer.startRestartGroup(1479733806);
        // i holds three flag bits per argument, starting at bit 1, and i2 marks defaulted
        // arguments; each slot is kept if the caller set it, filled when defaulted, or else set
        // from P, c or k. Example: ticketsContent passes i = 432 and i2 = 0, so the slots for
        // showBodyMessage (48) and landingPageNameAndVersion (384) stay as given.
        int i4 = (i2 & 1) != 0 ? i | 6 : (i & 14) == 0 ? i | (composerStartRestartGroup.P(clientName) ? 4 : 2) : i;
        if ((i2 & 2) != 0) {
            i4 |= 48;
        } else if ((i & 112) == 0) {
            i4 |= composerStartRestartGroup.c(showBodyMessage) ? 32 : 16;
        }
        if ((i2 & 4) != 0) {
            i4 |= 384;
        } else if ((i & 896) == 0) {
            i4 |= composerStartRestartGroup.P(landingPageNameAndVersion) ? 256 : 128;
        }
        if ((i2 & 8) != 0) {
            i4 |= 3072;
        } else if ((i & 7168) == 0) {
            i4 |= composerStartRestartGroup.k(onLearnMoreClick) ? 2048 : 1024;
        }
        if ((i2 & 16) != 0) {
            i4 |= 24576;
        } else if ((57344 & i) == 0) {
            i4 |= composerStartRestartGroup.k(onClick) ? 16384 : 8192;
        }
        // 46811 covers bit 0 and the lowest and highest bit of each of the five slots, and 9362 is
        // 2+16+128+1024+8192. With i = 432 and the calls choosing 2, 1024 and 8192, i4 is 9650,
        // and 9650 & 46811 is 9362, so the decision falls to q().
        if ((46811 & i4) == 9362 && composerStartRestartGroup.q()) {
            composerStartRestartGroup.z();
        } else {
            if ((i2 & 2) != 0) {
                // The default is applied only on the drawing path; the stored lambda keeps i2, so
                // a later run applies it again.
                showBodyMessage = true;
            }
            ConcertoColours concertoColoursCurrentColours = LocalConcertoColours.currentColours(composerStartRestartGroup);
            x0.r_2.j(new a1(concertoColoursCurrentColours.backgroundPrimary, concertoColoursCurrentColours.backgroundPrimary, concertoColoursCurrentColours.backgroundSecondary, concertoColoursCurrentColours.backgroundSecondary, concertoColoursCurrentColours.backgroundNav, concertoColoursCurrentColours.backgroundPrimary, concertoColoursCurrentColours.backgroundPrimary, concertoColoursCurrentColours.textPrimary, concertoColoursCurrentColours.textPrimary, concertoColoursCurrentColours.textPrimary, concertoColoursCurrentColours.textPrimary, concertoColoursCurrentColours.textPrimary, false), null, null, ComposableLambdaKt.b(1674372314, new QuickLoginContent(showBodyMessage, clientName, onLearnMoreClick, landingPageNameAndVersion, onClick), composerStartRestartGroup), composerStartRestartGroup, 3072, 6);
        }
        u1_2 uU = composerStartRestartGroup.u();
        if (uU != null) {
            uU.d = new LoginContentLambda(clientName, showBodyMessage, landingPageNameAndVersion, onLearnMoreClick, onClick, i, i2);
        }
    }
}
