/*
 * Declares one void method that takes a PaymentWebActivity for member injection.
 */
package jd.online.ui.funds;

public interface PaymentWebActivity_GeneratedInjector {
  void injectPaymentWebActivity(PaymentWebActivity paymentWebActivity);
}
