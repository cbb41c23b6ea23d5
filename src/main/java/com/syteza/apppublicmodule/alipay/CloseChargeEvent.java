/*
 * Empty marker event, posted after a successful Alipay payment.
 */
package com.syteza.apppublicmodule.alipay;

public class CloseChargeEvent {
}
