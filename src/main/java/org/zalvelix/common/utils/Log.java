/*
 * Static logging front end over android.util.Log that tags each line with the calling class,
 * method and line number, and splits long messages into 2000-character chunks. initialize must run
 * first: it sets the tag prefix and the crash reporter, and in release mode turns off info, debug
 * and location lookup, while warnings and errors stay on. The "r" variants and the remote flag
 * also forward each chunk to the crash reporter as a log line. ec logs and sends the throwable as
 * an exception. getLogString reads back the current logcat buffer.
 */
package org.zalvelix.common.utils;

import com.google.common.base.Strings;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.zalvelix.common.interfaces.CrashlyticsLogger;
import org.zalvelix.common.interfaces.IAccount;

public class Log {

    /**
     * Null until initialize runs. Until then, every tag starts with "null.".
     */
    private static String LOG_TAG;

    /**
     * Null until initialize runs. handleCriticalError checks for this, but handleAccount and the
     * remote branches of i, d and w call it directly, so they need initialize to have run.
     */
    private static CrashlyticsLogger crashlytics;

    private static boolean VERBOSE_ENABLED = true;
    private static boolean DEBUG_ENABLED = true;
    private static boolean INFO_ENABLED = true;
    private static boolean WARNING_ENABLED = true;

    private static boolean LOCATION_ENABLED = true;
    private static boolean isRelease = false;

    /**
     * In release mode, WARNING_ENABLED is left on. With location lookup off, tags become LOG_TAG
     * plus "." and lines carry no method prefix.
     */
    public static void initialize(CrashlyticsLogger crashlytics, String tag, boolean release) {
        Log.crashlytics = crashlytics;
        isRelease = release;
        LOG_TAG = tag;
        if (isRelease) {
            VERBOSE_ENABLED = false;
            DEBUG_ENABLED = false;
            LOCATION_ENABLED = false;
            INFO_ENABLED = false;
        }
    }

    public static String getLogTag() {
        return LOG_TAG;
    }

    public static void handleAccount(IAccount account) {
        crashlytics.setAccount(account);
    }

    // region ERROR CRITICAL

    public static void ec(String message) {
        // Wraps the message in an AssertionError so the crash reporter receives a throwable
        // carrying the message and this stack.
        ec(new AssertionError(message));
    }

    public static void ec(Throwable throwable) {
        ec("", throwable);
    }

    /**
     * Takes the location from the stack of the given thread, which may differ from the calling
     * thread. If that stack holds no frame of this class, the location stays empty.
     */
    public static void ec(String msg, Thread t, Throwable throwable) {
        String[] location = getLocation(t);
        ecInternal(msg, throwable, location);
    }

    public static void ec(String msg, Throwable throwable) {
        String[] location = getLocation();
        ecInternal(msg, throwable, location);
    }

    /**
     * The throwable's message stands in when no message is given. The stack trace is logged
     * separately, and the throwable is sent to the crash reporter even in release mode.
     */
    private static void ecInternal(String message, Throwable throwable, String[] location) {

        if (Strings.isNullOrEmpty(message) && throwable != null) {
            message = throwable.getMessage();
        }

        android.util.Log.e(getTag(location), getMethod(location) + message);

        if (throwable != null) {
            android.util.Log.e(getTag(location), android.util.Log.getStackTraceString(throwable));
        }

        handleCriticalError(throwable);
    }

    static void handleCriticalError(Throwable throwable) {
        if (crashlytics != null) {
            crashlytics.sendException(throwable);
        }
    }

    // endregion

    // region INFO

    public static void i(String msg) {
        i(msg, false);
    }

    public static void ir(String msg) {
        i(msg, true);
    }

    /**
     * The remote flag lets a chunk reach the crash reporter when INFO_ENABLED is off, while logcat
     * output stays gated by the flag. A 4500-character message runs i from 0 to 2, giving chunks
     * [0,2000), [2000,4000) and [4000,4500). A length of exactly 4000 also runs i to 2 and emits a
     * final empty chunk.
     */
    public static void i(String msg, boolean remote) {
        if (msg != null && (INFO_ENABLED || remote)) {
            int maxStringLength = 2000;
            String[] location = getLocation();
            // The location is resolved once before the loop, so every chunk carries the same tag
            // and method prefix.
            for (int i = 0; i <= msg.length() / maxStringLength; i++) {
                int start = i * maxStringLength;
                int end = (i + 1) * maxStringLength;
                end = end > msg.length() ? msg.length() : end;
                String message = getMethod(location) + msg.substring(start, end);

                String tag = getTag(location);

                if (INFO_ENABLED) {
                    android.util.Log.i(tag, message);
                }

                if (remote) {
                    crashlytics.sendLog(tag + ": " + message);
                }
            }
        }
    }

    // endregion

    // region DEBUG

    public static void d(String msg) {
        d(msg, false);
    }

    public static void dr(String msg) {
        d(msg, true);
    }

