/*
 * Parses its bytes through BaseParam into op and payload; the reason field is printed by toString,
 * and this constructor does not set it.
 */
package app.transfer;

public final class CancelTransferParam extends BaseParam {
    public int reason;

    @Override
    public final String toString() {
        return "CancelTransferParam{reason=" + reason + '}';
    }

    public CancelTransferParam(byte[] param) {
        super(param);
    }
}
