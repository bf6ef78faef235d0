/*
 * Declares the single entry point that injects fields into a SignUpActivity.
 */
package jd.online.ui.auth;

public interface SignUpActivity_GeneratedInjector {
  void injectSignUpActivity(SignUpActivity signUpActivity);
}
