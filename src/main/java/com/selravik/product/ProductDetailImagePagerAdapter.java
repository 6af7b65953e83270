/*
 * Feeds a product-detail image pager. It reduces the product's media to images of one size, sorts
 * them by sort number and puts the first video near the front. It builds a full-size image view
 * for each page and hands taps back to a callback with the whole list and the tapped position.
 * updateItemList is the only place that fills the shared list, which is read by the count, the
 * video check and the URL lookup. It runs from the constructor and on each later update.
 */
package com.selravik.product;

import android.content.Context;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.selravik.kompis.base.products.model.RetailItemImage;
import com.selravik.kompis.base.products.model.RetailItemMedia;
import com.selravik.kompis.base.products.model.RetailMedia;
import com.selravik.kompis.base.ui.DispatchDrawImageView;
import com.selravik.kompis.base.util.ImageLoader;
import com.selravik.kompis.base.util.JavaUtil;
import com.selravik.kompis.base.util.LocaleUtil;
import com.selravik.kompis.base.util.UiUtil2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

/**
 * ProductDetail image pager adapter
 */
public class ProductDetailImagePagerAdapter extends BasePagerAdapter {
  /**
   * The index at which a video is inserted among the sorted images; in right-to-left layouts it
   * becomes an offset from the end.
   */
  private static final int VIDEO_AT_INDEX = 1;
  public interface ProductDetailImageCallBack {
    void mediaSelected(final List<RetailMedia> mediaList, int pos, final View v);
  }

  /**
   * Final and cleared in place, so the reference that page click listeners hand to the callback
   * stays the same list across updates.
   */
  private final List<RetailMedia> mRetailItemMedia = new ArrayList<>();

  /**
   * Sort numbers are compared as strings, not as numbers, and the order is reversed for
   * right-to-left languages so the first image sits at the reading start.
   */
  private final Comparator<RetailMedia> mImageSortComparator = (o1, o2) -> {
      // Sort using sort number, items without sort numbers are placed first.
      if (TextUtils.isEmpty(o1.getSortNo())) {
          return TextUtils.isEmpty(o2.getSortNo()) ? 0 : -1;
      } else if (TextUtils.isEmpty(o2.getSortNo())) {
          return 1;
      } else {
          if (LocaleUtil.isLanguageRTLSupported()) {
              return o2.getSortNo().compareTo(o1.getSortNo());
          } else {
              return o1.getSortNo().compareTo(o2.getSortNo());
          }
      }
  };

  private View mCurrentView;
  private ProductDetailImageCallBack mCallback;

  /**
   * Filters the media before the callback field is set, which is safe because no page exists yet
   * to be tapped.
   */
  ProductDetailImagePagerAdapter(final List<RetailMedia> retailItemMedia,
                                 final ProductDetailImageCallBack callBack) {
    updateItemList(retailItemMedia);
    this.mCallback = callBack;
  }

  /**
   * Picks the images of the preferred size, sorted by sort number, and inserts the first video if any.
   */
  private List<RetailMedia> getFilterRetailItemMediaList(final List<RetailMedia> list) {
    final Map<String, List<RetailMedia>> groupedImageMap = getGroupedImageMap(list);
    Timber.d("RetailItemImageList, size: %d", groupedImageMap.size());

    // No supported, sized image was found, and null is returned even if the list holds a video.
    if (groupedImageMap.isEmpty()) {
      return null;
    }
    final List<RetailMedia> retailMediaList;

    // Size preference is S4, then S5, then S3; any other size falls back to the first map entry,
    // and since the map is a HashMap that entry is not fixed.
    if (groupedImageMap.containsKey(RetailMedia.Size.S4.toString())) {
      retailMediaList = groupedImageMap.get(RetailMedia.Size.S4.toString());
    } else if (groupedImageMap.containsKey(RetailMedia.Size.S5.toString())) {
      retailMediaList = groupedImageMap.get(RetailMedia.Size.S5.toString());
    } else if (groupedImageMap.containsKey(RetailMedia.Size.S3.toString())) {
      retailMediaList = groupedImageMap.get(RetailMedia.Size.S3.toString());
    } else {//picks up the first available list from the map
      retailMediaList = groupedImageMap.entrySet().iterator().next().getValue();
    }
    // Sorts the list held inside the map in place, and the video is inserted into that same list.
    Collections.sort(retailMediaList, mImageSortComparator);
    final RetailMedia retailMediaVideo = getConditionalVideo(list);
    if (retailMediaVideo != null) {
      final int imageSize = retailMediaList.size();
      // With 4 images, left-to-right puts the video at index 1 (second), and right-to-left puts it
      // at index 3 (second to last of 5). With a single image the video is appended at index 1.
      if (imageSize > VIDEO_AT_INDEX) {
        retailMediaList.add(LocaleUtil.isLanguageRTLSupported() ? imageSize - VIDEO_AT_INDEX : VIDEO_AT_INDEX,
						retailMediaVideo);//adding video at second index but if language is Rtl then add video at second last index
      } else { // adding to the end
        retailMediaList.add(retailMediaVideo);
      }
    }
    return retailMediaList;
  }

