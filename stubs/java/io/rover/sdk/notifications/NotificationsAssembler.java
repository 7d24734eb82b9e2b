package io.rover.sdk.notifications;

import io.rover.sdk.core.Assembler;
import io.rover.sdk.core.Rover;

/** Stand-in for Rover's notifications module (see io.rover.sdk.core.Rover): nothing to register here. */
public final class NotificationsAssembler implements Assembler {
    @Override
    public void assemble(Rover rover) {}
}
