/*
 * Runs a support form where the user writes a message, optionally adds an email and up to three
 * screenshots, and sends it as a Firestore document together with device, locale, app-version and
 * Play subscription details. When the user sends, control passes through a series of steps.
 * checkLastMessageTimeAndSend enforces a 30-minute gap, then uploadImagesAndSendMessage uploads
 * each picked image through compressImageAndUpload. After every image is in Storage,
 * sendMessageToFirestore builds the document, asks the billing client for subscriptions and hands
 * off to sendMessage. The handlers share selectedImageUris, uploadedImageUrls and
 * lastMessageTimestamp. The last of these is loaded from preferences in onCreate, may be replaced
 * by a Firestore query, and is reset after each successful send.
 */
package cysato.esheeqappwithlove;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StatFs;
import android.provider.Settings;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.firebase.Timestamp;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

public class TechnicalSupportActivity extends AppCompatActivity {

    /**
     * Preference key, in the "app_prefs" file, that holds the epoch milliseconds of the last
     * successful send; written by saveLastMessageTimestamp and read back in onCreate.
     */
    private static final String KEY_LAST_MESSAGE_TIMESTAMP = "lastMessageTimestamp";
    LinearLayout screenshotLinear;
    EditText editTextMessage;
    EditText editTextEmail;
    Button screenshotBtn;
    /**
     * Request code that links the chooser started in openImagePicker to its result in
     * onActivityResult.
     */
    private static final int PICK_IMAGES_CODE = 1001;
    /**
     * Picked image URIs in pick order, kept at no more than 3 by the button handler and
     * onActivityResult; a thumbnail's delete button removes its entry, and every entry is uploaded
     * on send.
     */
    ArrayList<Uri> selectedImageUris = new ArrayList<>();
    /**
     * Download URLs added as uploads finish, so their order follows completion rather than pick
     * order; cleared at the start of each send and after a successful write, and stored as the
     * "Screenshots" field.
     */
    ArrayList<String> uploadedImageUrls = new ArrayList<>();
    FirebaseFirestore db;
    FirebaseStorage storage;
    Button sendButton;
    /**
     * Epoch milliseconds of the last send; 0 means none is known, so the first 30-minute check
     * always passes.
     */
    private long lastMessageTimestamp = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_technical_support);
        findViews();
        // Loaded from preferences before anything else so that a tap on send works even before the
        // asynchronous Firestore fetch returns.
        lastMessageTimestamp =  getLastMessageTimestamp();

        db = FirebaseFirestore.getInstance();
        storage = FirebaseStorage.getInstance();

        screenshotBtn.setOnClickListener(v -> {
            // The limit is checked before the picker opens, but the picker can still return more
            // images than the room left; onActivityResult trims them.
            if (selectedImageUris.size() >= 3) {
                Toast.makeText(this, "يمكنك رفع 3 صور فقط كحد أقصى", Toast.LENGTH_SHORT).show();
            } else {
                if (hasStoragePermission()) {
                    openImagePicker();
                } else {
                    requestStoragePermission();
                }
            }
        });

        sendButton.setOnClickListener(v -> {
            // Only the message text is required; the email and the screenshots are optional.
            if (editTextMessage.getText().toString().trim().isEmpty()) {
                Toast.makeText(this, "يرجى إدخال نص الرسالة", Toast.LENGTH_SHORT).show();
            } else {
                checkLastMessageTimeAndSend();
            }
        });


        // Placed after db is assigned because the query needs it; if the user sends before the
        // query answers, the check uses the preference value.
        fetchLastMessageTimestamp();


    }

    private void findViews() {
        editTextMessage = findViewById(R.id.input_ts);
        editTextEmail = findViewById(R.id.input_email);
        screenshotBtn = findViewById(R.id.btn_add_screenshot);
        screenshotLinear = findViewById(R.id.screenshots_container);
        sendButton = findViewById(R.id.btn_submit);
    }

    private void saveLastMessageTimestamp(long timestamp) {
        // Same file and key as getLastMessageTimestamp; apply() writes asynchronously, and the
        // in-memory field is set separately by the caller.
        SharedPreferences prefs = getSharedPreferences("app_prefs", MODE_PRIVATE);
        prefs.edit().putLong(KEY_LAST_MESSAGE_TIMESTAMP, timestamp).apply();
    }

    private long getLastMessageTimestamp() {
        SharedPreferences prefs = getSharedPreferences("app_prefs", MODE_PRIVATE);
        return prefs.getLong(KEY_LAST_MESSAGE_TIMESTAMP, 0);
    }
    /**
     * From API 33 (TIRAMISU) image reading needs READ_MEDIA_IMAGES instead of
     * READ_EXTERNAL_STORAGE; the version split must stay the same as in requestStoragePermission.
     */
    private boolean hasStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES)
                    == PackageManager.PERMISSION_GRANTED;
        } else {
            return ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED;
        }
    }

    private void requestStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Request code 100 is the value that onRequestPermissionsResult compares against.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_MEDIA_IMAGES},
                    100);
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    100);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only one permission is requested, so only the first result is checked; an empty result
        // array, as when the dialog is cancelled, falls into the toast branch.
        if (requestCode == 100 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openImagePicker();
        } else {
            Toast.makeText(this, "يرجى منح إذن الوصول للصور", Toast.LENGTH_SHORT).show();
        }
    }

    @SuppressLint("IntentReset")
    private void openImagePicker() {
        // With EXTRA_ALLOW_MULTIPLE the picker returns several images in ClipData and a single
        // image in getData, which is why onActivityResult handles both.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        startActivityForResult(Intent.createChooser(intent, "اختر الصور"), PICK_IMAGES_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == PICK_IMAGES_CODE && resultCode == RESULT_OK && data != null) {
            if (data.getClipData() != null) {
                // Caps the batch at the room left: with 1 image already chosen and 4 picked,
                // min(4, 3 - 1) = 2, so only the first two are added and the rest are dropped
                // without a message.
                int count = Math.min(data.getClipData().getItemCount(), 3 - selectedImageUris.size());
                for (int i = 0; i < count; i++) {
                    Uri imageUri = data.getClipData().getItemAt(i).getUri();
                    selectedImageUris.add(imageUri);
                    addImageView(imageUri);
                }
            } else if (data.getData() != null && selectedImageUris.size() < 3) {
                Uri imageUri = data.getData();
                selectedImageUris.add(imageUri);
                addImageView(imageUri);
            } else {
                Toast.makeText(this, "يمكنك رفع 3 صور فقط كحد أقصى", Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * Builds one thumbnail cell, with a width of 0 and a weight of 1 so that the cells share the
     * container width equally; both listeners capture imageUri and linearLayout, so each cell
     * removes only its own entry and view.
     */
    private void addImageView(Uri imageUri) {
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setPadding(8, 8, 8, 8);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        ImageView imageView = new ImageView(this);
        // 200 by 200 is in raw pixels, not dp, so the thumbnail's size on screen varies with
        // screen density.
        imageView.setLayoutParams(new LinearLayout.LayoutParams(200, 200));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageURI(imageUri);

        // عند الضغط على الصورة، تظهر في AlertDialog أكبر
        imageView.setOnClickListener(v -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            ImageView dialogImageView = new ImageView(this);
            dialogImageView.setImageURI(imageUri);
            builder.setView(dialogImageView);
            builder.setPositiveButton("إغلاق", (dialog, which) -> dialog.dismiss());
            builder.show();
        });

        // زر الحذف
        ImageButton deleteButton = new ImageButton(this);
        deleteButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        deleteButton.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        deleteButton.setBackgroundColor(Color.TRANSPARENT);

        deleteButton.setOnClickListener(v -> {
            // remove(Object) deletes the first equal Uri, so if the same image was picked twice,
            // one click removes one list entry.
            selectedImageUris.remove(imageUri);
            screenshotLinear.removeView(linearLayout);
        });

        linearLayout.addView(imageView);
        linearLayout.addView(deleteButton);
        screenshotLinear.addView(linearLayout);
    }

    /**
     * Decides whether the 30-minute gap has passed since lastMessageTimestamp; if it has, it
     * starts the upload-and-send chain, and if not, it tells the user how many minutes remain.
     */
    private void checkLastMessageTimeAndSend() {
        long currentTime = System.currentTimeMillis();
        // The wait is measured from lastMessageTimestamp: the stored or fetched time of the last
        // send, so changing the device clock changes the wait.
        long timeDiff = currentTime - lastMessageTimestamp;
        // 30 × 60 × 1000 = 1,800,000 ms.
        long thirtyMinutes = 30 * 60 * 1000;

        if (timeDiff < thirtyMinutes) {
            long remainingTime = thirtyMinutes - (currentTime - lastMessageTimestamp);
            // The integer division truncates: if the last send was 10.5 minutes ago, 1,170,000 ms
            // remain, and 1,170,000 / 60000 gives 19 minutes.
            Toast.makeText(this, "يرجى الانتظار " + (remainingTime / 60000) + " دقيقة قبل إرسال رسالة جديدة", Toast.LENGTH_LONG).show();
        } else {
            uploadImagesAndSendMessage();
        }
    }
    /**
     * Looks up the newest message in this user's subcollection under users/"Support Messages",
     * filtered by "User ID" and ordered by "Time" in descending order; on failure or an empty
     * result the preference value stays.
     */
    private void fetchLastMessageTimestamp() {
        getUniqueUserId(uniqueUserId -> {
            db.collection("users").document("Support Messages").collection(uniqueUserId)
                    .whereEqualTo("User ID", uniqueUserId)
                    .orderBy("Time", Query.Direction.DESCENDING)
                    .limit(1)
                    .get()
                    .addOnSuccessListener(queryDocumentSnapshots -> {
                        if (!queryDocumentSnapshots.isEmpty()) {
                            Object timestampObject = queryDocumentSnapshots.getDocuments().get(0).get("Time");
                            if (timestampObject != null) {
                                // The cast relies on "Time" holding a Firestore Timestamp, which
                                // is what the server timestamp written by sendMessageToFirestore
                                // becomes.
                                Timestamp timestamp = (Timestamp) timestampObject;
                                // Replaces the value loaded from preferences with the server-side
                                // time of that document.
                                lastMessageTimestamp = timestamp.toDate().getTime();
                            }
                        }
                    })
                    .addOnFailureListener(e -> {
                    });
        });
    }
    /**
     * Clears the earlier URLs so a retry after a failure does not carry stale entries; with no
     * images it skips the dialog and writes at once.
     */
    private void uploadImagesAndSendMessage() {
        uploadedImageUrls.clear();
        if (selectedImageUris.isEmpty()) {
            sendMessageToFirestore();
            return;
        }

        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("جاري رفع الصور...");
        // Not cancelable, so the user cannot dismiss the dialog while uploads are running; it
        // closes only on full success or on a failure callback.
        progressDialog.setCancelable(false);
        progressDialog.show();

        int totalImages = selectedImageUris.size();
        // Kept in a one-element array because the anonymous listener cannot reassign a captured
        // local; the listener callbacks increment it.
        final int[] uploadedCount = {0};

        for (Uri uri : selectedImageUris) {
            compressImageAndUpload(uri, new OnUploadCompleteListener() {
                @Override
                public void onUploadComplete(String downloadUrl) {
                    uploadedImageUrls.add(downloadUrl);
                    uploadedCount[0]++;

                    // With 3 images, only the third successful completion reaches this, and the
                    // Firestore write starts only then.
                    if (uploadedCount[0] == totalImages) {
                        progressDialog.dismiss();
                        sendMessageToFirestore();
                    }
                }

                @Override
                public void onUploadFailed(Exception e) {
                    // A failure does not write the message; other uploads may still finish, but
                    // the count can no longer reach totalImages, so the user has to send again.
                    progressDialog.dismiss();
                    Log.e("UploadError", "فشل رفع صورة", e);
                    Toast.makeText(TechnicalSupportActivity.this, "فشل رفع صورة: " + e.getMessage(), Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    interface OnUploadCompleteListener {
        void onUploadComplete(String downloadUrl);
        void onUploadFailed(Exception e);
    }

    /**
     * Resolves the user ID first, which may happen asynchronously. It then decodes the whole image
     * into a bitmap, re-encodes it as JPEG and uploads the bytes to
     * Users/<id>/Screenshots/<millis><ext>. Success or failure is reported through the listener.
     */
    private void compressImageAndUpload(Uri imageUri, OnUploadCompleteListener listener) {
        getUniqueUserId(userId -> {
            try (InputStream imageStream = getContentResolver().openInputStream(imageUri)) {
                Bitmap originalBitmap = BitmapFactory.decodeStream(imageStream);

                // BitmapFactory returns null for data it cannot decode, and that case is reported
                // as a failure instead of uploading nothing.
                if (originalBitmap == null) {
                    listener.onUploadFailed(new Exception("تعذر قراءة الصورة"));
                    return;
                }

                // ضغط الصورة بصيغة JPEG لتقليل حجمها
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // Quality 18 of 100 makes a small file at a visible cost in detail; the bytes are
                // JPEG whatever the source format was.
                originalBitmap.compress(Bitmap.CompressFormat.JPEG, 18, baos);

                byte[] finalImageBytes = baos.toByteArray();
                String fileExtension = getFileExtensionFromUri(imageUri);
                // getFileExtensionFromUri can return null when neither the MIME type nor the path
                // yields an extension, so ".jpg" is used in that case.
                if (fileExtension == null) fileExtension = ".jpg";
                String fileName = System.currentTimeMillis() + fileExtension;
                String path = "Users/" + userId + "/Screenshots/" + fileName;

                StorageReference storageRef = storage.getReference().child(path);
                storageRef.putBytes(finalImageBytes)
                        .addOnSuccessListener(taskSnapshot -> {
                            // The download URL needs a second request after the upload succeeds;
                            // that URL, not the storage path, is what ends up in the message.
                            storageRef.getDownloadUrl().addOnSuccessListener(uri -> {
                                listener.onUploadComplete(uri.toString());
                            }).addOnFailureListener(listener::onUploadFailed);
                        })
                        .addOnFailureListener(listener::onUploadFailed);

            } catch (IOException e) {
                // Catches errors from opening or closing the content stream, for example when the
                // URI is no longer readable.
                listener.onUploadFailed(e);
            }
        });
    }

    /**
     * Returns the extension with a leading dot, or null. It tries the resolver's MIME type first
     * ("image/png" gives ".png") and otherwise takes everything from the last dot in the URI path.
     */
    private String getFileExtensionFromUri(Uri uri) {
        String fileExtension = null;
        ContentResolver contentResolver = getContentResolver();
        MimeTypeMap mime = MimeTypeMap.getSingleton();

        if (contentResolver != null) {
            String type = contentResolver.getType(uri);
            if (type != null) {
                String extension = mime.getExtensionFromMimeType(type);
                if (extension != null) {
                    fileExtension = "." + extension;
                }
            }
        }

        if (fileExtension == null) {
            String uriString = uri.getPath();
            if (uriString != null) {
                int dotIndex = uriString.lastIndexOf('.');
                if (dotIndex >= 0) {
                    fileExtension = uriString.substring(dotIndex);
                }
            }
        }

        return fileExtension;
    }
    /**
     * Builds the message map on the user-ID callback and then connects a new BillingClient to add
     * subscription fields. Every path of the billing callbacks ends in sendMessage with the map as
     * it stands at that point.
     */
    private void sendMessageToFirestore() {
        getUniqueUserId(uniqueUserId -> {
            String userMessage = editTextMessage.getText().toString().trim();

            // "none" is stored when the email field is blank, so the field is always present.
            String contactEmail = "none";
            if (!editTextEmail.getText().toString().trim().isEmpty()) {
                contactEmail = editTextEmail.getText().toString().trim();
            }

            Map<String, Object> messageData = new HashMap<>();
            messageData.put("User ID", uniqueUserId);
            messageData.put("Message", userMessage);
            messageData.put("Screenshots", uploadedImageUrls);
            messageData.put("Country", Locale.getDefault().getCountry());
            messageData.put("Device language", Locale.getDefault().getDisplayLanguage());
            messageData.put("Language Name", Locale.getDefault().getDisplayName());
            // The server fills in this value, and fetchLastMessageTimestamp later reads it back as
            // a Timestamp.
            messageData.put("Time", FieldValue.serverTimestamp());
            messageData.put("Package Name", getPackageName());
            messageData.put("App version", getAppVersion());
            messageData.put("Android version", Build.VERSION.RELEASE);
            messageData.put("Status", "Pending");
            messageData.put("Email", contactEmail);
            messageData.put("Device Name", Build.MANUFACTURER+ " - "+ Build.MODEL);
            messageData.put("Free Storage", getFreeInternalStorageGB() + " GB");
            BillingClient billingClient = BillingClient.newBuilder(this)
                    .setListener((billingResult, list) -> {})
                    .enablePendingPurchases()
                    .build();

            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        billingClient.queryPurchasesAsync(
                                QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(),
                                (purchasesResult, list) -> {
                                    // Only the first active subscription and its first product ID
                                    // are reported.
                                    if (purchasesResult.getResponseCode() == BillingClient.BillingResponseCode.OK && !list.isEmpty()) {
                                        Purchase purchase = list.get(0);
                                        String productId = purchase.getProducts().get(0);
                                        long purchaseInitialTime = purchase.getPurchaseTime();
                                        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault());
                                        String startDate = sdf.format(new Date(purchaseInitialTime));
                                        billingClient.queryProductDetailsAsync(
                                                QueryProductDetailsParams.newBuilder()
                                                        .setProductList(Collections.singletonList(
                                                                QueryProductDetailsParams.Product.newBuilder()
                                                                        .setProductId(productId)
                                                                        .setProductType(BillingClient.ProductType.SUBS)
                                                                        .build()))
                                                        .build(),
                                                (result, productDetailsList) -> {
                                                    // Set whatever the product-details result code is;
                                                    // only the end date and the duration depend on the
                                                    // details list being non-empty.
                                                    messageData.put("Has Subscription", true);
                                                    messageData.put("Subscription start date", startDate);
                                                    messageData.put("Subscription Order ID", list.get(0).getOrderId());
                                                    if (!productDetailsList.isEmpty()) {
                                                        ProductDetails productDetails = productDetailsList.get(0);
                                                        // Uses the first offer's first pricing phase;
                                                        // requireNonNull throws NullPointerException when
                                                        // the product has no subscription offers.
                                                        String billingPeriod = Objects.requireNonNull(productDetails.getSubscriptionOfferDetails()).get(0).getPricingPhases().getPricingPhaseList().get(0).getBillingPeriod();
                                                        long periodInMillis = getBillingPeriodInMillis(billingPeriod);
                                                        // For "P1M" the end is purchase time + 2,592,000,000
                                                        // ms, which is 30 days; an unknown period gives 0,
                                                        // so the end date equals the start date.
                                                        Date endDate = new Date(purchaseInitialTime + periodInMillis);
                                                        String endDateFormatted = sdf.format(endDate);
                                                        messageData.put("Subscription end date", endDateFormatted);
                                                        // Converts the period back to whole days, for
                                                        // example P3M gives 7,776,000,000 / 86,400,000 = 90.
                                                        long durationInDays = periodInMillis / (1000 * 60 * 60 * 24);
                                                        messageData.put("Subscription duration days", durationInDays);
                                                    }
                                                    sendMessage(messageData);
                                                }
                                        );
                                    } else {
                                        messageData.put("Has Subscription", false);
                                        sendMessage(messageData);
                                    }
                                }
                        );
                    } else {
                        messageData.put("Has Subscription", false);
                        sendMessage(messageData);
                    }
                }

                @Override
                public void onBillingServiceDisconnected() {
                    // If the connection drops, the message is still sent, marked as having no
                    // subscription.
                    messageData.put("Has Subscription", false);
                    sendMessage(messageData);
                }
            });
        });
    }
    /**
     * Measures the space available on the volume that holds the app's files directory, in binary
     * gigabytes rounded to two decimals; 1,610,612,736 bytes gives 1.5.
     */
    private double getFreeInternalStorageGB() {
        File path = getFilesDir();
        StatFs stat = new StatFs(path.getPath());
        long availableBytes = stat.getAvailableBytes();
        double availableGB = availableBytes / (1024.0 * 1024.0 * 1024.0);
        return Math.round(availableGB * 100.0) / 100.0;
    }

    /**
     * Maps only the four ISO 8601 periods P1M, P3M, P6M and P1Y, treating a month as 30 days and a
     * year as 365; any other string returns 0.
     */
    private long getBillingPeriodInMillis(String billingPeriod) {
        // 86,400,000 fits in an int, so the int arithmetic does not overflow before the value is
        // widened to long.
        long oneDayInMillis = 24 * 60 * 60 * 1000;
        long oneMonthInMillis = 30 * oneDayInMillis;

        if (billingPeriod.equalsIgnoreCase("P1M")) {
            return oneMonthInMillis;
        } else if (billingPeriod.equalsIgnoreCase("P3M")) {
            return oneMonthInMillis * 3;
        } else if (billingPeriod.equalsIgnoreCase("P6M")) {
            return oneMonthInMillis * 6;
        } else if (billingPeriod.equalsIgnoreCase("P1Y")) {
            return oneDayInMillis * 365;
        }

        return 0;
    }

    /**
     * Adds the map as a new document in the subcollection named by ANDROID_ID. On success it
     * resets the form, the image state and the send time; on failure it keeps everything so the
     * user can retry.
     */
    private void sendMessage(Map<String, Object> messageData) {
        db.collection("users").document("Support Messages")
                .collection(getAndroidId())
                .add(messageData)
                .addOnSuccessListener(documentReference -> {
                    // تم إرسال الرسالة بنجاح
                    Toast.makeText(TechnicalSupportActivity.this, "تم إرسال رسالتك بنجاح" , Toast.LENGTH_LONG).show();
                    editTextMessage.setText("");
                    selectedImageUris.clear();
                    uploadedImageUrls.clear();
                    screenshotLinear.removeAllViews();
                    // The wait is recorded with the device clock, both in preferences and in the
                    // field, so the next check and the next app start use this time.
                    long currentTime = System.currentTimeMillis();
                    saveLastMessageTimestamp(currentTime);
                    lastMessageTimestamp = currentTime;
                })
                .addOnFailureListener(e -> {
                    // فشل في إرسال الرسالة
                    Toast.makeText(TechnicalSupportActivity.this, "فشل إرسال الرسالة: " + e.getMessage(), Toast.LENGTH_LONG).show();
                });
    }
    private String getAndroidId() {
        // ANDROID_ID is read straight from secure settings; it serves as both the document-path
        // key and the first choice in getUniqueUserId.
        return Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    @SuppressLint("HardwareIds")
    private void getUniqueUserId(UniqueUserIdCallback callback) {
        String androidId = getAndroidId();
        if (androidId != null) {
            FirebaseMessaging.getInstance().subscribeToTopic(androidId);
            callback.onUserIdReceived(androidId);
        } else {
            FirebaseInstallations.getInstance().getId().addOnCompleteListener(task -> {
                String userId;
                if (task.isSuccessful()) {
                    userId = task.getResult();
                } else {
                    // A new UUID is made on each call, so two lookups in the same send can give
                    // different IDs in this fallback.
                    userId = UUID.randomUUID().toString();
                }
                FirebaseMessaging.getInstance().subscribeToTopic(userId);
                callback.onUserIdReceived(userId);
            });
        }
    }

    public interface UniqueUserIdCallback {
        /**
         * Receives the ID from getUniqueUserId, either synchronously or from the Firebase
         * Installations task.
         */
        void onUserIdReceived(String uniqueUserId);
    }

    private String getAppVersion() {
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            // versionName can be null in the package info, and "unknown" is returned then, as it
            // is when the package lookup fails.
            return (pInfo.versionName != null) ? pInfo.versionName : "unknown";
        } catch (PackageManager.NameNotFoundException e) {
            return "unknown";
        }
    }
}
