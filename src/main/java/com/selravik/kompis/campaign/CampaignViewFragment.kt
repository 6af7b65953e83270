/*
 * Shows one campaign as a fragment screen with a header image, titles, an HTML body with inline
 * links and a list of link rows. setCampaign copies the campaign's image URL, headline, body
 * headline and link names and URLs into fields. It must run before onCreateView, which reads those
 * fields. onAttach stores the host context, which onCreateView and the click handlers use.
 * onResume rebuilds the body HTML from mCampaign, and a tap on an inline link or a link row
 * records an exit through UsageTracker before opening the URL.
 */
package com.selravik.kompis.campaign

import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.selravik.inter.ma.com.R
import com.selravik.kompis.base.activities.WelcomeScreenActions
import com.selravik.kompis.base.analytics.UsageTracker
import com.selravik.kompis.base.campaign.model.Campaign
import com.selravik.kompis.base.fragments.ContentFragment
import com.selravik.kompis.base.util.ChromeCustomTabsHelper
import com.selravik.kompis.base.util.ImageLoader
import com.selravik.kompis.base.util.UiUtil2
import com.selravik.kompis.util.Apputils

import timber.log.Timber

class CampaignViewFragment : ContentFragment() {

    // Plain field so it does not clash with Fragment.getActivity().
    @JvmField
    var activity: Context? = null
    /**
     * Only this field is saved in onSaveInstanceState; every other campaign-derived field is
     * rebuilt from it by setCampaign.
     */
    var mCampaign: Campaign? = null
    private var mDetailView: TextView? = null
    private var mLinkLayout: LinearLayout? = null

    private var welcomeScreenActions: WelcomeScreenActions? = null
    private var mImageUrl: String? = null
    private var mTitle = ""
    private var mDetails = ""
    /**
     * Parallel to mLinkUrl: index i holds the name and URL of the same campaign-level link, and
     * the row tag i in initLinkView points into both.
     */
    private var mLinkTitle: Array<String?>? = null
    private var mLinkUrl: Array<String?>? = null
    private var mMainTitle = ""


    /**
     * The row's tag is the Int index set in initLinkView, so the row and the link it opens stay in
     * step.
     */
    private val mOnLinkClickListener = View.OnClickListener { v ->
        val front = v.tag as Int
        openLink(front)
    }

    /**
     * Both calls need onAttach and setCampaign to have run, because they read the link array, the
     * campaign and welcomeScreenActions through non-null assertions.
     */
    private fun openLink(front: Int) {
        UsageTracker.i().trackExitAppForCampaign(mLinkUrl!![front], mCampaign!!)
        Apputils.redirectLinkFromBanners(activity, mLinkUrl!![front], welcomeScreenActions!!, false)
    }

    /**
     * Builds HTML from every BodyText entry, wrapping each paragraph in p tags and replacing
     * placeholder {n} with an anchor for the entry's n-th link, counting from 1. For example,
     * paragraphs "Hi {0}" and "See {1}" with one link give "<p>Hi </p><p>See <a ...>name</a></p>".
     * Entries with no paragraph list are logged and skipped.
     */
    private val campaignParagraph: String
        private get() {
            val body = StringBuilder()
            var htmlText = ""
            if (mCampaign!!.bodyTextList == null) {
                Timber.e("Error creating paragraph")
                return ""
            }
            // body holds only the current BodyText entry's paragraphs, and htmlText collects each
            // entry's text once its links are substituted.
            for (b in mCampaign!!.bodyTextList!!.bodyText) {
                if (b.paragraphList == null || b.paragraphList.paragraph == null) {
                    Timber.e("Error creating paragraph using BodyText: %s", b)
                    continue
                }
                // Clears the text left over from the previous entry, so placeholders are matched
                // only within this entry's own paragraphs.
                body.setLength(0)
                for (content in b.paragraphList.paragraph) {
                    body.append("<p>")
                    body.append(content.paragraphText)
                    body.append("</p>")
                }
                // {0} is stripped here, so link numbering effectively starts at 1.
                var entryText = body.toString().replace("{0}", "")
                if (b.linkList == null || b.linkList.link == null || b.linkList.link.isEmpty()) {
                    htmlText += entryText
                    continue
                }
                var count = 0
                for (content in b.linkList.link) {
                    count++
                    if (entryText.contains("{$count}")) {
                        // If a link has no name or URL, its {n} placeholder stays in the text
                        // unchanged.
                        if (content.linkName != null && content.linkUrl != null) {
                            val replaceFrom = "{$count}"
                            val replaceTo = "<a  href=\"" + content.linkUrl + "\" " +
                                    "style=\"text-decoration: none\">" + content.linkName + "</a>"

                            entryText = entryText.replace(replaceFrom, replaceTo)
                        }
                    }
                }
                htmlText += entryText
            }
            return htmlText
        }

