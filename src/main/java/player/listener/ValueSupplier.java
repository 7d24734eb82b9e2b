/*
 * Holds one value and returns it from get whatever action is passed in; as a listener event, it
 * only casts the listener to PlaybackListener and null-checks it.
 */
package player.listener;

import app.dispatch.ArtistAction;
import app.dispatch3.ListenerEvent;

import components.ExecutorFactory;

public final class ValueSupplier implements ListenerEvent, ExecutorFactory {

    public final Object value;

    /**
     * Only the value is stored from this constructor.
     */
    public ValueSupplier(final EventState eventState, final Object value, final long timestampMs) {
        this.value = value;
    }

    public ValueSupplier(final Object value) {
        this.value = value;
    }

    @Override
    public Object get(final ArtistAction artistAction) {
        return this.value;
    }

    @Override
    public void invoke(final Object value) {
        ((PlaybackListener) value).getClass();
    }
}
