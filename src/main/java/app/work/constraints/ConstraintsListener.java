package app.work.constraints;

import model.Block;

// Receives constraint state updates for a work item.
public interface ConstraintsListener {
    /**
     * Receives the work item together with its latest constraint state.
     */
    void onConstraintsChanged(Block block, ConstraintState constraintState);
}
