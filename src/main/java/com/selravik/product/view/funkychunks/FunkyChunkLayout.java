/*
 * Fills the lower product page from a RetailItemCommunication in one updateView pass: warning
 * text, option rows, the included-items section and document rows. Options and documents are
 * cleared and rebuilt from the item on each call, so repeated calls do not stack rows. The
 * container views are looked up in onFinishInflate, so updateView needs an instance inflated from
 * a layout with those ids. An option row opens a list dialog of its values; a pick is resolved to
 * a variant by pickVariant and posted as an OptionChangedEvent, and document rows post an
 * OpenPDFEvent, leaving navigation to whoever listens on the bus.
 */
package com.selravik.product.view.funkychunks;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;

import com.selravik.kompis.base.bus.BusHelper;
import com.selravik.kompis.base.products.model.GPRCommSelectionCriteria;
import com.selravik.kompis.base.products.model.GPRCommSelectionCriteriaValue;
import com.selravik.kompis.base.products.model.GPRUISelectionCriteriaValue;
import com.selravik.kompis.base.products.model.ItemRef;
import com.selravik.kompis.base.products.model.RetailItemCommAttachment;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.base.products.model.RetailItemGoodToKnow;
import com.selravik.product.R;
import com.selravik.product.RetailItemCommAttachmentDoc;
import com.selravik.product.databinding.ProductDetailsChunkItemBinding;
import com.selravik.product.databinding.ProductDetailsOptionsItemBinding;
import com.selravik.product.event.OpenPDFEvent;
import com.selravik.product.event.OptionChangedEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The lower part of the product page: the product's options (colour, size...) with the chosen
 * value of each, the "what is included" section, and the product's documents. Choosing another
 * option value posts an OptionChangedEvent, and a document an OpenPDFEvent, for the product page.
 */
public class FunkyChunkLayout extends LinearLayout {

    /**
     * Good-to-know entries of this type, by their English name, are the product's warnings.
     */
    private static final String WARNING = "Warning";
    /**
     * Compared against the lower-cased URL, so a name ending in .PDF counts too.
     */
    private static final String PDF_SUFFIX = ".pdf";

    private LinearLayout mOptionsContainer;
    private LinearLayout mDocumentsContainer;
    private WhatToIncludeChunk mWhatToIncludeChunk;
    /**
     * Set only when a picked value resolves to a variant, just before the event is posted.
     */
    private String mOptionMode;

    public FunkyChunkLayout(final Context context) {
        this(context, null);
    }

