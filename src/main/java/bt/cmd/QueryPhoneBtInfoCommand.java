/*
 * Command with the fixed code 49 whose parameter is the given RequestPayload.
 */
package bt.cmd;

import rcsp.command.BaseCommand;

public final class QueryPhoneBtInfoCommand extends BaseCommand {
    public QueryPhoneBtInfoCommand(int i, RequestPayload requestPayload) {
        super(49, "QueryPhoneBtInfoCmd", i);
        this.param = requestPayload;
    }
}
