/*
 * Declares one void method that takes a PaymentActivity for member injection.
 */
package jd.online.ui.funds;

public interface PaymentActivity_GeneratedInjector {
  void injectPaymentActivity(PaymentActivity paymentActivity);
}
