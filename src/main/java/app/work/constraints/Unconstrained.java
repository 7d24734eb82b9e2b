/*
 * A stateless ConstraintState shared through the single INSTANCE.
 */
package app.work.constraints;

// Singleton constraint state.
public final class Unconstrained extends ConstraintState {

    public static final Unconstrained INSTANCE = new Unconstrained();
}
