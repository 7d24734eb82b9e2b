/*
 * Immutable set of five notification toggles, with equals, hashCode and toString covering all
 * five. copy builds a new instance in which each of four toggles comes either from the given state
 * or from an argument, as chosen by bits in flags. The push toggle is always carried over from the
 * given state.
 */
package app.account;

public final class ContentState implements SettingsUiState {
    public final boolean pushNotificationsEnabled;
    public final boolean newsNotificationsEnabled;
    public final boolean specialOffersEnabled;
    public final boolean newShowAnnouncementsEnabled;
    public final boolean ticketReleaseDatesEnabled;

    /**
     * Arguments map in order to push, news, special offers, new-show announcements and ticket
     * release dates.
     */
    public ContentState(boolean push, boolean news, boolean special, boolean newa, boolean ticket) {
        this.pushNotificationsEnabled = push;
        this.newsNotificationsEnabled = news;
        this.specialOffersEnabled = special;
        this.newShowAnnouncementsEnabled = newa;
        this.ticketReleaseDatesEnabled = ticket;
    }

    // A set bit in flags keeps the current value instead of the given one
    public static ContentState copy(ContentState state, boolean newsNotifications, boolean specialOffers,
                                    boolean newShowAnnouncements,
               boolean ticketReleaseDates, int flags) {
        // copy has no flag or argument for push, so it can never change that toggle.
        boolean pushNotificationsEnabled = state.pushNotificationsEnabled;
        // The bits are 0x2 for news, 0x4 for special offers, 0x8 for announcements and 0x10 for
        // ticket dates; bit 0x1 is never read. For example, flags 0x6 keeps news and special
        // offers from state and takes the other two from the arguments, while flags 0 takes all
        // four arguments.
        boolean newsNotificationsEnabled = (flags & 0x2) != 0 ? state.newsNotificationsEnabled : newsNotifications;
        boolean specialOffersEnabled = (flags & 0x4) != 0 ? state.specialOffersEnabled : specialOffers;
        boolean nextA = ((flags & 0x8) != 0 ? state.newShowAnnouncementsEnabled : newShowAnnouncements);
        boolean ticketReleaseDatesEnabled = ((flags & 0x10) != 0 ? state.ticketReleaseDatesEnabled : ticketReleaseDates);

        return new ContentState(pushNotificationsEnabled, newsNotificationsEnabled, specialOffersEnabled, nextA, ticketReleaseDatesEnabled);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof ContentState)) {
            return false;
        }

        ContentState state = (ContentState) other;
        if (this.pushNotificationsEnabled != state.pushNotificationsEnabled) {
            return false;
        }

        if (this.newsNotificationsEnabled != state.newsNotificationsEnabled) {
            return false;
        }

        if (this.specialOffersEnabled != state.specialOffersEnabled) {
            return false;
        }

        if (this.newShowAnnouncementsEnabled != state.newShowAnnouncementsEnabled) {
            return false;
        }

        if (this.ticketReleaseDatesEnabled != state.ticketReleaseDatesEnabled) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the five booleans with factor 31 in field order, so the hash depends on which
        // toggle holds which value, not only on how many are on.
        int hash = 31 * Boolean.hashCode(this.pushNotificationsEnabled);
        hash = (hash + Boolean.hashCode(this.newsNotificationsEnabled)) * 31;
        hash = (hash + Boolean.hashCode(this.specialOffersEnabled)) * 31;
        hash = (hash + Boolean.hashCode(this.newShowAnnouncementsEnabled)) * 31;

        return Boolean.hashCode(this.ticketReleaseDatesEnabled) + hash;
    }

    @Override
    public final String toString() {
        // The text starts with "Notifications(" rather than the class name.
        StringBuilder builder = new StringBuilder("Notifications(pushNotificationsEnabled=");
        builder.append(this.pushNotificationsEnabled);
        builder.append(", newsNotificationsEnabled=");
        builder.append(this.newsNotificationsEnabled);
        builder.append(", specialOffersEnabled=");
        builder.append(this.specialOffersEnabled);
        builder.append(", newShowAnnouncementsEnabled=");
        builder.append(this.newShowAnnouncementsEnabled);
        builder.append(", ticketReleaseDatesEnabled=");
        builder.append(this.ticketReleaseDatesEnabled);
        builder.append(")");
        return builder.toString();
    }
}
