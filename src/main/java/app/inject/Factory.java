/*
 * Single-method contract that builds an object from a CreateRequest.
 */
package app.inject;

import request.CreateRequest;

public interface Factory {
    Object create(CreateRequest request);
}
