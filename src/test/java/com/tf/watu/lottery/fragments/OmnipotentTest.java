/*
 * Follows the omnipotent number button of the goods menu through its showType states. In state 0
 * each tap opens OmnipotentDialog and each video counts down, until the last one moves to state 2,
 * where a tap does nothing. After a draw uses the number the state is 1, and a tap opens
 * InviteActivity, where sharing to WeChat shows a success toast.
 */
package com.tf.watu.lottery.fragments;

import android.content.Intent;
import android.view.View;

import com.tf.watu.R;
import com.tf.watu.TestSupport;
import com.tf.watu.dialog.ShareDialog;
import com.tf.watu.lottery.dialogs.OmnipotentDialog;
import com.tf.watu.ui.activity.InviteActivity;
import com.tf.watu.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.tf.watu.lottery.fragments.LotteryPages.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Job 5: the omnipotent number button for showType 0 (videos), 2 (page 1) and 1 (invite by sharing). */
public class OmnipotentTest extends TestSupport {

    @Test
    public void omnipotentButtonActsByShowType() throws Exception {
        MainActivity a = start();
        LotteryFragment lf = lottery(a);
        LotteryGoodsMenuFragment menu = lf.getLotteryGoodsMenuFragment();
        View button = menu.requireView().findViewById(R.id.lottery_goods_omnipotent);
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals(0, menu.getMOmnipotentInfo().showType);

        // Each video ends in a new count; the last one earns the omnipotent number (showType 2).
        int times = menu.getOmnipotentTimes();
        for (int left = times; left > 0; left--) {
            click(button);
            OmnipotentDialog video = showing(OmnipotentDialog.class);
            assertEquals("再看" + left + "次视频可获得1个万能号", text(video.findViewById(R.id.omnipotent_toast)));
            click(video.findViewById(R.id.omnipotent_video_layout));
            assertFalse(video.isShowing());
        }
        assertEquals(2, menu.getMOmnipotentInfo().showType);
        // Reaching showType 2 leaves the times count unchanged.
        assertEquals(times, menu.getOmnipotentTimes());

        // In state 2 a tap shows no dialog, starts no activity and keeps the page shown.
        click(button);
        assertNull(showing(OmnipotentDialog.class));
        assertNull(started(a));
        assertFalse(lf.isHidden());

        // Spending the number on a draw leaves the invite (showType 1), seen when the page shows again.
        draws(1, 1);
        // Leaving the goods tab and coming back makes the menu load the omnipotent info again,
        // which is how the new showType appears.
        click(lf.requireView().findViewById(R.id.lottery_title_cont));
        click(lf.requireView().findViewById(R.id.lottery_title_goods));
        assertEquals(1, menu.getMOmnipotentInfo().showType);
        click(button);
        Intent invite = shadowOf(a).getNextStartedActivity();
        assertEquals(InviteActivity.class.getName(), invite.getComponent().getClassName());

        // The invite screen is built from the intent the button started.
        InviteActivity screen = Robolectric.buildActivity(InviteActivity.class, invite).setup().get();
        click(screen.findViewById(R.id.invite_share));
        ShareDialog share = showing(ShareDialog.class);
        click(share.findViewById(R.id.share_dialog_wechat));
        assertEquals("分享成功", toast());
    }
}
