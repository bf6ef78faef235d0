package jd.online.ui.passbook;

/**
 * Generated entry point interface.
 */
public interface PassbookActivity_GeneratedInjector {
  /**
   * Lets the component set PassbookActivity's fields on the given instance.
   */
  void injectPassbookActivity(PassbookActivity activity);
}
