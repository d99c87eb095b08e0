/*
 * Immutable chain of path steps from a node back to the root; toString walks the parents and
 * prints the root as "$", Integer keys as "[i]" and other keys as ".key".
 */
package app.crash;

public final class JsonPath {
    public final JsonPath parent;
    public final Object value;
    public final Object key;
    public final int depth;

    public JsonPath(JsonPath parent, Object value, Object key, int depth) {
        this.parent = parent;
        this.value = value;
        this.key = key;
        this.depth = depth;
    }

    @Override
    public final String toString() {
        JsonPath parent = this.parent;
        if (parent == null) {
            return "$";
        }
        Object key = this.key;
        // Example: root, then key "a", then key 2 prints "$.a[2]"; depth plays no part in the
        // text.
        if (key instanceof Integer) {
            return parent.toString() + "[" + key + "]";
        }
        return parent.toString() + "." + key;
    }
}
