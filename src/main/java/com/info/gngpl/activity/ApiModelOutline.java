package com.info.gngpl.activity;

import android.app.NotificationChannel;

import com.info.gngpl.fcm.MyFirebaseMessagingService;

/**
 * Static pass-throughs to platform calls. NotificationChannel exists only from API 26, so callers
 * must check the version first.
 */
public final class ApiModelOutline {

  public static NotificationChannel createNotificationChannel(String string, CharSequence charSequence, int num) {
    return new NotificationChannel(string, charSequence, num);
  }

  public static Object getSystemService(MyFirebaseMessagingService service, Class cls) {
    return service.getSystemService(cls);
  }

  public static void noOp() {
  }
}
