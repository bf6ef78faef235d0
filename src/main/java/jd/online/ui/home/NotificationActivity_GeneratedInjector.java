/*
 * Declares one void method that takes a NotificationActivity for member injection.
 */
package jd.online.ui.home;

public interface NotificationActivity_GeneratedInjector {
  void injectNotificationActivity(NotificationActivity notificationActivity);
}
