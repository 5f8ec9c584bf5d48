/*
 * Starts a game and runs 90 frames so the reminders get scheduled, then reads them from
 * Robolectric's shadow AlarmManager. It fires the first alarm's PendingIntent and looks up the
 * notification its broadcast posted through the shadow NotificationManager.
 */
package hooked.fisher.masters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/** The three evening reminders, and the notification an alarm's broadcast posts. */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    @Test
    public void remindersAt19AndTheAlarmPostsANotification() throws Exception {
        GameHarness h = new GameHarness();
        h.frames(90);
        Context context = RuntimeEnvironment.getApplication();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));

        List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
        // Exactly three alarms are scheduled, so a scheduling step that added more or fewer would
        // fail here.
        assertEquals(3, scheduled.size());
        Calendar first = Calendar.getInstance();
        first.setTimeInMillis(scheduled.get(0).getTriggerAtMs());
        assertEquals(19, first.get(Calendar.HOUR_OF_DAY));
        long ahead = first.getTimeInMillis() - System.currentTimeMillis();
        assertTrue(ahead > 0 && ahead <= 86400000L); // the next 19:00, tomorrow's once it is past
        for (int i = 1; i < 3; i++) {
            // Each later alarm must be i days after the first, within a one-hour delta, so a
            // daylight-saving shift still passes. For example, i = 2 expects 172800000 ms.
            assertEquals(i * 86400000L, scheduled.get(i).getTriggerAtMs() - scheduled.get(0).getTriggerAtMs(), 3600000L);
        }

        // send() delivers the alarm's broadcast, and the two frames let the posting finish before
        // the manager is read.
        scheduled.get(0).operation.send();
        h.frames(2);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // getNotification returns null for an id that was never posted, so a different id would
        // make the next line throw.
        Notification notification = shadowOf(manager).getNotification(101);
        assertEquals("fisher_notification", notification.getChannelId());
        assertEquals(LocalizedStrings.heyText, notification.extras.getString(Notification.EXTRA_TITLE));
    }
}
