/*
 * Declares one void method that takes a WithdrawFundActivity for member injection.
 */
package jd.online.ui.funds;

public interface WithdrawFundActivity_GeneratedInjector {
  void injectWithdrawFundActivity(WithdrawFundActivity withdrawFundActivity);
}
