/*
 * Tests the support form. A message, an optional email and up to three picked screenshots are
 * checked, the images are uploaded to Storage, and one document is added to the device's Firestore
 * conversation. Each test opens the activity through an explicit intent and acts through its
 * views. It then runs the main looper with idle() and reads back the stored documents, the
 * uploaded files and the latest toast. The picker is answered with content URIs that serve
 * in-memory PNG bytes. Sends within 30 minutes of the newest stored message are refused, whether
 * that message came from this screen or only from stored documents.
 */
package cysato.esheeqappwithlove;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.firebase.Timestamp;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.storage.FirebaseStorage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * The support form, opened as MainActivity opens it, over the Firestore and Storage replacements.
 * Those keep their data for the whole run, so each test uses its own device id.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TechnicalSupportActivityTest {

    /**
     * The permission asked for before the picker opens; setUp grants it and one test denies it.
     */
    private static final String IMAGES = Manifest.permission.READ_MEDIA_IMAGES;

    private Application app;
    private String deviceId;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Robolectric's device has no ANDROID_ID until one is set; a phone always has one.
        deviceId = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, deviceId);
        shadowOf(app).grantPermissions(IMAGES);
    }

    @After
    public void tearDown() {
        // Clears any upload failure a test set, so it does not carry into later tests that use the
        // same Storage instance.
        FirebaseStorage.getInstance().setUploadFailureForTest(null);
    }

    @Test
    public void emptyMessageIsRefused_onDeviceWithoutAndroidId() {
        // Removes the id setUp stored, so the form runs without an ANDROID_ID; the whitespace-only
        // text is trimmed to empty and refused with the empty-message toast.
        ShadowSettings.ShadowSecure.remove(Settings.Secure.ANDROID_ID);
        TechnicalSupportActivity activity = open();
        text(activity, R.id.input_ts).setText("   ");
        activity.findViewById(R.id.btn_submit).performClick();
        idle();
        assertEquals("يرجى إدخال نص الرسالة", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void messageWithTwoScreenshots_uploadsThemAndWritesOneDocument() throws Exception {
        TechnicalSupportActivity activity = open();
        text(activity, R.id.input_ts).setText("  The page does not load  ");
        // Both may be uploaded within one millisecond, so the file names (upload time plus
        // extension) are kept apart by their extensions.
        byte[] png = pngImage();
        pick(activity, image("first.png", png), image("second.jpg", png));
        // Each picked image adds one child view to the screenshots container.
        assertEquals(2, screenshots(activity).getChildCount());

        // Reading the clock before and after the click lets the stored Time be checked to fall
        // within the send.
        long before = System.currentTimeMillis();
        activity.findViewById(R.id.btn_submit).performClick();
        idle();
        long after = System.currentTimeMillis();

        List<DocumentSnapshot> messages = messages();
        assertEquals(1, messages.size());
        DocumentSnapshot message = messages.get(0);
        // The stored text has lost the spaces typed around it.
        assertEquals("The page does not load", message.get("Message"));
        // The email field was left blank, and a blank email is stored as none.
        assertEquals("none", message.get("Email"));
        assertEquals(deviceId, message.get("User ID"));
        long time = ((Timestamp) message.get("Time")).toDate().getTime();
        assertTrue(before <= time && time <= after);
        assertEquals(Locale.getDefault().getCountry(), message.get("Country"));
        assertEquals(Locale.getDefault().getDisplayLanguage(), message.get("Device language"));
        assertEquals(Locale.getDefault().getDisplayName(), message.get("Language Name"));
        assertEquals(Build.MANUFACTURER + " - " + Build.MODEL, message.get("Device Name"));
        assertEquals(Build.VERSION.RELEASE, message.get("Android version"));
        assertEquals(app.getPackageName(), message.get("Package Name"));
        assertEquals("Pending", message.get("Status"));
        assertTrue(((String) message.get("Free Storage")).endsWith(" GB"));
        assertEquals(false, message.get("Has Subscription"));

        List<?> urls = (List<?>) message.get("Screenshots");
        assertEquals(2, urls.size());
        assertNotEquals(urls.get(0), urls.get(1));
        for (Object url : urls) {
            // Each upload lands under the device's own Screenshots folder, and its link is a file
            // URI that can be read straight from disk.
            assertTrue(url.toString(), url.toString().contains("/Users/" + deviceId + "/Screenshots/"));
            byte[] stored = Files.readAllBytes(Paths.get(URI.create(url.toString())));
            // Compressed: a JPEG of the same picture, smaller than the picked PNG.
            assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xD8}, new byte[]{stored[0], stored[1]});
            assertTrue(stored.length < png.length);
            Bitmap decoded = BitmapFactory.decodeByteArray(stored, 0, stored.length);
            // Width and height match the 64 x 48 source, so the image is re-encoded but not
            // scaled.
            assertEquals(64, decoded.getWidth());
            assertEquals(48, decoded.getHeight());
        }

        assertEquals("تم إرسال رسالتك بنجاح", ShadowToast.getTextOfLatestToast());
        // After a success the form resets: the message box is empty and no screenshot remains.
        assertEquals("", text(activity, R.id.input_ts).getText().toString());
        assertEquals(0, screenshots(activity).getChildCount());
    }

    @Test
    public void secondSendWithin30Minutes_isRefusedWithTheMinutesLeft() {
        TechnicalSupportActivity activity = open();
        // The first send on this screen succeeds and stores the email given.
        send(activity, "first", "user@example.org");
        assertEquals(1, messages().size());
        assertEquals("user@example.org", messages().get(0).get("Email"));

        send(activity, "second", "");
        // The first send was moments ago, so just under 30 minutes remain and the toast shows 29:
        // the remaining minutes are rounded down.
        assertEquals("يرجى الانتظار 29 دقيقة قبل إرسال رسالة جديدة", ShadowToast.getTextOfLatestToast());
        assertEquals(1, messages().size());
        // A refused send keeps the typed text for a later try.
        assertEquals("second", text(activity, R.id.input_ts).getText().toString());
    }

    @Test
    public void secondSendWithin30Minutes_isRefusedWhenOnlyTheStoredMessageTellsOfTheFirst() {
        // Sent earlier (before a reinstall, say): the documents are there, the preferences are
        // not. The newest one, 12.5 minutes old, is stored first.
        storedMessage(Duration.ofSeconds(750));
        // This one is stored second but is 40 minutes old, so a check that took the last-added
        // document instead of the newest would let the send through.
        storedMessage(Duration.ofMinutes(40));

        TechnicalSupportActivity activity = open();
        send(activity, "again", "");
        // 750 seconds is 12.5 minutes, which leaves 17.5 of the 30; rounded down, that is 17. The
        // count staying at two shows nothing was added.
        assertEquals("يرجى الانتظار 17 دقيقة قبل إرسال رسالة جديدة", ShadowToast.getTextOfLatestToast());
        assertEquals(2, messages().size());
    }

    @Test
    public void fourthScreenshotIsRefused() {
        TechnicalSupportActivity activity = open();
        byte[] png = pngImage();
        pick(activity, image("a.png", png), image("b.png", png));
        // A multi-select of two more fills only the one free slot.
        pick(activity, image("c.png", png), image("d.png", png));
        // Two, then two more, give three: the form holds at most three screenshots.
        assertEquals(3, screenshots(activity).getChildCount());

        activity.findViewById(R.id.btn_add_screenshot).performClick();
        assertEquals("يمكنك رفع 3 صور فقط كحد أقصى", ShadowToast.getTextOfLatestToast());
        // At the limit the button shows a toast and starts no picker.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void permissionIsAskedBeforeThePickerOpens() {
        shadowOf(app).denyPermissions(IMAGES);
        TechnicalSupportActivity activity = open();
        activity.findViewById(R.id.btn_add_screenshot).performClick();

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Only the images permission is requested.
        assertArrayEquals(new String[]{IMAGES}, request.requestedPermissions);
        // The only screen started is the permission request, not the picker.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS",
                shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        // The answer is delivered by calling the callback directly with the request's own code and
        // permissions; a denial gives a toast and still no picker.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("يرجى منح إذن الوصول للصور", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        // With the permission granted first and then reported, the picker asked for by the
        // original tap opens.
        shadowOf(app).grantPermissions(IMAGES);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertPickerRequest(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void uploadFailure_showsItsToastAndSendsNothing() {
        // Every upload now fails with this error, and its message follows the fixed prefix in the
        // toast.
        FirebaseStorage.getInstance().setUploadFailureForTest(new IOException("network down"));
        TechnicalSupportActivity activity = open();
        text(activity, R.id.input_ts).setText("with a picture");
        pick(activity, image("shot.png", pngImage()));
        activity.findViewById(R.id.btn_submit).performClick();
        idle();

        assertEquals("فشل رفع صورة: network down", ShadowToast.getTextOfLatestToast());
        // Nothing is written, and both the text and the picked screenshot stay for a retry.
        assertTrue(messages().isEmpty());
        assertEquals("with a picture", text(activity, R.id.input_ts).getText().toString());
        assertEquals(1, screenshots(activity).getChildCount());

        // The upload goes through, then the network drops before its link is fetched.
        FirebaseStorage.getInstance().setUploadFailureForTest(null);
        activity.findViewById(R.id.btn_submit).performClick();
        // Set between the click and idle(), while the send is still pending.
        FirebaseStorage.getInstance().setUploadFailureForTest(new IOException("link lost"));
        idle();
        assertEquals("فشل رفع صورة: link lost", ShadowToast.getTextOfLatestToast());
        // No dialog is left showing after the failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(messages().isEmpty());
    }

    private TechnicalSupportActivity open() {
        TechnicalSupportActivity activity = Robolectric.buildActivity(TechnicalSupportActivity.class,
                new Intent(app, TechnicalSupportActivity.class)).setup().get();
        // setup() leaves work posted to the main looper, and this runs it before the test acts.
        idle();
        return activity;
    }

    private static void idle() {
        // Runs every task queued on the main looper, so work posted by click handlers and
        // completion callbacks is done before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static EditText text(Activity activity, int id) {
        return activity.findViewById(id);
    }

    private static LinearLayout screenshots(Activity activity) {
        return activity.findViewById(R.id.screenshots_container);
    }

    /**
     * Fills both fields and submits; an empty email string leaves the email blank.
     */
    private static void send(Activity activity, String message, String email) {
        text(activity, R.id.input_ts).setText(message);
        text(activity, R.id.input_email).setText(email);
        activity.findViewById(R.id.btn_submit).performClick();
        idle();
    }

    private CollectionReference conversation() {
        // Messages live under users, then the Support Messages document, in a collection named by
        // the device id.
        return FirebaseFirestore.getInstance().collection("users").document("Support Messages").collection(deviceId);
    }

    /**
     * Adds a document dated age before now, holding only User ID, Message and Time, as an earlier
     * send leaves when no preferences remain.
     */
    private void storedMessage(Duration age) {
        Map<String, Object> message = new HashMap<>();
        message.put("User ID", deviceId);
        message.put("Message", "earlier");
        message.put("Time", new Timestamp(new Date(System.currentTimeMillis() - age.toMillis())));
        conversation().add(message);
    }

    private List<DocumentSnapshot> messages() {
        // getResult is read at once, without idling, and a Task throws if it has not finished.
        return conversation().get().getResult().getDocuments();
    }

    /** A 64 x 48 picture of noise, as PNG. */
    private static byte[] pngImage() {
        // A fixed seed gives the same bytes on every run; each pixel is fully opaque with a random
        // 24-bit colour.
        Random random = new Random(7);
        int[] pixels = new int[64 * 48];
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = 0xFF000000 | random.nextInt(0x1000000);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // Random noise barely compresses, so this PNG is larger than a JPEG of the same picture,
        // which the upload test relies on.
        Bitmap.createBitmap(pixels, 64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        return png.toByteArray();
    }

    private Uri image(String name, byte[] bytes) {
        Uri uri = Uri.parse("content://cysato.test.pictures/" + name);
        // The supplier makes a new stream on each call, so the activity can open the same URI more
        // than once.
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(bytes));
        return uri;
    }

    /** Taps the screenshot button and answers the picker with these images, as a multi-select. */
    private static void pick(Activity activity, Uri... uris) {
        activity.findViewById(R.id.btn_add_screenshot).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertPickerRequest(request);
        // The first URI creates the clip, so at least one must be given; the rest are added as
        // further items, the way a multi-select returns them.
        ClipData clip = ClipData.newRawUri("images", uris[0]);
        for (int i = 1; i < uris.length; i++) {
            clip.addItem(new ClipData.Item(uris[i]));
        }
        Intent result = new Intent();
        result.setClipData(clip);
        // RESULT_OK and the clip are delivered as the answer to the activity's own picker request.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, result);
    }

    private static void assertPickerRequest(ShadowActivity.IntentForResult request) {
        // The picker must be a chooser that wraps a GET_CONTENT for any image type, with multiple
        // selection allowed.
        assertEquals(Intent.ACTION_CHOOSER, request.intent.getAction());
        Intent get = request.intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_GET_CONTENT, get.getAction());
        assertEquals("image/*", get.getType());
        assertTrue(get.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
    }
}
