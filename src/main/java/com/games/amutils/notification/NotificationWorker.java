/*
 * Runs as a one-off WorkManager job that posts the notification described by its input Data.
 * doWork calls sendNotification, which reads the body, title, colour and image URL keys written by
 * MyFirebaseMessagingService and builds a tap intent to GameActivity. Without an image it posts a
 * plain notification titled with the app name. With one it loads the picture through Glide and
 * blocks on the returned future until a listener callback has posted the picture or text version.
 * Both paths post under id 0, so each new notification replaces the previous one.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.games.apphelper.GameActivity;
import com.jackpot.fever.slots.android.R;

import java.util.concurrent.ExecutionException;

public class NotificationWorker extends Worker {

    private static final String TAG = "NotificationWorker";

    private void sendNotification() {
        // A key the service did not put returns null; the body is present whenever the service
        // queued this job, because messages without one are skipped there.
        String title = getInputData().getString("notification_title");
        String messageBody = getInputData().getString("notification_message_body");
        String color = getInputData().getString("notification_color");
        String imageUrl = getInputData().getString("notification_image_url");
        Uri imageUri = null;
        if (imageUrl != null) {
            // Uri.parse does not check the string, so a malformed URL only shows up as a Glide
            // load failure, which still posts the text version.
            imageUri = Uri.parse(imageUrl);
        }
        Intent intent = new Intent(getApplicationContext(), GameActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent,
                PendingIntent.FLAG_IMMUTABLE
        );
        // The channel id comes from a string resource, so this worker and the service post to the
        // same channel.
        String channelId = getApplicationContext().getString(R.string.notification_channel_id);
        Uri defaultSoundUri = android.media.RingtoneManager
                .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // The plain path ignores title and colour: a message titled "Sale" with no image is shown
        // under the app name.
        if (imageUri == null) {
            showNotification(
                    channelId,
                    messageBody,
                    defaultSoundUri,
                    pendingIntent
            );
        } else {
            // The Glide load is asynchronous; doWork waits for it, and the notification is posted
            // from a callback before the wait ends.
            FutureTarget<Bitmap> image = Glide.with(getApplicationContext())
                    .asBitmap()
                    .load(imageUri)
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            showNotificationImage(getApplicationContext(), channelId, 0, R.mipmap.ic_launcher, title, messageBody, null, defaultSoundUri, color, pendingIntent);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            showNotificationImage(getApplicationContext(), channelId, 0, R.mipmap.ic_launcher, title, messageBody, resource, defaultSoundUri, color, pendingIntent);
                            return false;
                        }
                    }).submit();
            try {
                // get() waits for the load to finish. Glide does not allow this call on the main
                // thread, and doWork runs on WorkManager's background executor, so the wait is
                // allowed here.
                image.get();
            } catch (ExecutionException | InterruptedException e) {
                // A failed load has already posted the notification without a picture.
            }
        }
    }

    /**
     * Posts the no-image notification with the launcher icon as large icon, creating the channel
     * on API 26 and later before notify.
     */
    private void showNotification(
            String channelId,
            String text,
            Uri defaultSoundUri, PendingIntent pendingIntent) {
        Bitmap largeIcon = BitmapFactory
                .decodeResource(getApplicationContext().getResources(), R.mipmap.ic_launcher);
        final NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(
                getApplicationContext(), channelId)
                .setSmallIcon(R.mipmap.ic_launcher).setLargeIcon(largeIcon)
                .setContentTitle(getApplicationContext().getString(R.string.app_name))
                .setContentText(text)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);
        NotificationManager notificationManager =
                (NotificationManager) getApplicationContext()
                        .getSystemService(Context.NOTIFICATION_SERVICE);
        // Since android Oreo notification channel is needed.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId,
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_DEFAULT
            );
            notificationManager.createNotificationChannel(channel);
        }
        notificationManager.notify(0, notificationBuilder.build());
    }

    /**
     * Builds the titled notification, expanded as a picture when a bitmap is given and as long
     * text otherwise. A colour Color.parseColor cannot read throws IllegalArgumentException inside
     * the Glide callback.
     */
    private void showNotificationImage(Context context, String channelId, int id, int smallIcon,
                                       String title, String body, Bitmap imageResource, Uri sound, String color,
                                       PendingIntent pendingIntent) {
        //创建 通知栏管理工具
        final NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, channelId);
        // setOnlyAlertOnce keeps a repost of the same id from sounding again while the earlier one
        // is still shown.
        notificationBuilder.setContentTitle(title)
                .setContentText(body)
                .setSmallIcon(smallIcon)
                .setSound(sound)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setOnlyAlertOnce(true);
        //color format : #FF0000
        if (!TextUtils.isEmpty(color)) {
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

        // The channel must exist before the first notification on it, or it is dropped.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationManagerCompat.from(context).createNotificationChannel(new NotificationChannel(channelId,
                    "Channel human readable title", NotificationManager.IMPORTANCE_DEFAULT));
        }
        // Callers pass id 0, matching showNotification, so picture and plain notifications replace
        // one another.
        NotificationManagerCompat.from(getApplicationContext()).notify(id, notificationBuilder.build());
    }

    /**
     * WorkManager's default factory creates workers through this two-argument constructor, so its
     * signature has to stay as is.
     */
    public NotificationWorker(
            @NonNull Context appContext,
            @NonNull WorkerParameters params) {
        super(appContext, params);
    }

    @Override
    @NonNull
    public Result doWork() {
        Log.d(TAG, "Performing long running notification task in scheduled job");
        sendNotification();
        // Success is returned whether the image loaded or not, so WorkManager never retries this
        // job.
        return Result.success();
    }
}
