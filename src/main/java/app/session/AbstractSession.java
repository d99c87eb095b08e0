/*
 * Abstract common supertype for sessions that adds nothing to BaseTaskE.
 */
package app.session;

import app.model.BaseTaskE;

public abstract class AbstractSession extends BaseTaskE {
}
