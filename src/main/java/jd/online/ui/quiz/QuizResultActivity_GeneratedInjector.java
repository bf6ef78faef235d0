package jd.online.ui.quiz;

/**
 * Generated entry point interface.
 */
public interface QuizResultActivity_GeneratedInjector {
  /**
   * Lets the component set QuizResultActivity's fields on the given instance.
   */
  void injectQuizResultActivity(QuizResultActivity activity);
}
