/*
 * Static wrappers for three platform calls: one builds a NotificationChannel, one asks the
 * messaging service for a system service by class, and noOp does nothing.
 */
package com.info.gngpl.activity;

import android.app.NotificationChannel;

import com.info.gngpl.fcm.MyFirebaseMessagingService;

public final class PlatformCalls {

  public static NotificationChannel createNotificationChannel(String id, CharSequence name, int importance) {
    return new NotificationChannel(id, name, importance);
  }

  public static Object getSystemService(MyFirebaseMessagingService service, Class serviceClass) {
    return service.getSystemService(serviceClass);
  }

  public static void noOp() {
  }
}
