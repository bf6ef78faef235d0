package jd.online.ui.quiz;

/**
 * Generated entry point interface.
 */
public interface QuizActivity_GeneratedInjector {
  /**
   * Lets the component set QuizActivity's fields on the given instance.
   */
  void injectQuizActivity(QuizActivity activity);
}
