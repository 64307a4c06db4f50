/*
 * Opens a main activity before each test, then builds each shared dialog on it, presses its
 * buttons and checks texts, visibility and the callbacks it fires. The signin cases feed lists of
 * day entries through a helper and read back the day tiles. The other cases count listener calls
 * in small arrays or lists. The loading-dialog case instead starts an activity whose request shows
 * the dialog, then steps the clock to see the close button appear and the dialog time out.
 */
package com.tf.watu.dialog;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.tf.watu.R;
import com.tf.watu.TestSupport;
import com.tf.watu.entity.common.SevenDays;
import com.tf.watu.lottery.activitys.GoodsEvaluateActivity;
import com.tf.watu.ui.activity.MainActivity;
import com.tf.watu.utils.CommonUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Issue 9: the shared dialogs, each shown on a real activity, do what their code says. */
public class DialogsTest extends TestSupport {
    /**
     * Host activity for every dialog, rebuilt before each test.
     */
    private MainActivity activity;

    @Before
    public void openMain() {
        // MainActivity puts the stand-in's app config (signConfig 10..100) into CommonInfo
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Running pending work here lets the startup requests finish, so the reward amounts in the
        // signin tiles come from the loaded config.
        idle(100);
    }

    @Test
    public void signinDialogShowsTheStreakAndConfirms() {
        // Records each listener call in order, so the assertions check both which callbacks ran
        // and how often.
        List<String> calls = new ArrayList<>();
        SigninDialog.ISigninConfirmListener l = new SigninDialog.ISigninConfirmListener() {
            @Override
            public void onSignin(int type) {
                calls.add("signin" + type);
            }

            @Override
            public void onSigninClose() {
                calls.add("close");
            }
        };
        // No entries and status 0: the button offers to sign in and day one shows +10. Confirming
        // dismisses the dialog and reports onSignin with type 0.
        SigninDialog d = signin(l, 0, 1, 0);
        assertEquals("签到", text(d, R.id.dialog_signin_confirm_btn));
        assertEquals(Arrays.asList("第1天", "+10"), day(d, R.id.dialog_signin_day_one));
        assertEquals(Arrays.asList("第7天", "+100"), seventh(d));
        d.findViewById(R.id.dialog_signin_confirm).performClick();
        assertFalse(d.isShowing());
        assertEquals(Arrays.asList("signin0"), calls);

        // Three signed entries with status 1: the heading counts three days and the first three
        // tiles read as signed. Day four still shows its reward, and confirming only reports a
        // close.
        d = signin(l, 3, 1, 1);
        assertEquals("累计签到3天", text(d, R.id.dialog_signin_day));
        assertEquals("今日已签到", text(d, R.id.dialog_signin_confirm_btn));
        assertEquals(Arrays.asList("已签到", "+30"), day(d, R.id.dialog_signin_day_three));
        assertEquals(Arrays.asList("第4天", "+40"), day(d, R.id.dialog_signin_day_four));
        d.findViewById(R.id.dialog_signin_confirm).performClick();
        assertEquals(Arrays.asList("signin0", "close"), calls);

        // Seven entries whose first has status 0 give a count of six, so the count follows the
        // status-1 entries, not the list size. The seventh tile still shows its unclaimed +100.
        d = signin(l, 7, 0, 0);
        assertEquals("累计签到6天", text(d, R.id.dialog_signin_day));
        assertEquals(Arrays.asList("已签到", "+60"), day(d, R.id.dialog_signin_day_six));
        assertEquals(Arrays.asList("第7天", "+100"), seventh(d));
        // Set beforehand so the assertion after the close button proves the dialog cleared the
        // flag.
        CommonUtil.videoAdShowFlag = true;
        d.findViewById(R.id.dialog_signin_close).performClick();
        assertFalse(d.isShowing());
        assertFalse(CommonUtil.videoAdShowFlag);
        assertEquals(Arrays.asList("signin0", "close", "close"), calls);

        // With all seven entries signed the count is seven and the seventh tile turns to its
        // signed text.
        d = signin(l, 7, 1, 1);
        assertEquals("累计签到7天", text(d, R.id.dialog_signin_day));
        assertEquals(Arrays.asList("已签到", "+100"), seventh(d));
    }

