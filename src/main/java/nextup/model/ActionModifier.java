/*
 * Modifier element that wraps one Background action; toString always reports rippleOverride as 0,
 * since no ripple field exists here.
 */
package nextup.model;

import modifier.ModifierElement;

public final class ActionModifier implements ModifierElement {
    public final Background action;


    public ActionModifier(Background action) {
        this.action = action;
    }

    @Override
    public final String toString() {
        return "ActionModifier(action=" + this.action + ", rippleOverride=0)";
    }
}
