/*
 * Command with code 161 whose payload is a ParamWrapper.
 */
package app.param;

import app.command.CommandBase;

public final class ParamRequest extends CommandBase {


    public ParamRequest(ParamWrapper param) {
        super(161, ParamRequest.class.getSimpleName(), param);
    }
}
