/*
 * Integer scene codes, 0 for AV and 1 for CHAT.
 */
package com.syteza.apppublicmodule.gift;

public interface GiftScene {
    int AV = 0;
    int CHAT = 1;
}
