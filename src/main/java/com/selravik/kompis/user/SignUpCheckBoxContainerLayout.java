/*
 * Builds a vertical list of consent check boxes from the app configuration: one row for each
 * configured field, plus an optional select-all row appended last. Each row's check box is tagged
 * with its field index, or CHECK_BOX_ALL_TAG for select-all. One shared click listener reads that
 * tag and either copies the select-all state to every row or recomputes select-all from the field
 * rows. Values are read and restored by position through getCheckBoxValues and setCheckBoxValues,
 * so array order matches child order, with select-all last when it is shown.
 */
package com.selravik.kompis.user;

import android.content.Context;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selravik.inter.ma.com.R;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.config.model.SignUpCheckBox;
import com.selravik.kompis.base.config.model.SignUpCheckBoxAll;
import com.selravik.kompis.base.util.ChromeCustomTabsHelper;
import com.selravik.kompis.base.util.ResourceUtil;
import com.selravik.kompis.base.util.UiUtil2;
import com.selravik.kompis.util.LinkTouchMovementMethod;

import java.util.List;

import timber.log.Timber;

public class SignUpCheckBoxContainerLayout extends LinearLayout {

    /**
     * Negative so it cannot clash with field tags, which are list indices starting at 0.
     */
    public static final int CHECK_BOX_ALL_TAG = -1;

    public SignUpCheckBoxContainerLayout(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(VERTICAL);
        initView();
    }

    public SignUpCheckBoxContainerLayout(final Context context) {
        this(context, null);

    }

    public SignUpCheckBoxContainerLayout(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Row text comes from the string resource named by the field key and falls back to the
     * configured content when the lookup returns null. Field rows are added before select-all, so
     * select-all is always the last child, which the click listener and isAllCheckBoxChecked rely
     * on.
     */
    private void initView() {
        List<SignUpCheckBox> signUpCheckBoxFields = AppConfigManager.getInstance().getSignUpCheckBoxFields();

        for (int i = 0; i < signUpCheckBoxFields.size(); i++) {
            final String checkBoxUrl = signUpCheckBoxFields.get(i).getCheckBoxUrl();
            final String checkBoxContentKey = signUpCheckBoxFields.get(i).getCheckBoxKey();
            final boolean isSpannableText = !TextUtils.isEmpty(signUpCheckBoxFields.get(i).getCheckBoxKeyToMap());
            String checkBoxContent = ResourceUtil.getString(getContext(), checkBoxContentKey);
            if (checkBoxContent == null) {
                checkBoxContent = signUpCheckBoxFields.get(i).getCheckBoxContent();
            }
            addCheckBoxToView(i, checkBoxUrl, checkBoxContent, isSpannableText);
        }

        SignUpCheckBoxAll signUpCheckAll = AppConfigManager.getInstance().getSignUpCheckBoxAll();
        // The select-all row needs a config object with non-empty content; otherwise only field
        // rows exist.
        if (isSelectAllCheckBoxEnabled() && signUpCheckAll != null) {
            final String checkBoxUrl = signUpCheckAll.getCheckBoxAllUrl();
            String checkBoxContent = ResourceUtil.getString(getContext(), signUpCheckAll.getCheckBoxAllKey());
            if (checkBoxContent == null) {
                checkBoxContent = signUpCheckAll.getCheckBoxAllContent();
            }
            final boolean isSpannableText = !TextUtils.isEmpty(signUpCheckAll.getCheckBoxAllKeyToMap());

            addCheckBoxToView(CHECK_BOX_ALL_TAG, checkBoxUrl, checkBoxContent, isSpannableText);
        }
    }

    /**
     * One entry per child, in child order, with select-all included last when present. For
     * example, 2 fields plus select-all give a 3-element array.
     */
    public boolean[] getCheckBoxValues() {
        boolean[] checkBoxValues = new boolean[getChildCount()];

        for (int i = 0; i < getChildCount(); i++) {
            CheckBox checkBox = getChildAt(i).findViewById(R.id.signup_checkbox);
            checkBoxValues[i] = checkBox.isChecked();
        }

        return checkBoxValues;
    }

    public void setCheckBoxValues(final boolean[] values) {
        // A length mismatch logs the problem and changes nothing, for instance when the values
        // were saved under a different configuration. setChecked does not fire the click listener,
        // so restoring does not cascade to select-all.
        if (values.length != getChildCount()) {
            Timber.e("Incompatible number of values and view children!");
            return;
        }

        for (int i = 0; i < getChildCount(); i++) {
            CheckBox checkBox = getChildAt(i).findViewById(R.id.signup_checkbox);
            checkBox.setChecked(values[i]);
        }
    }

    private void addCheckBoxToView(final int checkBoxTag, final String checkBoxUrl, final String checkBoxContent, final boolean isSpannableText) {
        // Inflated without a parent, so the row's root layout attributes are not applied. addView
        // then gives the row this layout's default parameters.
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.layout_signup_checkbox, null);

        CheckBox checkBox = itemView.findViewById(R.id.signup_checkbox);

        final TextView checkBoxDescriptionView = itemView.findViewById(R.id.signup_checkbox_description);
        // Only the link part of the content becomes clickable and opens the URL in a custom tab.
        // An empty URL leaves the link doing nothing.
        if (isSpannableText) {
            Spannable spannableDescription = UiUtil2.makeSpannableString(getContext(), checkBoxContent, getLinkText(checkBoxTag, checkBoxContent), v -> {
                if (!TextUtils.isEmpty(checkBoxUrl)) {
                    ChromeCustomTabsHelper.openUrl(getContext(), checkBoxUrl);
                }
            });
            checkBoxDescriptionView.setText(spannableDescription);
        } else {
            checkBoxDescriptionView.setText(checkBoxContent);
        }

        // The tag is read back by mCheckBoxClickListener and by getLinkText. Every row starts
        // unchecked.
        checkBox.setTag(checkBoxTag);
        checkBox.setChecked(false);
        checkBox.setOnClickListener(mCheckBoxClickListener);
        // Needed for touches on the link span to reach its click handler.
        checkBoxDescriptionView.setMovementMethod(new LinkTouchMovementMethod());
        addView(itemView);
    }

