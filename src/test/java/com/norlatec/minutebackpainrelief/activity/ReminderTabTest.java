/*
 * Drives the reminder tab through its own views and checks what LocalDBManager then holds. The add
 * button and the time text open a time picker, which setTime answers. The days text opens a
 * "weekPicker" fragment whose OK or Cancel button ends the edit. row() builds the first list row
 * afresh and stored() reads the single stored NotifyTime. dayState is a weekday bit mask with
 * Sunday as bit 0 and Saturday as bit 6, so Monday to Friday is 2 + 4 + 8 + 16 + 32 = 62.
 */
package com.norlatec.minutebackpainrelief.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.norlatec.minutebackpainrelief.AppTest;
import com.norlatec.minutebackpainrelief.R;
import com.norlatec.minutebackpainrelief.data.LocalDBManager;
import com.norlatec.minutebackpainrelief.data.NotifyTime;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

public class ReminderTabTest extends AppTest {
    private TabReminderActivity tab;

    private View row() {
        ListView list = tab.findViewById(R.id.reminderList);
        // Passing null as the convert view builds a new row from the adapter's current data, so
        // each call shows the latest change.
        return list.getAdapter().getView(0, null, list);
    }

    private NotifyTime stored() {
        ArrayList<NotifyTime> all = LocalDBManager.getAllNotifyTime(tab);
        // Asserting a single entry also checks that each edit updates the reminder in place rather
        // than adding a second one.
        assertEquals(1, all.size());
        return all.get(0);
    }

    private void setTime(int hour, int minute) {
        // The latest dialog is the picker just opened; updating its time and pressing the positive
        // button stands in for the user, and idling the main looper runs the posted work so the
        // save is done before the next assertion.
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateTime(hour, minute);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the days dialog from the row; its view, with the boxes Sunday (0) to Saturday (6). */
    private View openDays() {
        row().findViewById(R.id.reminderDaysTv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is a fragment, found by its tag only after the looper has run the pending
        // transaction that shows it.
        return tab.getFragmentManager().findFragmentByTag("weekPicker").getView();
    }

    private static CheckBox box(View days, int id) {
        return days.findViewById(id);
    }

    @Test
    public void remindersAreAddedChangedSwitchedOffAndDeleted() {
        tab = Robolectric.buildActivity(TabReminderActivity.class).setup().get();
        tab.findViewById(R.id.btnAddReminder).performClick();
        setTime(7, 45);
        NotifyTime added = stored();
        assertEquals(7, added.hour);
        assertEquals(45, added.minute);
        // A new reminder starts on weekdays only: 62 sets the bits for Monday to Friday.
        assertEquals(62, added.dayState);
        assertTrue(added.isEnabled);
        // Hour and minute are both shown with two digits.
        assertEquals("07:45", ((TextView) row().findViewById(R.id.reminderTimeTv)).getText().toString());
        assertEquals("Mon, Tue, Wed, Thu, Fri", ((TextView) row().findViewById(R.id.reminderDaysTv)).getText().toString());

        row().findViewById(R.id.reminderTimeTv).performClick();
        setTime(8, 5);
        assertEquals(8, stored().hour);
        assertEquals(5, stored().minute);

        View days = openDays();
        box(days, R.id.sundayChk).setChecked(true);
        box(days, R.id.fridayChk).setChecked(false);
        days.findViewById(R.id.ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Adding Sunday (bit value 1) and removing Friday (bit value 32) turns 62 into 62 + 1 - 32
        // = 31.
        assertEquals(31, stored().dayState);

        // Clicking the row's check box turns the stored reminder off at once, with no dialog.
        row().findViewById(R.id.reminderEnabledChk).performClick();
        assertFalse(stored().isEnabled);

        row().findViewById(R.id.btnDeleteReminder).performClick();
        assertEquals(0, LocalDBManager.getAllNotifyTime(tab).size());
    }

    @Test
    public void daysDialogShowsTheMaskAndCancelChangesNothing() {
        // The mask 65 is 1 + 64, that is Sunday and Saturday, which the loop below expects
        // checked.
        LocalDBManager.addNewNotifyTime(RuntimeEnvironment.getApplication(), new NotifyTime(0, 9, 0, 65, true));
        tab = Robolectric.buildActivity(TabReminderActivity.class).setup().get();
        View days = openDays();
        int[] boxes = {R.id.sundayChk, R.id.mondayChk, R.id.tuesdayChk, R.id.wednesdayChk,
                R.id.thursdayChk, R.id.fridayChk, R.id.saturdayChk};
        for (int i = 0; i < 7; i++)
            assertEquals(i == 0 || i == 6, box(days, boxes[i]).isChecked());
        box(days, R.id.mondayChk).setChecked(true);
        // Monday was checked in the dialog, but Cancel leaves the stored mask at 65.
        days.findViewById(R.id.cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(65, stored().dayState);
    }
}
