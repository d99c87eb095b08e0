/*
 * Builds a Command2 from the number 10, its class name and a BaseParam.
 */
package gameplay;

import base.Command2;
import app.transfer.BaseParam;

public final class CancelTask extends Command2 {
    public CancelTask(BaseParam param) {
        super(10, CancelTask.class.getSimpleName(), param);
    }
}