    fun setCampaign(campaign: Campaign) {
        mCampaign = campaign
        mImageUrl = mCampaign!!.imageUrl

        mMainTitle = mCampaign!!.mainHeadline
        mDetails = ""
        try {
            // mTitle ends up as the headline of the last entry with at least one paragraph. The
            // link arrays come from the campaign-level linkList, not from each entry's list, and
            // are rebuilt once per entry. Any exception, including a null bodyTextList, is logged,
            // and the fields filled so far are kept.
            for (b in mCampaign!!.bodyTextList!!.bodyText) {
                if (b.paragraphList != null && b.paragraphList.paragraph != null) {
                    for (content in b.paragraphList.paragraph) {
                        mTitle = b.bodyTextHeadline
                    }
                }

                if (mCampaign!!.linkList != null && mCampaign!!.linkList.link != null) {
                    val links = mCampaign!!.linkList.link
                    mLinkTitle = arrayOfNulls(links.size)
                    mLinkUrl = arrayOfNulls(links.size)
                    for (i in links.indices) {
                        mLinkTitle!![i] = links[i].linkName
                        mLinkUrl!![i] = links[i].linkUrl
                    }
                }
            }
        } catch (e: Exception) {
            Timber.e(e, "Setting campaign data failed")
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity=context
        // The host must implement WelcomeScreenActions, otherwise this cast throws
        // ClassCastException.
        welcomeScreenActions = context as WelcomeScreenActions
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null && savedInstanceState.containsKey(CAMPAIGN_DATA)) {
            mCampaign = savedInstanceState.getSerializable(CAMPAIGN_DATA) as Campaign
            // Runs setCampaign again so the derived fields exist before onCreateView reads them.
            setCampaign(mCampaign!!)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable(CAMPAIGN_DATA, mCampaign)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.campaign_view_fragment_layout, container, false)
        val mImageView = view.findViewById<ImageView>(R.id.campaign_icon)!!
        val hiddenTitle = view.findViewById<TextView>(R.id.campaign_hidden_title)
        mLinkLayout = view.findViewById(R.id.compaign_link_layout)
        // The link area stays hidden unless initLinkView finds at least one link.
        mLinkLayout!!.visibility = View.GONE
        Timber.i("Width: %d, Height: %d", mImageView.layoutParams.width, mImageView.layoutParams.height)
        // On phones the image height is set to the screen width; tablets keep the height from the
        // layout.
        if (!UiUtil2.isTablet(requireActivity())) {
            mImageView.layoutParams.height = UiUtil2.getScreenWidth(activity).toInt()
            mImageView.requestLayout()
        }
        ImageLoader.loadImageAsync(activity, mImageView, mImageUrl!!)
        val mTitleView = view.findViewById<TextView>(R.id.campaign_title)!!
        mTitleView.text = UiUtil2.fromHtml(mTitle)
        val mMainTitleView = view.findViewById<TextView>(R.id.campaign_header)!!
        mMainTitleView.text = UiUtil2.fromHtml(mMainTitle)
        // The main headline text is set but the view stays hidden.
        mMainTitleView.visibility = View.GONE
        mDetailView = view.findViewById(R.id.campaign_details)
        mDetailView!!.isClickable = true
        mDetailView!!.movementMethod = LinkMovementMethod.getInstance()
        UiUtil2.setHiddenTitle(requireActivity(), hiddenTitle, mCampaign!!)

        if (mLinkTitle != null) {
            if (mLinkTitle!!.size > 0) {
                // The check avoids showing an empty link area when the campaign has no links.
                initLinkView()
            }
        }
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)!!
        // This local shadows the field, and the cast requires the host to be an AppCompatActivity.
        val activity=activity as AppCompatActivity
        activity.setSupportActionBar(toolbar)
        toolbar.setNavigationIcon(R.drawable.ic_back)
        toolbar.setNavigationOnClickListener { activity.onBackPressed() }

