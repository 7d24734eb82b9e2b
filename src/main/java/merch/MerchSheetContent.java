/*
 * Builds the body of a pre-order merch sheet inside a column: a title, three icon-and-label rows
 * separated by fixed spacers, and a primary button at the bottom. The item, click handler and
 * dismiss callback are captured at construction, and the button receives a PreOrderClickAction
 * built from them, so pressing it passes the item to the click handler and then runs the dismiss
 * callback. The column node is emitted directly through the composer, and its children are emitted
 * before the closing composer.N() call. The button also carries FullStory annotations keyed by the
 * item's showName.
 */
package merch;

import androidx.compose.foundation.layout.HorizontalAlignElement;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.LayoutNode$a;

import com.fullstory.compose.FullStoryAnnotationsKt;
import com.yinzcam.venues.sba.R;

import analytics.TextComposables;

import buttons.ModuleDsl;

import hashing.LongHashing;

import java.util.Iterator;
import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import layout.Arrangements;
import layout.ColumnKt;
import layout.ColumnScope;
import layout.MeasurePolicy;
import layout.Spacer;

import material.TextComponents;

import modifiers.Alignments;
import modifiers.ComposedModifierKt;
import modifiers.HorizontalAlignment;
import modifiers.ModifierCompanion;

import node.CompositeKeyHashSetter;
import node.UiNodeSetters;

import res.PainterResources;

import app.schedule.TimetableData;

import state.ComposeUtils;
import state.CompositionLocals;

import style.TextAlignment;

import text.ObjectKey;

import ui.theme.LocalConcertoColours;

import app.toolbar.ToolbarKt;

import app.ui2.UiUtils;

public final class MerchSheetContent extends Lambda implements Function3<ColumnScope, Composer, Integer, Unit> {
    final TimetableData $item;
    final Function0<Unit> $onDismissRequest;
    /**
     * Called with $item only from the button's PreOrderClickAction, before $onDismissRequest runs.
     */
    final Function1<TimetableData, Unit> $onClick;

    public MerchSheetContent(TimetableData timetableData, Function1<? super TimetableData, Unit> onClick, Function0<Unit> onDismissRequest) {
        super(3);
        this.$item = timetableData;
        // The cast only narrows the wildcard Function1 type; generics are erased, so no element
        // type is checked at runtime.
        this.$onClick = (Function1<TimetableData, Unit>) onClick;
        this.$onDismissRequest = onDismissRequest;
    }

