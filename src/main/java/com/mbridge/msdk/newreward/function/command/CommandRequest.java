/*
 * Carries one command to a CommandHandler: the CommandType picks the action and data holds its
 * untyped argument, filled through the setters before execution.
 */
package com.mbridge.msdk.newreward.function.command;

public final class CommandRequest {
    public CommandType type;
    public Object data;

    public final CommandType getType() {
        return this.type;
    }

    public final Object getData() {
        return this.data;
    }

    public final void setType(CommandType commandType) {
        this.type = commandType;
    }

    public final void setData(Object obj) {
        this.data = obj;
    }
}
