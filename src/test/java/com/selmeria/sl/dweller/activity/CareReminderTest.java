/*
 * Tests of medicine reminders. Reminders are stored through PreferencesService, which the tests
 * seed and read directly, and alarms are checked through Robolectric's shadow AlarmManager.
 * reminder() builds a fixture that started yesterday, repeats every 1 day and rings at one time of
 * day. Tests drive the list screen RemindingAty and the editor EditRemingdingAty, then feed the
 * editor's result back with receiveResult, because the two screens are built separately. Checks
 * cover the saved list, the list rows, the next scheduled alarm, the screen the alarm opens, and
 * popup choices that are cancelled or dismissed.
 */
package com.selmeria.sl.dweller.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selmeria.sl.dweller.R;
import com.selmeria.sl.dweller.Screens;
import com.selmeria.sl.dweller.entity.Reminding;
import com.selmeria.sl.dweller.entity.TimeObj;
import com.selmeria.sl.dweller.service.PreferencesService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/** Medicine reminders: the list, new and edited reminders, delete, and the alarm. */
@RunWith(RobolectricTestRunner.class)
public class CareReminderTest {
    /**
     * The same store the screens read, so seeding it before building a screen controls what that
     * screen lists and schedules.
     */
    private PreferencesService prefs;

    @Before
    public void setUp() throws Exception {
        Screens.server();
        Screens.loginSeeded();
        prefs = new PreferencesService(RuntimeEnvironment.getApplication());
    }

