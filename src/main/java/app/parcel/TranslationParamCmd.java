/*
 * Builds a command from code 52, this class's simple name and the caller's int, then keeps the
 * given translation parameter as payload.
 */
package app.parcel;

import com.jieli.bluetooth.bean.command.translation.TranslationModeCmd$Param;

import r8.CommandHeader;

/**
 * Translation mode command (opcode 52) carrying a {@link TranslationModeCmd$Param}.
 */
public final class TranslationParamCmd extends CommandHeader {
    public TranslationParamCmd(int i, TranslationModeCmd$Param param) {
        super(52, TranslationParamCmd.class.getSimpleName(), i);
        this.param = param;
    }
}
