// Stand-in for the Mintegral SDK: not the vendor's code; written from this project's calls.
package com.mbridge.msdk.newreward.function.command.receiver;

import com.mbridge.msdk.newreward.function.command.CommandRequest;

public interface CommandReceiver {
    void receive(CommandRequest request);
}
