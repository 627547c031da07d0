/*
 * Posts a high-priority notification whose body is a custom RemoteViews layout containing a button
 * that opens AppActivity. showNotification creates the "push_channel" channel on Android 8.0 and
 * later, then builds the button's PendingIntent and the layout. It hands these to
 * buildNotification and posts the result under the fixed id 666, so each call replaces the earlier
 * notification rather than adding another.
 */
package unnamed;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.slese.kdcn.R;
import com.xmile.hongbao.AppActivity;

public class PushNotifier {

    private Notification buildNotification(Context context, String title, String content, RemoteViews view) {
        // The channel id must match the channel created in showNotification, or the notification
        // is not shown on Android 8.0 and later.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "push_channel")
                .setContentTitle(title)
                .setContentText(content)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setOngoing(true)
                .setAutoCancel(true);
        Notification notification;
        notification = builder.build();
        // contentView is assigned after build(), so the custom layout replaces the standard title
        // and text view.
        notification.contentView = view;
        return notification;
    }
    public void showNotification(Activity notificationActivity) {



        NotificationManager notificationManager = (NotificationManager)
                notificationActivity.getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Calling this again with the same id does not create a second channel.
            NotificationChannel mChannel = new NotificationChannel("push_channel", "", NotificationManager.IMPORTANCE_DEFAULT);
            mChannel.setDescription("");
            mChannel.setShowBadge(false);
            notificationManager.createNotificationChannel(mChannel);
        }
        String packageName = notificationActivity.getPackageName();
        RemoteViews remoteViews = new RemoteViews(packageName, R.layout.notific_0);
        {
            Intent intent = new Intent(notificationActivity, AppActivity.class);
            // Request code 0 and the same intent on every call reuse one PendingIntent.
            // FLAG_IMMUTABLE is required from Android 12 on.
            PendingIntent intContent = PendingIntent.getActivity(notificationActivity, 0, intent, PendingIntent.FLAG_IMMUTABLE);
            remoteViews.setOnClickPendingIntent(R.id.notific_candraw_btn2, intContent);
        }
        Notification notification = buildNotification(notificationActivity, "", "", remoteViews);

        // The fixed id means a repeat call updates the existing notification.
        NotificationManagerCompat mNotificationManager = NotificationManagerCompat.from(notificationActivity);
        // notificationId is a unique int for each notification that you must define
        mNotificationManager.notify(666, notification);

    }
}
