// Stand-in for the RCSP SDK's external flash (screen) query (SDK not served): op 0x0E, no parameter.
package flashquery;

import request.CommandBase;

public class ExternalFlashQuery extends CommandBase {
    public ExternalFlashQuery() {
        super(0x0E, ExternalFlashQuery.class.getSimpleName(), null);
    }
}
