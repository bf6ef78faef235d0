package jd.online.ui.splash;

/**
 * Generated entry point interface.
 */
public interface SplashActivity_GeneratedInjector {
  /**
   * Lets the component set SplashActivity's fields on the given instance.
   */
  void injectSplashActivity(SplashActivity activity);
}
