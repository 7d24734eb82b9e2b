package io.rover.sdk.debug;

import io.rover.sdk.core.Assembler;
import io.rover.sdk.core.Rover;

/** Stand-in for Rover's debug settings module (see io.rover.sdk.core.Rover): nothing to register here. */
public final class DebugAssembler implements Assembler {
    @Override
    public void assemble(Rover rover) {}
}
