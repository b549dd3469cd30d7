/*
 * Declares an empty module class with no fields or methods.
 */
package org.zalvelix.smartbc.ui.activity.module;

public class SplashActivityModule {

}
