/*
 * Drives the gallery and camera flows through the activity's doPhoto and doCamera. It feeds
 * results and permissions through Robolectric's shadow activity and reads the paths Lua receives
 * from the bridge log. The upload tests post a small PNG to a local HTTP server and check both the
 * multipart body and the answer Lua gets. They also check that a refused connection gives Lua an
 * empty string.
 */
package com.valrira;

import static com.valrira.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.List;

/** Picking an image with the camera or the gallery, and uploading it. */
@RunWith(RobolectricTestRunner.class)
public class ImageTest {

    /**
     * These are the encoded bytes of a blank bitmap, used as the picked image and as the upload
     * file.
     */
    private static byte[] png(int width, int height) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /**
     * The upload answer arrives asynchronously. If nothing comes within the 15-second limit, the
     * returned list is empty and the assertion fails.
     */
    private static List<String> awaitLua(String function) throws InterruptedException {
        idleUntil(() -> !lua(function).isEmpty());
        return lua(function);
    }

    // Job 12
    @Test
    public void pickedOrTakenImageIsSavedAndItsPathReachesLua() throws Exception {
        AppActivity activity = startApp().get();
        ShadowActivity screen = shadowOf(activity);

        activity.doPhoto("https://example.com/up", "com.example");
        ShadowActivity.IntentForResult pick = screen.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // A cancelled pick must not reach Lua at all.
        screen.receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        idle();
        assertTrue(lua("ImagePickCallback").isEmpty());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // Registering the stream lets the content resolver serve the PNG for the picked URI.
        shadowOf(activity.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png(40, 30)));
        screen.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        idle();
        File saved = new File(lua("ImagePickCallback").get(0));
        assertEquals(activity.getFilesDir(), saved.getParentFile());
        // A width of 40 shows the decoded image, not an empty file, was saved.
        assertEquals(40, BitmapFactory.decodeFile(saved.getPath()).getWidth());

        activity.doCamera("https://example.com/up", "com.example");
        // Without the permission, the next started activity is the permission request and not the
        // camera.
        assertNotEquals(MediaStore.ACTION_IMAGE_CAPTURE, screen.getNextStartedActivityForResult().intent.getAction());
        ShadowActivity.PermissionsRequest asked = screen.getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Forwarding a grant through the activity makes the picker start the camera.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult camera = screen.getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The camera thumbnail is 16 by 12, and its height is checked after saving.
        screen.receiveResult(camera.intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(16, 12, Bitmap.Config.ARGB_8888)));
        idle();
        assertEquals(2, lua("ImagePickCallback").size());
        assertEquals(12, BitmapFactory.decodeFile(lua("ImagePickCallback").get(1)).getHeight());
    }

    // Job 13
    @Test
    public void uploadPostsTheImageAndTheServersAnswerReachesLua() throws Exception {
        AppActivity activity = startApp().get();
        File image = new File(activity.getFilesDir(), "shot.jpg");
        try (FileOutputStream out = new FileOutputStream(image)) {
            out.write(png(8, 8));
        }
        final ByteArrayOutputStream received = new ByteArrayOutputStream();
        // Port 0 makes the server take a free loopback port.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/upload", exchange -> {
            exchange.getRequestBody().transferTo(received);
            byte[] body = "{\"url\":\"https://cdn.example.com/shot.jpg\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            activity.doUpload("1700000000", image.getPath(), "http://127.0.0.1:" + server.getAddress().getPort() + "/upload");
            assertEquals(List.of("{\"url\":\"https://cdn.example.com/shot.jpg\"}"), awaitLua("ImageUploadCallback"));
        } finally {
            server.stop(0);
        }
        // ISO-8859-1 maps each byte to one char, so the binary PNG bytes can be found byte for
        // byte.
        String body = received.toString(StandardCharsets.ISO_8859_1);
        assertTrue(body.contains("name=\"timeStamp\""));
        assertTrue(body.contains("1700000000"));
        assertTrue(body.contains("filename=\"shot.jpg\""));
        assertTrue(body.contains(new String(png(8, 8), StandardCharsets.ISO_8859_1)));
    }

    @Test
    public void aFailedUploadAnswersLuaWithAnEmptyString() throws Exception {
        AppActivity activity = startApp().get();
        int closedPort;
        // The port is closed again before use, so the upload's connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        activity.doUpload("1", new File(activity.getFilesDir(), "none.jpg").getPath(), "http://127.0.0.1:" + closedPort + "/upload");
        // The empty string is the answer Lua gets for a failed upload.
        assertEquals(List.of(""), awaitLua("ImageUploadCallback"));
    }
}
