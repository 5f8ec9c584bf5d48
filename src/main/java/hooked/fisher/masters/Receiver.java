/*
 * Receives the alarm broadcasts set by AndroidLauncher.scheduleNotification and passes their
 * title, text and state extras to NotificationHelper, with state 0 when absent.
 */
package hooked.fisher.masters;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class Receiver extends BroadcastReceiver {
 	@Override
    public void onReceive(Context context, Intent intent) {
 		NotificationHelper.showNotification(context, intent.getStringExtra("title"), intent.getStringExtra("text"), intent.getIntExtra("state", 0));     
    }
}
