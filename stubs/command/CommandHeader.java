// Stand-in for the RCSP SDK's command reply (SDK not served): the op code, the reply's status as errorCode (0 is success) and what the reply carried.
package command;

public class CommandHeader {
    public final int opCode;
    public final int errorCode;
    public final Object payload;

    public CommandHeader(int opCode, int errorCode, Object payload) {
        this.opCode = opCode;
        this.errorCode = errorCode;
        this.payload = payload;
    }
}
