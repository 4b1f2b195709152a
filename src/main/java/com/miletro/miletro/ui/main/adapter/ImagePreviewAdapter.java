/*
 * Builds one ImageView page per ImageInfo for a ViewPager. Each page loads that entry's big image
 * or, for a matching video entry of matterList, its thumbnail. The two lists are read by the same
 * index, and the page view itself is the key object handed back to the pager.
 */
package com.miletro.miletro.ui.main.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.miletro.miletro.R;
import com.miletro.miletro.model.bean.MatterCenterClassifyBean;
import com.miletro.miletro.util.ImageLoaderUtils;
import com.miletro.miletro.util.StringUtils;
import com.miletro.miletro.widget.nineimage.ImageInfo;

import java.util.List;

/**
 * Full-screen pages of the material-centre preview, one per ImageInfo: the big image, or for a
 * video item (type "2") its thumbnail. A tap on a page is reported to the listener.
 */
public class ImagePreviewAdapter extends PagerAdapter {

    private final Activity activity;
    private final List<ImageInfo> imageInfo;
    private final List<MatterCenterClassifyBean> matterList;
    /**
     * Optional; until it is set, taps on a page do nothing.
     */
    private OnImageClickListener onImageClickListener;

    public ImagePreviewAdapter(Activity activity, List<ImageInfo> imageInfo, List<MatterCenterClassifyBean> matterList) {
        this.activity = activity;
        this.imageInfo = imageInfo;
        this.matterList = matterList;
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        this.onImageClickListener = listener;
    }

    @Override
    public int getCount() {
        // The page count follows imageInfo alone; matterList may be shorter or null.
        return imageInfo == null ? 0 : imageInfo.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view as its key, so each key matches only its own view.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(activity);
        imageView.setId(R.id.iv_preview_image);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The big image URL is the default. It is replaced only when matterList has a non-null
        // entry at this index with type "2" and a non-empty thumb_img.
        String url = imageInfo.get(position).getBigImageUrl();
        if (matterList != null && position < matterList.size() && matterList.get(position) != null
                && "2".equals(matterList.get(position).getType())
                && !StringUtils.isNull(matterList.get(position).getThumb_img())) {
            url = matterList.get(position).getThumb_img();
        }
        ImageLoaderUtils.loadImage(activity, url, imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onImageClickListener != null) {
                    onImageClickListener.onClick();
                }
            }
        });
        // Each page fills the pager, and destroyItem removes the same view that was added here.
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public interface OnImageClickListener {
        void onClick();
    }
}
