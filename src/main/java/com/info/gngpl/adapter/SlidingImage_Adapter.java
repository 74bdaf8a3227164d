/*
 * Adapts a FlipperAdapter to a ViewPager. Page count and page views come from FlipperAdapter, and
 * this class only adds each view to the pager and removes it again.
 */
package com.info.gngpl.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.info.gngpl.pojo.SliderImagePojo;

import java.util.List;

/**
 * Pages of the home slider; each page is the one FlipperAdapter builds for that image.
 */
public class SlidingImage_Adapter extends PagerAdapter {
    private final FlipperAdapter pages;

    public SlidingImage_Adapter(Context context, List<SliderImagePojo> sliderImageList) {
        pages = new FlipperAdapter(context, sliderImageList);
    }

    @Override
    public int getCount() {
        return pages.getCount();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // No view is passed for reuse, so each instantiation builds its own page.
        View page = pages.getView(position, null, container);
        container.addView(page);
        // The returned view is the page's key. isViewFromObject compares it by identity, and
        // destroyItem casts it back to remove it.
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
