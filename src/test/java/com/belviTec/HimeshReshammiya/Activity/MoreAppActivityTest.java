/*
 * Opens the more-apps screen under Robolectric, taps one entry and checks that the activity it
 * starts is a view intent whose data is the address stored in that entry's string resource.
 */
package com.belviTec.HimeshReshammiya.Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.belviTec.HimeshReshammiya.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MoreAppActivityTest {

    @Test
    public void linkOpensItsAddressWithActionView() {
        MoreAppActivity activity = Robolectric.buildActivity(MoreAppActivity.class).setup().get();
        activity.findViewById(R.id.tv_4).performClick();

        // getNextStartedActivity removes the oldest recorded start from the shadow's queue, so
        // here it yields the intent fired by the click.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(activity.getString(R.string.more_app_4), intent.getDataString());
    }
}
