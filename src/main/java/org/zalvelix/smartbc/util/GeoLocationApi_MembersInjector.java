package org.zalvelix.smartbc.util;

/**
 * Sets the permission field directly, so that field cannot be private.
 */
public final class GeoLocationApi_MembersInjector {
  public static void injectPermission(GeoLocationApi instance, Permission permission) {
    instance.permission = permission;
  }
}
