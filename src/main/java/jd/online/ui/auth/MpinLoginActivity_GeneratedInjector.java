/*
 * Declares the single entry point that injects fields into a MpinLoginActivity.
 */
package jd.online.ui.auth;

public interface MpinLoginActivity_GeneratedInjector {
  void injectMpinLoginActivity(MpinLoginActivity mpinLoginActivity);
}
