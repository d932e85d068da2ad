/*
 * Holds the outcome of one ping: the elapsed milliseconds, an error code that stays null on
 * success, and a message that PingTester fills in from within this package.
 */
package jp.co.lorrara.networkconnectivity.lib.ping;

import jp.co.lorrara.networkconnectivity.lib.util.DeviceUtils;

/**
 * PingTesterの結果
 * 
 */
public final class PingResult {

    /**
     * PING応答時間(ミリ秒)
     */
    public long time;

    /**
     * 自製エラーコード
     */
    public String errorCode;

    String message;

    private int maxRetries = 8;

    /**
     * コンストラクタ
     */
    public PingResult() {
        // A time of -1 marks a result whose time was never measured.
        this.time = -1;
        this.errorCode = null;
        this.message = null;
    }

    /**
     * メッセージの取得
     * 
     * @return メッセージを30字に制限したもの
     */
    public String getShortMessage() {
        return DeviceUtils.truncate(this.message, 30);
    }
}
