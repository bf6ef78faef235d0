/*
 * Declares one void method that takes a QrPaymentActivity for member injection.
 */
package jd.online.ui.funds;

public interface QrPaymentActivity_GeneratedInjector {
  void injectQrPaymentActivity(QrPaymentActivity qrPaymentActivity);
}
