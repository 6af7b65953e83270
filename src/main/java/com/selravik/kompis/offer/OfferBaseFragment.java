package com.selravik.kompis.offer;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.selravik.inter.ma.com.R;
import com.selravik.kompis.base.activities.WelcomeScreenActions;
import com.selravik.kompis.base.managers.BaseManager;
import com.selravik.kompis.base.util.LocaleUtil;
import com.selravik.kompis.view.LeaveVerticalScrollForParentViewPager;

import java.util.List;

/**
 * Base of the home carousels of offers: a pager with its page indicator, fed by a manager. The
 * subclass supplies the pager adapter and the manager, and fills the adapter in onDataChanged
 * before calling this one.
 *
 * @param <T> type of the offers shown
 */
public abstract class OfferBaseFragment<T> extends Fragment implements BaseManager.ManagerCallback<T> {

    protected Context mContext;

    protected WelcomeScreenActions mWelcomeScreenActions;

    protected PagerAdapter mAdapter;

    protected LeaveVerticalScrollForParentViewPager mPager;

    private BaseManager<T> mManager;

    protected abstract PagerAdapter getAdapter();

    protected abstract BaseManager<T> getManager();

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        mContext = context;
        // The host activity must implement WelcomeScreenActions, or attaching throws
        // ClassCastException.
        mWelcomeScreenActions = (WelcomeScreenActions) context;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View content = inflater.inflate(R.layout.products_on_welcome, container, false);
        mAdapter = getAdapter();
        mPager = content.findViewById(R.id.view_pager);
        mPager.setAdapter(mAdapter);
        final TabLayout tabLayout = content.findViewById(R.id.tab_layout_indicator);
        tabLayout.setupWithViewPager(mPager);

        // Registered here and removed in onDestroyView, so data only reaches a fragment with views.
        mManager = getManager();
        mManager.registerCallback(this);
        return content;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mManager.unregisterCallback(this);
    }

    @Override
    public void onDataChanged(final List<T> data) {
        // Right-to-left languages start on the last page, which is the first one in reading order.
        if (LocaleUtil.isLanguageRTLSupported() && mAdapter.getCount() > 0) {
            mPager.setCurrentItem(mAdapter.getCount() - 1, false);
        }
    }
}
