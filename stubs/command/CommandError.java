// Stand-in for the RCSP SDK's command error (SDK not served): a code, the op code it concerns and a message.
package command;

public class CommandError {
    public static final int ERR_SEND = 12289;
    public static final int ERR_TIMEOUT = 12290;
    public static final int ERR_STATUS = 12291;
    public static final int ERR_BAD_REPLY = 12292;

    public final int code;
    public final int opCode;
    public final String message;

    public CommandError(int code, int opCode, String message) {
        this.code = code;
        this.opCode = opCode;
        this.message = message;
    }

    /** The text a transfer refusal or failure is reported with. */
    public static String describe(int code) {
        switch (code) {
            case 8199: return "The device is in talk mode.";
            case 8200: return "Other file transfer tasks are in progress.";
            case 12305: return "Transferring.";
            case 20482: return "IO Exception.";
            default: return "Error code " + code;
        }
    }

    @Override
    public String toString() {
        return "CommandError{code=" + code + ", opCode=" + opCode + ", message=" + message + '}';
    }
}
