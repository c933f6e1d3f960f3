/*
 * Drives the home screen's avatar picker end to end under Robolectric and checks what reaches the
 * server. openPicker grants the permissions or leaves them out, builds MainActivity and taps the
 * avatar. pickFromGallery, or the camera test itself, then plays the outside app's part: it writes
 * a JPEG and feeds the result back to the activity. assertAvatar polls until the logged-in user's
 * image field is filled, then checks the stored bytes. The permission test instead answers the
 * camera request by hand and checks that no photo sheet appears.
 */
package com.telvora.activity.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.ExifInterface;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import com.alibaba.fastjson.JSONObject;
import com.telvora.AppTest;
import com.telvora.activity.mainpage.MainActivity;
import com.telvora.intelligentfarmers.R;
import com.telvora.utils.StoragePaths;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

/** The photo picker, here behind the avatar: permissions, gallery or camera, a downscaled JPEG handed back. */
public class PhotoPickerTest extends AppTest {

    @Test
    public void picksAnImageFromTheGalleryAndHandsBackADownscaledJpeg() throws Exception {
        JSONObject user = loginAs("13800000001", "张三");
        // The 1600x1200 source must come back as 400x300, a quarter of each side with the 4:3
        // ratio kept.
        pickFromGallery(openPicker(true), image(1600, 1200), ExifInterface.ORIENTATION_NORMAL);
        assertAvatar(user, 400, 300);
    }

    @Test
    public void aSmallPhotoTakenSidewaysIsHandedBackUpright() throws Exception {
        JSONObject user = loginAs("13800000001", "张三");
        // At 400x300 the image needs no shrinking, so only the EXIF tag acts: a 90-degree turn
        // swaps the sides and the avatar must be 300x400.
        pickFromGallery(openPicker(true), image(400, 300), ExifInterface.ORIENTATION_ROTATE_90);
        assertAvatar(user, 300, 400);
    }

    @Test
    public void readsAPhotoTakenWithTheCameraFromItsFile() throws Exception {
        JSONObject user = loginAs("13800000001", "张三");
        MainActivity home = openPicker(true);
        // btn2 of the sheet is the camera choice; btn1 is the gallery.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn2).performClick();
        ShadowActivity.IntentForResult take = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, take.intent.getAction());

        // the camera's part: the photo written to the file behind the uri the app gave (in its image folder)
        Uri output = take.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output uri must be a content uri; its last path segment names the file inside
        // StoragePaths.imageDir, which the test writes directly.
        assertEquals("content", output.getScheme());
        try (OutputStream out = new FileOutputStream(new File(StoragePaths.imageDir, output.getLastPathSegment()))) {
            image(800, 600).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result carries no data intent, so the app must read the photo from the file behind
        // the uri it gave; 800x600 halves to 400x300.
        shadowOf(home).receiveResult(take.intent, Activity.RESULT_OK, null);
        assertAvatar(user, 400, 300);
    }

    @Test
    public void aRefusedOrInterruptedCameraRequestOpensNoPicker() throws Exception {
        loginAs("13800000001", "张三");
        // Only the storage permissions are granted, so the avatar tap must request the camera
        // permission alone.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(StoragePaths.permissions); // allowed at launch
        MainActivity home = openPicker(false);
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, String.join(",", asked.requestedPermissions));
        // the system's answer to an interrupted request: nothing granted
        home.onRequestPermissionsResult(asked.requestCode, new String[0], new int[0]);
        // The photo sheet is recognised by its cancel button, so no shown dialog may hold one.
        for (Dialog shown : ShadowDialog.getShownDialogs()) assertNull(shown.findViewById(R.id.btn_cancel));
        // the phone's part: the user refuses in the system's permission dialog
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        toast("您禁止的相机权限！");
        for (Dialog shown : ShadowDialog.getShownDialogs()) assertNull(shown.findViewById(R.id.btn_cancel)); // no photo sheet
    }

    /** The home screen with its avatar tapped, on a phone that has or hasn't granted camera and storage. */
    private MainActivity openPicker(boolean granted) {
        Application app = RuntimeEnvironment.getApplication();
        // Permissions are granted on the application before the activity is built, so the check at
        // the avatar tap already sees them.
        if (granted) {
            shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.left_menu_icon).performClick();
        return home;
    }

    /** The gallery's part: the image the user picks, with its EXIF orientation. */
    private static void pickFromGallery(MainActivity home, Bitmap image, int orientation) throws Exception {
        ShadowDialog.getLatestDialog().findViewById(R.id.btn1).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
        try (OutputStream out = new FileOutputStream(picked)) {
            image.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The EXIF tag is written after compress, since Bitmap.compress writes no orientation;
        // saveAttributes rewrites the file in place.
        ExifInterface exif = new ExifInterface(picked.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
        exif.saveAttributes();
        // The picked image comes back as a file uri in the result's data, as a gallery returns it.
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
    }

    private static Bitmap image(int width, int height) {
        // eraseColor fills every pixel with one colour, so only size and EXIF tag differ between
        // tests.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(40, 160, 60));
        return bitmap;
    }

    /** The new avatar on the server: a JPEG of the given size. */
    private void assertAvatar(JSONObject user, int width, int height) throws Exception {
        waitFor(() -> {
            // Each poll advances the main looper's clock by 100 ms, so the delayed hand-off runs
            // within about ten polls.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the host hands the result on 1 s later
            // image stays empty until the upload completes and the server records the new avatar's
            // key.
            return !user.getString("image").isEmpty();
        });
        byte[] jpeg = server.store.page(user.getString("image")).bytes;
        // 0xFF 0xD8 is the JPEG start-of-image marker, so the upload must be a JPEG.
        assertEquals((byte) 0xFF, jpeg[0]);
        assertEquals((byte) 0xD8, jpeg[1]);
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // inJustDecodeBounds fills only outWidth and outHeight from the header, without decoding
        // pixels.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length, bounds);
        // Comparing one "WxH" string reports both sides in a single failure message.
        assertEquals(width + "x" + height, bounds.outWidth + "x" + bounds.outHeight);
    }
}
