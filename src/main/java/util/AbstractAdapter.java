/*
 * Abstract AdapterBase subclass with no members of its own; all behaviour is inherited.
 */
package util;

import app.net.AdapterBase;

public abstract class AbstractAdapter extends AdapterBase {
}
