package jp.co.lorrara.networkconnectivity.lib.service;

/**
 * Called once when a TestingProcess has finished and released its resources.
 */
public interface ResultCallback2 {

    void onResult(Object arg);
}
