/*
 * Task that, when run, updates a layout node using a generation resolved from the node's own owner
 * generation id.
 */
package rich.compose.render;

import hierarchy.AbstractLayoutNode;
import nodes.LayoutNode2;
import nodes.LayoutNodeBase;
import tasks.LayoutTask;
import tasks.LayoutTaskOwner;

public final class LayoutNodeUpdater implements LayoutTask {
    public final LayoutNode2 layoutNode;

    public LayoutNodeUpdater(LayoutTaskOwner owner, LayoutNode2 layoutNode) {
        this.layoutNode = layoutNode;
    }

    @Override
    public final void a() {
        LayoutNode2 layoutNode2 = this.layoutNode;
        AbstractLayoutNode abstractLayoutNode = (AbstractLayoutNode) layoutNode2;
        LayoutNodeBase layoutNodeBase = (LayoutNodeBase) abstractLayoutNode;
        layoutNodeBase.verifyOwner();
        int ownerGenerationId = layoutNodeBase.getOwnerGenerationId();
        layoutNodeBase.update(layoutNodeBase.generationTracker.resolve(ownerGenerationId, false), 1, false);
    }
}
