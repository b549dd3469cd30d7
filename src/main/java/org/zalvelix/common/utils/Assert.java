/*
 * Soft assertion: a failed condition is reported through Log.ec as an AssertionError, sent to the
 * crash reporter, and execution continues.
 */
package org.zalvelix.common.utils;

public class Assert {

    public static void True(boolean condition){
        True(condition, "");
    }

    public static void True(boolean condition, String message){
        if (!condition) Log.ec(new AssertionError(message));
    }

}
