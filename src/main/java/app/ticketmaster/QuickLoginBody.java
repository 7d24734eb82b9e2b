/*
 * Composes the whole quick-login screen inside one box: a background image, a filled overlay box,
 * then a scrollable column. That column holds title and subtitle, an optional account-update card,
 * a weighted spacer and a footer with branding, version lines and the sign-in button. The five
 * constructor fields are copied to locals at the start of invoke. showBodyMessage decides whether
 * the card is composed; clientName is formatted into the subtitle and handed to ClientNameText and
 * SignInButtonContent; and landingPageNameAndVersion shows only when non-empty. Clicks leave
 * through onClick, via a remembered ClickAction on the button, and through onLearnMoreClick, via
 * the card's link text. Each layout node repeats the same start, update and endNode sequence, and
 * the endNode calls must mirror the nesting.
 */
package app.ticketmaster;

import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Build;

import alpha.AlphaModifiers;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.LayoutNode$a;

import border.Borders;

import color.BlendFilters;
import color.Color2;
import color.ColorUtils;
import color.TintFilter;

import com.dranotix.authenticationsdk.R;

import core.Unit;

import font.FontWeights;

import graphics.PainterHandle;

import hashing.LongHashing;

import image.ImageKit;

import jvm.Intrinsics;
import jvm.LambdaBase;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import layout.Arrangements;
import layout.BoxLayout;
import layout.ColumnLayout;
import layout.ColumnPolicy;
import layout.ColumnScope;
import layout.RowLayout;
import layout.RowPolicy;
import layout.Spacer;
import layout.VerticalArrangement;

import material.ColorLocals;
import material.ColorPalette;
import material.MaterialSurfaces;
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

import scale.ContentScales;

import scroll.ModuleDsl;

import shape.CornerShapes;

import text.ObjectKey;

import textstyle.TextAlignment;

import ui.Alignments;
import ui.HorizontalAlignment;
import ui.ModifierCompanion;
import ui.ModifierMaterializer;
import ui.VerticalAlignment;

import units.PullRefreshComposables;

/**
 * Two-argument composable lambda (composer, changed flags) that QuickLoginContent uses as its
 * surface's content; it stores its inputs and keeps no other state.
 */
public final class QuickLoginBody extends LambdaBase implements Function2 {
    /**
     * When false, the account-update card is left out, though its replace group is still opened
     * and closed.
     */
    final boolean showBodyMessage;
    final String clientName;
    final Function1<String, Unit> onLearnMoreClick;
    /**
     * Must not be null, since invoke calls length() on it; an empty string hides its footer line.
     */
    final String landingPageNameAndVersion;
    final Function0<Unit> onClick;

