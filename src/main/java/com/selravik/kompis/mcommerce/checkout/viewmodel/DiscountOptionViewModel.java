/*
 * Row model for one discount applied to an order, shown in full or collapsed form. It flags family
 * discounts by the holder's discount type and decides at construction which family number to
 * display.
 */
package com.selravik.kompis.mcommerce.checkout.viewmodel;

import com.selravik.kompis.base.user.service.UserService;
import com.selravik.kompis.base.util.JavaUtil;
import com.selravik.kompis.base.util.StringUtil;
import com.selravik.kompis.mcommerce.checkout.DiscountHolder;
import com.selravik.kompis.mcommerce.checkout.SalesOrderHolder;

public class DiscountOptionViewModel {
    private final DiscountHolder mDiscountHolder;
    private final boolean        mIsFamilyDiscount;
    private final boolean        mIsCollapsedView;
    private final String         mFamilyNumber;
    private final String         mDiscountCode;

    public DiscountOptionViewModel(final DiscountHolder discountHolder,
                                   final boolean isCollapsedView,
                                   final String familyNumber,
                                   final String discountCode) {
        this.mDiscountHolder = discountHolder;
        // discountHolder must be non-null, since its type is read here.
        this.mIsFamilyDiscount = SalesOrderHolder.DiscountType.FAMILY.equals(discountHolder.getDiscountType());
        this.mIsCollapsedView = isCollapsedView;

        // A supplied familyNumber wins, including an empty string, since only null triggers the
        // lookup. When it is null, the user's family number from UserService is used. When that is
        // empty, the masked "*****" is shown instead.
        if (familyNumber == null) {
            final String ikeaFamilyNumber = UserService.getInstance().getUser().getIkeaFamilyNumber();
            if (StringUtil.isEmpty(ikeaFamilyNumber)) {
                this.mFamilyNumber = "*****";
            } else {
                this.mFamilyNumber = ikeaFamilyNumber;
            }
        } else {
            this.mFamilyNumber = familyNumber;
        }

        this.mDiscountCode = discountCode;
    }

    public String getDiscountAmount() {
        return this.mDiscountHolder.getDiscountAmountText();
    }

    public String getDiscountLabel() {
        // Passes "" to JavaUtil.safeValue as the fallback for the holder's label.
        return JavaUtil.safeValue(this.mDiscountHolder.getDiscountLabel(), "");
    }

    public String getDiscountCode() {
        return this.mDiscountCode;
    }

    public String getFamilyNumber() {
        return this.mFamilyNumber;
    }

    public boolean isCollapsedView() {
        return this.mIsCollapsedView;
    }

    public boolean isFamilyDiscount() {
        return this.mIsFamilyDiscount;
    }
}
