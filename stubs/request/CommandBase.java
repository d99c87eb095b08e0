// Stand-in for the RCSP SDK's command (SDK not served): an op code, a name and the parameter whose bytes go out with it.
package request;

import param.ValueParam;

public class CommandBase {
    public final int opCode;
    public final String name;
    public final ValueParam param;

    public CommandBase(int opCode, String name, ValueParam param) {
        this.opCode = opCode;
        this.name = name;
        this.param = param;
    }

    public byte[] getParamData() {
        return param == null ? new byte[0] : param.getParamData();
    }

    @Override
    public String toString() {
        return name + "{opCode=" + opCode + '}';
    }
}
