/*
 * Declares a single-method callback that receives a JSONObject result.
 */
package json.callback;

import org.json.JSONObject;

public interface JsonResultCallback {
    void onResult(JSONObject result);
}
