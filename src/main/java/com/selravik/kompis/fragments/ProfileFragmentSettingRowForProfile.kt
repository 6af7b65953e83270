/*
 * Adds one clickable text row per settings label to a lazy list, and a tap passes the row's
 * position and the fragment to SettingRowForProfileClick. Rows at positions 1, 3 and 4 may be
 * skipped depending on login state and remote config flags, which are read again each time the
 * item is composed. Text size comes from the fragment, and a divider follows every entry except
 * the last in items.
 */
package com.selravik.kompis.fragments

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.selravik.kompis.base.AppConfigManager
import com.selravik.kompis.base.user.service.UserService
import com.selravik.kompis.base.util.AppRemoteConfig
import com.selravik.vision.R

/**
 * Implements Function1 so an instance can be passed wherever a LazyListScope block is expected,
 * such as LazyColumn content; items and fragment are read on every invocation.
 */
class ProfileFragmentSettingRowForProfile(
    private val items: List<String>,
    private val fragment: ProfileFragment,
) : Function1<LazyListScope, Unit> {
    override operator fun invoke(scope: LazyListScope) {
        // A hidden row still takes up its index but emits nothing, so shown rows pass their
        // original index to SettingRowForProfileClick.
        scope.itemsIndexed(
            items = items
        ) { index, item ->

            // Rows hidden depending on login state and remote config
            if ((index == 1 && (!AppConfigManager.getInstance().isLoginEnabled || !UserService.getInstance().getUser().isLoggedIn) && AppRemoteConfig.getInstance().shouldShowIkeaFamilyCard()) || (index == 3 && !AppRemoteConfig.getInstance().shouldShowTrackYourOrder()) || (index == 4 && !AppRemoteConfig.getInstance().shouldShowBookAppointment())) {

            } else {
                // Remembered per item so the same interaction source survives recomposition; it is
                // passed with a null indication, so a tap shows no ripple.
                val interactionSource = remember { MutableInteractionSource() }
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 4.dp, top = 0.dp, end = 8.dp, bottom = 4.dp)
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null
                        ) { SettingRowForProfileClick(index, fragment)() },
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Font size follows the fragment's globalTextSizeContent value converted to
                    // sp, so row text scales with that setting.
                    Text(
                        text = item,
                        color = colorResource(R.color.off_black),
                        fontSize = fragment.globalTextSizeContent().value.sp,
                        fontFamily = FontFamily(Font(R.font.noto)),
                        textAlign = TextAlign.Start,
                        lineHeight = 8.sp,
                    )

                    // Only the final entry of items omits the divider; with five items, indexes 0
                    // to 3 each draw one.
                    if (index < items.size - 1) {
                        HorizontalDivider(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 0.dp, top = 16.dp, end = 0.dp, bottom = 16.dp),
                            thickness = 1.dp,
                            color = colorResource(R.color.light_gray)
                        )
                    }
                }
            }
        }
    }
}
