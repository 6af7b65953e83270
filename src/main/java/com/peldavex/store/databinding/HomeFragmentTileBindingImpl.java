/*
 * Fills a card tile from a TilesViewModel and a TileType. Either setter marks a dirty bit, and
 * executeBindings asks the view model for the description, header, overlay and background resource
 * ids for the type and sets them on the four views. On the first full pass the card root gets one
 * click listener, and clicks come back through _internalCallbackOnClick, which passes the clicked
 * view and the current type to handleClick. Only the view model is observed, so a whole-object
 * change it reports refreshes the tile too.
 */
package com.peldavex.store.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class HomeFragmentTileBindingImpl extends HomeFragmentTileBinding implements com.peldavex.store.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts and no views found by id alone; all five views carry
        // binding tags.
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    /**
     * Created once with source id 1; its clicks arrive in _internalCallbackOnClick.
     */
    private final View.OnClickListener mCallback1;

    /* flag mapping
        flag 0 (0x1L): tiles
        flag 1 (0x2L): tileType
        flag 2 (0x4L): null
    flag mapping end*/
    private long mDirtyFlags = -1L;
    public HomeFragmentTileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 view slots: card root 0, background image 1, icon 2, header 3, description 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private HomeFragmentTileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, slot 0, for tiles; tileType is a plain value and is never
        // registered.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        this.description.setTag(null);
        this.header.setTag(null);
        this.icon.setTag(null);
        this.iconBackground.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.peldavex.store.generated.callback.OnClickListener(this, 1);
        // The listener exists before invalidateAll, so the first executeBindings attaches a
        // non-null one.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit; the 0x7 mask used for the tile contents includes
                // it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 154 is the id of tiles and 153 the id of tileType, the same ids the setters pass to
        // notifyPropertyChanged; any other id returns false.
        if (154 == variableId) {
            setTiles((com.selravik.kompis.fragments.TilesViewModel) variable);
        }
        else if (153 == variableId) {
            setTileType((com.selravik.kompis.fragments.TilesViewModel.TileType) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTiles(@Nullable com.selravik.kompis.fragments.TilesViewModel Tiles) {
        // Registering slot 0 moves observation to the new view model, so its notifications set 0x1
        // and the old one's no longer do.
        updateRegistration(0, Tiles);
        this.mTiles = Tiles;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(154);
        super.requestRebind();
    }
    @Override
    public void setTileType(@Nullable com.selravik.kompis.fragments.TilesViewModel.TileType TileType) {
        // The type is not observed, so only a further call to this setter can refresh the tile for
        // a new type.
        this.mTileType = TileType;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(153);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTiles((com.selravik.kompis.fragments.TilesViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTiles(com.selravik.kompis.fragments.TilesViewModel Tiles, int fieldId) {
        // fieldId 0 is the all-properties notification; a change to a single property leaves the
        // flags alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int tilesGetHeaderRes = 0;
        int tilesGetOverlayImageRes = 0;
        com.selravik.kompis.fragments.TilesViewModel tiles = mTiles;
        int tilesGetDescriptionRes = 0;
        int tilesGetBackgroundRes = 0;
        com.selravik.kompis.fragments.TilesViewModel.TileType tileType = mTileType;

        // Any of the three bits re-reads all four values; setTileType alone (0x2) still asks tiles
        // for all four. With tiles null, all four stay 0.
        if ((dirtyFlags & 0x7L) != 0) {
            if (tiles != null) {
                // read tiles.getDescriptionRes(tileType)
                tilesGetDescriptionRes = tiles.getDescriptionRes(tileType);
                // read tiles.getOverlayImageRes(tileType)
                tilesGetOverlayImageRes = tiles.getOverlayImageRes(tileType);
                // read tiles.getBackgroundRes(tileType)
                tilesGetBackgroundRes = tiles.getBackgroundRes(tileType);
                // read tiles.getHeaderRes(tileType)
                tilesGetHeaderRes = tiles.getHeaderRes(tileType);
            }
        }
        // Uses the same mask as the reads, so the views are written exactly when the values were
        // recomputed.
        if ((dirtyFlags & 0x7L) != 0) {

            this.description.setText(tilesGetDescriptionRes);
            this.header.setText(tilesGetHeaderRes);
            com.selravik.kompis.base.databindings.ImageViewBindings.setImageResource(this.icon, tilesGetOverlayImageRes);
            com.selravik.kompis.base.databindings.ImageViewBindings.setImageResource(this.iconBackground, tilesGetBackgroundRes);
        }
        // The listener never changes, so it is set only on a full pass.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback1);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.selravik.kompis.fragments.TilesViewModel tiles = mTiles;
        com.selravik.kompis.fragments.TilesViewModel.TileType tileType = mTileType;
        // tiles != null
        boolean tilesJavaLangObjectNull = false;


        // A click is ignored when tiles is null; tileType is passed on even if it is null.
        tilesJavaLangObjectNull = (tiles) != (null);
        if (tilesJavaLangObjectNull) {




            tiles.handleClick(callbackArg_0, tileType);
        }
    }
}
