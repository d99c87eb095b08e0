/*
 * Single-method contract whose load may throw IOException.
 */
package app.net;

import java.io.IOException;

public interface ResourceLoader {
    void load() throws IOException;
}
