/*
 * Places items along one axis: each item starts where the previous one ended, except the last,
 * which is pushed so it ends exactly at availableSize.
 */
package app.account;

import uy.Intrinsics;

public final class ColumnArrangement implements k0.g_2 {
    @Override
    public final void c(u3.b_2 density, int availableSize, int[] sizes, int[] out) {
        Intrinsics.g(density, "<this>");

        int variableOffset = 0;
        int variableSpace = 0;

        // Items are stacked from the start; the last one is aligned to the end
        for (int index = 0; index < sizes.length; index++) {
            int size = sizes[index];

            if (index == sizes.length - 1) {
                // For example, availableSize 100 with sizes [10, 20, 30] gives offsets [0, 10,
                // 70]. A single item lands at availableSize minus its size, and if the sizes
                // exceed availableSize the last item can overlap the one before it.
                variableOffset = availableSize - size;
            } else {
                variableOffset = variableSpace;
            }

            out[index] = variableOffset;
            variableSpace = variableOffset + size;
        }
    }
}
