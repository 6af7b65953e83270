/*
 * Captcha sign-up field: it fetches a challenge when built and again on reload, shows the
 * challenge image as a bindable bitmap, and holds the user's typed answer. Each fetch subscription
 * goes into one CompositeDisposable, which cleanUp disposes. On submit it gives the challenge id
 * and the answer as two pairs. It gives nothing while no challenge with an id has arrived.
 */
package com.selravik.kompis.auth.supersignup.viewmodel;

import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.core.util.Pair;
import androidx.databinding.Bindable;

import com.selravik.kompis.auth.BR;
import com.selravik.kompis.auth.supersignup.entity.SuperSignUpEntity;
import com.selravik.kompis.auth.supersignup.remote.SuperSignUpService;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.network.RetrofitHelper;
import com.selravik.kompis.base.user.model.CaptchaChallenge;
import com.selravik.kompis.base.util.BitmapUtil;
import com.selravik.kompis.base.util.JavaUtil;
import com.selravik.kompis.base.util.StringUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

public final class SuperSignUpCaptchaViewModel extends SuperSignUpFieldViewModelBase {

    /**
     * Typed answer. It starts empty, so a mandatory captcha fails validation until setValue is
     * called.
     */
    private String mValue = "";
    /**
     * Null until the first fetch succeeds. Meanwhile getOutputData returns an empty list and
     * getCaptchaImage returns null.
     */
    private CaptchaChallenge mCaptchaChallenge;
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    SuperSignUpCaptchaViewModel(final SuperSignUpEntity superSignUpEntity) {
        super(superSignUpEntity);
        // Starts fetching in the constructor, so a request is in flight as soon as the field
        // exists.
        updateCaptchaChallenge();
    }

    /**
     * Each call starts a new request, and its result replaces any earlier challenge.
     */
    private void updateCaptchaChallenge() {
        SuperSignUpService service =
                RetrofitHelper.getRetrofit().create(SuperSignUpService.class);

        AppConfigManager appConfigManager = AppConfigManager.getInstance();

        // The request runs on the io scheduler and the result is delivered on the main thread,
        // where the field is set and the binding is notified. Country and language come from the
        // app config.
        final Disposable disposable = service.getCaptcha(appConfigManager.getCountryCode(),
                appConfigManager.getLanguageCode())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(captchaChallenge -> {
                    mCaptchaChallenge = captchaChallenge;
                    // Makes bound views call getCaptchaImage again, which now decodes the new
                    // challenge.
                    notifyPropertyChanged(BR.captchaImage);
                }, e -> Timber.d(e, "Fetch captcha failed."));

        // Kept so cleanUp can cancel a pending fetch. After dispose, RxJava disposes any newly
        // added Disposable at once, so reloadCaptcha then has no effect.
        mCompositeDisposable.add(disposable);
    }

    @Override
    boolean validate() {
        // A non-mandatory captcha always passes and leaves the current error text as it is.
        if (!isMandatory()) {
            return true;
        }

        final boolean isValid = !TextUtils.isEmpty(mValue);
        // An empty answer shows the entity's error text. A non-empty one clears it.
        mErrorText = isValid ? "" : mSuperSignUpEntity.getErrorText();
        notifyPropertyChanged(BR.error);
        return isValid;
    }

    @Override
    public String getHint() {
        return mSuperSignUpEntity.getHint();
    }

    @Override
    public List<Pair<String, Object>> getOutputData() {
        // Without a challenge id, the submission carries no captcha entries at all, even if an
        // answer was typed.
        if (mCaptchaChallenge == null || StringUtil.isEmpty(mCaptchaChallenge.getCaptchaId())) {
            return Collections.emptyList();
        }

        List<Pair<String, Object>> outputData = new ArrayList<>();
        // Fixed keys "captchaId" and "captchaSolution" are used here rather than the entity key.
        outputData.add(new Pair<String, Object>("captchaId", mCaptchaChallenge.getCaptchaId()));
        outputData.add(new Pair<String, Object>("captchaSolution", mValue));

        return outputData;
    }

    @Bindable
    public String getValue() {
        return JavaUtil.safeValue(mValue, "");
    }

    @Bindable
    public Bitmap getCaptchaImage() {
        if (mCaptchaChallenge == null || StringUtil.isEmpty(mCaptchaChallenge.getCaptchaURL())) {
            return null;
        }

        String captchaUrl = mCaptchaChallenge.getCaptchaURL();
        if (StringUtil.isEmpty(captchaUrl)) {
            mErrorText = mSuperSignUpEntity.getErrorText();
            return null;
        }

        // The URL field holds base64 image data, which BitmapUtil decodes into the bitmap shown.
        return BitmapUtil.getBitmapFromBase64(captchaUrl);
    }

    public void reloadCaptcha() {
        // Fetches a fresh challenge but keeps the answer typed for the old one.
        updateCaptchaChallenge();
    }

    @Override
    public void cleanUp() {
        mCompositeDisposable.dispose();
    }

    public void setValue(final String value) {
        // Does not notify bindings. The value is only read later by validate and getOutputData.
        mValue = value;
    }
}
