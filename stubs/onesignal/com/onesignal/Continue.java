/*
 * Stand-in for the OneSignal SDK's continuation helper (see OneSignal.java): none() is a
 * continuation that ignores its result.
 */
package com.onesignal;

public final class Continue {
    private Continue() {
    }

    public static Continue none() {
        return new Continue();
    }
}
