/*
 * Contract for turning a response JSON object into a GraphQLResponse.
 */
package app.sync;

import org.json.JSONException;
import org.json.JSONObject;

public interface GraphQLResponseParser {
    GraphQLResponse parse(JSONObject jSONObject) throws JSONException;
}