    /**
     * Shadow of the application's AlarmManager, used to read what the screens scheduled.
     */
    private static ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
    }

    /**
     * The start date is one day back (24*3600*1000L = 86,400,000 ms), so the reminder is already
     * running. Its single TimeObj is the hour and minute of at.
     */
    private static Reminding reminder(String medicine, boolean opened, Calendar at) {
        Reminding rd = new Reminding();
        rd.setPerson("我");
        rd.setMedicineName(medicine);
        rd.setFrequency(1);
        rd.setOpened(opened);
        rd.setDescribe("1");
        rd.setStartDate(new Date(System.currentTimeMillis() - 24 * 3600 * 1000L));
        rd.setTimeDate(new ArrayList<TimeObj>(Arrays.asList(
                new TimeObj(at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE)))));
        return rd;
    }

    @Test
    public void newReminderFromHomeIsListedSavedAndScheduled() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_entry_reminding).performClick();
        RemindingAty list = (RemindingAty) Screens.open(Screens.nextStarted());
        list.findViewById(R.id.btn_add).performClick();
        Intent toEdit = Screens.nextStarted();
        // The add button opens the editor with isNew true, while a row click in the next test
        // sends false.
        assertTrue(toEdit.getBooleanExtra("isNew", false));
        Activity edit = Screens.open(toEdit);
        ((EditText) edit.findViewById(R.id.et_medicine)).setText("阿司匹林");
        // the dose count is chosen in its popup
        edit.findViewById(R.id.btn_edit_count).performClick();
        // The latest popup is the dose-count one. Pressing its add button once and then confirming
        // gives the "2次" label and two time rows.
        PopupWindow pw = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pw.getContentView().findViewById(R.id.btn_add).performClick();
        pw.getContentView().findViewById(R.id.btn_affirm).performClick();
        assertEquals("2次", ((TextView) edit.findViewById(R.id.btn_edit_count)).getText().toString());
        assertEquals(2, ((ListView) edit.findViewById(R.id.lv_time)).getAdapter().getCount());
        edit.findViewById(R.id.btn_save).performClick();
        // Result code 1 is returned for a new reminder, and 2 for an edited one in the next test.
        assertEquals(1, shadowOf(edit).getResultCode());

        // Hands the editor's result to the list screen, which then shows one row, saves the
        // reminder with its two times and schedules an alarm.
        shadowOf(list).receiveResult(toEdit, 1, shadowOf(edit).getResultIntent());
        assertEquals(1, ((ListView) list.findViewById(R.id.lv_reminding)).getAdapter().getCount());
        List<Reminding> saved = prefs.getRemindingList();
        assertEquals("阿司匹林", saved.get(0).getMedicineName());
        assertEquals(2, saved.get(0).getTimeDate().size());
        assertTrue(alarms().getNextScheduledAlarm() != null);
    }

    @Test
    public void editedReminderReplacesItAndDeleteRemovesIt() throws Exception {
        // Seeds one open reminder set for the current time.
        prefs.setRemingdingList(Arrays.asList(reminder("二甲双胍", true, Calendar.getInstance())));
        RemindingAty list = Robolectric.buildActivity(RemindingAty.class).setup().get();
        ListView lv = (ListView) list.findViewById(R.id.lv_reminding);
        // Clicking row 0 opens the editor for that stored reminder.
        lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
        Intent toEdit = Screens.nextStarted();
        assertFalse(toEdit.getBooleanExtra("isNew", true));
        Activity edit = Screens.open(toEdit);
        assertEquals("二甲双胍", ((EditText) edit.findViewById(R.id.et_medicine)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_medicine)).setText("硝苯地平");
        // Toggles the reminder from open to closed. With the only reminder closed, no alarm is
        // left scheduled.
        edit.findViewById(R.id.iv_isopen).performClick();
        edit.findViewById(R.id.btn_save).performClick();
        assertEquals(2, shadowOf(edit).getResultCode());
        shadowOf(list).receiveResult(toEdit, 2, shadowOf(edit).getResultIntent());
        assertEquals("硝苯地平", prefs.getRemindingList().get(0).getMedicineName());
        assertFalse(prefs.getRemindingList().get(0).isOpened());
        assertNull(alarms().getNextScheduledAlarm());

        // Deletes through the delete area of a freshly built view of row 0. This must empty both
        // the stored list and the adapter.
        lv.getAdapter().getView(0, null, lv).findViewById(R.id.ll_delete_clock).performClick();
        Screens.settle(50);
        assertEquals(0, prefs.getRemindingList().size());
        assertEquals(0, lv.getAdapter().getCount());
    }

    @Test
    public void alarmOfTheOpenReminderShowsItOnScreen() throws Exception {
        // soon is one minute ahead and later is two minutes ahead.
        Calendar soon = Calendar.getInstance();
        soon.add(Calendar.MINUTE, 1);
        Calendar later = Calendar.getInstance();
        later.add(Calendar.MINUTE, 2);
        // the closed one is earlier, yet the alarm is the open one's
        prefs.setRemingdingList(Arrays.asList(reminder("维生素C", false, soon), reminder("阿司匹林", true, later)));
        Robolectric.buildActivity(RemindingAty.class).setup();
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        // Compares the minute of the day only. For example, a later time of 10:32 gives 632 on
        // both sides.
        assertEquals(later.get(Calendar.HOUR_OF_DAY) * 60 + later.get(Calendar.MINUTE),
                at.get(Calendar.HOUR_OF_DAY) * 60 + at.get(Calendar.MINUTE));

        // Fires the alarm's PendingIntent. This starts ScreenRemindAty, which shows the open
        // reminder's medicine and its time as TimeObj.toString() formats it.
        alarm.operation.send();
        Screens.settle(50);
        Intent remind = Screens.nextStarted();
        assertEquals(ScreenRemindAty.class.getName(), remind.getComponent().getClassName());
        Activity screen = Screens.open(remind);
        assertEquals("阿司匹林", ((TextView) screen.findViewById(R.id.tv_medicine)).getText().toString());
        assertEquals(new TimeObj(later.get(Calendar.HOUR_OF_DAY), later.get(Calendar.MINUTE)).toString(),
                ((TextView) screen.findViewById(R.id.tv_time)).getText().toString());
    }

    @Test
    public void aReminderStartingLaterRingsFirstOnItsStartDate() throws Exception {
        // Start date and ring time are both set from start: two days ahead at 08:30.
        Calendar start = Calendar.getInstance();
        start.add(Calendar.DAY_OF_MONTH, 2);
        start.set(Calendar.HOUR_OF_DAY, 8);
        start.set(Calendar.MINUTE, 30);
        Reminding rd = reminder("阿司匹林", true, start);
        rd.setStartDate(start.getTime());
        prefs.setRemingdingList(Arrays.asList(rd));
        Robolectric.buildActivity(RemindingAty.class).setup();
        // Integer division by 60000 compares whole minutes, so the seconds and milliseconds that
        // getInstance left in start don't count.
        assertEquals(start.getTimeInMillis() / 60000, alarms().getNextScheduledAlarm().getTriggerAtMs() / 60000);
    }

    @Test
    public void cancelledFrequencyAndDateAreNotSaved() throws Exception {
        Reminding rd = reminder("二甲双胍", true, Calendar.getInstance());
        Activity edit = Robolectric.buildActivity(EditRemingdingAty.class,
                new Intent().putExtra("isNew", false).putExtra("rdObj", rd)).setup().get();
        edit.findViewById(R.id.btn_edit_frequency).performClick();
        android.view.View freq = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((android.widget.RadioGroup) freq.findViewById(R.id.rg_frequency)).check(R.id.rb_day_3);
        freq.findViewById(R.id.btn_cancel).performClick();
        edit.findViewById(R.id.btn_edit_date).performClick();
        android.view.View date = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Calendar later = Calendar.getInstance();
        later.add(Calendar.DAY_OF_MONTH, 3);
        ((android.widget.DatePicker) date.findViewById(R.id.dp_datepicker)).updateDate(
                later.get(Calendar.YEAR), later.get(Calendar.MONTH), later.get(Calendar.DAY_OF_MONTH));
        // Picks a date three days later, then cancels, so the saved start keeps the fixture's day.
        // Only yyyyMMdd is compared, so the time of day is ignored.
        date.findViewById(R.id.btn_cancel).performClick();
        edit.findViewById(R.id.btn_save).performClick();

        Reminding saved = (Reminding) shadowOf(edit).getResultIntent().getSerializableExtra("remindingObj");
        assertEquals(1, saved.getFrequency());
        java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("yyyyMMdd");
        assertEquals(day.format(rd.getStartDate()), day.format(saved.getStartDate()));
    }

    @Test
    public void frequencyAndDatePopupsClosedByBackShowWhatIsSaved() throws Exception {
        // Same choices as the previous test, but each popup is closed with dismiss() instead of
        // its cancel button.
        Activity edit = Robolectric.buildActivity(EditRemingdingAty.class, new Intent().putExtra("isNew", false)
                .putExtra("rdObj", reminder("二甲双胍", true, Calendar.getInstance()))).setup().get();
        edit.findViewById(R.id.btn_edit_frequency).performClick();
        PopupWindow freq = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((android.widget.RadioGroup) freq.getContentView().findViewById(R.id.rg_frequency)).check(R.id.rb_day_3);
        freq.dismiss();
        edit.findViewById(R.id.btn_edit_date).performClick();
        PopupWindow date = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Calendar later = Calendar.getInstance();
        later.add(Calendar.DAY_OF_MONTH, 3);
        ((android.widget.DatePicker) date.getContentView().findViewById(R.id.dp_datepicker)).updateDate(
                later.get(Calendar.YEAR), later.get(Calendar.MONTH), later.get(Calendar.DAY_OF_MONTH));
        date.dismiss();
        edit.findViewById(R.id.btn_save).performClick();

        Reminding saved = (Reminding) shadowOf(edit).getResultIntent().getSerializableExtra("remindingObj");
        // Whatever value was saved, the labels must match it: the frequency label is built from
        // the saved frequency, and the date label from the saved start date in the screen's
        // pattern.
        assertEquals("每" + saved.getFrequency() + "天", ((TextView) edit.findViewById(R.id.tv_edit_frequency)).getText().toString());
        assertEquals(new java.text.SimpleDateFormat("yyyy年MM月dd日").format(saved.getStartDate()),
                ((TextView) edit.findViewById(R.id.tv_edit_date)).getText().toString());
    }
}
