/*
 * Declares the single entry point that injects fields into a ForgotPasswordActivity.
 */
package jd.online.ui.auth;

public interface ForgotPasswordActivity_GeneratedInjector {
  void injectForgotPasswordActivity(ForgotPasswordActivity forgotPasswordActivity);
}