    /**
     * Same chunking and remote rules as i, gated by DEBUG_ENABLED.
     */
    public static void d(String msg, boolean remote) {
        if (msg != null && (DEBUG_ENABLED || remote)) {
            int maxStringLength = 2000;
            String[] location = getLocation();
            for (int i = 0; i <= msg.length() / maxStringLength; i++) {
                int start = i * maxStringLength;
                int end = (i + 1) * maxStringLength;
                end = end > msg.length() ? msg.length() : end;
                String message = getMethod(location) + msg.substring(start, end);
                String tag = getTag(location);

                if (DEBUG_ENABLED) {
                    android.util.Log.d(tag, message);
                }

                if (remote) {
                    crashlytics.sendLog(tag + ": " + message);
                }
            }
        }
    }

    // endregion

    // region WARNING

    public static void w(String msg) {
        w(msg, false);
    }

    public static void wr(String msg) {
        w(msg, true);
    }

    /**
     * Same chunking and remote rules as i, gated by WARNING_ENABLED, which initialize leaves on in
     * release mode.
     */
    public static void w(String msg, boolean remote) {
        if (msg != null && (WARNING_ENABLED || remote)) {
            int maxStringLength = 2000;
            String[] location = getLocation();
            for (int i = 0; i <= msg.length() / maxStringLength; i++) {
                int start = i * maxStringLength;
                int end = (i + 1) * maxStringLength;
                end = end > msg.length() ? msg.length() : end;
                String message = getMethod(location) + msg.substring(start, end);
                String tag = getTag(location);

                if (WARNING_ENABLED) {
                    android.util.Log.w(tag, message);
                }

                if (remote) {
                    crashlytics.sendLog(tag + ": " + message);
                }
            }
        }
    }

    // endregion

    // region ERROR

    public static void e(Throwable throwable) {
        e("", throwable);
    }

    public static void e(String msg) {
        e(msg, null);
    }

    /**
     * Not gated by any flag and never sent to the crash reporter. The throwable also goes to
     * standard error through printStackTrace. If both msg and the throwable's message are null,
     * nothing reaches logcat.
     */
    public static void e(String msg, Throwable throwable) {
        if (throwable != null) {
            throwable.printStackTrace();
            if (Strings.isNullOrEmpty(msg)) {
                msg = throwable.getMessage();
            }
        }

        if (msg != null) {
            int maxStringLength = 2000;
            String[] location = getLocation();
            for (int i = 0; i <= msg.length() / maxStringLength; i++) {
                int start = i * maxStringLength;
                int end = (i + 1) * maxStringLength;
                end = end > msg.length() ? msg.length() : end;
                String message = getMethod(location) + msg.substring(start, end);

                android.util.Log.e(getTag(location), message);
                // Repeated after every chunk. With a null throwable, Android's getStackTraceString
                // returns an empty string.
                android.util.Log.e(getTag(location), android.util.Log.getStackTraceString(throwable));
            }
        }
    }

    // endregion

    private static String getMethod(String[] location) {
        // A location has either three entries (class, method, line) or none, so only those two
        // shapes are handled.
        return location.length == 3 ? "[" + location[1] + ":" + location[2] + "] " : "";
    }

    private static String getTag(String[] location) {
        return LOG_TAG + "." + (location.length == 3 ? location[0] : "");
    }

    private static String[] getLocation() {
        Thread t = Thread.currentThread();
        return getLocation(t);
    }

    /**
     * Walks the stack past frames outside this class, such as getStackTrace itself, up to the
     * first Log frame, then takes the first frame after it that is not Log or a nested Log class.
     * That frame is the caller. For calls through Assert, the reported caller is Assert rather
     * than the code that called it.
     */
    private static String[] getLocation(Thread t) {
        String[] location = new String[0];
        if (LOCATION_ENABLED) {
            boolean found = false;
            String logger = Log.class.getName();
            StackTraceElement[] elements = t.getStackTrace();
            try {
                for (StackTraceElement ste : elements) {
                    if (found) {
                        if (!ste.getClassName().startsWith(logger)) {
                            // The class is loaded only to read its simple name. If it can't be
                            // found, the catch below leaves the location empty.
                            Class clazz = Class.forName(ste.getClassName());
                            location = new String[3];
                            location[0] = getClassName(clazz);
                            location[1] = ste.getMethodName();
                            location[2] = String.valueOf(ste.getLineNumber());
                            break;
                        }
                    } else if (ste.getClassName().startsWith(logger)) {
                        found = true;
                    }
                }
            } catch (ClassNotFoundException e) {
                // caller class not loadable; location stays empty
            }
        }
        return location;
    }

    /**
     * Anonymous classes have an empty simple name, so the name of the nearest enclosing class with
     * a name is used, for example "Foo" for a Runnable declared inside Foo.
     */
    private static String getClassName(Class cls) {
        if (cls != null) {
            if (cls.getSimpleName() != null && !"".equals(cls.getSimpleName())) {
                return cls.getSimpleName();
            } else {
                return getClassName(cls.getEnclosingClass());
            }
        }
        return "";
    }

    public static String getLogString() throws IOException {
        String newLine = System.getProperty("line.separator");

        BufferedReader reader = null;

        try {
            // "logcat -d" prints the buffer already collected and exits, so the read loop ends
            // when the buffer is exhausted instead of waiting for new lines.
            Process process = Runtime.getRuntime().exec("logcat -d");
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()));

            StringBuilder log = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                log.append(line).append(newLine);
            }

            return log.toString();
        } finally {
            if (reader != null) {
                reader.close();
            }
        }
    }
}