    public QuickLoginBody(boolean showBodyMessage, String clientName, Function1<? super String, Unit> onLearnMoreClick, String landingPageNameAndVersion, Function0<Unit> onClick) {
        super(2);
        this.showBodyMessage = showBodyMessage;
        this.clientName = clientName;
        this.onLearnMoreClick = (Function1<String, Unit>) onLearnMoreClick;
        this.landingPageNameAndVersion = landingPageNameAndVersion;
        this.onClick = onClick;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // Unless the changed flags match the skip pattern and composer.getSkipping() is true, the
        // screen is emitted; otherwise skipToGroupEnd keeps the previous output.
        if ((changed & 11) != 2 || !composer.getSkipping()) {
            ModifierCompanion companion = ModifierCompanion.INSTANCE;
            Modifier rootModifier = SizeKt.d(companion, 1.0F);
            boolean showBody = this.showBodyMessage;
            String name = this.clientName;
            Function1<String, Unit> learnMoreClick = this.onLearnMoreClick;
            String landingPage = this.landingPageNameAndVersion;
            Function0<Unit> click = this.onClick;

            // Outer box: background image, dimming layer and the scrollable content
            MeasurePolicy boxPolicy = BoxLayout.boxMeasurePolicy(Alignments.boxAlignment, false);
            int boxKeyHash = composer.getCompoundKeyHash();
            LocalMap boxLocals = composer.getCurrentCompositionLocalMap();
            Modifier boxModifier = ModifierMaterializer.materialize(composer, rootModifier);
            LayoutNode$a constructor = NodeSetters.constructor;
            if (composer.getApplier() == null) {
                ComposeUtils.invalidApplier();
                throw null;
            }
            // A node is created from NodeSetters.constructor only while inserting; on
            // recomposition the node at this position is reused and updated through the setters.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            MeasurePolicySetter setMeasurePolicy = NodeSetters.setMeasurePolicy;
            ComposeUtils.update(composer, boxPolicy, setMeasurePolicy);
            LocalMapSetter setLocalMap = NodeSetters.setLocalMap;
            ComposeUtils.update(composer, boxLocals, setLocalMap);
            KeyHashSetter setKeyHash = NodeSetters.setCompositeKeyHash;
            // The compound key hash is written only for a new node or when the remembered hash no
            // longer matches.
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), boxKeyHash)) {
                LongHashing.applyKeyHash(boxKeyHash, composer, boxKeyHash, setKeyHash);
            }
            ModifierSetter setModifier = NodeSetters.setModifier;
            ComposeUtils.update(composer, boxModifier, setModifier);
            Modifier backgroundModifier = androidx.compose.foundation.layout.b_2.a.b();
            // Composed first, the background image ends up beneath everything that follows it in
            // the box; its scaling comes from ContentScales.backgroundScale.
            ImageKit.image(ImagePainter.painterResource(R.drawable.quick_login_background, composer, 0),
                    "Background image", backgroundModifier, null, ContentScales.backgroundScale, 0.25F, null, composer, 221240, 72);
            // The overlay is its own child box filled with a fixed ARGB color on rectangleShape,
            // placed between the image and the content.
            BoxLayout.box(BackgroundKt.b(SizeKt.d(companion, 1.0F),
                    ColorUtils.fromArgb(2147483648L), ColorUtils.rectangleShape), composer, 6);

            // Scrollable content column
            Modifier scrollModifier = ModuleDsl.scrollable(SizeKt.c(companion, 1.0F), ModuleDsl.rememberScroll(composer));
            HorizontalAlignment centerHorizontally = Alignments.centerHorizontally;
            VerticalArrangement top = Arrangements.top;
            ColumnPolicy contentPolicy = ColumnLayout.columnMeasurePolicy(top, centerHorizontally, composer, 48);
            int contentKeyHash = composer.getCompoundKeyHash();
            LocalMap contentLocals = composer.getCurrentCompositionLocalMap();
            Modifier contentModifier = ModifierMaterializer.materialize(composer, scrollModifier);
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
            ComposeUtils.update(composer, contentPolicy, setMeasurePolicy);
            ComposeUtils.update(composer, contentLocals, setLocalMap);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), contentKeyHash)) {
                LongHashing.applyKeyHash(contentKeyHash, composer, contentKeyHash, setKeyHash);
            }
            ComposeUtils.update(composer, contentModifier, setModifier);
            Spacer.spacer(composer, SizeKt.f(companion, 48));

            // Header column with the title and subtitle
            float horizontalPadding = 24;
            Modifier headerPadding = PaddingKt.k(companion, horizontalPadding, 0.0F, 2);
            ColumnPolicy headerPolicy = ColumnLayout.columnMeasurePolicy(top, centerHorizontally, composer, 48);
            int headerKeyHash = composer.getCompoundKeyHash();
            LocalMap headerLocals = composer.getCurrentCompositionLocalMap();
            Modifier headerModifier = ModifierMaterializer.materialize(composer, headerPadding);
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
            ComposeUtils.update(composer, headerPolicy, setMeasurePolicy);
            ComposeUtils.update(composer, headerLocals, setLocalMap);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), headerKeyHash)) {
                LongHashing.applyKeyHash(headerKeyHash, composer, headerKeyHash, setKeyHash);
            }
            ComposeUtils.update(composer, headerModifier, setModifier);
            String signInText = ToolbarKt.stringResource(composer, R.string.sign_in);
            // The subtitle builds its own TextAlignment(3) rather than sharing centerAlign; both
            // texts get the same alignment value.
            TextAlignment centerAlign = new TextAlignment(3);
            LocalKey typographyLocal = TypographyLocals.localTypography;
            // Title style: titleStyle from the typography composition local, with primaryText
            // color and headingWeight swapped in.
            ObjectKey titleStyle = ((TypographySet) composer.consume(typographyLocal)).titleStyle;
            long textColor = Color2.primaryText;
            MaterialText.text(signInText, null, 0L, 0L, null, null, null, 0L, null, centerAlign, 0L, 0, false, 0, 0, null,
                    ObjectKey.copy(titleStyle, textColor, 0L, FontWeights.headingWeight, null, 0L, 0L, null, null, 16777210), composer, 0, 0, 65022);
            Spacer.spacer(composer, SizeKt.f(companion, 8));
            // clientName fills the placeholder of sign_in_team_modern_accounts; the same name
            // reaches the card and the button label.
            String subtitleText = ToolbarKt.formattedStringResource(R.string.sign_in_team_modern_accounts,
                    new Object[]{name}, composer);
            // Subtitle style: the theme's subtitleStyle with primaryText color and sp(17).
            ObjectKey subtitleStyle = ObjectKey.copy(((TypographySet) composer.consume(typographyLocal)).subtitleStyle, textColor,
                    PullRefreshComposables.sp(17), null, null, 0L, 0L, null, null, 16777212);
            MaterialText.text(subtitleText, null, 0L, 0L, null, null, null, 0L, null, new TextAlignment(3), 0L, 0, false, 0, 0, null, subtitleStyle, composer,
                    0, 0, 65022);
            // Closes the header column; the spacer after it belongs to the content column.
            composer.endNode();
            Spacer.spacer(composer, SizeKt.f(companion, 32));

            // Optional card with the account update message
            composer.startReplaceGroup(-680900709);
            if (showBody) {
                LocalKey paletteLocal = ColorLocals.localPalette;
                // cardColor is read from the palette composition local; it drives both the border
                // choice and the card's container color.
                long cardColor = ((ColorPalette) composer.consume(paletteLocal)).cardColor();
                composer.startReplaceGroup(-680901417);
                // If cardColor equals either of two fixed ARGB colors, the border uses a third
                // fixed color; any other card color gets a border of that same cardColor. For
                // example, a palette whose cardColor matches neither constant draws a border equal
                // to cardColor.
                long borderColor = (Color2.sameColor(cardColor, ColorUtils.fromArgb(4278190080L)) ? true : Color2.sameColor(cardColor, ColorUtils.fromArgb(4280231469L)))
                        ? ColorUtils.fromArgb(4282400832L) : ((ColorPalette) composer.consume(paletteLocal)).cardColor();
                composer.endReplaceGroup();
                // The container color is ColorUtils.lerp at 0.85F between cardColor and
                // ColorUtils.fromInt(0), the border is Borders.stroke(1, borderColor), and
                // ClientNameText goes through ComposableLambdaKt.b as content.
                MaterialSurfaces.card(PaddingKt.k(companion, 16, 0.0F, 2), CornerShapes.rounded(4),
                        ColorUtils.lerp(0.85F, ((ColorPalette) composer.consume(paletteLocal)).cardColor(), ColorUtils.fromInt(0)), Borders.stroke(1, borderColor),
                        ComposableLambdaKt.b(-494666020, new ClientNameText(name, learnMoreClick), composer), composer, 1572870, 40);
            }
            composer.endReplaceGroup();
            // The ColumnScope.weight spacer sits between the card and the footer, so the footer
            // follows it whether or not the card was composed.
            Spacer.spacer(composer, ColumnScope.weight(companion));

            // Footer column with branding, version and the sign-in button
            ColumnPolicy footerPolicy = ColumnLayout.columnMeasurePolicy(Arrangements.bottom, centerHorizontally, composer, 54);
            int footerKeyHash = composer.getCompoundKeyHash();
            LocalMap footerLocals = composer.getCurrentCompositionLocalMap();
            Modifier footerModifier = ModifierMaterializer.materialize(composer, companion);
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
            ComposeUtils.update(composer, footerPolicy, setMeasurePolicy);
            ComposeUtils.update(composer, footerLocals, setLocalMap);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), footerKeyHash)) {
                LongHashing.applyKeyHash(footerKeyHash, composer, footerKeyHash, setKeyHash);
            }
            ComposeUtils.update(composer, footerModifier, setModifier);
            VerticalAlignment centerVertically = Alignments.centerVertically;
            // Brand row: text, a small spacer, then the tinted logo, centered vertically.
            RowPolicy brandPolicy = RowLayout.rowMeasurePolicy(Arrangements.start, centerVertically, composer, 48);
            int brandKeyHash = composer.getCompoundKeyHash();
            LocalMap brandLocals = composer.getCurrentCompositionLocalMap();
            Modifier brandModifier = ModifierMaterializer.materialize(composer, companion);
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
            ComposeUtils.update(composer, brandPolicy, setMeasurePolicy);
            ComposeUtils.update(composer, brandLocals, setLocalMap);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), brandKeyHash)) {
                LongHashing.applyKeyHash(brandKeyHash, composer, brandKeyHash, setKeyHash);
            }
            ComposeUtils.update(composer, brandModifier, setModifier);
            // The brand text gets textColor and sp(16) through parameters rather than a copied
            // theme style.
            MaterialText.text(ToolbarKt.stringResource(composer, R.string.powered_by_ticketmaster), null, textColor,
                    PullRefreshComposables.sp(16), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3456, 0,
                    131058);
            // smallGap (4) sizes both the spacer inside the brand row and the one under it.
            float smallGap = 4;
            Spacer.spacer(composer, SizeKt.q(companion, smallGap));
            PainterHandle logo = ImagePainter.painterResource(R.drawable.ic_tm_logo, composer, 0);
            ColorFilter filter;
            // Android added BlendMode-based color filters at API level 29, and from there
            // BlendFilters.HELPER builds the filter. Older devices get a PorterDuffColorFilter
            // from the color's ARGB int and the PorterDuff.Mode converted from the same code 5.
            if (Build.VERSION.SDK_INT >= 29) {
                filter = BlendFilters.HELPER.create(textColor, 5);
            } else {
                int argb = ColorUtils.toArgb(textColor);
                PorterDuff.Mode mode = ColorUtils.toPorterDuffMode(5);
                filter = new PorterDuffColorFilter(argb, mode);
            }
            // TintFilter bundles textColor, the mode code and the platform filter, so the logo is
            // tinted with the same color as the text beside it.
            ImageKit.image(logo, "Brand icon", null, null, null, 0.0F, new TintFilter(textColor, 5, filter), composer, 1572920, 60);
            composer.endNode();
            Spacer.spacer(composer, SizeKt.f(companion, smallGap));
            Modifier versionModifier = AlphaModifiers.alpha(companion, 0.65F);
            // The displayed version is a literal formatted into version_x; changing what the
            // footer reports means editing this argument.
            MaterialText.text(ToolbarKt.formattedStringResource(R.string.version_x, new Object[]{"3.10.0"}, composer),
                    versionModifier, textColor, PullRefreshComposables.sp(14), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 3504, 0, 131056);
            composer.startReplaceGroup(-1262600607);
            // Only a non-empty landingPage adds a text node: "" adds nothing, while any other
            // string appears under the version with the same 0.65F alpha and sp(14). Its replace
            // group keeps the button's slots stable either way.
            if (landingPage.length() > 0) {
                MaterialText.text(landingPage, AlphaModifiers.alpha(companion, 0.65F), textColor, PullRefreshComposables.sp(14), null, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, null, composer, 3504, 0, 131056);
            }
            composer.endReplaceGroup();
            Spacer.spacer(composer, SizeKt.f(companion, horizontalPadding));
            Modifier buttonModifier = SizeKt.b(SizeKt.e(PaddingKt.k(companion,
                    horizontalPadding, 0.0F, 2), 1.0F), 56, 0.0F, 2);
            composer.startReplaceGroup(-1262579667);
            // The ClickAction is rebuilt only when composer.changed reports a new click callback
            // or the slot is still EMPTY; otherwise the remembered instance is reused, so the
            // button receives the same handler object across recompositions.
            boolean clickChanged = composer.changed(click);
            Object clickAction = composer.rememberedValue();
            if (clickChanged || clickAction == ComposerEmptySlots.EMPTY) {
                clickAction = new ClickAction(click);
                composer.updateRememberedValue(clickAction);
            }
            Function0 onButtonClick = (Function0) clickAction;
            composer.endReplaceGroup();
            // The button's content is SignInButtonContent built with the client name, passed
            // through ComposableLambdaKt.b; the remembered ClickAction is the first argument.
            MaterialSurfaces.button(onButtonClick, buttonModifier, false, null, null, null, null, null, null,
                    ComposableLambdaKt.b(423088925, new SignInButtonContent(name), composer), composer, 805306416, 508);
            // Closes the footer column; the spacer after it is the last child of the content
            // column.
            composer.endNode();
            Spacer.spacer(composer, SizeKt.f(companion, 36));
            // This and the next endNode close the content column and then the outer box, the
            // reverse of the order they were opened.
            composer.endNode();
            composer.endNode();
            return;
        }
        composer.skipToGroupEnd();
    }
}
