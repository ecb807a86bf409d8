/*
 * Tests the helpline list. tapRow sends a real touch-down and touch-up pair to one row of the
 * RecyclerView, so the item listener, which works from touch gestures, fires. With CALL_PHONE
 * granted, tapping row 2 must start ACTION_CALL to that row's number. Without the permission, the
 * tap must only request it.
 */
package scrb.raj.in.citizenservices.citizen_general_service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.datainfosys.rajasthanpolice.publicapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class HelpLineNoActivityTest {

    /**
     * Taps row position of the list the way a finger does, so the RecyclerItemClickListener sees it.
     */
    static void tapRow(RecyclerView list, int position) {
        // The row must be laid out and bound, which the visible activity ensures; an unbound
        // position returns null here.
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        long now = SystemClock.uptimeMillis();
        // The point is 10 pixels inside the row's top-left corner, in the list's coordinates, so
        // the touch lands on that row and not a neighbour.
        float x = row.getLeft() + 10, y = row.getTop() + 10;
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes 50 ms after the down event, short enough to count as a tap and not a
        // long press.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Runs whatever the listener posted, so any started activity is recorded before the caller
        // checks.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void tapOnHelpLineCallsItsNumber() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        HelpLineNoActivity activity = Robolectric.buildActivity(HelpLineNoActivity.class).setup().visible().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Seven helplines are listed; a different count would shift which number each row position
        // refers to.
        assertEquals(7, list.getAdapter().getItemCount());

        tapRow(list, 2);
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // Row 2's number is dialed directly, not just shown in the dialer.
        assertEquals("tel:102", call.getDataString());
    }

    @Test
    public void withoutCallPermissionTapAsksForItAndDoesNotCall() {
        HelpLineNoActivity activity = Robolectric.buildActivity(HelpLineNoActivity.class).setup().visible().get();
        tapRow(activity.findViewById(R.id.recycler_view), 0);
        // the only thing started is the permission request
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivity().getAction());
        // Nothing else was started, so no call went out.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(Manifest.permission.CALL_PHONE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    }
}
