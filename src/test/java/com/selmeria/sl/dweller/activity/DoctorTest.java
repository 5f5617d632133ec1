/*
 * Tests the doctor list, the doctor page, and making or ending a sign against the stub server.
 * setUp logs in the seeded user, whose stored sign is with doctor 101, and clears recorded pushes.
 * home() reloads the home screen through its update broadcast, so Config.doctor follows the store,
 * and it is null once endSeededSign has ended that sign. openSignPage walks home, doctor list,
 * first team and a doctor row to reach a doctor page. Tests check toasts, records in the store and
 * pushes sent to a doctor's alias.
 */
package com.selmeria.sl.dweller.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.selmeria.sl.dweller.Config;
import com.selmeria.sl.dweller.R;
import com.selmeria.sl.dweller.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import cn.jpush.api.JPushClient;
import cn.jpush.api.push.model.PushPayload;
import stubserver.StubServer;

/** Family doctor: the doctor list, the doctor's page, signing and ending a sign. */
@RunWith(RobolectricTestRunner.class)
public class DoctorTest {
    /**
     * Stub server handle; tests read and change its store.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Screens.server();
        Screens.loginSeeded();
        // Clears pushes so each test counts only its own.
        JPushClient.clearSent();
    }

    /** Home with Config.doctor loaded by op 609. */
    private MainActivity home() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView myDoctor = (TextView) main.findViewById(R.id.tv_my_doctor);
        // Clearing the label first means the wait below only passes after the broadcast's reload
        // has filled it in again.
        myDoctor.setText("");
        main.sendBroadcast(new Intent("com.selmeria.sl.dweller.homePageActivity.update"));
        Screens.until(() -> myDoctor.getText().length() > 0);
        return main;
    }

    /** The seeded user's current sign ends, as if made on another day. */
    private void endSeededSign() {
        // Changes the stored sign in place so the next load finds no current sign; tests call it
        // before home() so that load sees the change.
        server.store().find("signs", "doctorId", "101").addProperty("statusSign", "0");
    }

    private Activity openSignPage(String doctorId) throws Exception {
        MainActivity main = home();
        main.findViewById(R.id.btn_entry_doctor_list).performClick();
        Activity list = Screens.open(Screens.nextStarted());
        ListView teams = (ListView) list.findViewById(R.id.lv_dept);
        Screens.until(() -> teams.getAdapter() != null);
        // Clicking team row 0 loads that team's doctors into the second list.
        teams.performItemClick(null, 0, 0);
        ListView doctors = (ListView) list.findViewById(R.id.lv_doctor);
        Screens.until(() -> doctors.getAdapter() != null && doctors.getVisibility() == View.VISIBLE);
        // In the seeded team, row 0 is doctor 101 and row 1 is doctor 102; any id other than "101"
        // picks row 1.
        int index = "101".equals(doctorId) ? 0 : 1;
        doctors.performItemClick(null, index, index);
        return Screens.open(Screens.nextStarted());
    }

    @Test
    public void doctorListShowsTeamThenItsDoctorsThenASignPage() throws Exception {
        home().findViewById(R.id.btn_entry_doctor_list).performClick();
        Intent next = Screens.nextStarted();
        assertEquals(DoctorListActivity.class.getName(), next.getComponent().getClassName());
        DoctorListActivity list = (DoctorListActivity) Screens.open(next);
        ListView teams = (ListView) list.findViewById(R.id.lv_dept);
        Screens.until(() -> teams.getAdapter() != null);
        // The seeded data has one team with two doctors, and the header shows the chosen team's
        // name.
        assertEquals(1, teams.getAdapter().getCount());
        teams.performItemClick(null, 0, 0);
        ListView doctors = (ListView) list.findViewById(R.id.lv_doctor);
        Screens.until(() -> doctors.getAdapter() != null);
        assertEquals(2, doctors.getAdapter().getCount());
        assertEquals("三林第一团队", ((TextView) list.findViewById(R.id.tv_top)).getText().toString());

        doctors.performItemClick(null, 1, 1);
        Intent info = Screens.nextStarted();
        // A doctor page opened from the list carries from="doctorList" and the team id as deptId.
        assertEquals("doctorList", info.getStringExtra("from"));
        assertEquals("11", info.getStringExtra("deptId"));
        Activity page = Screens.open(info);
        assertEquals("王医生", ((TextView) page.findViewById(R.id.tv_doctor_name)).getText().toString());
        TextView sign = (TextView) page.findViewById(R.id.tv_add_friend);
        // For a doctor the user is not signed with, the sign button shows and the change-sign
        // button is hidden.
        assertEquals(View.VISIBLE, sign.getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.tv_update).getVisibility());

        // A broadcast named after the list screen makes it finish; settle gives the receiver time
        // to run.
        list.sendBroadcast(new Intent("com.selmeria.sl.dweller.DoctorListActivity"));
        Screens.settle(50);
        assertTrue(list.isFinishing());
    }

    @Test
    public void myDoctorShowsProfileAndReviews() throws Exception {
        MainActivity main = home();
        main.findViewById(R.id.btn_entry_my_doctor).performClick();
        Activity page = Screens.open(Screens.nextStarted());
        assertEquals("李医生", ((TextView) page.findViewById(R.id.tv_doctor_name)).getText().toString());
        // The signed label and the "signed (120)" count come from the current doctor record, and
        // one review from the seeded store is listed.
        assertEquals("已签约", ((TextView) page.findViewById(R.id.tv_sign)).getText().toString());
        assertEquals("已签约(120人)", ((TextView) page.findViewById(R.id.tv_patients_count)).getText().toString());
        ListView reviews = (ListView) page.findViewById(R.id.lv_evaluation);
        Screens.until(() -> reviews.getVisibility() == View.VISIBLE);
        assertEquals(1, reviews.getAdapter().getCount());
        assertTrue(Screens.texts(page).contains("李医生讲解耐心，随访及时"));
    }

    @Test
    public void myDoctorWithNoSignLeadsToTheDoctorList() {
        endSeededSign();
        MainActivity main = home();
        // With the sign ended, the home reload leaves no current doctor, so the my-doctor button
        // leads to the doctor list.
        assertNull(Config.doctor);
        main.findViewById(R.id.btn_entry_my_doctor).performClick();
        assertEquals(DoctorListActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
    }

    @Test
    public void signingAgreesToTheProtocolAndAsksTheDoctor() throws Exception {
        endSeededSign();
        Activity page = openSignPage("102");
        page.findViewById(R.id.tv_add_friend).performClick();
        Intent next = Screens.nextStarted();
        assertEquals(ProtocolActivity.class.getName(), next.getComponent().getClassName());
        Activity protocol = Screens.open(next);
        protocol.findViewById(R.id.btn_agree).performClick();
        // Agreeing without ticking the agreement row is refused with a toast.
        assertEquals("请先阅读并同意签约协议", Screens.lastToast());
        protocol.findViewById(R.id.ll_agree).performClick();
        protocol.findViewById(R.id.btn_agree).performClick();
        Screens.until(() -> protocol.isFinishing());
        assertEquals("签约申请已发送，请等待医生审核", Screens.lastToast());
        JsonObject sign = server.store().find("signs", "doctorId", "102");
        // A signStatus of "1" on the new sign record marks the request as waiting; a push goes to
        // doctor 102, and both the protocol screen and the doctor page finish.
        assertEquals("1", sign.get("signStatus").getAsString());
        Screens.until(() -> JPushClient.sent().size() == 1);
        assertEquals("102", JPushClient.sent().get(0).getAliases().get(0));
        assertTrue(page.isFinishing());
    }

    @Test
    public void signingIsRefusedWhileSignedWithAnotherDoctor() throws Exception {
        // The sign with 101 is still active here, so the server refuses the new sign, stores none
        // and sends no push.
        Activity page = openSignPage("102");
        page.findViewById(R.id.tv_add_friend).performClick();
        Activity protocol = Screens.open(Screens.nextStarted());
        protocol.findViewById(R.id.ll_agree).performClick();
        protocol.findViewById(R.id.btn_agree).performClick();
        Screens.until(() -> "您已有签约医生,请先解除签约".equals(Screens.lastToast()));
        assertNull(server.store().find("signs", "doctorId", "102"));
        assertTrue(JPushClient.sent().isEmpty());
    }

    @Test
    public void aUserWithNoNameCompletesTheProfileFirst() throws Exception {
        endSeededSign();
        Activity page = openSignPage("102");
        // The name is blanked after the page is open, so the check happens on the click; it shows
        // a toast and starts the profile editor instead of the protocol.
        Config.phUsers.setName("");
        page.findViewById(R.id.tv_add_friend).performClick();
        assertEquals("您的信息不完整,需先完善个人信息才能签约医生", Screens.lastToast());
        assertEquals(EditPersonalActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
    }

    @Test
    public void changeSignEndsTheSignAndTellsTheDoctor() throws Exception {
        MainActivity main = home();
        main.findViewById(R.id.btn_entry_my_doctor).performClick();
        Activity page = Screens.open(Screens.nextStarted());
        page.findViewById(R.id.tv_update).performClick();
        Intent next = Screens.nextStarted();
        assertEquals(ChangeSignActivity.class.getName(), next.getComponent().getClassName());
        Activity change = Screens.open(next);
        change.findViewById(R.id.btn_smit).performClick();
        // Submitting before ticking the agreement opens no dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        change.findViewById(R.id.ll_agree).performClick();
        change.findViewById(R.id.btn_smit).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's neutral button confirms the ending.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        Screens.until(() -> change.isFinishing());
        assertEquals("签约解除成功", Screens.lastToast());
        // Ending sets statusSign to "0" on the stored sign, clears Config.doctor, closes the
        // doctor page and pushes one notice to doctor 101.
        assertEquals("0", server.store().find("signs", "doctorId", "101").get("statusSign").getAsString());
        Screens.until(() -> Config.doctor == null && page.isFinishing());
        List<PushPayload> pushes = JPushClient.sent();
        assertEquals(1, pushes.size());
        assertEquals("101", pushes.get(0).getAliases().get(0));
        assertTrue(pushes.get(0).getAlert().contains("已和您解约"));
    }

    @Test
    public void doctorScreensWithNoLoginGoToLogin() {
        // With no logged-in user, each listed screen finishes as soon as it is created and starts
        // the login screen; the loop checks them one by one.
        Config.phUsers = null;
        for (Class<? extends Activity> cls : List.of(DoctorInfoActivity.class, ChangeSignActivity.class,
                EvaluationActivity.class)) {
            Activity screen = Robolectric.buildActivity(cls).setup().get();
            assertTrue(screen.isFinishing());
            assertEquals(LoginActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
        }
    }
}
