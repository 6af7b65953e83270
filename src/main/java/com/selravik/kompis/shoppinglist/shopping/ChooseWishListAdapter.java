/*
 * Supplies a list view with one row per shopping bag, each showing the bag's name and its item
 * count. Rows are recycled through a ViewHolder stored in the row view's tag. On each getView, the
 * bag whose id matches the repository's current bag id is drawn in the selected style. Its count
 * is taken live from the repository and written back into the bag holder object.
 */
package com.selravik.kompis.shoppinglist.shopping;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selravik.kompis.providers.shoppinglist.ShoppingListRepository;
import com.selravik.kompis.shoppinglist.R;

import java.util.ArrayList;
import java.util.List;

class ChooseWishListAdapter extends BaseAdapter {

  private final Context mContext;
  private final LayoutInflater mInflater;
  private final List<ShoppingListFragment.ShoppingBagHolder> mWishLists;

  ChooseWishListAdapter(final Context context,
      final List<ShoppingListFragment.ShoppingBagHolder> shoppingBags) {
    this.mContext = context;
    this.mInflater =
        (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // Copies the list, so adding or removing entries in the caller's list later does not change
    // this adapter. The holder objects themselves are shared with the caller.
    this.mWishLists = new ArrayList<>(shoppingBags);
  }

  @Override public int getCount() {
    return mWishLists.size();
  }

  @Override public ShoppingListFragment.ShoppingBagHolder getItem(final int position) {
    return mWishLists.get(position);
  }

  @Override public long getItemId(final int position) {
    // Uses the position as the id, so ids are not stable if the list order changes.
    return position;
  }

  @Override public View getView(final int position, final View convertView, final ViewGroup parent) {
    ViewHolder holder;
    View view = convertView;
    if (view == null) {
      view = this.mInflater.inflate(R.layout.drawer_list_item, parent, false);
      holder = new ViewHolder((TextView) view.findViewById(R.id.wish_list_name),
          (TextView) view.findViewById(R.id.wish_list_count));
      view.setTag(holder);
    } else {
      // A recycled row already carries the holder that was attached when the row was first
      // inflated.
      holder = (ViewHolder) view.getTag();
    }

    final ShoppingListFragment.ShoppingBagHolder wishList = getItem(position);
    int rowResourceStyle, numberOfItemsResourceStyle;
    // The id comparison ignores case, so "A1" and "a1" count as the current bag.
    if (ShoppingListRepository.getInstance()
        .getShoppingBagId()
        .equalsIgnoreCase(wishList.mBagId)) {
      rowResourceStyle = R.style.ChooseWishListTextStyle_Selected;
      numberOfItemsResourceStyle = R.style.ChooseWishListTextStyle_Selected;
      // Overwrites the stored count on the shared holder object, so the caller's copy also sees
      // the repository's current count.
      wishList.mNbrOfItems = ShoppingListRepository.getInstance().getShoppingItemCount();
    } else {
      rowResourceStyle = R.style.ChooseWishListTextStyle;
      // Non-selected rows use a separate count style, while the selected row uses one style for
      // both name and count.
      numberOfItemsResourceStyle = R.style.ChooseWishListTextStyle_Count;
    }
    holder.mWishListName.setTextAppearance(mContext, rowResourceStyle);
    holder.mWishListCount.setTextAppearance(mContext, numberOfItemsResourceStyle);
    holder.mWishListName.setText(wishList.mBagName);
    holder.mWishListCount.setText(String.valueOf(wishList.mNbrOfItems));

    return view;
  }

  private static class ViewHolder {
    final TextView mWishListName;
    final TextView mWishListCount;

    ViewHolder(final TextView wishListName, final TextView wishListCount) {
      mWishListName = wishListName;
      mWishListCount = wishListCount;
    }
  }
}
