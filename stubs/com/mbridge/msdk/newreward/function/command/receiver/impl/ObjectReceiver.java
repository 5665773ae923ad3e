// Stand-in for the Mintegral SDK: not the vendor's code; written from this project's calls.
package com.mbridge.msdk.newreward.function.command.receiver.impl;

import com.mbridge.msdk.newreward.function.command.CommandRequest;
import com.mbridge.msdk.newreward.function.command.receiver.CommandReceiver;

public class ObjectReceiver implements CommandReceiver {
    public ObjectReceiver(Object target) {
    }

    @Override
    public void receive(CommandRequest request) {
    }
}