    @Test
    public void newUserDialogButtons() {
        // Slot 0 counts the continue button's callback and slot 1 the close button's.
        int[] counts = new int[2];
        NewUserRewardDialog d = new NewUserRewardDialog(activity);
        d.setUserRedPReward(() -> count(counts, 0), () -> count(counts, 1));
        // The dialog is already showing without any show call.
        assertTrue(d.isShowing());
        d.findViewById(R.id.ebuy_home_new_user_cont).performClick();
        assertFalse(d.isShowing());
        // Only the first callback ran after the continue button.
        assertEquals("[1, 0]", Arrays.toString(counts));

        d = new NewUserRewardDialog(activity);
        d.setUserRedPReward(() -> count(counts, 0), () -> count(counts, 1));
        d.findViewById(R.id.ebuy_home_new_user_close).performClick();
        assertFalse(d.isShowing());
        assertEquals("[1, 1]", Arrays.toString(counts));
    }

    @Test
    public void lipstickRuleDialogClosesBothWays() {
        LipstickGameRuleDialog d = new LipstickGameRuleDialog(activity);
        d.show();
        d.findViewById(R.id.lipstick_game_rule_close).performClick();
        assertFalse(d.isShowing());
        d.show();
        assertTrue(d.isShowing());
        d.findViewById(R.id.dialog_lipstick_rule_ok).performClick();
        assertFalse(d.isShowing());
    }

    @Test
    public void lipstickTimeDialogConfirmAddsTime() {
        int[] counts = new int[1];
        // The lambda counts confirm callbacks; the close button later must leave the count at one.
        LipstickGameTimeDialog d = new LipstickGameTimeDialog(activity, () -> counts[0]++);
        d.show();
        d.findViewById(R.id.dialog_lipstick_game_time_confirm).performClick();
        assertFalse(d.isShowing());
        assertEquals(1, counts[0]);
        d.show();
        d.findViewById(R.id.dialog_lipstick_game_time_close).performClick();
        assertFalse(d.isShowing());
        assertEquals(1, counts[0]);
    }

    @Test
    public void loadingDialogCoversARequest() {
        // Building the activity runs its first request, which shows the loading dialog and
        // dismisses it once the answer arrives.
        GoodsEvaluateActivity a = Robolectric.buildActivity(GoodsEvaluateActivity.class).setup().get();
        LoadingDialog d = null;
        // ShadowDialog keeps every dialog shown so far, dismissed ones included; the loop keeps
        // the last loading dialog in that order.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown instanceof LoadingDialog) {
                d = (LoadingDialog) shown;
            }
        }
        assertNotNull("the order list request shows the loading dialog", d);
        assertFalse("and closes it with the answer", d.isShowing());

        // Checking the same instance shows that onShowLoading re-shows the existing dialog.
        a.onShowLoading();
        assertTrue(d.isShowing());
        // With this flag set the test expects the close button to appear after 30 s while the
        // dialog stays up, and the dialog to close by itself after another 30 s.
        CommonUtil.videoAdCloseFlag = true;
        idle(30000);
        assertEquals(View.VISIBLE, d.findViewById(R.id.loading_close).getVisibility());
        assertTrue(d.isShowing());
        idle(30000);
        assertFalse(d.isShowing());
        // Reset because the flag is a static field and would otherwise carry into later tests.
        CommonUtil.videoAdCloseFlag = false;
    }

    /**
     * Builds the given number of entries, the first with firstStatus and the rest with status 1,
     * passes them with status to setData and shows the dialog. For example, days 3 and firstStatus
     * 1 give three status-1 entries.
     */
    private SigninDialog signin(SigninDialog.ISigninConfirmListener l, int days, int firstStatus, int status) {
        ArrayList<SevenDays> list = new ArrayList<>();
        for (int i = 0; i < days; i++) {
            SevenDays day = new SevenDays();
            day.status = i == 0 ? firstStatus : 1;
            list.add(day);
        }
        SigninDialog d = new SigninDialog(activity, l);
        d.setData(list, status);
        d.show();
        return d;
    }

    /**
     * Reads a day tile's name and coin texts, in that order, so one list comparison checks both.
     */
    private static List<String> day(Dialog d, int dayId) {
        View item = d.findViewById(dayId);
        return Arrays.asList(text(item, R.id.ti_view_name), text(item, R.id.ti_view_coin));
    }

    /**
     * The seventh tile uses its own layout with separate name and coin views, which must be
     * visible before they are read.
     */
    private static List<String> seventh(Dialog d) {
        View item = d.findViewById(R.id.dialog_signin_day_seven);
        assertEquals(View.VISIBLE, item.findViewById(R.id.ti_view_seven_layout).getVisibility());
        return Arrays.asList(text(item, R.id.ti_seven_view_name), text(item, R.id.ti_seven_view_coin));
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Returns Unit so the lambdas fit the listener parameters, which take Kotlin functions
     * returning Unit.
     */
    private static Unit count(int[] counts, int i) {
        counts[i]++;
        return Unit.INSTANCE;
    }
}
