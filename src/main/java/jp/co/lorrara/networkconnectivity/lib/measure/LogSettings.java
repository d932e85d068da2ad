package jp.co.lorrara.networkconnectivity.lib.measure;

/**
 * Settings of a measurement, passed through ActionLogSender to ActionLog. TestingProcess passes
 * none (null).
 */
public final class LogSettings {
}
