package io.rover.sdk.core;

/** Stand-in for a Rover SDK module's set-up (see Rover): what a module registers when Rover starts. */
public interface Assembler {
    void assemble(Rover rover);
}
