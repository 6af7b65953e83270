/*
 * Binds a SuggestSearchViewModel two-way to a layout that holds a coordinator root, a clearable
 * text field, a toolbar and a RecyclerView. Setting the view model, or a change in either of its
 * two observable fields, sets a bit in mDirtyFlags and requests a rebind. executeBindings takes
 * and clears those bits under the lock and re-reads only the values whose bits are set. The
 * phrase, initializer and data adapter flow into the views, and text the user types flows back
 * into the phrase field through an inverse listener. That listener is attached only on the full
 * pass that invalidateAll starts.
 */
package com.peldavex.store.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.selravik.kompis.search.viewmodel.SuggestSearchViewModel;
import com.peldavex.store.R;

public class FragmentSuggestSearchBindingImpl extends FragmentSuggestSearchBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The toolbar takes part in no expression, but mapping its id to slot 3 makes mapBindings
        // put it in bindings[3], so the constructor can hand it to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
    }
    @NonNull
    private final CoordinatorLayout mboundView0;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView2;

    // listeners
    private InverseBindingListener searchProductsTextViewandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Copies the field's current text into search.searchPhrase; if the view model or its
            // phrase field is null, the typed text is dropped and nothing else happens.
            String searchProductsTextViewandroidTextAttrChanged = TextViewBindingAdapter.getTextString(searchProductsTextView);
            // localize variables for thread safety
            // search.searchPhrase != null
            boolean searchSearchPhraseJavaLangObjectNull = false;
            // search.searchPhrase
            androidx.databinding.ObservableField<java.lang.String> searchSearchPhrase = null;
            // search != null
            boolean searchJavaLangObjectNull = false;
            // search
            SuggestSearchViewModel search = mSearch;



            searchJavaLangObjectNull = (search) != (null);
            if (searchJavaLangObjectNull) {


                searchSearchPhrase = search.getSearchPhrase();

                searchSearchPhraseJavaLangObjectNull = (searchSearchPhrase) != (null);
                if (searchSearchPhraseJavaLangObjectNull) {




                    // Setting the field notifies its observers, which marks flag 0x1, so the next
                    // executeBindings writes this same text back through
                    // TextViewBindingAdapter.setText; with equal text that leaves the field as it
                    // is.
                    searchSearchPhrase.set(((java.lang.String) (searchProductsTextViewandroidTextAttrChanged)));
                }
            }
        }
    };
    /* flag mapping
        flag 0 (0x1L): search.searchPhrase
        flag 1 (0x2L): search.dataAdapter
        flag 2 (0x4L): search
        flag 3 (0x8L): null
    flag mapping end*/
    private long mDirtyFlags = -1L;
    public FragmentSuggestSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the number of view slots mapBindings fills, indices 0 to 3, which the private
        // constructor reads back by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentSuggestSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable slots this binding tracks: slot 0 for searchPhrase and
        // slot 1 for dataAdapter, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (com.selravik.kompis.base.view.ClearableEditText) bindings[1]
            , (com.selravik.kompis.base.ui.IkeaToolBar) bindings[3]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Bound views carry tags only so that mapBindings can find them; the tags are cleared once
        // the references are held.
        this.mboundView0.setTag(null);
        this.mboundView2 = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        this.mboundView2.setTag(null);
        this.searchProductsTextView.setTag(null);
        setRootTag(root);
        // Every binding starts pending, so the first executeBindings sets text, adapter,
        // initializer and watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit, and each of the masks 0xd, 0xc and 0xe contains it,
                // so this one bit drives every branch of executeBindings.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means executeBindings has work left to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 97 is the id of the search variable, the same id setSearch passes to
        // notifyPropertyChanged; any other id returns false so the caller can tell that it was not
        // bound.
        if (97 == variableId) {
            setSearch((SuggestSearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSearch(@Nullable SuggestSearchViewModel Search) {
        // The view model itself is not registered; only its two fields are, and that happens
        // inside executeBindings.
        this.mSearch = Search;
        synchronized(this) {
            // Bit 0x4 matches 0xd, 0xc and 0xe, so a new view model re-reads the phrase, the
            // initializer and the adapter, but it does not re-attach the watcher, which needs 0x8.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was given to updateRegistration; returning true tells the
        // base class to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeSearchSearchPhrase((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeSearchDataAdapter((androidx.databinding.ObservableField<androidx.recyclerview.widget.RecyclerView.Adapter>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSearchSearchPhrase(androidx.databinding.ObservableField<java.lang.String> SearchSearchPhrase, int fieldId) {
        // fieldId 0 is the whole-value change that ObservableField reports on set; any other id
        // leaves the flags unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSearchDataAdapter(androidx.databinding.ObservableField<androidx.recyclerview.widget.RecyclerView.Adapter> SearchDataAdapter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags inside the lock means a change that arrives while
            // bindings run sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> searchSearchPhrase = null;
        java.lang.String searchSearchPhraseGet = null;
        SuggestSearchViewModel search = mSearch;
        androidx.recyclerview.widget.RecyclerView.Adapter searchDataAdapterGet = null;
        androidx.databinding.ObservableField<androidx.recyclerview.widget.RecyclerView.Adapter> searchDataAdapter = null;
        com.selravik.kompis.base.databindings.RecyclerViewInitializer searchInitializer = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd covers the phrase (0x1), a new view model (0x4) and a full refresh (0x8).
            if ((dirtyFlags & 0xdL) != 0) {

                    if (search != null) {
                        // read search.searchPhrase
                        searchSearchPhrase = search.getSearchPhrase();
                    }
                // Registering even a null field drops the registration on the previous view
                // model's phrase field, so its later changes stop marking this binding dirty.
                updateRegistration(0, searchSearchPhrase);

                if (searchSearchPhrase != null) {
                    // read search.searchPhrase.get()
                    searchSearchPhraseGet = searchSearchPhrase.get();
                }
            }
            // The initializer is not observable, so it is re-read only for a new view model or a
            // full refresh (0xc).
            if ((dirtyFlags & 0xcL) != 0) {

                    if (search != null) {
                        // read search.initializer
                        searchInitializer = search.getInitializer();
                    }
            }
            // 0xe covers the adapter field (0x2), a new view model and a full refresh.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (search != null) {
                        // read search.dataAdapter
                        searchDataAdapter = search.getDataAdapter();
                    }
                // Slot 1 ties changes of this field to flag 0x2 through onChangeSearchDataAdapter.
                updateRegistration(1, searchDataAdapter);

                if (searchDataAdapter != null) {
                    // read search.dataAdapter.get()
                    searchDataAdapterGet = searchDataAdapter.get();
                }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Both calls use RecyclerViewBindings.setInitializer on the same RecyclerView; when a
            // pass matches both masks, as after setSearch, the adapter goes first and the
            // initializer second.
            com.selravik.kompis.base.databindings.RecyclerViewBindings.setInitializer(this.mboundView2, searchDataAdapterGet);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            com.selravik.kompis.base.databindings.RecyclerViewBindings.setInitializer(this.mboundView2, searchInitializer);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // When the view model or its phrase field is null, this sets null text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.searchProductsTextView, searchSearchPhraseGet);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The listener object never changes, so it is attached only on a full pass; only the
            // after-change slot is given, and it feeds the inverse listener.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.searchProductsTextView, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, searchProductsTextViewandroidTextAttrChanged);
        }
    }
}
