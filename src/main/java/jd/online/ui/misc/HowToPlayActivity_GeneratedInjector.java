package jd.online.ui.misc;

/**
 * Generated entry point interface.
 */
public interface HowToPlayActivity_GeneratedInjector {
  /**
   * Lets the component set HowToPlayActivity's fields on the given instance.
   */
  void injectHowToPlayActivity(HowToPlayActivity activity);
}
