/*
 * Listener and flags event whose tag, chosen by the caller, selects a branch in invoke. Every
 * branch, the default included, casts the delivered object to PlaybackListener and calls getClass
 * on it. So any tag throws ClassCastException for another type and NullPointerException for null.
 */
package player.listener;

import app.dispatch3.FlagsEvent;
import app.dispatch3.ListenerEvent;

import media.FlagSet;

public final class SwitchingSink implements ListenerEvent, FlagsEvent {

    /**
     * PlayerListenerAdapter passes tags 0, 2, 5 to 8, 9, 11, 13 to 15, 17, 21, 22, 26 and 27.
     */
    public final int tag;

    public SwitchingSink(final int tag) {
        this.tag = tag;
    }

    @Override
    public void invoke(final Object value) {
        // In an arrow-form switch the order of labels doesn't matter, and no branch falls through
        // into the next.
        switch (tag) {
            case 0 -> ((PlaybackListener) value).getClass();
            case 1 -> ((PlaybackListener) value).getClass();
            case 2 -> ((PlaybackListener) value).getClass();
            case 3 -> ((PlaybackListener) value).getClass();
            case 4 -> ((PlaybackListener) value).getClass();
            case 5 -> ((PlaybackListener) value).getClass();
            case 6 -> ((PlaybackListener) value).getClass();
            case 7 -> ((PlaybackListener) value).getClass();
            case 8 -> ((PlaybackListener) value).getClass();
            // The default branch takes every tag without its own case, which means 9, negatives
            // and anything above 28.
            default -> ((PlaybackListener) value).getClass();
            case 10 -> ((PlaybackListener) value).getClass();
            case 11 -> ((PlaybackListener) value).getClass();
            case 12 -> ((PlaybackListener) value).getClass();
            case 13 -> ((PlaybackListener) value).getClass();
            case 14 -> ((PlaybackListener) value).getClass();
            case 15 -> ((PlaybackListener) value).getClass();
            case 16 -> ((PlaybackListener) value).getClass();
            case 17 -> ((PlaybackListener) value).getClass();
            case 18 -> ((PlaybackListener) value).getClass();
            case 19 -> ((PlaybackListener) value).getClass();
            case 20 -> ((PlaybackListener) value).getClass();
            case 21 -> ((PlaybackListener) value).getClass();
            case 22 -> ((PlaybackListener) value).getClass();
            case 23 -> ((PlaybackListener) value).getClass();
            case 24 -> ((PlaybackListener) value).getClass();
            case 25 -> ((PlaybackListener) value).getClass();
            case 26 -> ((PlaybackListener) value).getClass();
            case 27 -> ((PlaybackListener) value).getClass();
            case 28 -> ((PlaybackListener) value).getClass();
        }
    }

    @Override
    public void onEvent(final Object object, final FlagSet flagSet) {
        // The cast throws ClassCastException for a non-listener, while null passes it without
        // error.
        PlaybackListener listener = (PlaybackListener) object;
    }
}
