/*
 * Declares one void method that takes a FundHistoryActivity for member injection.
 */
package jd.online.ui.funds;

public interface FundHistoryActivity_GeneratedInjector {
  void injectFundHistoryActivity(FundHistoryActivity fundHistoryActivity);
}
