/*
 * Hands a given JsonMapper unchanged to the superclass constructor and adds nothing else.
 */
package app.json;

import com.fasterxml.jackson.databind.cfg.j;
import com.fasterxml.jackson.databind.json.JsonMapper;

public final class JsonMapperConfig extends j {

    public JsonMapperConfig(JsonMapper base) {
        super(base);
    }
}
