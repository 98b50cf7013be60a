/*
 * Main screen that turns a photo into editable text for translation. The user picks Camera or
 * Gallery in showImageImportDialog; permissions are checked or requested (request codes 200 and
 * 400), then launchCamera (1001) or launchGallery (1000) starts, and onActivityResult sends the
 * image to the cropper. The cropped image is read back as a bitmap, run through the on-device
 * TextRecognizer, and the joined text is written into the etSource field of the current layout.
 * onCreate also warns when offline, sets up bottom navigation between the translate, history and
 * settings fragments in container2, and copies remote config values into Const.
 */
package com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.view.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.util.SparseArray;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.ForAds.Ad_interstitial;
import com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.MyApplication;
import com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.R;
import com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.controller.utils.Const;
import com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.view.fragment.main.FragHistory;
import com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.view.fragment.main.SettingsFragment;
import com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.view.fragment.main.SimpleTransFragment;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.text.TextBlock;
import com.google.android.gms.vision.text.TextRecognizer;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

public class AKDMainActivity extends AppCompatActivity {
    public ImageView imageView;
    /**
     * Set by launchCamera before the camera starts and read when the 1001 result arrives, because
     * the camera writes its photo to this URI rather than returning it.
     */
    public Uri imageUri;
    public Bitmap bitmap;
    public ViewPager viewPager;
    public String extractedText;
    /**
     * Camera comes first and storage second; case 200 of onRequestPermissionsResult reads
     * grantResults in this same order.
     */
    public String[] cameraPermissions;
    public String[] storagePermissions;
    public SimpleTransFragment transFragment;


    /**
     * Increments the static counter in Ad_interstitial on every call. A loaded ad is shown only
     * once the counter exceeds total_counter, so with total_counter 3 the fourth call is the first
     * to show it. When no ad is loaded, a new Ad_interstitial is built with this activity and
     * nothing is shown. The counter is not reset here.
     */
    public void adCheckCounter() {
        Ad_interstitial.counter++;

        if (Ad_interstitial.mInterstitialAd != null) {
            if (Ad_interstitial.counter > Ad_interstitial.total_counter) {
                Ad_interstitial.mInterstitialAd.show(this);
            }

        } else {
            new Ad_interstitial(this);

        }
    }

