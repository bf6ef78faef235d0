package jd.online.ui.misc;

/**
 * Generated entry point interface.
 */
public interface GameRateActivity_GeneratedInjector {
  /**
   * Lets the component set GameRateActivity's fields on the given instance.
   */
  void injectGameRateActivity(GameRateActivity activity);
}
