/*
 * Holds the destination for blackhole uploads: the stored auth key, a URL, and the caller's
 * callback, all exposed as public fields. The constructor reads the key and base URL from
 * preferences; the class itself does no network I/O.
 */
package jp.co.lorrara.networkconnectivity.lib.testing.server;

import android.content.Context;

import jp.co.lorrara.networkconnectivity.lib.util.DeviceUtils;
import jp.co.lorrara.networkconnectivity.lib.util.Preferences;

/**
 * blackhole 送信先の情報を保持する
 * 
 */
public final class BlackholeUploader {

    public Context context;
    public String authKey;
    public String url;
    public BlackholeCallback callback;

    /**
     * このクラスのインスタンスを作成
     * 
     * @param context
     *            コンテキスト
     * @param callback
     *            コールバック
     */
    public BlackholeUploader(Context context, BlackholeCallback callback) {
        this.context = context;
        this.authKey = Preferences.getAuthenticationKey(context);
        String appName = DeviceUtils.getAppSimpleName(context) + "_android";

        // The URL is built from the base URL, the path and the app name: with base B and simple
        // name "foo", it becomes "B/blackhole/foo_android".
        this.url = String
            .format("%s%s/%s", Preferences.getServerBaseUrl(context), "/blackhole", appName);
        this.callback = callback;
    }

    /**
     * blackhole 送信のコールバック
     */
    public interface BlackholeCallback {

        /**
         * アップロード完了時
         */
        void onComplete();

        /**
         * アップロード成功時
         */
        void onSuccess();

        /**
         * アップロードエラー時
         */
        void onError();

    }

}
