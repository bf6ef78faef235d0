package jd.online.ui.misc;

/**
 * Generated entry point interface.
 */
public interface WebViewActivity_GeneratedInjector {
  /**
   * Lets the component set WebViewActivity's fields on the given instance.
   */
  void injectWebViewActivity(WebViewActivity activity);
}
