/*
 * Stand-in for the OneSignal SDK's log levels (see ../OneSignal.java): only the level Home sets.
 */
package com.onesignal.debug;

public enum LogLevel {
    VERBOSE
}
