/*
 * Declares the single entry point that injects fields into a NewMpinActivity.
 */
package jd.online.ui.auth;

public interface NewMpinActivity_GeneratedInjector {
  void injectNewMpinActivity(NewMpinActivity newMpinActivity);
}
