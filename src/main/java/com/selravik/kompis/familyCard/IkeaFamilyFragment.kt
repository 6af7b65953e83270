/*
 * Shows a card number as a QR code for the current user, or asks for a phone number so the card
 * can be looked up. When the view is created, initialUi searches the list stored in FamilyPref for
 * an entry whose user id matches. The user id is the signed-in id, or the guest session id when
 * that id is empty. A stored phone and card number go straight to displayFamilyCard; otherwise the
 * phone entry area is shown. The proceed button checks the input and calls callFamilyCardApi,
 * whose observer saves a successful result to FamilyPref and renders the card, or shows a
 * dismiss-only dialog. userExistData is written by isUserIdExist as a side effect and then read by
 * initialUi.
 */
package com.selravik.kompis.familyCard

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.selravik.kompis.base.fragments.ContentFragment
import com.selravik.kompis.base.user.service.UserService
import com.selravik.kompis.base.util.BaseViewModelFactory
import com.selravik.kompis.base.util.ConnectionUIUtil
import com.selravik.kompis.base.util.NetworkUtil
import com.selravik.kompis.base.util.ShoppingCartDialog
import com.selravik.kompis.util.APIStatus
import com.selravik.kompis.util.Apputils
import com.selravik.kompis.util.EventObserver
import com.selravik.vision.R
import com.peldavex.store.databinding.FragmentIkeaFamilyBinding
import com.journeyapps.barcodescanner.BarcodeEncoder

