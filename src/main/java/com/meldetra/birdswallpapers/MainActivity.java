/*
 * Shows one full-size image picked from a horizontal gallery and lets the user set it as the
 * device wallpaper or share it to another app. The shared int pos holds the current index: it
 * starts at GridActivity.posimg, gallery clicks update it, and both buttons read it to pick from
 * drawimg. Sharing first saves the image, through MediaStore on Android 11 and later or as a PNG
 * file under external storage before that, and then opens a chooser. An interstitial ad loads at
 * start and is shown on back press, and closing it returns to GridActivity.
 */
package com.meldetra.birdswallpapers;

import android.annotation.TargetApi;
import android.app.WallpaperManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Objects;
import java.util.Random;

public class MainActivity extends AppCompatActivity {

    Button ao_set, ao_share;
    ImageView ao_selectedImage;
    public boolean fg = true;
    GalleryImageAdapter galleryImageAdapter;
    private InterstitialAd mInterstitialAd;
    /**
     * Index of the displayed image; it must stay within 0 to 59 because drawimg and the adapter
     * list each hold 60 entries.
     */
    int pos = 0;
    /**
     * Same IDs in the same order as GalleryImageAdapter.mImageIds, so drawimg[pos] is the image
     * currently shown.
     */
    Integer[] drawimg = { R.drawable.ao1,
            R.drawable.ao2,
            R.drawable.ao3,
            R.drawable.ao4,
            R.drawable.ao5,
            R.drawable.ao6,
            R.drawable.ao7,
            R.drawable.ao8,R.drawable.ao9,R.drawable.ao10,
            R.drawable.ao11,
            R.drawable.ao12,
            R.drawable.ao13,
            R.drawable.ao14,
            R.drawable.ao15,R.drawable.ao16,R.drawable.ao17,
            R.drawable.ao18,
            R.drawable.ao19,
            R.drawable.ao20,
            R.drawable.ao21,
            R.drawable.ao22,R.drawable.ao23,R.drawable.ao24,
            R.drawable.ao25,
            R.drawable.ao26,
            R.drawable.ao27,
            R.drawable.ao28,
            R.drawable.ao29,R.drawable.ao30,R.drawable.ao31,
            R.drawable.ao32,
            R.drawable.ao33,
            R.drawable.ao34,
            R.drawable.ao35,
            R.drawable.ao36,R.drawable.ao37,R.drawable.ao38,
            R.drawable.ao39,
            R.drawable.ao40,
            R.drawable.ao41,
            R.drawable.ao42,
            R.drawable.ao43,R.drawable.ao44,R.drawable.ao45,
            R.drawable.ao46,
            R.drawable.ao47,
            R.drawable.ao48,
            R.drawable.ao49,
            R.drawable.ao50,R.drawable.ao51,R.drawable.ao52,
            R.drawable.ao53,
            R.drawable.ao54,
            R.drawable.ao55,
            R.drawable.ao56,
            R.drawable.ao57,R.drawable.ao58,R.drawable.ao59,R.drawable.ao60};

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screenmain);
        getSupportActionBar().hide();

        // Loading starts here so the ad may be ready when back is pressed; onBackPressed navigates
        // directly if it is not.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstial_ad_unit_id));
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener() {
            // Runs after the ad shown from onBackPressed is dismissed, and does the same return to
            // GridActivity as the path without an ad.
            public void onAdClosed() {
                Intent intent = new Intent(MainActivity.this, GridActivity.class);
                startActivity(intent);
                finish();
            }
        });

        ao_set = (Button) findViewById(R.id.ao_setwall);
        ao_share = (Button) findViewById(R.id.ao_share);

        ao_selectedImage = (ImageView) findViewById(R.id.ao_imageView);

        Gallery gallery = (Gallery) findViewById(R.id.ao_gallery);
        gallery.setSpacing(2);
        // Declared final so the click listener below can capture it.
        final GalleryImageAdapter galleryImageAdapter = new GalleryImageAdapter(MainActivity.this);
        gallery.setAdapter(galleryImageAdapter);
        // The gallery highlight, pos and the large image all take the same starting index, so the
        // buttons act on the image shown; for example, posimg 4 selects and shows ao5.
        gallery.setSelection(GridActivity.posimg);
        pos = GridActivity.posimg;
        ao_selectedImage.setImageResource(galleryImageAdapter.mImageIds[GridActivity.posimg]);
        gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                ao_selectedImage.setImageResource(galleryImageAdapter.mImageIds[position]);
                // Keeping pos in step with the click makes Set and Share use the tapped image.
                pos = position;
            }
        });

        ao_set.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                WallpaperManager wm = WallpaperManager.getInstance(getApplicationContext());
                try {
                    // setBitmap is skipped when decoding yields null; the toast is shown whenever
                    // no IOException was thrown.
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), drawimg[pos]);
                    if (null != bitmap)
                        wm.setBitmap(bitmap);
                    Toast.makeText(getApplicationContext(), "wallpaper done", Toast.LENGTH_LONG).show();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });

        ao_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), drawimg[pos]);

                // Android 11 (API 30) and later take the MediaStore path; older versions write a
                // file directly under external storage.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

                    File file=new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)+"/"+"birdswallpapers");
                    ContentResolver resolver = getContentResolver();
                    ContentValues contentValues = new ContentValues();
                    // For pos 7 the entry is named image_7.jpg in a birdswallpapers folder under
                    // Pictures; insert returns the content URI that the share intent later
                    // carries.
                    contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, "image_"+pos+".jpg");
                    contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
                    contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES +File.separator+"/"+"birdswallpapers");
                    Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);

                    FileOutputStream fos = null;
                    try {
                        // The stream writes into the row just inserted; a FileNotFoundException is
                        // printed and leaves fos null.
                        fos = (FileOutputStream) resolver.openOutputStream(Objects.requireNonNull(imageUri));
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    // Quality 100 is the highest JPEG setting, and the stream is closed afterward
                    // so the data is flushed to the entry.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    Objects.requireNonNull(fos);
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    // Lets the receiving app read the content URI without holding storage
                    // permission itself.
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    shareIntent.setType("image/*");
                    shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                    // The text extra carries the store link for this package alongside the image.
                    String shareBody = "https://play.google.com/store/apps/details?id=" +getPackageName();
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Download Our APP for Amazing WallPapers");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                    startActivity(Intent.createChooser(shareIntent, "Share Image Using..."));

                } else {
                    // On versions before Android 11, mkdirs creates the birdswallpapers folder and
                    // any missing parents on first use.
                    File fileDir = new File(Environment.getExternalStorageDirectory() + "/"+"birdswallpapers");
                    if (!fileDir.exists()) {
                        fileDir.mkdirs();
                    }

                    int n = 1000;
                    Random generator = new Random();
                    n = generator.nextInt(n);

                    // The name depends only on pos, so pos 12 gives Wallpapers_12.png and sharing
                    // the same image again overwrites the earlier file.
                    String fname = String.format("%s_%d.png", "Wallpapers", pos);
                    File file = new File(fileDir, fname);
                    if (file.exists()) {
                        // An existing copy is removed and an empty file created in its place
                        // before writing.
                        if (file.delete()) {
                            try {
                                file.createNewFile();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // try-with-resources closes the stream on every exit path, including the early
                    // returns in the catch blocks.
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        try {
                            // PNG is lossless, so the quality argument has no effect.
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                        } catch (Exception e) {

                            // When compression throws, the path is still recorded in MediaStore,
                            // the failure toast is shown, and the method returns without sharing.
                            ContentValues values = new ContentValues(3);
                            values.put(MediaStore.Images.Media.TITLE, "Wallpapers");
                            values.put(MediaStore.Images.Media.MIME_TYPE, "image/*");
                            values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
                            Uri uriFile = FileProvider.getUriForFile(MainActivity.this, getPackageName() + ".fileprovider", file);
                            getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                            Toast.makeText(getApplicationContext(), "Image could not be stored", Toast.LENGTH_SHORT).show();
                            return;

                        }

                    } catch (Exception e) {
                        // Reached when opening or closing the stream fails; it records the path,
                        // shows the toast and returns, as the inner handler does.
                        ContentValues values = new ContentValues(3);
                        values.put(MediaStore.Images.Media.TITLE, "Wallpapers");
                        values.put(MediaStore.Images.Media.MIME_TYPE, "image/*");
                        values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
                        Uri uriFile = FileProvider.getUriForFile(MainActivity.this, getPackageName() + ".fileprovider", file);
                        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                        Toast.makeText(getApplicationContext(), "Image could not be stored", Toast.LENGTH_SHORT).show();
                        return;
                    } catch (Throwable ignored) {
                        Toast.makeText(getApplicationContext(), "Image could not be stored", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // On the success path, the DATA column registers the absolute file path with
                    // MediaStore so media apps can list it.
                    ContentValues values = new ContentValues(3);
                    values.put(MediaStore.Images.Media.TITLE, "Wallpapers");
                    values.put(MediaStore.Images.Media.MIME_TYPE, "image/*");
                    values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
                    // The content URI comes from FileProvider under the authority package name
                    // plus .fileprovider; getUriForFile throws IllegalArgumentException if no
                    // provider with that authority covers the file.
                    Uri uriFile = FileProvider.getUriForFile(MainActivity.this, getPackageName() + ".fileprovider", file);
                    getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setType("image/*");
                    intent.putExtra(Intent.EXTRA_STREAM, uriFile);
                    String shareBody = "https://play.google.com/store/apps/details?id=" + getPackageName();
                    intent.putExtra(Intent.EXTRA_TEXT, shareBody);
                    startActivity(Intent.createChooser(intent, "Sharing photo Using..."));
                    // Shown as soon as the chooser starts, before the user picks a target.
                    Toast.makeText(getApplicationContext(), "Image Stored in Wallpapers Folder", Toast.LENGTH_SHORT).show();

                }

            }

        });
    }

    @Override
    public void onBackPressed() {
        // If the ad has finished loading it is shown and navigation waits for onAdClosed;
        // otherwise this goes straight to GridActivity and finishes this activity.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            Intent btn_backintent = new Intent(getApplicationContext(), GridActivity.class);
            startActivity(btn_backintent);
            finish();
        }
    }
}
