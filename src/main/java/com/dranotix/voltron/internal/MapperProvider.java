package com.dranotix.voltron.internal;

/** Hands out the data mappers of a unit; the analytics unit sends without one. */
public class MapperProvider {
}
