package io.rover.sdk.experiences;

import io.rover.sdk.core.Assembler;
import io.rover.sdk.core.Rover;

/** Stand-in for Rover's experiences (screens from the Rover CMS) module (see io.rover.sdk.core.Rover): nothing to register here. */
public final class ExperiencesAssembler implements Assembler {
    @Override
    public void assemble(Rover rover) {}
}
