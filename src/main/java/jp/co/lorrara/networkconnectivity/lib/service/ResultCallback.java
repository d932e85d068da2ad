/*
 * Single-method callback; whoever registers it chooses the argument's type.
 */
package jp.co.lorrara.networkconnectivity.lib.service;

/**
 * Called once when a TestingProcess has finished and released its resources.
 */
public interface ResultCallback {

    void onResult(Object arg);
}
