package jd.online.ui.misc;

/**
 * Generated entry point interface.
 */
public interface EnquiryActivity_GeneratedInjector {
  /**
   * Lets the component set EnquiryActivity's fields on the given instance.
   */
  void injectEnquiryActivity(EnquiryActivity activity);
}
