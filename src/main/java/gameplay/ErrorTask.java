/*
 * Builds a Command2 from the number 241, its class name and an IntParam.
 */
package gameplay;

import base.Command2;
import app.protocol.command.IntParam;

public final class ErrorTask extends Command2 {
	public ErrorTask(IntParam param) {
		super(241, ErrorTask.class.getSimpleName(), param);
	}
}
