/*
 * Declares one void method that takes a GameListActivity for member injection.
 */
package jd.online.ui.home;

public interface GameListActivity_GeneratedInjector {
  void injectGameListActivity(GameListActivity gameListActivity);
}