    public FunkyChunkLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mOptionsContainer = findViewById(R.id.options_container);
        mDocumentsContainer = findViewById(R.id.documents_container);
        // Created once here and reused by every updateView call.
        mWhatToIncludeChunk = new WhatToIncludeChunk(getContext(), findViewById(R.id.what_included_header),
                (LinearLayout) findViewById(R.id.what_included_content));
    }

    /**
     * Shows the product. The mini product page (from the shopping list) leaves out the pictures of
     * the included parts; the warning is left to the title disclaimer when that is shown.
     */
    public void updateView(final TextView warning, final RetailItemCommunication item, final boolean fromSL,
                           final NestedScrollView contentLayout, final boolean isTitleDisclaimer) {
        updateWarning(warning, item, isTitleDisclaimer);
        updateOptions(item);
        mWhatToIncludeChunk.setContentLayout(contentLayout);
        mWhatToIncludeChunk.init(item, !fromSL);
        updateDocuments(item);
    }

    /**
     * Opens the "what is included" section and scrolls to it; isFlipper scrolls to its arrow
     * rather than its header.
     */
    public void openIncludeView(final boolean isFlipper, final boolean trackExpand) {
        mWhatToIncludeChunk.toggleView(isFlipper, trackExpand);
    }

    /**
     * The code of the option last changed here, or null before any change.
     */
    public String getOptionMode() {
        return mOptionMode;
    }

    private void updateWarning(final TextView warning, final RetailItemCommunication item, final boolean isTitleDisclaimer) {
        final StringBuilder text = new StringBuilder();
        // Either level of the list may be null; then the warning text is empty and the view is
        // hidden.
        if (item.getRetailItemGoodToKnowList() != null && item.getRetailItemGoodToKnowList().getRetailItemGoodToKnow() != null) {
            for (RetailItemGoodToKnow goodToKnow : item.getRetailItemGoodToKnowList().getRetailItemGoodToKnow()) {
                if (WARNING.equalsIgnoreCase(goodToKnow.getGoodToKnowTypeNameEn())) {
                    // Several warning entries are joined with one newline between them and none
                    // before or after.
                    if (text.length() > 0) {
                        text.append('\n');
                    }
                    text.append(goodToKnow.getGoodToKnowText());
                }
            }
        }
        warning.setText(text);
        // The text is set either way, but the view is hidden when it is empty or when the title
        // disclaimer is shown.
        warning.setVisibility(text.length() > 0 && !isTitleDisclaimer ? View.VISIBLE : View.GONE);
    }

    private void updateOptions(final RetailItemCommunication item) {
        mOptionsContainer.removeAllViews();
        final List<GPRCommSelectionCriteria> criteriaList = item.getGPRCommSelectionCriteriaList() != null
                ? item.getGPRCommSelectionCriteriaList().getGPRCommSelectionCriteria() : null;
        if (criteriaList == null) {
            return;
        }
        // Sorted on a copy, so the item's own list keeps its order; Collections.sort is stable, so
        // criteria with equal or unreadable sort numbers keep their relative order. This sorted
        // list is also what pickVariant walks.
        final List<GPRCommSelectionCriteria> sorted = new ArrayList<>(criteriaList);
        Collections.sort(sorted, (o1, o2) -> Integer.compare(parseSortNo(o1.getSortNo()), parseSortNo(o2.getSortNo())));
        for (GPRCommSelectionCriteria criteria : sorted) {
            // Only values that map to at least one item reference are counted here.
            final List<GPRUISelectionCriteriaValue> values = getValues(criteria);
            // A single value leaves nothing to choose.
            if (values.size() < 2) {
                continue;
            }
            final ProductDetailsOptionsItemBinding row =
                    ProductDetailsOptionsItemBinding.inflate(LayoutInflater.from(getContext()), mOptionsContainer, false);
            row.optionTitle.setText(criteria.getSelectionCriteriaName());
            // The row shows the value whose variants include the current item number; when none
            // does, the value text is left empty.
            final GPRUISelectionCriteriaValue current = findValueOf(values, item.getItemNo());
            row.optionValue.setText(current != null ? current.getSelectionCriteriaValue() : "");
            // The listener captures this criteria's filtered values, so the dialog lists exactly
            // the values counted above.
            row.getRoot().setOnClickListener(v -> showOptionPicker(item, sorted, criteria, values));
            mOptionsContainer.addView(row.getRoot());
        }
    }

    private void showOptionPicker(final RetailItemCommunication item, final List<GPRCommSelectionCriteria> criteriaList,
                                  final GPRCommSelectionCriteria criteria, final List<GPRUISelectionCriteriaValue> values) {
        // Dialog entries follow the order of values, so the picked index maps straight back into
        // it.
        final CharSequence[] names = new CharSequence[values.size()];
        for (int i = 0; i < values.size(); i++) {
            names[i] = values.get(i).getSelectionCriteriaValue();
        }
        new AlertDialog.Builder(getContext())
                .setTitle(criteria.getSelectionCriteriaName())
                .setItems(names, (dialog, which) -> {
                    final ItemRef itemRef = pickVariant(item, criteriaList, criteria, values.get(which));
                    // Null means the chosen value has no variant; then no option mode is recorded
                    // and no event is posted.
                    if (itemRef != null) {
                        mOptionMode = criteria.getSelectionCriteriaCode();
                        BusHelper.post(new OptionChangedEvent(itemRef));
                    }
                })
                .show();
    }

    /**
     * The variant with the chosen value that keeps, where one exists, the current values of the
     * other options; otherwise the first variant with the chosen value.
     */
    private ItemRef pickVariant(final RetailItemCommunication item, final List<GPRCommSelectionCriteria> criteriaList,
                                final GPRCommSelectionCriteria chosenCriteria, final GPRUISelectionCriteriaValue chosenValue) {
        // Tries the chosen value's variants in order and returns the first that also belongs to
        // the current value of every other option. For example, if the current item is red and
        // small and large is picked, a large variant that is also in the red list is returned; if
        // there is none, the first large variant is returned even if it is another colour.
        final List<ItemRef> candidates = chosenValue.getRelatedArticleNumbers();
        for (ItemRef candidate : candidates) {
            boolean keepsOthers = true;
            for (GPRCommSelectionCriteria criteria : criteriaList) {
                // Identity comparison works because the chosen criteria is an element of the same
                // sorted list walked here.
                if (criteria == chosenCriteria) {
                    continue;
                }
                // Values are rebuilt from the model on each check; an option with no value for the
                // current item places no constraint on the candidate.
                final GPRUISelectionCriteriaValue current = findValueOf(getValues(criteria), item.getItemNo());
                if (current != null && !current.getRelatedArticleNumbers().contains(candidate)) {
                    keepsOthers = false;
                    break;
                }
            }
            if (keepsOthers) {
                return candidate;
            }
        }
        return candidates.isEmpty() ? null : candidates.get(0);
    }

    /**
     * The values of an option that lead to some variant.
     */
    private static List<GPRUISelectionCriteriaValue> getValues(final GPRCommSelectionCriteria criteria) {
        // Builds new display values on each call; a missing value list at either level gives an
        // empty list, which updateOptions treats as nothing to choose.
        final List<GPRUISelectionCriteriaValue> values = new ArrayList<>();
        if (criteria.getGPRCommSelectionCriteriaValueList() == null
                || criteria.getGPRCommSelectionCriteriaValueList().getGPRCommSelectionCriteriaValueList() == null) {
            return values;
        }
        for (GPRCommSelectionCriteriaValue value : criteria.getGPRCommSelectionCriteriaValueList().getGPRCommSelectionCriteriaValueList()) {
            final List<ItemRef> itemRefs = value.getItemRefList() != null ? value.getItemRefList().getItemRefList() : null;
            final GPRUISelectionCriteriaValue uiValue = new GPRUISelectionCriteriaValue(value.getSelectionCriteriaValue(),
                    itemRefs != null && !itemRefs.isEmpty(), itemRefs);
            if (uiValue.isSupported()) {
                values.add(uiValue);
            }
        }
        return values;
    }

    private static GPRUISelectionCriteriaValue findValueOf(final List<GPRUISelectionCriteriaValue> values, final String itemNo) {
        for (GPRUISelectionCriteriaValue value : values) {
            for (ItemRef itemRef : value.getRelatedArticleNumbers()) {
                // TextUtils.equals counts two nulls as equal, so a null item number matches a
                // reference whose number is also null.
                if (TextUtils.equals(itemRef.getItemNo(), itemNo)) {
                    return value;
                }
            }
        }
        return null;
    }

    /**
     * Sort numbers are text; a missing or unreadable one sorts last.
     */
    private static int parseSortNo(final String sortNo) {
        // Integer.MAX_VALUE puts missing or unreadable numbers after every real one; "2", " 1 "
        // and "x" sort as 1, 2, then x, since the text is trimmed before parsing.
        if (TextUtils.isEmpty(sortNo)) {
            return Integer.MAX_VALUE;
        }
        try {
            return Integer.parseInt(sortNo.trim());
        } catch (NumberFormatException e) {
            return Integer.MAX_VALUE;
        }
    }

    /**
     * One row per PDF document, in the order of their types; a tap opens it.
     */
    private void updateDocuments(final RetailItemCommunication item) {
        mDocumentsContainer.removeAllViews();
        final List<RetailItemCommAttachmentDoc> documents = new ArrayList<>();
        if (item.getRetailItemCommAttachmentList() != null
                && item.getRetailItemCommAttachmentList().getRetailItemCommAttachment() != null) {
            for (RetailItemCommAttachment attachment : item.getRetailItemCommAttachmentList().getRetailItemCommAttachment()) {
                final String url = attachment.getAttachmentUrl();
                if (url.toLowerCase().endsWith(PDF_SUFFIX)) {
                    // The shown name is the part of the URL after its last slash; a URL without a
                    // slash keeps the whole string, because lastIndexOf gives -1 and substring
                    // then starts at 0.
                    documents.add(new RetailItemCommAttachmentDoc(url.substring(url.lastIndexOf('/') + 1), attachment));
                }
            }
        }
        // The order comes from RetailItemCommAttachmentDoc's own comparison, and equal entries
        // keep their order.
        Collections.sort(documents);
        for (RetailItemCommAttachmentDoc document : documents) {
            final ProductDetailsChunkItemBinding row =
                    ProductDetailsChunkItemBinding.inflate(LayoutInflater.from(getContext()), mDocumentsContainer, false);
            row.title.setText(document.getRetailItemCommAttachment().getAttachmentType());
            row.details.setText(document.getPdfSuffix());
            row.link.setText(R.string.more_information);
            // The full URL is opened, not the shortened name shown in the row.
            final String url = document.getRetailItemCommAttachment().getAttachmentUrl();
            row.getRoot().setOnClickListener(v -> BusHelper.post(new OpenPDFEvent(url)));
            mDocumentsContainer.addView(row.getRoot());
        }
        // The whole documents section is hidden when no attachment is a PDF.
        mDocumentsContainer.setVisibility(documents.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
