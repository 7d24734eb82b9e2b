/*
 * Composes a data source node's content with a given modifier, unless the change bits and the
 * composer's q() answer lead to a call to z() instead.
 */
package rich.compose.render;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import data.DataSourceView;
import io.rover.sdk.experiences.rich.compose.model.nodes.DataSource;

import core.Unit;
import kotlin.jvm.functions.Function2;
import runtime.Lambda;

public final class DataSourceRenderer extends Lambda implements Function2 {
    final DataSource node;
    final Modifier modifier;
    final int dirty;

    @Override
    public Object invoke(Object o, Object o1) {
        invoke((Composer) o, ((Number) o1).intValue());
        return Unit.a;
    }

    public final void invoke(Composer $composer, int $changed) {
        // Rendering is replaced by z() only when the bits of $changed under mask 11 equal exactly
        // 2 and q() returns true. For example, $changed 2 passes the first test, while 3 fails it
        // because 3 & 11 = 3.
        if (($changed & 11) == 2 && $composer.q()) {
            $composer.z();
        } else {
            // Passes node.q and keeps only the captured dirty bits under mask 112, with 8 added.
            // So dirty 48 becomes 56, and dirty 7 becomes 8.
            DataSourceView.DataSourceContent(node.q, modifier, $composer, (dirty & 112) | 8);
        }
    }

    public DataSourceRenderer(DataSource node, Modifier modifier, int dirty) {
        super(2);
        this.node = node;
        this.modifier = modifier;
        this.dirty = dirty;
    }
}
