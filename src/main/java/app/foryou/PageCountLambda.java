/*
 * Function0 that returns the captured page list's current size as an Integer each time it is
 * invoked.
 */
package app.foryou;

import java.util.List;

import kotlin.jvm.functions.Function0;

import uy.m_2;

public final class PageCountLambda extends m_2 implements Function0 {
    final List<PageItem> pages;

    @Override
    public final Integer invoke() {
        return this.pages.size();
    }

    public PageCountLambda(List<? extends PageItem> pages) {
        super(0);
        this.pages = (List<PageItem>) pages;
    }
}
