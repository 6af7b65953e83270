package com.selravik.kompis.search.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selravik.kompis.base.util.JavaUtil;
import com.selravik.kompis.base.util.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TopSearches {

    @SerializedName("topSearches")
    @Expose
    private List<TopSearchesEnvelope> mTopSearchesEnvelopes;

    /**
     * Only the first envelope's phrases are used; later envelopes are ignored. A null or empty
     * list yields an immutable empty list, otherwise a new mutable copy the caller may change.
     */
    public List<TopSearchPhrases> getTopSearchPhrases() {
        if (mTopSearchesEnvelopes == null || mTopSearchesEnvelopes.isEmpty()) {
            return Collections.emptyList();
        }
        List<TopSearchesEnvelope> topSearchesEnvelopes = JavaUtil.safeValue(mTopSearchesEnvelopes, Collections.<TopSearchesEnvelope>emptyList());
        if (topSearchesEnvelopes.isEmpty()) {
            return Collections.emptyList();
        }
        return new ArrayList<>(topSearchesEnvelopes.get(0).getTopSearchesEnvelopes());
    }

    private static class TopSearchesEnvelope {

        @SerializedName("phrases")
        @Expose
        private List<TopSearchPhrases> mTopSearchesEnvelopes;

        List<TopSearchPhrases> getTopSearchesEnvelopes() {
            // A missing "phrases" key yields an immutable empty list rather than null.
            return JavaUtil.safeValue(mTopSearchesEnvelopes, Collections.<TopSearchPhrases>emptyList());
        }
    }

    public static class TopSearchPhrases implements DisplayItems {

        @SerializedName("text")
        @Expose
        private String mPhrase;

        public TopSearchPhrases(final String phrase) {
            mPhrase = phrase;
        }

        public String getPhrase() {
            return JavaUtil.safeValue(mPhrase, "");
        }

        @Override
        public boolean isValid() {
            return !StringUtil.isEmpty(mPhrase);
        }

        @Override
        public int getType() {
            return 4;
        }
    }

}
