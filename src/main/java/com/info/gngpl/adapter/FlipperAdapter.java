/*
 * Supplies one image page per slider entry. Each getView call inflates a fresh page, loads the
 * entry's image path into its ImageView with Glide, and switches the page's progress bar from the
 * load callbacks. The page count comes straight from the list size.
 */
package com.info.gngpl.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.info.gngpl.R;
import com.info.gngpl.pojo.SliderImagePojo;

import java.util.List;

public class FlipperAdapter extends BaseAdapter {
    private Context context;
    private List<SliderImagePojo> sliderImageList;

    public FlipperAdapter(Context applicationContext, List<SliderImagePojo> sliderImageList) {
        this.context = applicationContext;
        this.sliderImageList = sliderImageList;
    }

    @Override
    public int getCount() {
        return sliderImageList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // The position indexes the list directly, so it must be below getCount().
        SliderImagePojo sliderImagePojo = sliderImageList.get(position);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view11 = inflater.inflate(R.layout.sliding_view_flipper, null);
        ImageView icon = (ImageView) view11.findViewById(R.id.imageView);
        final ProgressBar mProgressBar=(ProgressBar)view11.findViewById(R.id.mProgressBar);
        Log.e("axdadaa", sliderImagePojo.getImagePathSys());
        // SOURCE disk caching keeps the originally downloaded data on disk, so building a page for
        // the same path again can reuse it instead of fetching it a second time.
        Glide.with(context).load(sliderImagePojo.getImagePathSys())
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        // A failed load makes the progress bar visible. Returning false leaves
                        // Glide to carry on with its usual failure handling for the target.
                        mProgressBar.setVisibility(View.VISIBLE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        // The bar is hidden once the image is ready. Returning false lets Glide
                        // place the drawable into icon itself.
                        mProgressBar.setVisibility(View.GONE);
                        return false;
                    }
                }).into(icon);
        return view11;
    }
}
