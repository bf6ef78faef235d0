package jd.online.ui.misc;

/**
 * Generated entry point interface.
 */
public interface NoticeBoardActivity_GeneratedInjector {
  /**
   * Lets the component set NoticeBoardActivity's fields on the given instance.
   */
  void injectNoticeBoardActivity(NoticeBoardActivity activity);
}
