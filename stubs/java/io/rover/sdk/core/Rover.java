package io.rover.sdk.core;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Rover SDK core (experiences shown from the Rover CMS), which is not served here:
 * initialize keeps the modules the app starts and lets each assemble; no server is contacted.
 */
public final class Rover {
    private static Rover shared;

    public final List<Assembler> assemblers;

    private Rover(List<Assembler> assemblers) {
        this.assemblers = Collections.unmodifiableList(assemblers);
    }

    public static Rover getShared() {
        return shared;
    }

    public static void initialize(Assembler... assemblers) {
        Rover rover = new Rover(Arrays.asList(assemblers));
        for (Assembler assembler : assemblers) {
            assembler.assemble(rover);
        }
        shared = rover;
    }
}
