/*
 * The first-run agreement dialog of LoginOrRegisterActivity. Accepting closes it and keeps the
 * screen, and the next launch shows no dialog; refusing finishes the activity. Both tests find the
 * dialog through ShadowDialog.getLatestDialog, so the order of launch, click, idle and reset
 * matters.
 */
package com.cloud.mediation.ui.main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.cloud.mediation.AppHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        AppHost.server();
    }

    @Test
    public void firstStartAsksForTheAgreementOnce() {
        // The first launch in a fresh test must show the agreement dialog on its own, with no
        // click.
        LoginOrRegisterActivity first = AppHost.launch(LoginOrRegisterActivity.class).get();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(dialog.getTitleView().getText().toString().contains("用户协议和隐私政策"));
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        // Lets the click's dismissal and any posted follow-up run before the dialog and activity
        // states are read.
        AppHost.idle();
        assertFalse(dialog.isShowing());
        assertFalse(first.isFinishing());

        // Clears the remembered latest dialog; otherwise the dismissed one from the first launch
        // would still be returned and the null check could never pass.
        ShadowDialog.reset();
        AppHost.launch(LoginOrRegisterActivity.class);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void refusingTheAgreementEndsTheApp() {
        LoginOrRegisterActivity activity = AppHost.launch(LoginOrRegisterActivity.class).get();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The negative button refuses the agreement; after idle the activity must be finishing.
        dialog.getActionButton(DialogAction.NEGATIVE).performClick();
        AppHost.idle();
        assertTrue(activity.isFinishing());
    }
}