        return view
    }

    /*
    Replaces URLSpan with a ClickableSpan that tracks the exit and opens the link
    */
    private fun makeLinkClickable(strBuilder: SpannableStringBuilder, span: URLSpan) {
        // The new span reuses the URLSpan's range and flags, so it covers exactly the same text.
        val start = strBuilder.getSpanStart(span)
        val end = strBuilder.getSpanEnd(span)
        val flags = strBuilder.getSpanFlags(span)
        val clickable: ClickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                // Whitespace at either end of the href is trimmed before tracking and before the
                // tracking ID is added.
                UsageTracker.i().trackExitAppForCampaign(span.url.trim { it <= ' ' }, mCampaign!!)
                ChromeCustomTabsHelper.openUrl(activity, UsageTracker.i().appendTrackingIdToLinkToCampaignLink(span.url.trim { it <= ' ' }))
            }
        }
        strBuilder.setSpan(clickable, start, end, flags)
        // Removing the URLSpan leaves this ClickableSpan as the only click handler on that text.
        strBuilder.removeSpan(span)
    }

    /*
    *Sets Text from html into TextView and makes its links clickable
    */
    private fun setTextViewHTML(text: TextView, html: String?) {
        val sequence = UiUtil2.fromHtml(html)
        val strBuilder = SpannableStringBuilder(sequence)
        // Collects all URL spans first, so the loop can replace them without iterating a list it
        // is changing.
        val urls = strBuilder.getSpans(
                0, sequence!!.length, URLSpan::class.java
        )
        for (span in urls) {
            makeLinkClickable(strBuilder, span)
        }
        text.text = strBuilder
        text.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun onResume() {
        super.onResume()

        // This records a campaign view only when UsageTracker reports a back navigation, so
        // returning to this screen is counted as a view.
        if (UsageTracker.i().isBackPressed()) {
            UsageTracker.i().viewCampaignDetails(mCampaign!!, false)
        }

        // The body is rebuilt from mCampaign on every resume rather than cached across resumes.
        mDetails = campaignParagraph
        val s = "" + mDetails // create a Spannable
        val styledText = UiUtil2.removeUnderlines(Spannable.Factory.getInstance().newSpannable(s))
        setTextViewHTML(mDetailView!!, styledText.toString())
    }

    private fun initLinkView() {
        mLinkLayout!!.visibility = View.VISIBLE
       for (i in mLinkTitle!!.indices) {
        // Each row is inflated without being attached and then added, so it takes mLinkLayout's
        // layout parameters.
        val linkItem = LayoutInflater.from(activity).inflate(R.layout.campaign_link_item, mLinkLayout, false)
            val linkTitle = linkItem.findViewById<TextView>(R.id.title)!!
            linkTitle.text=(mLinkTitle!![i])
            linkItem.setOnClickListener(mOnLinkClickListener)
           linkItem.isClickable=true
            linkItem.tag = i
            mLinkLayout!!.addView(linkItem)
        }
    }

    /**
     * The title is the same shared string for every campaign, not the campaign's own headline.
     */
    override fun getTitle(): CharSequence {
        return requireActivity().resources.getString(R.string.home_offers)
    }

    companion object {
        private const val CAMPAIGN_DATA = "CAMPAIGN_DATA"
    }
}
