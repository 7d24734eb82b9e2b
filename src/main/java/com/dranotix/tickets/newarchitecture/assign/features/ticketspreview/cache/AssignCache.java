/*
 * A get and save pair for the last list of AssignResponseArchtics, so a list saved once can be
 * read back later without fetching again.
 */
package com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.cache;

import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.network.model.AssignResponseArchtics;

import java.util.List;

/**
 * Holds the Archtics assigns last fetched for an event.
 */
public interface AssignCache {

    List<AssignResponseArchtics> getArchticsAssigns();

    void saveArchticsAssigns(List<AssignResponseArchtics> response);
}
