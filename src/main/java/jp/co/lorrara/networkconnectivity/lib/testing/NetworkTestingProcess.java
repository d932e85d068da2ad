/*
 * Specializes TestingProcess through three hooks: which actions it accepts, the log-type pair it
 * reports, and the notification text built from the action.
 */
package jp.co.lorrara.networkconnectivity.lib.testing;

import android.content.Context;

import jp.co.lorrara.networkconnectivity.lib.service.AlarmReceiver;
import jp.co.lorrara.networkconnectivity.lib.util.SignalStrengthResolver;

/**
 * The logging run AlarmReceiver starts for its actions (ACTION_NOTIFICATION_*), holding a wake
 * lock named after the action while it runs.
 */
public final class NetworkTestingProcess extends TestingProcess {

    public NetworkTestingProcess(Context context) {
        super(context, "NetworkTestingProcess", true);
    }

    /**
     * For runTestingTask called directly, with a resolver the caller has bound already.
     */
    public NetworkTestingProcess(Context context, SignalStrengthResolver signalResolver) {
        this(context);
        // Set after the base constructor has run, into the field inherited from TestingProcess.
        this.signalResolver = signalResolver;
    }

    @Override
    protected boolean isActionValid(String intentAction) {
        // Any action starting with ACTION_NOTIFICATION_ is accepted, such as
        // ACTION_NOTIFICATION_ALARM_DOWNLOAD; null or any other prefix is rejected.
        return intentAction != null && intentAction.startsWith("ACTION_NOTIFICATION_");
    }

    @Override
    protected int[] getLogTypes() {
        // Always the stay type 25 with 0, whatever the action.
        return new int[]{AlarmReceiver.LOG_TYPE_STAY, 0};
    }

    @Override
    protected String getNotificationText(String action) {
        return "NetworkConnectivity:" + action;
    }
}
