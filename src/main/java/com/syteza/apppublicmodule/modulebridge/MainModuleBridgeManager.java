/*
 * Holds one MainModuleBridge in a static field; getBridge returns null until setBridge is called.
 */
package com.syteza.apppublicmodule.modulebridge;

public class MainModuleBridgeManager {

    public static MainModuleBridge bridge;

    public static MainModuleBridge getBridge() {
        return bridge;
    }

    public static void setBridge(MainModuleBridge bridge) {
        MainModuleBridgeManager.bridge = bridge;
    }
}
