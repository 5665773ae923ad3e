/*
 * Turns calls into CommandRequest objects and passes them to one CommandHandler stored by
 * setHandler. Each method fixes a CommandType or takes one, stores its argument as request data,
 * and then either runs the request with a callback or runs it directly and unwraps
 * CommandResult.getValue(). Most methods do nothing, or return a default, while no handler is set,
 * so setHandler must come first for those commands to run. sendToHandler is the exception: it
 * builds its own ReceiverCommandHandler around a given object.
 */
package com.mbridge.msdk.newreward.function.command;

import com.mbridge.msdk.newreward.core.callback.CommandCallback;
import com.mbridge.msdk.newreward.function.command.handler.ReceiverCommandHandler;
import com.mbridge.msdk.newreward.function.common.MBridgeError;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class CommandSender {
    /**
     * Target of every request except sendToHandler; it defaults to null, and the guarded methods
     * then silently skip their command.
     */
    public CommandHandler handler;

    public final void setHandler(CommandHandler commandHandler) {
        this.handler = commandHandler;
    }

    /**
     * Callback form: with no handler the request is dropped and the callback is never called.
     */
    public final void sendSmartLoad(Object obj, CommandCallback callback) {
        CommandHandler commandHandler = this.handler;
        if (commandHandler != null) {
            CommandRequest commandRequest = new CommandRequest();
            commandRequest.setData(obj);
            commandRequest.setType(CommandType.SMART_LOAD);
            commandHandler.execute(commandRequest, callback);
        }
    }

    /**
     * Returns Boolean.FALSE rather than null when no handler is set, so callers always get a value
     * they can treat as false.
     */
    public final Object queryValue(Object obj, CommandType commandType) {
        CommandHandler commandHandler = this.handler;
        if (commandHandler == null) {
            return Boolean.FALSE;
        }
        CommandRequest commandRequest = new CommandRequest();
        commandRequest.setType(commandType);
        commandRequest.setData(obj);
        // The value is passed back unchanged; its type depends on which commandType the handler
        // answered.
        return commandHandler.execute(commandRequest).getValue();
    }

    public final void notifyAlreadyInstalled(Object obj) {
        CommandHandler commandHandler = this.handler;
        if (commandHandler != null) {
            CommandRequest commandRequest = new CommandRequest();
            commandRequest.setData(obj);
            commandRequest.setType(CommandType.HANDLER_ALREADY_INSTALL_CAMPAIGN);
            commandHandler.execute(commandRequest);
        }
    }

    /**
     * The CommandResult of this request is discarded.
     */
    public final void startLoadCheck(Object obj) {
        CommandRequest commandRequest = new CommandRequest();
        commandRequest.setData(obj);
        commandRequest.setType(CommandType.START_LOAD_CHECK);
        this.handler.execute(commandRequest);
    }

    // Builds a map from alternating key/value arguments; null entries become empty strings,
    // an odd number of arguments yields an empty map.
    public final Map buildMap(Object... objArr) {
        ConcurrentHashMap concurrentHashMap = new ConcurrentHashMap();
        // The even-length check guarantees that objArr[i + 1] below stays in bounds.
        if (objArr.length % 2 != 0) {
            return concurrentHashMap;
        }
        for (int i = 0; i < objArr.length; i++) {
            // Only even indices start a pair, e.g. buildMap("a", 1, "b", null) puts a→1 at i=0 and
            // b→"" at i=2.
            if (i % 2 == 0) {
                Object key = objArr[i];
                Object value = objArr[i + 1];
                // ConcurrentHashMap rejects null keys and values with a NullPointerException,
                // which is why both are replaced before put.
                if (key == null) {
                    key = "";
                }
                if (value == null) {
                    value = "";
                }
                // A repeated key overwrites the value stored by the earlier pair.
                concurrentHashMap.put(key, value);
            }
        }
        return concurrentHashMap;
    }

    /**
     * Unlike queryValue, this returns null when no handler is set.
     */
    public final Object queryCandidateLoad(Object obj) {
        CommandHandler commandHandler = this.handler;
        if (commandHandler == null) {
            return null;
        }
        CommandRequest commandRequest = new CommandRequest();
        commandRequest.setData(obj);
        commandRequest.setType(CommandType.CANDIDATE_LOAD_ACTION);
        return commandHandler.execute(commandRequest).getValue();
    }

    /**
     * Turns a failed result into a thrown MBridgeError; with no handler set, the check passes
     * without error.
     */
    public final void checkCampaign(Object obj) throws MBridgeError {
        CommandHandler commandHandler = this.handler;
        if (commandHandler != null) {
            CommandRequest commandRequest = new CommandRequest();
            commandRequest.setType(CommandType.CHECK_CAMPAIGN);
            commandRequest.setData(obj);
            CommandResult result = commandHandler.execute(commandRequest);
            if (!result.isSuccess()) {
                // A failed result must carry an MBridgeError as its value, or this cast throws
                // ClassCastException instead.
                throw ((MBridgeError) result.getValue());
            }
        }
    }

    /**
     * Generic synchronous call that returns the result value, or null without a handler.
     */
    public final Object request(Object obj, CommandType commandType) {
        CommandHandler commandHandler = this.handler;
        if (commandHandler == null) {
            return null;
        }
        CommandRequest commandRequest = new CommandRequest();
        commandRequest.setData(obj);
        commandRequest.setType(commandType);
        return commandHandler.execute(commandRequest).getValue();
    }

    /**
     * Same shape as queryValue: Boolean.FALSE when no handler is set, else the handler's value.
     */
    public final Object queryFlag(Object obj, CommandType commandType) {
        CommandHandler commandHandler = this.handler;
        if (commandHandler == null) {
            return Boolean.FALSE;
        }
        CommandRequest commandRequest = new CommandRequest();
        commandRequest.setType(commandType);
        commandRequest.setData(obj);
        return commandHandler.execute(commandRequest).getValue();
    }

    public final void sendByCommandType(Object obj, CommandCallback callback) {
        CommandHandler commandHandler = this.handler;
        if (commandHandler != null) {
            CommandRequest commandRequest = new CommandRequest();
            commandRequest.setData(obj);
            // obj must be a Map whose "command_type" entry holds a CommandType, or the casts
            // throw; a missing entry leaves the type null.
            commandRequest.setType((CommandType) ((Map) obj).get("command_type"));
            commandHandler.execute(commandRequest, callback);
        }
    }

    /**
     * Callback form with a caller-chosen type; without a handler the callback never runs.
     */
    public final void send(Object obj, CommandType commandType, CommandCallback callback) {
        CommandHandler commandHandler = this.handler;
        if (commandHandler != null) {
            CommandRequest commandRequest = new CommandRequest();
            commandRequest.setData(obj);
            commandRequest.setType(commandType);
            commandHandler.execute(commandRequest, callback);
        }
    }

    /**
     * Same as sendSmartLoad but with the NORMAL_LOAD type.
     */
    public final void sendNormalLoad(Object obj, CommandCallback callback) {
        CommandHandler commandHandler = this.handler;
        if (commandHandler != null) {
            CommandRequest commandRequest = new CommandRequest();
            commandRequest.setData(obj);
            commandRequest.setType(CommandType.NORMAL_LOAD);
            commandHandler.execute(commandRequest, callback);
        }
    }

    /**
     * Runs SHOW directly and ignores its result.
     */
    public final void show(Object obj) {
        CommandHandler commandHandler = this.handler;
        if (commandHandler != null) {
            CommandRequest commandRequest = new CommandRequest();
            commandRequest.setType(CommandType.SHOW);
            commandRequest.setData(obj);
            commandHandler.execute(commandRequest);
        }
    }

    /**
     * obj becomes the receiver's target and obj2 the request data; this.handler is not used, so
     * this works even before setHandler.
     */
    public final void sendToHandler(Object obj, CommandType commandType, Object obj2) {
        CommandRequest commandRequest = new CommandRequest();
        commandRequest.setData(obj2);
        commandRequest.setType(commandType);
        // A fresh handler is made for each call and its return value is dropped.
        new ReceiverCommandHandler(obj).execute(commandRequest);
    }
}
