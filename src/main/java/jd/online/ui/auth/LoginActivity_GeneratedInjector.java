/*
 * Declares the single entry point that injects fields into a LoginActivity.
 */
package jd.online.ui.auth;

public interface LoginActivity_GeneratedInjector {
  void injectLoginActivity(LoginActivity loginActivity);
}
