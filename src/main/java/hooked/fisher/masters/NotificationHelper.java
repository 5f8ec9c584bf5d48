/*
 * Posts a notification that brings AndroidLauncher back to the front when tapped, clearing any
 * activities above it. It posts nothing if the notification service is unavailable; otherwise it
 * registers its channel where needed and builds the notification with the given title and text.
 */
package hooked.fisher.masters;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.os.Build;

public class NotificationHelper
{
    public static void showNotification(Context context, String title, String content, int id)
    {
        String channelID = "fisher_notification";

        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
                new Intent(context, AndroidLauncher.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP), 0);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (manager == null)
        {
            return;
        }

        // NotificationChannel exists only from API 26, so older versions post without creating a
        // channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            manager.createNotificationChannel(
                    new NotificationChannel(channelID, "Fisher", NotificationManager.IMPORTANCE_DEFAULT));
        }

        androidx.core.app.f.c builder = new androidx.core.app.f.c(context, channelID);

        builder.b(R.drawable.icon);
        builder.a(BitmapFactory.decodeResource(context.getResources(), R.drawable.icon));
        builder.b(title);
        builder.a(content);
        builder.a(pendingIntent);
        builder.a(true);
        builder.a(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

        // Posting again with the same id replaces the earlier notification rather than adding
        // another.
        manager.notify(id, builder.a());
    }
}
