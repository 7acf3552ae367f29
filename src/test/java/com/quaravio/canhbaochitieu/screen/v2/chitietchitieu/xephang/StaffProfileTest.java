/*
 * Opens the staff profile popover from the avatar in the ranking's search view. It checks that
 * call, SMS and mail each ask for confirmation and then start the matching intent. confirm() waits
 * for the latest alert dialog, presses its positive button and returns the next activity the main
 * screen started. It then clears the alert record, so each action in turn is checked against its
 * own dialog and intent.
 */
package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.xephang;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.screen.quanlysolieu.widget.TraCuuSoLieuSearchView;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.TargetsTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class StaffProfileTest extends TargetsTestBase {

    @Test
    public void profilePopoverCallsTextsAndMailsTheStaff() {
        openMain();
        openMenu("Ranking");
        waitText("Best: Ben Nghe");
        ((TraCuuSoLieuSearchView) main.findViewById(R.id.item_chitiet_chitieu_search)).getAvatarIv().performClick();
        waitShown("Chi Le", () -> find(dialogRoot(), "Chi Le") != null);
        View popover = dialogRoot();
        // The number's text view is found first; its parent row holds the call and SMS icons tied
        // to that number.
        View phone = find(popover, "0901000103");
        View phoneRow = (View) phone.getParent();

        phoneRow.findViewById(R.id_2.action_call_iv).performClick();
        Intent dial = confirm();
        // ACTION_DIAL opens the dialer with a tel: URI and does not place the call itself.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0901000103", dial.getDataString());

        phoneRow.findViewById(R.id_2.action_sms_iv).performClick();
        Intent sms = confirm();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:0901000103", sms.getDataString());

        // The address text itself is the mail action. The recipient travels in EXTRA_EMAIL as a
        // one-element array.
        find(popover, "chi.le@corp.example").performClick();
        Intent mail = confirm();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[]{"chi.le@corp.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }

    /** Says OK to the app's confirmation and returns the intent it starts. */
    private Intent confirm() {
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waiting on a condition that is already true gives pending work one pass before the
        // started activity is read.
        waitFor(() -> true);
        // Clearing the shadow's record keeps the next confirm from treating this answered dialog
        // as the latest one.
        ShadowAlertDialog.reset();
        // getNextStartedActivity consumes the intent it returns, so each confirm yields the one
        // started by its own action.
        return shadowOf(main).getNextStartedActivity();
    }
}
