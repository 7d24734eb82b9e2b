/*
 * Three-argument callback that renders text from the stored library with ModuleDsl.htmlText. The
 * text comes from the e field of the entry that gy.a0_2.x0 picks from the library's i field, and
 * the colour argument comes from the b field of the stored colours.
 */
package app.account;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

import widgets.ModuleDsl;

public final class LibraryDescriptionContent extends uy.m_2 implements Function3 {
    final mn.i_2 library;
    final nn.d_2 colors;

    public LibraryDescriptionContent(mn.i_2 library, nn.d_2 colors) {
        super(3);
        this.library = library;
        this.colors = colors;
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        invoke((mn.i_2) obj, (Composer) obj2, ((Number) obj3).intValue());
        return fy.i0_2.a;
    }

    public final void invoke(mn.i_2 libraryInfo, Composer composer, int i) {
        String html;
        uy.k_2.g(libraryInfo, "it");
        mn.l_2 libraryLink = (mn.l_2) gy.a0_2.x0(this.library.i);
        // First entry's text with line breaks turned into HTML breaks.
        if (libraryLink == null || (html = libraryLink.e) == null || (html = l10.b0_2.H0(html, "\n", "<br />", false)) == null) {
            html = "";
        }
        // colors must be an nn.c_2 at run time, or this cast throws.
        ModuleDsl.htmlText(html, null, ((nn.c_2) this.colors).b, composer, 0);
    }
}
