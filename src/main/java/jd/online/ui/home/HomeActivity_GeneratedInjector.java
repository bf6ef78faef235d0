/*
 * Declares one void method that takes a HomeActivity for member injection.
 */
package jd.online.ui.home;

public interface HomeActivity_GeneratedInjector {
  void injectHomeActivity(HomeActivity homeActivity);
}
