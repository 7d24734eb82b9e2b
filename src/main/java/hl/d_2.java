/*
 * Single-method contract that builds a b_2 from a context and a JSONObject and may throw
 * JSONException.
 */
package hl;

import org.json.JSONException;
import org.json.JSONObject;

public interface d_2 {
    b_2 b(s5.b_2 context, JSONObject source) throws JSONException;
}
