/*
 * Checks whether a host is reachable by timing a TCP connect to its port 80, with each attempt
 * running on a single worker thread so the caller can stop waiting after 3 seconds. ping() makes
 * up to three attempts. It stops at the first result with no error code and pauses one second
 * after each failed attempt except the last. pingOnce() does the connect and builds a new
 * PingResult. ping() either adopts that result as it is or, when the wait itself fails, overwrites
 * the fields of the result it already holds. The executor exists only for one ping() call and is
 * shut down before ping() returns.
 */
package jp.co.lorrara.networkconnectivity.lib.ping;

import android.content.Context;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import jp.co.lorrara.networkconnectivity.lib.util.DebugLog;

/**
 * サーバーのポート80へのTCP接続でPingを行う
 * 
 */
public final class PingTester {

    private final Context context;
    private final String host;

    /**
     * インスタンスを作成
     * 
     * @param context
     *            コンテキスト
     * @param host
     *            Pingを行うサーバー
     */
    public PingTester(Context context, String host) {
        this.context = context;
        this.host = host;
    }

    /**
     * Pingする
     * 
     * @return PingResultオブジェクトを返す。
     */
    public PingResult ping() {
        PingResult pingResult = new PingResult();
        int pingCount = 3;
        // With a single thread, an attempt that timed out but is still connecting delays the next
        // attempt, which queues behind it.
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        DebugLog.logDebug(context, "PingTestExecutor", "PingTest Starting ");
        for (int counter = 1; counter <= pingCount; counter++) {
            // PING時間用変数
            final long pingStartTimeNS = System.nanoTime();
            long pingTimeMS = 0;
            // 1回分の計測を別スレッドで実行
            Callable<PingResult> callable = new Callable<PingResult>() {

                @Override
                public PingResult call() {
                    return PingTester.this.pingOnce();
                }
            };
            Future<PingResult> future = executorService.submit(callable);
            String pingResultMsg = null;
            String errorCode = null;
            try {
                DebugLog.logDebug(context, "PingTestExecutor", "PingTest future Starting ");
                // On success, the worker's result replaces pingResult entirely, including its own
                // time and errorCode; pingResultMsg stays null, so the finally block changes
                // nothing.
                pingResult = future.get(3000L, TimeUnit.MILLISECONDS);
                DebugLog.logDebug(context, "PingTestExecutor", "PingTest future End ");
                pingTimeMS = -1;
            } catch (InterruptedException e) {
                pingResultMsg = "PE:" + e.toString();
                errorCode = "-3999";
                DebugLog.logDebug(context, "PingTestExecutor", "-3999:" + pingResultMsg);
                long tempStopTimeNS = System.nanoTime();
                pingTimeMS = (tempStopTimeNS - pingStartTimeNS) / 1000000;
            } catch (ExecutionException e) {
                pingResultMsg = "PE:" + e.toString();
                errorCode = "-3999";
                DebugLog.logDebug(context, "PingTestExecutor", "-3999:" + pingResultMsg);
                long tempStopTimeNS = System.nanoTime();
                pingTimeMS = (tempStopTimeNS - pingStartTimeNS) / 1000000;
            } catch (TimeoutException e) {
                pingResultMsg = "PE:" + e.toString();
                errorCode = "-3001";
                DebugLog.logDebug(context, "PingTestExecutor", "-3001:" + pingResultMsg);
                long tempStopTimeNS = System.nanoTime();
                pingTimeMS = (tempStopTimeNS - pingStartTimeNS) / 1000000;
            } finally {
                // Only the catch branches set pingResultMsg, and they overwrite whichever result
                // is held: the empty initial one, or the one the previous attempt left.
                if (pingResultMsg != null) {
                    pingResult.message = pingResultMsg;
                    pingResult.errorCode = errorCode;
                    pingResult.time = pingTimeMS;
                }
            }
            // Retries only while attempts remain and the current result has an error; a success,
            // or the third attempt, breaks out.
            if (counter != pingCount) {
                if (pingResult.errorCode != null) {
                    try {
                        Thread.sleep(1000L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    DebugLog.logDebug(context, "PingTestExecutor", "PingTest WAIT 1秒 ");
                    continue;
                }
            }
            break;
        }
        // shutdownNow interrupts a worker that is still connecting, so it does not outlive this
        // call.
        executorService.shutdownNow();
        DebugLog.logDebug(context, "PingTestExecutor", "PingTest End ");
        return pingResult;
    }

    /**
     * Runs on the executor thread and always measures the elapsed time, even on failure. A connect
     * timeout after 2000 ms gives -3001, and any other exception during connect gives -3002.
     */
    PingResult pingOnce() {

        // ソケット生成
        DebugLog.logDebug(context, "PingTestExecutor", "Thread:" + Thread.currentThread().getId());
        String resultMsg = null;
        String errorCode = null;
        long resultTime = -1;
        long startTimeNS = System.nanoTime();
        Socket socket = new Socket();
        long stopTimeNS;
        // socket接続
        InetSocketAddress address = new InetSocketAddress(host, 80);
        try {
            socket.connect(address, 2000);
            stopTimeNS = System.nanoTime();
            resultTime = (stopTimeNS - startTimeNS) / 1000000;
        } catch (SocketTimeoutException e) {
            errorCode = "-3001";
            resultMsg = "SK:" + e.toString();
            DebugLog.logDebug(context, "PingTestExecutor", resultMsg);
            stopTimeNS = System.nanoTime();
            resultTime = (stopTimeNS - startTimeNS) / 1000000;
        } catch (Exception e) {
            errorCode = "-3002";
            resultMsg = "SK:" + e.toString();
            DebugLog.logDebug(context, "PingTestExecutor", resultMsg);
            stopTimeNS = System.nanoTime();
            resultTime = (stopTimeNS - startTimeNS) / 1000000;
        } finally {
            // ソケット切断
            try {
                socket.close();
            } catch (IOException e) {
                // A close failure replaces only the message and leaves errorCode as it was, so a
                // successful connect can still carry a message.
                resultMsg = "SK:" + e.toString();
                DebugLog.logDebug(context, "PingTestExecutor", resultMsg);
            }
        }

        PingResult pingResult = new PingResult();
        pingResult.time = resultTime;
        pingResult.errorCode = errorCode;
        pingResult.message = resultMsg;
        return pingResult;
    }

}
