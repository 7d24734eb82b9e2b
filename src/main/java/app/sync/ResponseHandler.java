/*
 * Callback interface that receives a list of results to process.
 */
package app.sync;

import java.util.ArrayList;

public interface ResponseHandler {
    void handle(ArrayList arrayList);
}
