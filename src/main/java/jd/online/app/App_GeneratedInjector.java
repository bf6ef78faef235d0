package jd.online.app;

/**
 * Injector for {@link App}, implemented by the singleton component.
 */
public interface App_GeneratedInjector {
  /**
   * SingletonC below implements this, so App receives bindings from the root component only.
   */
  void injectApp(App App);
}
