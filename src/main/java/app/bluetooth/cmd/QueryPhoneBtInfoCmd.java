/*
 * Command header with the fixed code 49 and its own name; callers supply the operation type.
 */
package app.bluetooth.cmd;

import command.CommandHeader;

public final class QueryPhoneBtInfoCmd extends CommandHeader {
    public QueryPhoneBtInfoCmd(int opType) {
        super(49, "QueryPhoneBtInfoCmd", opType);
    }
}
