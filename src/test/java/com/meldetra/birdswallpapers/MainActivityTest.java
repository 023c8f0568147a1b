/*
 * Robolectric tests of the preview screen, each entered through GridActivityTest.openPreview. They
 * cover picking from the gallery and setting the wallpaper, sharing on SDK 30 and up versus below
 * it, and the back button with and without a loaded interstitial. The ad class here loads on the
 * main looper and posts its close callback there, so a test idles the looper to let those
 * callbacks run.
 */
package com.meldetra.birdswallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.widget.Gallery;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void galleryTapPreviewsAndSetsWallpaper() {
        MainActivity preview = GridActivityTest.openPreview(0);
        Gallery gallery = (Gallery) preview.findViewById(R.id.ao_gallery);
        // Gallery position 7 should show ao8, the same one-off mapping as the grid.
        gallery.performItemClick(null, 7, 7);
        ImageView image = (ImageView) preview.findViewById(R.id.ao_imageView);
        assertEquals(R.drawable.ao8, shadowOf(image.getDrawable()).getCreatedFromResId());

        preview.findViewById(R.id.ao_setwall).performClick();
        // The shadow keeps the bitmap stored for the home screen, so comparing it with a fresh
        // decode of ao8 checks pixels, not identity.
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(preview)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertTrue(wallpaper.sameAs(BitmapFactory.decodeResource(preview.getResources(), R.drawable.ao8)));
        assertEquals("wallpaper done", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareWritesJpegToMediaStore() throws Exception {
        MainActivity preview = GridActivityTest.openPreview(3);
        preview.findViewById(R.id.ao_share).performClick();
        // The started activity is a chooser, and the real send Intent rides inside it as
        // EXTRA_INTENT.
        Intent share = shadowOf(preview).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        try (InputStream in = preview.getContentResolver().openInputStream(uri)) {
            // 0xFF then 0xD8 open every JPEG file, so the first two bytes show the stream holds
            // JPEG data without decoding it.
            assertEquals(0xFF, in.read());
            assertEquals(0xD8, in.read());
        }
        // The shared text is the app's store page, keyed by the package name.
        assertEquals("https://play.google.com/store/apps/details?id=com.meldetra.birdswallpapers",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void shareBelowSdk30StoresPngAndSharesFileProviderUri() throws Exception {
        // Reports SDK 29 so the share code takes its pre-30 branch.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
        // Registers OldMediaProvider under the media authority, so MediaStore inserts in this test
        // reach it.
        Robolectric.setupContentProvider(OldMediaProvider.class, "media");
        MainActivity preview = GridActivityTest.openPreview(3);
        preview.findViewById(R.id.ao_share).performClick();
        Intent share = shadowOf(preview).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // Below 30 the shared URI comes from the app's FileProvider, not from the row the media
        // provider returned.
        assertEquals("com.meldetra.birdswallpapers.fileprovider", uri.getAuthority());
        try (InputStream in = preview.getContentResolver().openInputStream(uri)) {
            // 0x89 followed by 'P' starts the PNG signature, so this branch wrote the image as
            // PNG.
            assertEquals(0x89, in.read());
            assertEquals('P', in.read());
        }
        assertEquals("Image Stored in Wallpapers Folder", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backShowsAdThenReturnsToGrid() {
        MainActivity preview = GridActivityTest.openPreview(0);
        preview.onBackPressed();
        // Idling runs the ad's posted callbacks, after which the grid has been started.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(GridActivity.class.getName(),
                shadowOf(preview).getNextStartedActivity().getComponent().getClassName());
        assertTrue(preview.isFinishing());

        // This preview is only created and never idled, so no posted ad load has run, and back
        // must go to the grid without an ad.
        MainActivity adNotLoaded = Robolectric.buildActivity(MainActivity.class).create().get();
        adNotLoaded.onBackPressed();
        assertEquals(GridActivity.class.getName(),
                shadowOf(adNotLoaded).getNextStartedActivity().getComponent().getClassName());
        assertTrue(adNotLoaded.isFinishing());
    }

    /** An older device's media provider, which takes the "image/*" rows that SDK 30 and up refuse. */
    public static class OldMediaProvider extends ContentProvider {
        /**
         * Reports success so the provider can be used; query, type lookup, delete and update do
         * nothing.
         */
        public boolean onCreate() { return true; }
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) { return null; }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return Uri.withAppendedPath(uri, "1"); }
        public int delete(Uri uri, String selection, String[] args) { return 0; }
        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }
}
