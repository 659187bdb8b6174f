/*
 * Receives Firebase Cloud Messaging callbacks and hands notification payloads to a one-off
 * WorkManager job instead of posting them here. onMessageReceived copies the body, title, colour
 * and image URL into a Data object under string keys that NotificationWorker reads back, so the
 * key names in both classes must stay in step. New registration tokens are logged and passed on to
 * sendRegistrationToServer. Private helpers can also build a notification directly, loading an
 * optional picture with Glide and posting it under id 0.
 */
package com.games.amutils.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.games.apphelper.GameActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.jackpot.fever.slots.android.R;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";

    /**
     * Builds a default notification for messageBody, then reads the payload's notification block.
     * With no image URL it posts that default at once; otherwise title, body, colour and the
     * loaded bitmap go to showNotification from Glide's callbacks.
     */
    private void sendNotification(String messageBody, RemoteMessage remoteMessage) {
        Intent intent = new Intent(getApplicationContext(), GameActivity.class);
        // CLEAR_TOP removes any activities stacked above an existing GameActivity in the task, so
        // a tap does not leave other screens above the game.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with an identical intent gives every notification the same PendingIntent;
        // Android requires a mutability flag such as FLAG_IMMUTABLE from API 31 on.
        PendingIntent contentIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE);

        Bitmap largeIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        String channelId = getString(R.string.notification_channel_id);
        Uri defaultSoundUri = android.media.RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        final NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.mipmap.ic_launcher).setLargeIcon(largeIcon)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(contentIntent);
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Since android Oreo notification channel is needed.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId,
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        RemoteMessage.Notification notification = remoteMessage.getNotification();
        Uri imageUrl = notification.getImageUrl();
        String title = notification.getTitle();
        String body = notification.getBody();
        notification.getIcon();
        String color = notification.getColor();
        if (imageUrl == null) {
            // Every post in this class uses id 0, so a second message replaces the first on screen
            // instead of adding a new entry.
            notificationManager.notify(0, notificationBuilder.build());
        } else {
            // submit() starts the load without blocking this thread, and the returned future is
            // not kept, so the notification is posted only from one of the two listener callbacks.
            Glide.with(this)
                    .asBitmap()
                    .load(imageUrl)
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            // A failed download still posts the message, with a null bitmap so
                            // showNotification falls back to the expanded text style.
                            showNotification(MyFirebaseMessagingService.this, channelId, 0, R.mipmap.ic_launcher, title, body, null, defaultSoundUri, color, contentIntent);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            showNotification(MyFirebaseMessagingService.this, channelId, 0, R.mipmap.ic_launcher, title, body, resource, defaultSoundUri, color, contentIntent);
                            return false;
                        }
                    }).submit();
        }
    }

    /**
     * Posts one notification under the given id. A bitmap, when present, becomes both the large
     * icon and the expanded picture. setOnlyAlertOnce keeps a repost of the same id from sounding
     * again while it is still shown.
     */
    private void showNotification(Context context, String channelId, int id, int smallIcon,
                                  String title, String body, Bitmap imageResource, Uri sound, String color,
                                  PendingIntent pendingIntent) {
        //创建 通知栏管理工具
        final NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, channelId);
        notificationBuilder.setContentTitle(title)
                .setContentText(body)
                .setSmallIcon(smallIcon)
                .setSound(sound)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setOnlyAlertOnce(true);
        //color format : #FF0000
        if (!TextUtils.isEmpty(color)) {
            // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
            // IllegalArgumentException on a string it cannot read, e.g. "red1".
            notificationBuilder.setColor(Color.parseColor(color));
        }
        if (imageResource == null) {
            notificationBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(body));
        } else {
            notificationBuilder.setLargeIcon(imageResource).setStyle(
                    new NotificationCompat.BigPictureStyle()
                            .setBigContentTitle(title)
                            .setSummaryText(body)
                            .bigPicture(imageResource)
                            .bigLargeIcon((Bitmap) null));//设置大图标为空，达到隐藏大图标的目的
        }

        NotificationManagerCompat.from(this).notify(id, notificationBuilder.build());
    }

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // FCM calls this on a background thread, and for notification payloads only while the app
        // is in the foreground; in the background the system tray shows them without calling this
        // method.
        String from = remoteMessage.getFrom();
        Log.d(TAG, "From: " + from);

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());
            scheduleJob();
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Message Notification Title: " + remoteMessage.getNotification().getTitle());
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());

            RemoteMessage.Notification notification = remoteMessage.getNotification();
            if (notification != null) {
                String text = notification.getBody();
                // A notification without a body is dropped here before any work is queued, even if
                // it carries a title or an image.
                if (text == null) {
                    return;
                }
                Uri imageUrl = notification.getImageUrl();
                Data.Builder dataBuilder = new Data.Builder();
                // These keys are the ones NotificationWorker.sendNotification reads. Title, colour
                // and image are added only when present, and a missing key reads back as null
                // there.
                dataBuilder.putString("notification_message_body", text);
                if (notification.getTitle() != null) {
                    dataBuilder.putString("notification_title", notification.getTitle());
                }
                if (notification.getColor() != null) {
                    dataBuilder.putString("notification_color", notification.getColor());
                }
                if (imageUrl != null) {
                    dataBuilder.putString("notification_image_url", imageUrl.toString());
                }
                // WorkManager Data is limited to about 10 KB once serialized, and build throws
                // IllegalStateException above that, so very long bodies or URLs fail at this step.
                Data data = dataBuilder.build();
                OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(NotificationWorker.class).setInputData(data).build();
                WorkManager.getInstance(this).beginWith(request).enqueue();
            }
        }
    }

    @Override
    public void onNewToken(String token) {
        // Called when FCM issues a new registration token, e.g. on first start or after app data
        // is cleared.
        Log.d(TAG, "Refreshed token: " + token);
        super.onNewToken(token);
        sendRegistrationToServer(token);
    }

    private void handleNow() {
        Log.d(TAG, "Short lived task is done.");
    }

    private void scheduleJob() {
    }

    private void sendRegistrationToServer(String token) {
    }
}
