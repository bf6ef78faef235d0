/*
 * Declares the single entry point that injects fields into a ChangePasswordActivity.
 */
package jd.online.ui.auth;

public interface ChangePasswordActivity_GeneratedInjector {
  void injectChangePasswordActivity(ChangePasswordActivity changePasswordActivity);
}
