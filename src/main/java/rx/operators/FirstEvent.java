package rx.operators;

/**
 * Marker event, told apart from SecondEvent only by its type.
 */
public final class FirstEvent extends Event2 {
    public FirstEvent() {}
}
