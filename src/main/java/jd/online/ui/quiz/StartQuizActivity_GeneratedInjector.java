package jd.online.ui.quiz;

/**
 * Generated entry point interface.
 */
public interface StartQuizActivity_GeneratedInjector {
  /**
   * Lets the component set StartQuizActivity's fields on the given instance.
   */
  void injectStartQuizActivity(StartQuizActivity activity);
}
