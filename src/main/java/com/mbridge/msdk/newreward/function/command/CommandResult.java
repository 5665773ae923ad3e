/*
 * Holds what a CommandHandler returns for a request: an untyped value plus a success flag, and
 * checkCampaign reads a failed result's value as an MBridgeError.
 */
package com.mbridge.msdk.newreward.function.command;

public final class CommandResult {
    public Object value;
    public boolean success;

    public final Object getValue() {
        return this.value;
    }

    public final boolean isSuccess() {
        return this.success;
    }

    public final void setValue(Object obj) {
        this.value = obj;
    }

    public final void setSuccess(boolean success) {
        this.success = success;
    }
}
