/*
 * Empty marker event class that carries meaning only through its type.
 */
package com.syteza.apppublicmodule.alipay;

public class OnPauseEvent {
}
