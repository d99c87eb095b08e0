// Stand-in for the RCSP SDK's external flash (screen) query (SDK not served): op 0x0E, no parameter.
package flashquery;

import com.jieli.bluetooth.impl.rcsp.g;

import request.CommandBase;

public class ExternalFlashQuery extends CommandBase {
    public ExternalFlashQuery() {
        super(g.OP_EXTERNAL_FLASH, ExternalFlashQuery.class.getSimpleName(), null);
    }
}
