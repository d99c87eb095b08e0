/*
 * Passes a type id, name and l_2 parameter chosen by the caller unchanged to ParamCommand, so
 * unlike its neighbours it fixes no id.
 */
package app.flash.command;

import com.ralnevan.lite.j.l_2;

import r8.ParamCommand;

public final class GenericFlashCommand extends ParamCommand {
    public GenericFlashCommand(int typeId, String name, l_2 param) {
        super(typeId, name, param);
    }

}
