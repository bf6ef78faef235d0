/*
 * Declares one void method that takes an AddFundActivity for member injection.
 */
package jd.online.ui.funds;

public interface AddFundActivity_GeneratedInjector {
  void injectAddFundActivity(AddFundActivity addFundActivity);
}
