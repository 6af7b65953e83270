/*
 * Draws the bold sign-up label as a Compose Text from the sign_up string resource, sized by the
 * owning ProfileFragment.
 */
package com.selravik.kompis.fragments

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp
import com.selravik.vision.R

class LoginAndSignupUiNewSignUpText(private val profileFragment: ProfileFragment) {
    @Composable
    fun invoke(scope: RowScope) {
        // Size comes from the fragment's global content text size value, applied in sp units.
        Text(
            text = stringResource(R.string.sign_up),
            fontSize = profileFragment.globalTextSizeContent().value.sp,
            fontFamily = FontFamily(Font(R.font.noto_bold))
        )
    }
}