    /**
     * Looks up the key-to-map as a string resource to find the link substring, and uses the whole
     * content as the link when the lookup returns null. A field tag indexes back into the
     * configured list, so that list must match the one used in initView.
     */
    private String getLinkText(final int checkBoxTag, final String checkBoxContent) {
        final String keyToMap = checkBoxTag == CHECK_BOX_ALL_TAG
                ? AppConfigManager.getInstance().getSignUpCheckBoxAll().getCheckBoxAllKeyToMap()
                : AppConfigManager.getInstance().getSignUpCheckBoxFields().get(checkBoxTag).getCheckBoxKeyToMap();
        final String linkText = ResourceUtil.getString(getContext(), keyToMap);
        return linkText != null ? linkText : checkBoxContent;
    }

    private final OnClickListener mCheckBoxClickListener = view -> {
        // The tag is a boxed Integer, so equals compares it against the autoboxed -1 by value. A
        // select-all click copies its new state to every child, itself included.
        if (view.getTag().equals(CHECK_BOX_ALL_TAG)) {
            final boolean isChecked = ((CheckBox) view).isChecked();
            for (int i = 0; i < getChildCount(); i++) {
                CheckBox checkBoxView = getChildAt(i).findViewById(R.id.signup_checkbox);
                checkBoxView.setChecked(isChecked);
            }
        } else if (isSelectAllCheckBoxEnabled()) {
            CheckBox checkBoxAll = getChildAt(getChildCount() - 1).findViewById(R.id.signup_checkbox);
            checkBoxAll.setChecked(isAllCheckBoxChecked());
        }
    };

    /**
     * This also tells callers whether the last child is the select-all row.
     */
    public boolean isSelectAllCheckBoxEnabled() {
        SignUpCheckBoxAll signUpCheckAll = AppConfigManager.getInstance().getSignUpCheckBoxAll();
        return signUpCheckAll != null && !TextUtils.isEmpty(signUpCheckAll.getCheckBoxAllContent());
    }

    /**
     * The select-all row is left out of the count when present. With no field rows, the loop does
     * not run and the method returns true.
     */
    public boolean isAllCheckBoxChecked() {
        int checkBoxCount = getChildCount();
        if (isSelectAllCheckBoxEnabled()) {
            checkBoxCount = getChildCount() - 1;
        }

        boolean checkBoxValues = true;

        for (int i = 0; i < checkBoxCount; i++) {
            CheckBox checkBox = getChildAt(i).findViewById(R.id.signup_checkbox);
            if (!checkBox.isChecked()) {
                checkBoxValues = false;
                break;
            }
        }

        return checkBoxValues;
    }
}