    @Override // kotlin.jvm.functions.Function3
    public Unit invoke(ColumnScope columnScope, Composer composer, Integer num) {
        invoke(columnScope, composer, num.intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(ColumnScope columnScope, Composer composer, int changed) {
        // Worked case: with changed = 16, 16 & 81 = 16, so the body can return early if
        // composer.q() is also true; with changed = 17, 17 & 81 = 17 and the column is always
        // built.
        if ((changed & 81) == 16 && composer.q()) {
            composer.z();
            return;
        }
        ModifierCompanion companion = ModifierCompanion.INSTANCE;
        // The modifier starts from fsUnmask on the companion and then passes through two layout
        // helpers with 24 and 1.0f; the result is materialized into the column node below.
        Modifier modifier = androidx.compose.foundation.layout.c_2.e(androidx.compose.foundation.layout.a_2.i(FullStoryAnnotationsKt.fsUnmask(companion), 24), 1.0f);
        // This alignment is used twice: for the column's measure policy and for the button's
        // HorizontalAlignElement.
        HorizontalAlignment centerHorizontally = Alignments.centerHorizontally;
        TimetableData timetableData = this.$item;
        Function1<TimetableData, Unit> onClick = this.$onClick;
        Function0<Unit> onDismissRequest = this.$onDismissRequest;
        // Column node: measure policy, composition locals, key hash and modifier
        MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangements.top, centerHorizontally, composer, 48);
        int currentCompositeKeyHash = composer.I();
        CompositionLocals localMap = composer.D();
        Modifier modifierC2 = ComposedModifierKt.materializeModifier(composer, modifier);
        LayoutNode$a constructor = UiNodeSetters.constructor;
        // If composer.t() returns null, ComposeUtils.invalidApplier() runs; the throw null after
        // it is only reached if that call returns, and then throws a NullPointerException.
        if (composer.t() == null) {
            ComposeUtils.invalidApplier();
            throw null;
        }
        composer.p();
        // Exactly one branch runs per pass: composer.v receives the node constructor when
        // composer.l() is true, and composer.F() is called otherwise.
        if (composer.l()) {
            composer.v(constructor);
        } else {
            composer.F();
        }
        // The measure policy, composition locals, key hash and modifier are applied in this order
        // through the UiNodeSetters setters.
        ComposeUtils.updateNode(composer, measurePolicy, UiNodeSetters.setMeasurePolicy);
        ComposeUtils.updateNode(composer, localMap, UiNodeSetters.setResolvedCompositionLocals);
        CompositeKeyHashSetter compositeKeyHashSetter = UiNodeSetters.setCompositeKeyHash;
        // The key hash is written when composer.l() is true or when composer.e() differs from the
        // current hash boxed as an Integer; otherwise the write is skipped.
        if (composer.l() || !Intrinsics.areEqual(composer.e(), Integer.valueOf(currentCompositeKeyHash))) {
            LongHashing.applyCompositeKeyHash(currentCompositeKeyHash, composer, currentCompositeKeyHash, compositeKeyHashSetter);
        }
        ComposeUtils.updateNode(composer, modifierC2, UiNodeSetters.setModifier);
        String title = ToolbarKt.stringResource(composer, R.string.pre_order_merch_sheet_title);
        ObjectKey objectKey4 = (ObjectKey) LocalConcertoColours.coloursLocal.titleStyle;
        // The title uses the current colours' titleText as its colour, TextAlignment(3), and the
        // titleStyle read from coloursLocal; the remaining integers are passed as given.
        TextComponents.Text(title, null, LocalConcertoColours.currentColours(composer).titleText, 0L, null, null, null, 0L, null, new TextAlignment(3), 0L, 0, false, 0, 0, null, objectKey4, composer, 0, 0, 65018);
        // Vertical spacing runs 52 after the title, 32 between each of the three rows and 52
        // before the button, each built from c_2.f on the companion.
        Spacer.place(composer, androidx.compose.foundation.layout.c_2.f(companion, 52));
        // The three rows pair a drawable with a string resource in a fixed order: the ticket
        // requirement, collecting the merch, and supporting artists, each passing 8 as its final
        // argument.
        UiUtils.IconWithLabel(PainterResources.painterResource(R.drawable.tickets_icon_selected, composer, 0), ToolbarKt.stringResource(composer, R.string.merch_must_have_ticket), composer, 8);
        Spacer.place(composer, androidx.compose.foundation.layout.c_2.f(companion, 32));
        UiUtils.IconWithLabel(PainterResources.painterResource(R.drawable.shop_icon_selected, composer, 0), ToolbarKt.stringResource(composer, R.string.collect_your_merch), composer, 8);
        Spacer.place(composer, androidx.compose.foundation.layout.c_2.f(companion, 32));
        UiUtils.IconWithLabel(PainterResources.painterResource(R.drawable.ic_trust, composer, 0), ToolbarKt.stringResource(composer, R.string.merch_supports_artists), composer, 8);
        Spacer.place(composer, androidx.compose.foundation.layout.c_2.f(companion, 52));
        // FullStory element name, attributes and properties schema for the pre-order button
        Modifier modifierZ = TextComposables.fsElementName(companion, "[Venue] Shop Pre-Order Button");
        // showName becomes both the only attribute value and the key named in the schema below.
        String str2 = timetableData.showName;
        Pair pair = new Pair("showName", str2);
        // Worked example: with the key showName, the schema string is { "showName": "str" }.
        String schema = "{ \"" + pair.getFirst() + "\": \"str\" }";
        Object first = pair.getFirst();
        Object second = pair.getSecond();
        // The map holds a single entry, so the loop appends exactly one fsAttribute.
        Iterator iterator = MapsKt.mapOf(new Pair(first, second)).entrySet().iterator();
        Modifier attributed = modifierZ;
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            // Each attribute modifier is built on modifierZ but chained onto attributed, so the
            // attributes accumulate on one chain.
            attributed = attributed.then(FullStoryAnnotationsKt.fsAttribute(modifierZ, (String) entry.getKey(), (String) entry.getValue()));
        }
        // After the attributes come the schema attribute, then a_2.i with 16, then a
        // HorizontalAlignElement for the column's centre alignment, in that order.
        Modifier modifierThen = androidx.compose.foundation.layout.a_2.i(attributed.then(FullStoryAnnotationsKt.fsAttribute(modifierZ, "data-fs-properties-schema", schema)), 16).then(new HorizontalAlignElement(centerHorizontally));
        String strStringResource3 = ToolbarKt.stringResource(composer, R.string.pre_order_merch);
        long j = LocalConcertoColours.currentColours(composer).buttonContent;
        // The content and container colours are read separately and passed container first, as j2
        // and then j.
        long j2 = LocalConcertoColours.currentColours(composer).buttonContainer;
        // A new PreOrderClickAction is created on each pass that reaches this line, always from
        // the values captured by this object.
        ModuleDsl.PrimaryButton(strStringResource3, modifierThen, j2, j, 0.0f, 0.0f, null, new PreOrderClickAction(onClick, timetableData, onDismissRequest), composer, 0, 112);
        // Comes after every child, including the button, so all of them are emitted before this
        // call.
        composer.N();
    }
}