    /**
     * Fetches remote config with a 3600-second cache interval, activates it on success, then
     * copies TRANSLATE_GOOGLE and getDataParam into the static fields of Const. A failed fetch
     * leaves Const unchanged. Both listeners are tied to the given activity, so they are dropped
     * once it stops.
     */
    public void fetchCallback(final Activity activity) {
        MyApplication.mFirebaseRemoteConfig.fetch(3600)
                .addOnCompleteListener(activity, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        if (task.isSuccessful()) {
                            MyApplication.mFirebaseRemoteConfig.activate().addOnCompleteListener(activity, activated -> {
                                Const.TRANSLATE_GOOGLE = MyApplication.mFirebaseRemoteConfig.getString("TRANSLATE_GOOGLE");
                                Const.getDataParam = MyApplication.mFirebaseRemoteConfig.getString("getDataParam");
                                Log.i("TRANSLATE_GOOGLE", Const.TRANSLATE_GOOGLE);
                            });
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Gallery (1000) and camera (1001) results are both passed on to the cropper.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1000) {
                // A gallery pick returns the chosen image's URI in the result intent. The camera
                // result below uses the saved imageUri instead.
                CropImage.activity(data.getData()).setGuidelines(CropImageView.Guidelines.ON).start(this);
            }
            if (requestCode == 1001) {
                CropImage.activity(this.imageUri).setGuidelines(CropImageView.Guidelines.ON).start(this);
            }
        }
        // The cropper's result is handled regardless of resultCode.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // Read before the result code is checked, because both the success and the error
            // branches use it.
            CropImageView.CropResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                Uri uri = result.getUri();
                this.imageView.setImageURI(uri);
                // The bitmap is taken back from the ImageView after setImageURI has decoded the
                // URI; the cast expects that decoded drawable to be a BitmapDrawable.
                this.bitmap = ((BitmapDrawable) this.imageView.getDrawable()).getBitmap();
                TextRecognizer detector = new TextRecognizer.Builder(getApplicationContext()).build();
                // When the detector cannot run, nothing is extracted and the toast below is shown.
                if (detector.isOperational()) {
                    SparseArray<TextBlock> items = detector.detect(new Frame.Builder().setBitmap(this.bitmap).build());
                    // Released right after the single detect call, since this detector is built
                    // fresh for each cropped image.
                    detector.release();
                    StringBuilder strBuilder = new StringBuilder();
                    // Blocks are appended in SparseArray order, each followed by a newline: blocks
                    // "Hello" and "World" give "Hello\nWorld\n". With no blocks found, the result
                    // is the empty string.
                    for (int i = 0; i < items.size(); i++) {
                        strBuilder.append(items.valueAt(i).getValue());
                        strBuilder.append("\n");
                    }
                    this.extractedText = strBuilder.toString();
                    // The new fragment object only holds a reference to the etSource view found in
                    // this activity's hierarchy, which is the input shown by the fragment
                    // currently in container2. The text goes into that on-screen view.
                    this.transFragment = new SimpleTransFragment();
                    this.transFragment.etSource = findViewById(R.id.etSource);
                    this.transFragment.etSource.setText(this.extractedText);
                    // Returning here skips the toast that follows, which is reached only when the
                    // detector cannot run.
                    return;
                }
                Toast.makeText(this, "Image is Blure...", Toast.LENGTH_SHORT).show();
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Toast.makeText(this, "" + result.getError(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        this.imageView = findViewById(R.id.id_image);
        this.cameraPermissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        this.storagePermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // The offline dialog only warns; onCreate continues and the rest of the screen is set up
        // either way.
        if (!isNetworkAvailable()) {
            new MaterialDialog.Builder(this).title(getString(R.string.akd_warning)).content(getString(R.string.akd_no_internet)).positiveText(getString(R.string.ok)).show();
        }
        setupBottomNavigation();
        // Passes this activity as the listener owner, so the config callbacks run only while it is
        // active.
        fetchCallback(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Starts true so that case 400 only has to clear it when the single storage result is a
        // denial.
        boolean granted = true;
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 200:
                // grantResults is empty when the request is interrupted; in that case nothing
                // happens. Otherwise it holds the camera result, then the storage result.
                if (grantResults.length > 0) {
                    granted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    boolean storageGranted = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                    if (granted && storageGranted) {
                        launchCamera();
                    } else {
                        Toast.makeText(this, "Permission denied", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            // Storage-only request from requestStoragePermissions; one result decides whether the
            // gallery opens.
            case 400:
                if (grantResults.length > 0) {
                    if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                        granted = false;
                    }
                    if (granted) {
                        launchGallery();
                    } else {
                        Toast.makeText(this, "Permission denied", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            default:
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The static helpers below only forward to the matching instance method of the given activity;
     * the import dialog's listener calls them.
     */
    public static boolean checkCameraAndStorage(AKDMainActivity activity) {
        return activity.hasCameraAndStoragePermission();
    }

    /**
     * Both permissions must already be granted, matching the two requested by
     * requestCameraPermissions.
     */
    public final boolean hasCameraAndStoragePermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    public static void askCameraPermissions(AKDMainActivity activity) {
        activity.requestCameraPermissions();
    }

    public static boolean checkStorage(AKDMainActivity activity) {
        return activity.hasStoragePermission();
    }

    public final boolean hasStoragePermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    public static void askStoragePermissions(AKDMainActivity activity) {
        activity.requestStoragePermissions();
    }

    public final void setupBottomNavigation() {
        ((BottomNavigationView) findViewById(R.id.navigation)).setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                Fragment fragment = null;
                // Each of the three items counts toward the interstitial ad and then replaces
                // container2 with a new fragment instance; returning true marks the tapped item as
                // selected.
                switch (item.getItemId()) {
                    case R.id.action_item1:
                        adCheckCounter();
                        fragment = SimpleTransFragment.newInstance();
                        break;
                    case R.id.action_item2:
                        adCheckCounter();
                        fragment = FragHistory.newInstance();
                        break;
                    case R.id.action_item3:
                        adCheckCounter();
                        fragment = SettingsFragment.newInstance();
                        break;
                }
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.replace(R.id.container2, fragment);
                ft.commit();
                return true;
            }
        });
        // The translate fragment is shown on creation without counting toward the ad.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.container2, SimpleTransFragment.newInstance());
        ft.commit();
    }

    public static void openCamera(AKDMainActivity activity) {
        activity.launchCamera();
    }

    public static void openGallery(AKDMainActivity activity) {
        activity.launchGallery();
    }

    public void showImageImportDialog() {
        // Index 0 is Camera and index 1 is Gallery; onClick tests these same indices.
        String[] items = new String[]{"Camera", "Gallery"};
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("Select Image");
        dialog.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // When permission is missing, the request is made here and the launch happens
                // later in onRequestPermissionsResult.
                if (i == 0) {
                    if (AKDMainActivity.checkCameraAndStorage(AKDMainActivity.this)) {
                        AKDMainActivity.openCamera(AKDMainActivity.this);
                    } else {
                        AKDMainActivity.askCameraPermissions(AKDMainActivity.this);
                    }
                }
                if (i == 1) {
                    if (AKDMainActivity.checkStorage(AKDMainActivity.this)) {
                        AKDMainActivity.openGallery(AKDMainActivity.this);
                    } else {
                        AKDMainActivity.askStoragePermissions(AKDMainActivity.this);
                    }
                }
            }
        });
        dialog.create().show();
    }

    public final boolean isNetworkAvailable() {
        // Any network in the CONNECTED state counts as available.
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns false when the connectivity service or its network list is unavailable.
        if (connectivityManager != null) {
            NetworkInfo[] ni = connectivityManager.getAllNetworkInfo();
            if (ni != null) {
                for (NetworkInfo networkInfo : ni) {
                    if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Inserts an empty MediaStore image entry titled "New Pic" to get a URI for the camera to
     * write into.
     */
    public final void launchCamera() {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, "New Pic");
        values.put(MediaStore.Images.Media.DESCRIPTION, "Image To text");
        // The URI is kept in imageUri so the 1001 result can crop it. The camera writes the photo
        // there through the EXTRA_OUTPUT extra.
        this.imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, this.imageUri);
        startActivityForResult(cameraIntent, 1001);
    }

    public final void launchGallery() {
        Intent galleryIntent = new Intent(Intent.ACTION_PICK);
        galleryIntent.setType("image/*");
        startActivityForResult(galleryIntent, 1000);
    }

    public final void requestCameraPermissions() {
        // Request code 200 is matched in onRequestPermissionsResult, which launches the camera
        // once both permissions are granted.
        ActivityCompat.requestPermissions(this, this.cameraPermissions, 200);
    }

    public final void requestStoragePermissions() {
        // Request code 400 is matched in onRequestPermissionsResult, which opens the gallery once
        // storage is granted.
        ActivityCompat.requestPermissions(this, this.storagePermissions, 400);
    }
}
