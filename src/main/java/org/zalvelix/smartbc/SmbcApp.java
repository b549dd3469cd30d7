/*
 * Abstract application base class that adds nothing to MultiDexApplication. App extends it.
 */
package org.zalvelix.smartbc;

import android.support.multidex.MultiDexApplication;

public abstract class SmbcApp extends MultiDexApplication {
}
