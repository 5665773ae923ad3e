// Stand-in for the Mintegral SDK: not the vendor's code; written from this project's calls.
package com.mbridge.msdk.newreward.function.command;

import com.mbridge.msdk.newreward.core.callback.CommandCallback;

public abstract class CommandHandler {
    public abstract <T extends CommandResult> T execute(CommandRequest request);

    public abstract void execute(CommandRequest request, CommandCallback callback);
}
