package app.ticketmaster;

import k1.a0_2;

public abstract class ManagerHolder {
    /**
     * Starts with NoManagerProvider, whose invoke always throws IllegalStateException.
     */
    public static final a0_2 managerProvider = new a0_2(NoManagerProvider.INSTANCE);
}
