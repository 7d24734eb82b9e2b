/*
 * Anchor content for a balloon tooltip on a premium seating option. It tags a modifier with a
 * fixed label, adds FullStory attributes carrying the option's title and a schema string, applies
 * 24 through c_2.m, and passes the result to f1.d8_2.f with EventComposables.infoIconLambda as
 * content and a remembered ShowTooltipAction as the click handler.
 */
package app.artist.overlay;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.fullstory.compose.FullStoryAnnotationsKt;
import com.skydoves.balloon.compose.BalloonWindow;

import java.util.Iterator;
import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import eventmodel.PremiumSeatingOption;

public final class TicketingTooltip extends Lambda implements Function3 {
    final PremiumSeatingOption seatingOption;

    public TicketingTooltip(PremiumSeatingOption premiumSeatingOption) {
        super(3);
        this.seatingOption = premiumSeatingOption;
    }

    @Override
    public Object invoke(Object o1, Object o2, Object o3) {
        invoke((BalloonWindow) o1, (Composer) o2, ((Number) o3).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(BalloonWindow balloonWindow, Composer composer, int i) {
        int dirty;
        Intrinsics.checkNotNullParameter((Object) balloonWindow, "balloonWindow");
        // Bits 1–3 of i describe balloonWindow; when they are 0, the composer decides, recording 4
        // if the window changed and 2 if it did not.
        if ((i & 14) == 0) {
            dirty = i | (composer.changed((Object) balloonWindow) ? 4 : 2);
        } else {
            dirty = i;
        }
        // Returns early only when balloonWindow was reported unchanged and the composer allows
        // skipping.
        if ((dirty & 91) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        String optionTitle = this.seatingOption.title;
        Pair pair = new Pair("ticketingOptionName", optionTitle);
        Modifier taggedModifier = wy.a_2.z(w1.o.b, "[SBA] Artist Overlay Ticketing Options Tooltip");
        // For the single key, the schema becomes { "ticketingOptionName": "str" }, declaring that
        // attribute's value as a string.
        StringBuilder sb = new StringBuilder("{ \"");
        sb.append(pair.getFirst());
        sb.append("\": \"str\" }");
        String schema = sb.toString();
        Intrinsics.checkNotNullParameter((Object) taggedModifier, "<this>");
        Modifier modifier = taggedModifier;
        // The map holds one entry, so the loop adds one attribute; each fsAttribute call is built
        // on taggedModifier and appended to the chain with then.
        Iterator iterator = gy.k0_2.U(new Pair(pair.getFirst(), pair.getSecond())).entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            modifier = modifier.then(FullStoryAnnotationsKt.fsAttribute(taggedModifier, (String) entry.getKey(), (String) entry.getValue()));
        }
        Modifier buttonModifier = androidx.compose.foundation.layout.c_2.m(modifier.then(FullStoryAnnotationsKt.fsAttribute(taggedModifier, "data-fs-properties-schema", schema)), 24);
        composer.startReplaceGroup(-2110371638);
        // The click handler is rebuilt only when balloonWindow's bits are 4 or the remembered slot
        // holds k1.m_2.a; otherwise the remembered ShowTooltipAction, bound to the window from an
        // earlier run, is reused.
        boolean balloonChanged = (dirty & 14) == 4;
        Object onClick = composer.rememberedValue();
        if (balloonChanged || onClick == k1.m_2.a) {
            onClick = new ShowTooltipAction(balloonWindow);
            composer.updateRememberedValue(onClick);
        }
        composer.endReplaceGroup();
        // infoIconLambda is a static field, so the button receives the same content object on
        // every run.
        f1.d8_2.f((Function0) onClick, buttonModifier, false, null, null, EventComposables.infoIconLambda, composer, 196608, 28);
    }
}
