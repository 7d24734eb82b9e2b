/*
 * Size-change callback that stores the container's width in the shared MutableState read by
 * CarouselItemContent; the height half of the packed size is not used.
 */
package app.foryou;

import k1.MutableState;

import fy.Unit;

import u3.Density;

import u3.IntSize;

import uy.Lambda;

import kotlin.jvm.functions.Function1;

public final class ContainerWidthUpdater extends Lambda implements Function1 {
    final Density density;
    final MutableState containerWidthDelegate;

    public ContainerWidthUpdater(Density density, MutableState mutableState) {
        super(1);
        this.density = density;
        this.containerWidthDelegate = mutableState;
    }

    @Override
    public Object invoke(Object obj) {
        onSizeChanged(((IntSize) obj).a);
        return Unit.INSTANCE;
    }

    /**
     * For a packed size of 0x0000043800000780, the shift gives 0x438, which is 1080, and density.I
     * converts that before it is stored.
     */
    public final void onSizeChanged(long size) {
        // the upper 32 bits of the packed size hold the width
        ForYouPage.setContainerWidth(this.containerWidthDelegate, this.density.I((int) (size >> 32)));
    }
}
