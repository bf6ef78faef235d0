/*
 * Declares one void method that takes a PlayGameActivity for member injection.
 */
package jd.online.ui.home;

public interface PlayGameActivity_GeneratedInjector {
  void injectPlayGameActivity(PlayGameActivity playGameActivity);
}
