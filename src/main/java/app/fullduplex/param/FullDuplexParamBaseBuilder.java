/*
 * Collects the settings for a FullDuplexParamBase: model and apiKey directly, and parameters and
 * headers as two pairs of parallel lists that FullDuplexParamBase's constructor turns into maps.
 * Each add method creates both lists of its pair on first use and appends key and value together.
 * It then returns self(), so calls can be chained with the subclass type.
 */
package app.fullduplex.param;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public abstract class FullDuplexParamBaseBuilder {
    public String model;
    public String apiKey;
    /**
     * parameterKeys and parameterValues stay equal in length and stay null until the first
     * parameter is added; headerKeys and headerValues follow the same rule.
     */
    public ArrayList parameterKeys;
    public ArrayList parameterValues;
    public ArrayList headerKeys;
    public ArrayList headerValues;

    public final FullDuplexParamBaseBuilder addHeaders(HashMap map) {
        if (this.headerKeys == null) {
            this.headerKeys = new ArrayList();
            this.headerValues = new ArrayList();
        }
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            this.headerKeys.add(entry.getKey());
            this.headerValues.add(entry.getValue());
        }
        return self();
    }

    /**
     * Rejects null at once; FullDuplexParamBase's constructor repeats the same check.
     */
    public final FullDuplexParamBaseBuilder setModel(String model) {
        if (model == null) {
            throw new NullPointerException("model is marked non-null but is null");
        } else {
            this.model = model;
            return self();
        }
    }

    /**
     * The argument order is value first, then key.
     */
    public final FullDuplexParamBaseBuilder addParameter(Object value, String key) {
        if (this.parameterKeys == null) {
            this.parameterKeys = new ArrayList();
            this.parameterValues = new ArrayList();
        }
        this.parameterKeys.add(key);
        this.parameterValues.add(value);
        return self();
    }

    public final FullDuplexParamBaseBuilder addParameters(HashMap map) {
        if (this.parameterKeys == null) {
            this.parameterKeys = new ArrayList();
            this.parameterValues = new ArrayList();
        }
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            this.parameterKeys.add(entry.getKey());
            this.parameterValues.add(entry.getValue());
        }
        return self();
    }

    public abstract FullDuplexParamBaseBuilder self();

    /**
     * The securityCheck and workspace entries are printed as a fixed false and null, not read from
     * any field.
     */
    public final String toStringFields() {
        return "FullDuplexParamBase.FullDuplexParamBaseBuilder(model="
                + this.model
                + ", apiKey="
                + this.apiKey
                + ", securityCheck$value="
                + false
                + ", workspace="
                + null
                + ", parameters$key="
                + this.parameterKeys
                + ", parameters$value="
                + this.parameterValues
                + ", headers$key="
                + this.headerKeys
                + ", headers$value="
                + this.headerValues
                + ")";
    }

    public String toString() {
        return "FullDuplexServiceParam.FullDuplexServiceParamBuilder(super="
                + toStringFields()
                + ", resources$value="
                + null
                + ")";
    }
}
