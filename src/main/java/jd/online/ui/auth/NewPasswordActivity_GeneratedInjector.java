/*
 * Declares the single entry point that injects fields into a NewPasswordActivity.
 */
package jd.online.ui.auth;

public interface NewPasswordActivity_GeneratedInjector {
  void injectNewPasswordActivity(NewPasswordActivity newPasswordActivity);
}
