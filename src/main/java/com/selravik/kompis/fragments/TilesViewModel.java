/*
 * Backs the home screen's promotional tiles: two flags, set by the owning screen, decide whether
 * the AR and digital ticket tiles are shown, and each flag setter notifies only its own property.
 * Layouts pass a TileType to the resource getters to read that tile's images and strings from the
 * enum, and to handleClick to launch the matching activity.
 */
package com.selravik.kompis.fragments;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.selravik.kompis.ar.ArPlaybackActivity;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.digitalticket.analytics.DigitalTicketAnalytics;
import com.selravik.kompis.digitalticket.ui.DigitalTicketActivity;
import com.peldavex.store.BR;
import com.peldavex.store.R;

import timber.log.Timber;

public class TilesViewModel extends BaseObservable {
    private boolean mShowArTile = false;
    private boolean mShowDigitalTicketTile = false;

    void setShowDigitalTicketTile(boolean show) {
        mShowDigitalTicketTile = show;
        notifyPropertyChanged(BR.showDigitalTicketTile);
    }

    void setShowArTile(boolean show) {
        mShowArTile = show;
        notifyPropertyChanged(BR.showArTile);
    }


    public final int getBackgroundRes(TileType type) {
        return type.mBackgroundImage;
    }

    public final int getOverlayImageRes(TileType type) {
        return type.mOverlayImage;
    }

    public final int getHeaderRes(TileType type) {
        return type.mHeaderString;
    }

    public final int getDescriptionRes(TileType type) {
        return type.mDescriptionString;
    }

    /**
     * Returns early when the view has no context, and for AR when AR support is disabled in the
     * app configuration, so no activity starts in those cases.
     */
    public void handleClick(View view, TileType type) {
        Context context = view.getContext();
        if (context == null) {
            return;
        }

        Intent intent;
        switch (type) {
            case AR:
                if (!AppConfigManager.getInstance().isArSupportEnabled(context)) {
                    return;
                }
                intent = new Intent(context, ArPlaybackActivity.class);
                break;
            case DIGITAL_TICKET:
                intent = new Intent(context, DigitalTicketActivity.class);
                // Records the tile tap with "home page" as its source before the activity is
                // launched.
                DigitalTicketAnalytics.trackDigitalTicketTile("home page");
                break;
            // Reached only by constants other than the two handled above; with the current enum it
            // never runs.
            default:
                Timber.e("Not implemented yed");
                return;
        }

        context.startActivity(intent);
    }

    @Bindable
    public boolean isShowArTile() {
        return mShowArTile;
    }

    @Bindable
    public boolean isShowDigitalTicketTile() {
        return mShowDigitalTicketTile;
    }

    /**
     * Each constant holds four resource ids in the order background image, overlay icon, header
     * string, description string, which the four getters above return unchanged.
     */
    public enum TileType {
        AR(R.drawable.ar_tile_image, R.drawable.ic_ar_plus, com.selravik.vision.R.string.ar_tile_header, com.selravik.vision.R.string.ar_tile_description),
        DIGITAL_TICKET(com.selravik.inter.ma.com.R.drawable.tile_digital_ticket, com.selravik.inter.ma.com.R.drawable.ic_digital_ticket_white, com.selravik.vision.R.string.digital_ticket_tile_header, com.selravik.vision.R.string.digital_ticket_tile_description);

        private final int mBackgroundImage;
        private final int mOverlayImage;
        private final int mHeaderString;
        private final int mDescriptionString;

        TileType(int backgroundImage, int overlayImage, int headerString, int descriptionString) {
            mBackgroundImage = backgroundImage;
            mOverlayImage = overlayImage;
            mHeaderString = headerString;
            mDescriptionString = descriptionString;

        }
    }
}
