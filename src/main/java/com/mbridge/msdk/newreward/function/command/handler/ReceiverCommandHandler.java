/*
 * Adapts a CommandReceiver to the CommandHandler interface: each instance wraps the object given
 * to its constructor in an ObjectReceiver and hands requests straight to it.
 */
package com.mbridge.msdk.newreward.function.command.handler;

import com.mbridge.msdk.newreward.core.callback.CommandCallback;
import com.mbridge.msdk.newreward.function.command.CommandHandler;
import com.mbridge.msdk.newreward.function.command.CommandRequest;
import com.mbridge.msdk.newreward.function.command.CommandResult;
import com.mbridge.msdk.newreward.function.command.receiver.CommandReceiver;
import com.mbridge.msdk.newreward.function.command.receiver.impl.ObjectReceiver;

public final class ReceiverCommandHandler extends CommandHandler {
    public CommandReceiver receiver;

    public ReceiverCommandHandler(Object obj) {
        this.receiver = new ObjectReceiver(obj);
    }

    @Override // com.mbridge.msdk.newreward.function.command.CommandHandler
    public final <T extends CommandResult> T execute(CommandRequest commandRequest) {
        if (commandRequest == null) {
            return null;
        }
        CommandReceiver commandReceiver = this.receiver;
        if (commandReceiver == null) {
            return null;
        }
        commandReceiver.receive(commandRequest);
        return null;
    }

    @Override // com.mbridge.msdk.newreward.function.command.CommandHandler
    public final void execute(CommandRequest commandRequest, CommandCallback callback) {
    }
}
