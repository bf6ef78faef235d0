/*
 * Declares the single entry point that injects fields into an OtpVerificationActivity.
 */
package jd.online.ui.auth;

public interface OtpVerificationActivity_GeneratedInjector {
  void injectOtpVerificationActivity(OtpVerificationActivity otpVerificationActivity);
}
