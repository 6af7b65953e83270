/*
 * Merges the shopping list items with the delivery price validity into one LiveData of wrappers
 * that carry both values. Two sources feed the merger: the item list from ShoppingListRepository
 * and the validity flag from DeliveryPriceRepository. Any change to the items while the price is
 * valid forces the price to invalid, and the wrapper is then emitted by the validity branch. When
 * the price is already invalid, the wrapper is emitted directly. The last items and last validity
 * are cached so that the validity branch can build wrappers and skip repeat values.
 */
package com.selravik.kompis.mcommerce.deliveryprice.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.selravik.kompis.base.util.JavaUtil;
import com.selravik.kompis.mcommerce.deliveryprice.providers.DeliveryPriceRepository;
import com.selravik.kompis.providers.shoppinglist.ShoppingListRepository;
import com.selravik.kompis.providers.shoppinglist.db.entity.ShoppingListItemEntity;

import java.util.List;

import timber.log.Timber;

public class MComDeliveryPriceViewModel extends ViewModel {

    /**
     * Emits only while it has active observers, because MediatorLiveData observes its sources only
     * in that state.
     */
    private final MediatorLiveData<ShoppingListItemsWrapper> mShoppingListMerger;
    private final MediatorLiveData<List<ShoppingListItemEntity>> mSourceShoppingListItems;
    private final LiveData<Boolean> mSourceDeliveryPriceValidity;
    /**
     * Latest item list; it stays null until the item source first emits, so an early wrapper can
     * carry null entities.
     */
    private List<ShoppingListItemEntity> mEntities;
    /**
     * Last validity this view model emitted, used to drop repeat validity events.
     */
    private boolean mIsDeliveryPriceValid;

    MComDeliveryPriceViewModel() {
        mShoppingListMerger = new MediatorLiveData<>();
        mSourceShoppingListItems = ShoppingListRepository.getInstance().getShoppingListItems();
        mSourceDeliveryPriceValidity = DeliveryPriceRepository.getInstance().getDeliveryPriceValidLiveData();

        mShoppingListMerger.addSource(mSourceShoppingListItems, entities -> {
            Timber.d("Items updated, mIsDeliveryPriceValid: %b, items: %s", mIsDeliveryPriceValid, entities);
            // Cached before the branch so the validity callback triggered below builds its wrapper
            // with these new items.
            mEntities = entities;

            // Here the wrapper is not emitted directly; the false value posted to the repository
            // reaches the validity source, which differs from the cached true and emits the
            // wrapper with the new items.
            if (mIsDeliveryPriceValid) {
                // If delivery price is valid, it effectively means it's invalid now since shopping list items changed
                // and since we are using LiveData, this will make all observers execute their observe().
                DeliveryPriceRepository.getInstance().setDeliveryPriceValid(false);
            } else {
                // If delivery price already invalid, set the new value here
                mShoppingListMerger.setValue(new ShoppingListItemsWrapper(entities, false));
            }
        });

        mShoppingListMerger.addSource(mSourceDeliveryPriceValidity, isValid -> {
            Timber.d("Value updated: %s, old: %b", isValid, mIsDeliveryPriceValid);

            // If delivery price validity has not changed, don't emit a new event
            boolean deliveryPriceValid = JavaUtil.safeValue(isValid, false);
            // The initial false from the repository equals the default false here, so it produces
            // no emission.
            if (deliveryPriceValid == mIsDeliveryPriceValid) {
                return;
            }

            Timber.d("Post new merged value, delivery price valid: %b, items: %s", deliveryPriceValid, mEntities);

            mShoppingListMerger.setValue(new ShoppingListItemsWrapper(mEntities, deliveryPriceValid));
            // Updated only after emitting, so a repeat of the same value is ignored on the next
            // event.
            mIsDeliveryPriceValid = deliveryPriceValid;
        });
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        Timber.d("onCleared");
        // Detaches both sources so the long-lived repository LiveData objects stop calling back
        // into this cleared view model.
        mShoppingListMerger.removeSource(mSourceShoppingListItems);
        mShoppingListMerger.removeSource(mSourceDeliveryPriceValidity);
    }

    public MediatorLiveData<ShoppingListItemsWrapper> getShoppingListItemsWrapper() {
        return mShoppingListMerger;
    }

    public static class ShoppingListItemsWrapper {
        /**
         * Can be null if validity changed before the item source emitted.
         */
        public final List<ShoppingListItemEntity> entities;
        public final boolean isDeliveryPriceValid;

        private ShoppingListItemsWrapper(final List<ShoppingListItemEntity> entities, final boolean deliveryPriceValid) {
            this.entities = entities;
            isDeliveryPriceValid = deliveryPriceValid;
        }

        @Override
        public String toString() {
            return "ShoppingListItemsWrapper{" +
                    "entities=" + entities +
                    ", isDeliveryPriceValid=" + isDeliveryPriceValid +
                    '}';
        }
    }

    /**
     * Ignores the requested class and always builds this view model, casting it unchecked.
     */
    public static class Factory extends ViewModelProvider.NewInstanceFactory {
        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull final Class<T> modelClass) {
            return (T) new MComDeliveryPriceViewModel();
        }
    }
}