class IkeaFamilyFragment : ContentFragment() {
    /**
     * Created lazily on first access through the factory and scoped to this fragment, so later
     * reads return the same instance while the fragment lives.
     */
    val viewModel: FamilyCardViewModel by lazy {
        ViewModelProviders.of(this, BaseViewModelFactory {
            FamilyCardViewModel()
        }).get(FamilyCardViewModel::class.java)
    }
    /**
     * Reset in initialUi, then filled either from the stored entry or from the trimmed input just
     * before the API call.
     */
    private var mPhoneNumber = ""
    /**
     * Set in onCreateView; every later access uses safe calls except the returned root.
     */
    private var dataBinding: FragmentIkeaFamilyBinding? = null
    /**
     * Assigned only inside isUserIdExist on a match and never cleared, so it keeps the last match
     * found.
     */
    private var userExistData: FamilyDataModel? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Must be inflated before initialUi and setListeners, because both write to its views.
        dataBinding = DataBindingUtil.inflate(
            inflater, com.selravik.inter.ma.com.R.layout.fragment_ikea_family, container, false
        )
        initialUi()
        setListeners()
        return dataBinding!!.root
    }

    /**
     * Linear scan that returns true at the first entry with an equal userId, so with duplicate
     * entries the earliest one is used. A missing or empty list returns false and leaves
     * userExistData unchanged.
     */
    private fun isUserIdExist(userId: String): Boolean {
        val familyList = FamilyPref.getInstance().familyUserList
        if (familyList?.familyUserList != null && familyList.familyUserList.size > 0) {
            for (familyDataModel in familyList.familyUserList) {
                if (familyDataModel.userId == userId) {
                    userExistData = familyDataModel
                    return true
                }
            }
        }
        return false
    }

    /**
     * There are three outcomes. A stored entry with both phone and card number shows the card. A
     * stored phone without a card number hides the phone area and opens the dialog. No entry, or
     * an empty phone, shows phone entry and hides the card.
     */
    private fun initialUi() {
        mPhoneNumber = ""
        // The non-null assertion requires getUserId to yield either a user id or a guest session
        // id.
        val userId = getUserId()!!
        if (isUserIdExist(userId) && userExistData != null) {
            mPhoneNumber = userExistData!!.phone
            if (mPhoneNumber.isNotEmpty()) {
                dataBinding?.llPhoneView?.visibility = View.GONE
                if (!userExistData!!.familyNum.isNullOrEmpty()) {
                    displayFamilyCard(userExistData?.familyNum!!)
                } else {
                    dialogEmptyFamilyCard()
                }
            } else {
                dataBinding?.llPhoneView?.visibility = View.VISIBLE
                dataBinding?.cvFamilyCard?.visibility = View.GONE
            }
        } else {
            dataBinding?.llPhoneView?.visibility = View.VISIBLE
            dataBinding?.cvFamilyCard?.visibility = View.GONE
        }
    }

    /**
     * The watcher clears the field error on every edit, so an error set by the proceed button
     * disappears once the user types.
     */
    private fun setListeners() {
        dataBinding?.loginPhnEditText?.addTextChangedListener(textWatcher)
        dataBinding?.btnProceed?.setOnClickListener {
            // Lengths 0 to 3 get the same error; for example "123" is rejected and "1234" goes
            // ahead. Trimming happens only after this check, so surrounding spaces count toward
            // the length.
            if (dataBinding?.loginPhnEditText?.text?.length == 0) {
                dataBinding?.tilPhn?.error =
                    getString(R.string.family_txt_phn_error)
            } else if (dataBinding?.loginPhnEditText?.text?.length!! <= 3) {
                dataBinding?.tilPhn?.error =
                    getString(R.string.family_txt_phn_error)
            } else {
                Apputils.hideKeyboard(requireActivity())
                mPhoneNumber = dataBinding?.loginPhnEditText?.text?.toString()?.trim()?:""
                callFamilyCardApi()
            }
        }
        // Finishes the host activity, so the screen closes instead of just removing the card.
        dataBinding?.ivRemoveCard?.setOnClickListener{
            activity?.finish()
            Apputils.hideKeyboard(requireActivity())
        }
    }

    /**
     * Builds a popup with one dismiss-labelled action. The listener is attached after show, and
     * its primary button only dismisses.
     */
    private fun dialogEmptyFamilyCard() {
        val ikeaPopupBuilder = ShoppingCartDialog.CustomPopUpBuilder(
            requireActivity(), getString(R.string.family_txt_dismiss),
            getString(R.string.family_txt_family_num_error)
        )
        val mCustomPopupDialog = ikeaPopupBuilder.build()
        mCustomPopupDialog.show()
        ikeaPopupBuilder.setListener(object :
            ShoppingCartDialog.CustomPopupClickListenerAdapter() {
            override fun onPrimaryBtnClick() {
                mCustomPopupDialog.dismiss()
            }
        })
    }

    /**
     * The text is set before encoding, so the number still shows if encoding throws
     * WriterException. The card view is made visible in both cases.
     */
    private fun displayFamilyCard(familyCardNo: String) {
        dataBinding?.cardNumber?.text = familyCardNo
        val multiFormatWriter = MultiFormatWriter()
        try {
            // Render the card number as a QR code
            val bitMatrix = multiFormatWriter.encode(familyCardNo, BarcodeFormat.QR_CODE, 400, 400)
            val barcodeEncoder = BarcodeEncoder()
            val bitmap = barcodeEncoder.createBitmap(bitMatrix)
            dataBinding?.code?.setImageBitmap(bitmap)
            // Hides the soft keyboard using the phone field's window token.
            val inputManager = requireActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.hideSoftInputFromWindow(
                dataBinding?.loginPhnEditText?.applicationWindowToken,
                0
            )
        } catch (e: WriterException) {
            e.printStackTrace()
        }
        dataBinding?.cvFamilyCard?.visibility = View.VISIBLE
    }

    /**
     * Falls back to the guest session id when the signed-in id is null or empty, so guests also
     * get a stored card keyed by their session.
     */
    private fun getUserId(): String? {
        val userData = UserService.getInstance().user
        return if (TextUtils.isEmpty(userData.userId)) UserService.getInstance().guestSessionId
        else userData.userId
    }

    /**
     * The spinner and blank button text are set at once, before any emission arrives; the LOADING
     * branch repeats this. Every branch that ends loading restores the button label.
     */
    private fun callFamilyCardApi() {
        dataBinding?.idLoadingPB?.visibility = View.VISIBLE
        dataBinding?.btnProceed?.text = ""
        Apputils.hideKeyboard(requireActivity())
        // The fragment's view is the lifecycle owner here, so this observer is removed when the
        // view is destroyed.
        viewModel.fetchFromFamilyCardApi(mPhoneNumber)
                .observe(viewLifecycleOwner, EventObserver { response ->
                    when (response.status) {
                        APIStatus.LOADING -> {
                            dataBinding?.idLoadingPB?.visibility = View.VISIBLE
                            dataBinding?.btnProceed?.text = ""
                        }
                        // With data present, only status 200 hides the phone area and checks the
                        // card number; any other status just restores the button, with no dialog.
                        // Null data restores the button and shows the dialog.
                        APIStatus.SUCCESS -> {
                            if (response.data != null) {
                                if (response.data.status == 200) {
                                    dataBinding?.llPhoneView?.visibility = View.GONE
                                    // An empty or blank card number shows the dialog and stores
                                    // nothing.
                                    if (response.data.familycardno.isNotEmpty()) {
                                        if (!response.data.familycardno.isBlank()) {
                                            // The entry pairs the user id with the mobile number
                                            // and card number from the response, not the typed
                                            // phone.
                                            val familyDataModel = getUserId()?.let {
                                                FamilyDataModel(it, response.data.mobileno, response.data.familycardno)
                                            }
                                            // Remember the card for this user
                                            val familyList = FamilyPref.getInstance().familyUserList
                                            // The new entry is appended even if this user already
                                            // has one, and the existing list is saved back.
                                            // Otherwise a fresh list holding just this entry is
                                            // saved.
                                            if (familyList?.familyUserList != null && familyList.familyUserList.size > 0) {
                                                familyList.familyUserList.add(familyDataModel!!)
                                                FamilyPref.getInstance().setFamilyList(familyList)
                                            } else {
                                                val familyUserListModel = FamilyUserListModel(ArrayList())
                                                familyUserListModel.familyUserList.add(familyDataModel!!)
                                                FamilyPref.getInstance().setFamilyList(familyUserListModel)
                                            }
                                            displayFamilyCard(response.data.familycardno)
                                        } else {
                                            dialogEmptyFamilyCard()
                                        }
                                    } else {
                                        dialogEmptyFamilyCard()
                                    }
                                }
                                dataBinding?.idLoadingPB?.visibility = View.GONE
                                dataBinding?.btnProceed?.text = getString(R.string.family_txt_button_join)
                            } else {
                                dataBinding?.idLoadingPB?.visibility = View.GONE
                                dataBinding?.btnProceed?.text = getString(R.string.family_txt_button_join)
                                dialogEmptyFamilyCard()
                            }
                        }
                        // The connection check decides between the dialog and the offline toast.
                        APIStatus.ERROR -> {
                            dataBinding?.idLoadingPB?.visibility = View.GONE
                            dataBinding?.btnProceed?.text = getString(R.string.family_txt_button_join)
                            if (NetworkUtil.isConnectionAvailable(requireActivity())) {
                                dialogEmptyFamilyCard()
                            } else {
                                ConnectionUIUtil.showNetworkToast(requireActivity(), false)
                            }
                        }
                        else -> {}
                    }
                })
    }

    /**
     * Only onTextChanged acts; the other two callbacks are left empty.
     */
    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(
            s: CharSequence,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(
            s: CharSequence,
            start: Int,
            before: Int,
            count: Int
        ) {
            // Runs for every change, including text set by code, and replaces any error with an
            // empty string.
            dataBinding?.tilPhn?.error = ""
        }

        override fun afterTextChanged(s: Editable) {}
    }
}
