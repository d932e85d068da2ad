/*
 * Picks a table from the run's intent action, loads one batch of unsent rows from it, and hands
 * them to the server uploader of the same simple name. Only the success callback deletes rows, by
 * the ids of the batch it captured, so rows written after loading and rows from a failed upload
 * stay for a later run.
 */
package jp.co.lorrara.networkconnectivity.lib.testing;

import android.content.Context;

import java.util.List;

import jp.co.lorrara.networkconnectivity.lib.db.ActionLogDao;
import jp.co.lorrara.networkconnectivity.lib.db.dto.ActionLog;
import jp.co.lorrara.networkconnectivity.lib.util.DebugLog;

/**
 * Sends the unsent rows of the run's table (at most 100) to the log server and deletes them once
 * the server has accepted them.
 */
public final class ActionLogUploader {

    private static final String TAG = "ActionLogUploader";

    private Context context;
    private String tableName;

    public ActionLogUploader(Context context, String intentAction) {
        this.context = context;
        // The stay action's logs live in their own table; every other action uses ActionLog.
        this.tableName = "ACTION_NOTIFICATION_LIFELOG_STAY_ALARM".equals(intentAction) ? "StayActionLog" : "ActionLog";
    }

    public void upload() {
        final List<ActionLog> actionLogs = ActionLogDao.findUnsendWithMaxCnt(this.context, this.tableName);
        // A null list means nothing to send, so no request is made.
        if (actionLogs == null) {
            return;
        }
        // Fully qualified because this class has the same simple name.
        new jp.co.lorrara.networkconnectivity.lib.testing.server.ActionLogUploader(this.context,
                new jp.co.lorrara.networkconnectivity.lib.testing.server.ActionLogUploader.UploadCallback() {
                    @Override
                    public void onComplete() {
                        DebugLog.logDebug(context, TAG, "upload complete:" + tableName);
                    }

                    @Override
                    public void onSuccess() {
                        for (ActionLog actionLog : actionLogs) {
                            ActionLogDao.deleteById(context, actionLog.id, tableName);
                        }
                    }

                    @Override
                    public void onError() {
                        DebugLog.logDebug(context, TAG, "upload error:" + tableName);
                    }
                }).upload(actionLogs);
    }
}
