/*
 * Composes the body of the account-update card: an outer column holding a header row (info icon,
 * spacer, title) and, below a spacer, clickable body text. The body is built in a TextBuilder from
 * six string resources. The client name is formatted into the first, third and fifth, emphasis
 * weight goes on the second, third and fifth, and a link decoration plus an annotation go on the
 * second. The finished AnnotatedString and onLearnMoreClick are captured in a remembered
 * LearnMoreClickListener, which clickableText receives as its click handler.
 */
package app.ticketmaster;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.LayoutNode$a;
import androidx.compose.ui.text.AnnotatedString;

import clickable.ClickableTextKit;

import color.Color2;

import com.dranotix.authenticationsdk.R;

import core.Unit;

import font.FontWeights;

import hashing.LongHashing;

import image.ImageKit;

import jvm.Intrinsics;
import jvm.LambdaBase;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import layout.Arrangements;
import layout.ColumnLayout;
import layout.ColumnPolicy;
import layout.RowLayout;
import layout.RowPolicy;
import layout.Spacer;

import material.MaterialText;
import material.TypographyLocals;
import material.TypographySet;

import node.KeyHashSetter;
import node.LocalMapSetter;
import node.MeasurePolicySetter;
import node.ModifierSetter;
import node.NodeSetters;

import painters.ImagePainter;

import app.toolbar.ToolbarKt;

import runtime.ComposeUtils;
import runtime.ComposerEmptySlots;
import runtime.LocalKey;
import runtime.LocalMap;

import text.ObjectKey;
import text.TextBuilder;
import text.TextSpanStyle;

import textstyle.TextDecorations;

import ui.Alignments;
import ui.ModifierCompanion;
import ui.ModifierMaterializer;
import ui.VerticalAlignment;

import units.PullRefreshComposables;

/**
 * Two-argument composable lambda taking a composer and changed flags; it holds only the client
 * name and the learn-more callback.
 */
public final class ClientNameText extends LambdaBase implements Function2 {
    final String clientName;
    final Function1<String, Unit> onLearnMoreClick;

