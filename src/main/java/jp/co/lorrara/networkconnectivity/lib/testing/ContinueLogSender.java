/*
 * Loops over ActionLogUploader batches, rereading the continue flag (default true) and the unsent
 * count of ActionLog after each batch.
 */
package jp.co.lorrara.networkconnectivity.lib.testing;

import android.content.Context;

import jp.co.lorrara.networkconnectivity.lib.db.ActionLogDao;
import jp.co.lorrara.networkconnectivity.lib.util.PreferenceStore;

/**
 * Sends the unsent logs batch after batch while continued sending is on
 * (NetworkConnectivity.stopContinueLogSend turns it off) and each batch gets through.
 */
public final class ContinueLogSender implements Runnable {

    private Context context;
    private String intentAction;

    public ContinueLogSender(Context context, String intentAction) {
        this.context = context;
        this.intentAction = intentAction;
    }

    @Override
    public void run() {
        int unsendCount = ActionLogDao.countUnsend(this.context, "ActionLog");
        while (unsendCount > 0
                && new PreferenceStore(this.context).get("pref_config_continue_log_send_flag", true)) {
            new ActionLogUploader(this.context, this.intentAction).upload();
            int restCount = ActionLogDao.countUnsend(this.context, "ActionLog");
            // Stops when a batch did not lower the count. For example, counts of 250, 150, 50 and
            // 0 run three batches, while a failed upload that leaves 250 ends after one batch
            // instead of retrying forever.
            if (restCount >= unsendCount) {
                break;
            }
            unsendCount = restCount;
        }
    }
}
