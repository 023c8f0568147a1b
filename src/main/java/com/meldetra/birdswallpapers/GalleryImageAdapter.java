/*
 * Supplies a Gallery with 60 thumbnails from a fixed list of drawable resource IDs, where each
 * position maps to one entry of mImageIds and getView builds a new 200 by 200 ImageView for it.
 * MainActivity reads mImageIds directly and keeps its own list in the same order, so a gallery
 * position also serves as an index into both.
 */
package com.meldetra.birdswallpapers;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

public class GalleryImageAdapter extends BaseAdapter {

    private Context mContext;

    /**
     * Order matters: position i here must match drawimg[i] in MainActivity, because both are
     * indexed by the same selected position.
     */
    public Integer[] mImageIds = { R.drawable.ao1,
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

    public GalleryImageAdapter(Context c) {
        mContext = c;
    }

    @Override
    public int getCount() {
        // The array literal holds 60 IDs, so valid positions run from 0 to 59.
        return mImageIds.length;
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, not the resource ID; callers that need the image look it up
        // in mImageIds.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int index, View view, ViewGroup viewGroup) {

        ImageView i = new ImageView(mContext);
        i.setImageResource(mImageIds[index]);
        // Each cell is a fixed 200 by 200 pixels, and FIT_CENTER scales the image to fit inside it
        // while keeping its aspect ratio.
        Gallery.LayoutParams layoutParams = new Gallery.LayoutParams(200, 200);
        i.setLayoutParams(layoutParams);
        i.setScaleType(ImageView.ScaleType.FIT_CENTER);

        return i;
    }
}