    public ClientNameText(String clientName, Function1<? super String, Unit> onLearnMoreClick) {
        super(2);
        this.clientName = clientName;
        this.onLearnMoreClick = (Function1<String, Unit>) onLearnMoreClick;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    /**
     * Every startReusableNode here is closed by an endNode: the header row right after its title,
     * the outer column at the very end. New children must go between the matching calls.
     */
    public final void invoke(Composer composer, int changed) {
        // The content is emitted unless the changed flags match the skip pattern and
        // composer.getSkipping() is true; in that case skipToGroupEnd keeps the previous output.
        if ((changed & 11) != 2 || !composer.getSkipping()) {
            ModifierCompanion companion = ModifierCompanion.INSTANCE;
            Modifier paddedModifier = PaddingKt.i(companion, 16);
            String name = this.clientName;
            Function1<String, Unit> learnMoreClick = this.onLearnMoreClick;
            // Policy, compound key hash, locals and materialized modifier are gathered before the
            // node starts, because the setters below write them into that node.
            ColumnPolicy columnPolicy = ColumnLayout.columnMeasurePolicy(Arrangements.top, Alignments.start, composer, 0);
            int columnKeyHash = composer.getCompoundKeyHash();
            LocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            Modifier columnModifier = ModifierMaterializer.materialize(composer, paddedModifier);
            LayoutNode$a constructor = NodeSetters.constructor;
            if (composer.getApplier() == null) {
                ComposeUtils.invalidApplier();
                throw null;
            }
            composer.startReusableNode();
            // A new node is created from NodeSetters.constructor only while inserting; during
            // recomposition the existing node at this position is reused and just updated.
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            MeasurePolicySetter setMeasurePolicy = NodeSetters.setMeasurePolicy;
            ComposeUtils.update(composer, columnPolicy, setMeasurePolicy);
            LocalMapSetter setLocalMap = NodeSetters.setLocalMap;
            ComposeUtils.update(composer, columnLocals, setLocalMap);
            KeyHashSetter setKeyHash = NodeSetters.setCompositeKeyHash;
            // The key hash is written when the node is new or the remembered hash differs, so an
            // unchanged column skips that setter.
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), columnKeyHash)) {
                LongHashing.applyKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash);
            }
            ModifierSetter setModifier = NodeSetters.setModifier;
            ComposeUtils.update(composer, columnModifier, setModifier);

            // Header row with the info icon and the title
            VerticalAlignment centerVertically = Alignments.centerVertically;
            // The row centers its three children vertically, so the icon and title share a center
            // line whatever the title's height.
            RowPolicy rowPolicy = RowLayout.rowMeasurePolicy(Arrangements.start, centerVertically, composer, 48);
            int rowKeyHash = composer.getCompoundKeyHash();
            LocalMap rowLocals = composer.getCurrentCompositionLocalMap();
            Modifier rowModifier = ModifierMaterializer.materialize(composer, companion);
            if (composer.getApplier() == null) {
                ComposeUtils.invalidApplier();
                throw null;
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposeUtils.update(composer, rowPolicy, setMeasurePolicy);
            ComposeUtils.update(composer, rowLocals, setLocalMap);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), rowKeyHash)) {
                LongHashing.applyKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash);
            }
            ComposeUtils.update(composer, rowModifier, setModifier);
            ImageKit.image(ImagePainter.painterResource(R.drawable.ic_info, composer, 0), "Info icon", null,
                    null, null, 0.0F, null, composer, 56, 124);
            // gap (8) sizes both the spacer inside the row and the one after it, so changing it
            // moves both.
            float gap = 8;
            Spacer.spacer(composer, SizeKt.q(companion, gap));
            String title = ToolbarKt.stringResource(composer, R.string.important_account_update);
            LocalKey typographyLocal = TypographyLocals.localTypography;
            ObjectKey headerStyle = ((TypographySet) composer.consume(typographyLocal)).headerStyle;
            long textColor = Color2.primaryText;
            FontWeights headingWeight = FontWeights.headingWeight;
            // The title style is the headerStyle from the typography composition local, with
            // primaryText color, sp(16) and headingWeight swapped in.
            ObjectKey titleStyle = ObjectKey.copy(headerStyle, textColor, PullRefreshComposables.sp(16), headingWeight, null, 0L, 0L, null, null, 16777208);
            MaterialText.text(title, companion, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 48, 0,
                    65532);
            composer.endNode();
            // This spacer comes after the row's endNode, so it sits in the column between header
            // and body.
            Spacer.spacer(composer, SizeKt.f(companion, gap));

            // Body text; the tagged link span reports its annotation on click
            composer.startReplaceGroup(703110144);
            TextBuilder builder = new TextBuilder();
            builder.append(ToolbarKt.formattedStringResource(R.string.quick_login_body_text_1, new Object[]{name}, composer));
            // The annotation value is the quick_login_body_url string; it opens before the link
            // style and is closed by pop() after it.
            builder.pushAnnotation(ToolbarKt.stringResource(composer, R.string.quick_login_body_url));
            composer.startReplaceGroup(-880946383);
            FontWeights emphasisWeight;
            // emphasisWeight is kept in a local because the two name segments below reuse it
            // without the link decoration.
            int linkStyle = builder.pushStyle(new TextSpanStyle(0L, 0L, emphasisWeight = FontWeights.emphasisWeight, null, null, null, null, 0L, null, null, null, 0L, TextDecorations.linkDecoration,
                    null, 61435));
            // The finally pops the style even if the resource lookup throws, so the builder's
            // style stack stays balanced.
            try {
                builder.append(ToolbarKt.stringResource(composer, R.string.quick_login_body_text_2));
            } finally {
                builder.popTo(linkStyle);
            }
            composer.endReplaceGroup();
            // Popping the style first and the annotation second makes the annotated range end
            // exactly where the link text ends.
            builder.pop();
            composer.startReplaceGroup(-880937842);
            int firstNameStyle = builder.pushStyle(new TextSpanStyle(0L, 0L, emphasisWeight, null, null, null, null, 0L, null, null, null, 0L, null, null, 65531));
            try {
                builder.append(ToolbarKt.formattedStringResource(R.string.quick_login_body_text_3, new Object[]{name},
                        composer));
            } finally {
                builder.popTo(firstNameStyle);
            }
            composer.endReplaceGroup();
            builder.append(ToolbarKt.stringResource(composer, R.string.quick_login_body_text_4));
            composer.startReplaceGroup(-880930578);
            int secondNameStyle = builder.pushStyle(new TextSpanStyle(0L, 0L, emphasisWeight, null, null, null, null, 0L, null, null, null, 0L, null, null, 65531));
            try {
                builder.append(ToolbarKt.formattedStringResource(R.string.quick_login_body_text_5, new Object[]{name},
                        composer));
            } finally {
                builder.popTo(secondNameStyle);
            }
            composer.endReplaceGroup();
            builder.append(ToolbarKt.stringResource(composer, R.string.quick_login_body_text_6));
            // The same AnnotatedString is both drawn and handed to the listener, so the listener
            // searches the very text that is shown.
            AnnotatedString bodyText = builder.toAnnotatedString();
            composer.endReplaceGroup();
            ObjectKey bodyStyle = ObjectKey.copy(((TypographySet) composer.consume(typographyLocal)).bodyStyle, textColor, PullRefreshComposables.sp(14), null, null, 0L, 0L, null, null, 16777212);
            composer.startReplaceGroup(1540261390);
            // The non-short-circuit | makes both changed calls run on every pass, since each
            // records its argument in the slot table; with || a true first result would leave the
            // callback unrecorded.
            boolean listenerChanged = composer.changed(bodyText) | composer.changed(learnMoreClick);
            Object listener = composer.rememberedValue();
            // The listener is rebuilt only when the text or callback changed or the slot is still
            // EMPTY; otherwise the remembered instance is reused, so clickableText sees the same
            // handler object.
            if (listenerChanged || listener == ComposerEmptySlots.EMPTY) {
                listener = new LearnMoreClickListener(bodyText, learnMoreClick);
                composer.updateRememberedValue(listener);
            }
            Function1 onTextClick = (Function1) listener;
            composer.endReplaceGroup();
            ClickableTextKit.clickableText(bodyText, null, bodyStyle, false, 0, 0, null, onTextClick, composer, 0, 122);
            // Closes the outer column, the last node opened here.
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
    }
}
