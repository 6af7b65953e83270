/*
 * Shows a product-listing grid in a RecyclerView: rows for sub-category names come first, then
 * product cards. getItemCount, getItemViewType and getItem all read the same two lists and the
 * same offset rule. The catalog list may be null or empty, and then every position is a product.
 * onCreateViewHolder picks the layout from the view type and attaches click listeners. These
 * listeners forward each tap to the RecyclerItemClickCallback with the holder's current adapter
 * position. onBindViewHolder fills the name, the wishlist icon and the cart button. updateList
 * swaps both lists and redraws everything.
 */
package com.selravik.product;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selravik.kompis.base.browse.model.CatalogElement;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.product.ratings.ProductRatingsListViewHolder;

import java.util.List;

import timber.log.Timber;

public class ProductAndCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  /**
   * The layout resource ids double as view types, so onCreateViewHolder can inflate viewType
   * directly without a lookup table.
   */
  public static final int SUB_CATEGORY_ITEM = R.layout.subcategory_system_type;
  public static final int PRODUCT_ITEM = R.layout.product_card_grid_info;

  private final Context mContext;
  private final LayoutInflater mInflater;
  private final RecyclerItemClickCallback mListener;
  
  private List<CatalogElement> mCatalogLists;
  private List<RetailItemCommunication> mRetailItemComm;
  /**
   * One flag shared by every product holder, read and written only by the wishlist click listener.
   */
  private boolean firstImageShown = true;
  private int pos = 0;

  public ProductAndCategoryAdapter(final Context context,
                                   final List<CatalogElement> catalogLists,
                                   final List<RetailItemCommunication> retailItemComm,
                                   final RecyclerItemClickCallback recyclerItemClickCallback) {
    mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    mContext = context;
    mCatalogLists = catalogLists;
    mRetailItemComm = retailItemComm;
    mListener = recyclerItemClickCallback;
  }

  @Override
  public int getItemCount() {
    // A null catalog list counts as zero rows, so 3 catalog elements and 5 products give 8 rows.
    final int catalogSize = (mCatalogLists != null) ? mCatalogLists.size() : 0;
    return catalogSize + mRetailItemComm.size();
  }

  @Override
  public int getItemViewType(int position) {
    // With no catalog rows, even position 0 is a product card, which matches getItem reading
    // products from index 0.
    if (mCatalogLists == null || mCatalogLists.isEmpty()) {
      return PRODUCT_ITEM;
    } else if (position < mCatalogLists.size()) {
      return SUB_CATEGORY_ITEM;
    }
    return PRODUCT_ITEM;
  }

  public Object getItem(int position) {
    // getAdapterPosition in the click listeners can return RecyclerView.NO_POSITION (-1), and this
    // guard turns that into null.
    if (position < 0) {
      return null;
    }
    try {
      // catalog elements are available and there is no search result
      if (mCatalogLists != null && !mCatalogLists.isEmpty()) {
        if (position < mCatalogLists.size()) { // category element
          return mCatalogLists.get(position);
        } else { // product element
          // Products follow the catalog rows, so the product index is shifted by the catalog size:
          // with 3 catalog rows, position 4 reads product 1.
          return mRetailItemComm.get(position - mCatalogLists.size());
        }
      } else { // search result based product
        return mRetailItemComm.get(position);
      }
    } catch (ArrayIndexOutOfBoundsException exp) {
      Timber.e(exp,"Array index out of bound exception");
    } catch(Exception e){
      Timber.e(e);
    }
    return null;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    if (holder instanceof SubCategoryViewHolder) {
      // The cast relies on getItemViewType having mapped this position to a sub-category row.
      final String name = ((CatalogElement)getItem(position)).getName();
      if (name == null) {
        return;
      }
      // Surrounding whitespace is stripped before display; a null name leaves whatever text the
      // recycled holder had.
      final String temp = name.trim();
      ((SubCategoryViewHolder)holder).mCatalogName.setText(temp);
    } else if (holder instanceof ProductRatingsListViewHolder) {
      final RetailItemCommunication retailItemComm =  (RetailItemCommunication)getItem(position);
      final ProductRatingsListViewHolder productRatingsListViewHolder = (ProductRatingsListViewHolder) holder;
      productRatingsListViewHolder.initProductCardValue(retailItemComm,mContext,true,false);
      // Each bind resets the wishlist icon from isSelected, overwriting any image the click
      // listener set earlier.
      if (retailItemComm.isSelected) {
        productRatingsListViewHolder.ivWishList.setImageResource(com.selravik.kompis.base.R.drawable.ic_wishlist_selected);
      } else {
        productRatingsListViewHolder.ivWishList.setImageResource(com.selravik.kompis.base.R.drawable.ic_wishlist_normal);
      }

      //Showing Add a cart icon only when product is online sellable
      if (!retailItemComm.getStockAvailability().getStockAvailability().isEmpty()) {
        if (retailItemComm.isOnlineSellable()){
          if(retailItemComm.getStockAvailability().getStockAvailability().get(0).getProductAvailability()!=null &&
                  retailItemComm.getStockAvailability().getStockAvailability().get(0).getProductAvailability().equalsIgnoreCase("YES")){
            productRatingsListViewHolder.fabCart.setVisibility(View.VISIBLE);

          } else {
            productRatingsListViewHolder.fabCart.setVisibility(View.GONE);
          }
        } else {
          productRatingsListViewHolder.fabCart.setVisibility(View.GONE);
        }
      } else {
        productRatingsListViewHolder.fabCart.setVisibility(View.GONE);
      }
    } else {
      Timber.d("Not implemented yet");
    }
  }

  @Override
  public void onViewRecycled(RecyclerView.ViewHolder holder) {
    // Rating state is cleared when a product holder leaves the screen, so it does not carry over
    // to the next product bound to it.
    if (holder instanceof ProductRatingsListViewHolder) {
      final ProductRatingsListViewHolder productRatingsListViewHolder = (ProductRatingsListViewHolder) holder;
      productRatingsListViewHolder.clearRating();
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
    // attachToRoot is false because the RecyclerView adds the row itself.
    final View view = mInflater.inflate(viewType, parent, false);
    if (viewType == SUB_CATEGORY_ITEM) {
      final SubCategoryViewHolder subCategoryViewHolder = new SubCategoryViewHolder(view);
      // The row root is passed as the image view only when it is an ImageView, otherwise null.
      subCategoryViewHolder.itemView.setOnClickListener(v ->
          mListener.onItemClick(v, subCategoryViewHolder.getAdapterPosition(), v instanceof ImageView ? (ImageView) v : null, v, v));
      return subCategoryViewHolder;
    } else if (viewType == PRODUCT_ITEM) {
      final ProductRatingsListViewHolder productRatingsListViewHolder = new ProductRatingsListViewHolder(view,true);
      productRatingsListViewHolder.initProductCardView(view);
      // The position is read when the tap happens rather than captured here, so taps stay correct
      // after items move.
      productRatingsListViewHolder.mItemDetail.setOnClickListener(v ->
        mListener.onItemClick(v, productRatingsListViewHolder.getAdapterPosition(), productRatingsListViewHolder.ivAddToCart, productRatingsListViewHolder.ivCartBall, productRatingsListViewHolder.ivCartCheck));
      // The icon is switched right away for feedback before the callback runs; the later bind sets
      // it again from isSelected.
      productRatingsListViewHolder.ivWishList.setOnClickListener(v ->{
              if (productRatingsListViewHolder.ivWishList!=null && firstImageShown) {
                productRatingsListViewHolder.ivWishList.setImageResource(com.selravik.kompis.base.R.drawable.ic_wishlist_selected);
                firstImageShown = false;
              } else {
                if (productRatingsListViewHolder.ivWishList!=null) {
                  productRatingsListViewHolder.ivWishList.setImageResource(com.selravik.kompis.base.R.drawable.ic_wishlist_normal);
                }
                firstImageShown = true;
              }
              mListener.onItemClick(v, productRatingsListViewHolder.getAdapterPosition(), productRatingsListViewHolder.ivAddToCart, productRatingsListViewHolder.ivCartBall, productRatingsListViewHolder.ivCartCheck);
              // The flag is set back to true after the callback returns, so the next click again
              // starts in the first branch.
              firstImageShown = true;
              });
      productRatingsListViewHolder.fabCart.setOnClickListener(v ->{
        mListener.onItemClick(v, productRatingsListViewHolder.getAdapterPosition(),productRatingsListViewHolder.ivAddToCart, productRatingsListViewHolder.ivCartBall, productRatingsListViewHolder.ivCartCheck);
      });
      return productRatingsListViewHolder;
    }
    // Any view type other than the two layouts yields no holder.
    return null;
  }

  /**
   * Both lists are replaced by reference, and a full redraw follows because no per-item change is
   * computed.
   */
  public void updateList(List<RetailItemCommunication> retailItemComm,
                         List<CatalogElement> catalogLists) {
    mRetailItemComm = retailItemComm;
    mCatalogLists = catalogLists;
    notifyDataSetChanged();
  }

  @Override
  public long getItemId(int position) {
    // The id is just the position, so an item's id changes whenever rows before it are added or
    // removed.
    return position;
  }

  private static class SubCategoryViewHolder extends RecyclerView.ViewHolder {
    /**
     * Holds the TextView with id title inside the sub-category row.
     */
    private final TextView mCatalogName;

    SubCategoryViewHolder(final View view) {
      super(view);
      mCatalogName = view.findViewById(R.id.title);
    }
  }

  /**
   * The callback is shared by every row type; sub-category rows pass their row root in the place
   * of the image and view arguments.
   */
  public interface RecyclerItemClickCallback {
    /**
     * Listeners pass the add-to-cart icon, the ball and the done view in that order.
     */
    void onItemClick(View view, int position, final ImageView cartIcon, final View ballView, final View doneView);
  }
}
