/*
 * Builds a parameterless command from fixed values and its class's simple name.
 */
package app.command2;

import app.telvavio.NoParamCommand;

public final class DeviceInfoCommand extends NoParamCommand {
    public DeviceInfoCommand() {
        super(214, DeviceInfoCommand.class.getSimpleName(), 3);
    }
}
