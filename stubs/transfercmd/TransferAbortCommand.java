// Stand-in for the RCSP SDK's transfer abort (SDK not served): op 0x23, no parameter.
package transfercmd;

import request.CommandBase;

public class TransferAbortCommand extends CommandBase {
    public TransferAbortCommand() {
        super(0x23, TransferAbortCommand.class.getSimpleName(), null);
    }
}
