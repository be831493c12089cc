/*
 * Stand-in for the OneSignal push SDK, which is not served here: it takes what Home hands it (the
 * log level, the app id and the permission request) and reaches no push service.
 */
package com.onesignal;

import android.content.Context;

import com.onesignal.debug.LogLevel;

public final class OneSignal {
    private static final Debug DEBUG = new Debug();
    private static final Notifications NOTIFICATIONS = new Notifications();

    private OneSignal() {
    }

    public static Debug getDebug() {
        return DEBUG;
    }

    public static Notifications getNotifications() {
        return NOTIFICATIONS;
    }

    public static void initWithContext(Context context, String appId) {
    }

    public static final class Debug {
        public void setLogLevel(LogLevel logLevel) {
        }
    }

    public static final class Notifications {
        /** No push service answers here, so the continuation is never called. */
        public void requestPermission(boolean fallbackToSettings, Continue continuation) {
        }
    }
}
