/*
 * Cancel request whose op and payload come from the raw frame; reason stays 0 until assigned.
 */
package command;

public final class CancelTransferParam extends BaseParam {
    public int reason;
    public CancelTransferParam(byte[] data) {
        super(data);
    }

    @Override
    public final String toString() {
        return "CancelTransferParam{reason=" + reason + '}';
    }
}
