/*
 * Supplies ReviewTabsActivity with its title and the two fragments for its not-reviewed and
 * reviewed tabs. Each fragment method returns a new instance from newInstance, and the base class
 * calls each method once while it builds the pager.
 */
package com.cloud.mediation.ui.main;

import com.cloud.mediation.base.ui.BaseLazyFragment;
import com.cloud.mediation.ui.user.HouseKeepNotReviewFragment;
import com.cloud.mediation.ui.user.HouseKeepHasReviewFragment;

/**
 * 家政审核：待审核 / 已审核两个页签。
 */
public class HousekeepReviewActivity extends ReviewTabsActivity {
    @Override
    protected String title() {
        return "家政审核";
    }

    @Override
    protected BaseLazyFragment notReviewedFragment() {
        return HouseKeepNotReviewFragment.newInstance();
    }

    @Override
    protected BaseLazyFragment reviewedFragment() {
        return HouseKeepHasReviewFragment.newInstance();
    }
}
