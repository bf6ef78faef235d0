/*
 * Declares one void method that takes a GameStatementActivity for member injection.
 */
package jd.online.ui.bids;

public interface GameStatementActivity_GeneratedInjector {
  void injectGameStatementActivity(GameStatementActivity gameStatementActivity);
}
