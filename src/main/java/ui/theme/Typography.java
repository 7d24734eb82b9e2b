/*
 * Defines one shared default text style, an ObjectKey built once when the class is initialised,
 * whose font list holds eight scotia font resources.
 */
package ui.theme;

import com.yinzcam.venues.sba.R;

import font.ArtistOverlayViewModel;
import font.FontList;
import font.TicketImage;

import kotlin.collections.ArraysKt;

import style.BaselineOffset;

import text.ObjectKey;

import app.ui2.UiUtils;

public abstract class Typography {
    /**
     * Constructor arguments are positional. The FontList holds eight TicketImage entries from
     * UiUtils.createDecoderSpec, each pairing an R.font id with an ArtistOverlayViewModel constant
     * and an int; the italic files pass 8 and the rest pass 12. A BaselineOffset of -0.25f fills
     * its own slot, and zeros, nulls and 16776927 fill the others. Reordering or dropping an
     * argument shifts every later value into the wrong slot, and each R.font id must exist as a
     * font resource.
     */
    public static final ObjectKey defaultTextStyle = new ObjectKey(
            0L,
            0L,
            null,
            new FontList(
                ArraysKt.asList(
                new TicketImage[] {
                    UiUtils.createDecoderSpec(
                        R.font.scotia_regular,
                            ArtistOverlayViewModel.REGULAR, 12),
                    UiUtils.createDecoderSpec(
                            R.font.scotia_italic,
                            ArtistOverlayViewModel.REGULAR, 8),
                    UiUtils.createDecoderSpec(
                            R.font.scotia_light,
                            ArtistOverlayViewModel.LIGHT, 12),
                    UiUtils.createDecoderSpec(
                            R.font.scotia_light_italic,
                            ArtistOverlayViewModel.LIGHT, 8),
                    UiUtils.createDecoderSpec(
                            R.font.scotia_legal,
                            ArtistOverlayViewModel.LEGAL, 12),
                    UiUtils.createDecoderSpec(
                            R.font.scotia_bold,
                            ArtistOverlayViewModel.BOLD, 12),
                    UiUtils.createDecoderSpec(
                            R.font.scotia_bold_italic,
                            ArtistOverlayViewModel.BOLD, 8),
                    UiUtils.createDecoderSpec(
                            R.font.scotia_headline,
                            ArtistOverlayViewModel.HEADLINE,12)
                }
                )
            ),
            0L,
            new BaselineOffset(-0.25f),
            null,
            0,
            0L,
            16776927
    );
}
