/*
 * Party member review screen built on ReviewTabsActivity, which lays out the tabs. This subclass
 * only supplies the title and two lazily loaded fragments: one lists applications still waiting
 * for review, the other those already reviewed.
 */
package com.cloud.mediation.ui.partyaffairs;

import com.cloud.mediation.base.ui.BaseLazyFragment;
import com.cloud.mediation.ui.main.ReviewTabsActivity;
import com.cloud.mediation.ui.user.PartyNotReviewFragment;
import com.cloud.mediation.ui.user.PartyHasReviewFragment;

/**
 * 党员审核：待审核 / 已审核两个页签。
 */
public class PartyReviewActivity extends ReviewTabsActivity {
    @Override
    protected String title() {
        return "党员审核";
    }

    @Override
    protected BaseLazyFragment notReviewedFragment() {
        return PartyNotReviewFragment.newInstance();
    }

    @Override
    protected BaseLazyFragment reviewedFragment() {
        return PartyHasReviewFragment.newInstance();
    }
}