  //Groups the supported images with an image size by that size
  private Map<String, List<RetailMedia>> getGroupedImageMap(final List<RetailMedia> list) {
    final Map<String, List<RetailMedia>> imagesMap = new HashMap<>();
    for (final RetailMedia retailMedia : list) {
      if (!retailMedia.isSupported()) {
        continue;
      }
      if (retailMedia instanceof RetailItemImage) {
        final RetailItemImage retailItemImage = (RetailItemImage) retailMedia;
        if (TextUtils.isEmpty(retailItemImage.getImageSize())) {
          continue;
        }
        if (imagesMap.get(retailItemImage.getImageSize()) != null) {
          imagesMap.get(retailItemImage.getImageSize()).add(retailItemImage);
        } else {
          final List<RetailMedia> retailMediaList = new ArrayList<>();
          retailMediaList.add(retailItemImage);
          imagesMap.put(retailItemImage.getImageSize(), retailMediaList);
        }
      }
    }
    return imagesMap;
  }

  /**
   * Returns the first video found in the unfiltered list, whether or not it is marked supported;
   * this matches the scan order of the input.
   */
  private RetailMedia getConditionalVideo(List<RetailMedia> list) {
    if (list != null && !list.isEmpty()) {
      for (final RetailMedia retailMedia : list) {
        if (retailMedia instanceof RetailItemMedia && ((RetailItemMedia) retailMedia).isVideo()) {
          return retailMedia;
        }
      }
    }
    return null;
  }

  @Override
  public int getCount() {
    return mRetailItemMedia.size();
  }

  @Override
  public Object instantiateItem(final ViewGroup container, final int position) {
    // A fresh image view is built for every page; nothing is reused between pages.
    final Context context = container.getContext();
    final DispatchDrawImageView dispatchDrawImageView = new DispatchDrawImageView(context);
    if (isItemVideo(position)) {
      dispatchDrawImageView.setOptionalDrawable(R.drawable.play_button);
    }
    final ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    dispatchDrawImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
    dispatchDrawImageView.setLayoutParams(params);
    // The click hands over the adapter's whole media list and this page's position, plus the view
    // for any transition.
    dispatchDrawImageView.setOnClickListener(v -> {
        if (mCallback != null) {
          mCallback.mediaSelected(mRetailItemMedia, position, dispatchDrawImageView);
        }

      });
    container.addView(dispatchDrawImageView, 0, params);
    // Tablets load the image at its own size, while phones resize it to the view_pager_image_size
    // dimension.
    if(UiUtil2.isTablet(context)) {
      ImageLoader.loadImageAsync(context, dispatchDrawImageView, getImageURI(position));
    }else {
      final int size = (int) context.getResources().getDimension(R.dimen.view_pager_image_size);
      ImageLoader.loadImageAsyncWithResize(context, dispatchDrawImageView, getImageURI(position), size);
    }
    return dispatchDrawImageView;
  }

  public boolean isItemVideo(final int position) {
		// The bounds check keeps a page created before an update from failing when the list has
		// since shrunk.
		return position < mRetailItemMedia.size() // in case array list size change
				&& mRetailItemMedia.get(position) instanceof RetailItemMedia
				&& ((RetailItemMedia) mRetailItemMedia.get(position)).isVideo();
	}

  @Override
  public void destroyItem(final ViewGroup container, final int position, final Object object) {
    container.removeView((View) object);
  }

  @Override
  public int getItemPosition(final Object object) {
    // Returning POSITION_NONE for every object makes the ViewPager destroy and recreate all pages
    // on notifyDataSetChanged, so updates always show the new list.
    return POSITION_NONE;
  }

  @Override
  public boolean isViewFromObject(final View view, final Object object) {
    // instantiateItem returns the view itself as the page key, so identity comparison is enough.
    return view == object;
  }


  @Override
  public Parcelable saveState() {
    // No pager state is saved, so pages are rebuilt from the list after a restore.
    return null;
  }

  @Override
  public String getImageURI(int position) {
    return mRetailItemMedia.get(position).getImageUrl();
  }

  @Override
  @SuppressWarnings("MissingSuperCall")
  public void setPrimaryItem(ViewGroup container, final int position, final Object object) {
    // Records the page currently shown so getCurrentView can return it.
    mCurrentView = (View) object;
  }

  public void updateItemList(final List<RetailMedia> retailMediaList) {
      // Filtering runs before the clear, and the result is chosen between the filtered list and
      // the raw input list.
      final List<RetailMedia> filterList = getFilterRetailItemMediaList(retailMediaList);
      mRetailItemMedia.clear();
      mRetailItemMedia.addAll(JavaUtil.safeValue(filterList, retailMediaList));
      this.notifyDataSetChanged();
  }

  @Override
  public void clearCallBack() {
    mCallback = null;
  }

  View getCurrentView() {
    return mCurrentView;
  }
}
