/*
 * Supplies ReviewTabsActivity with its title and with the not-reviewed and reviewed fragments from
 * the user package for its two tabs. Each method creates a new fragment every time it is called.
 */
package com.cloud.mediation.ui.main;

import com.cloud.mediation.base.ui.BaseLazyFragment;
import com.cloud.mediation.ui.user.PersonNotReviewFragment;
import com.cloud.mediation.ui.user.PersonHasReviewFragment;

/**
 * 人员审核（实名认证）：待审核 / 已审核两个页签。
 */
public class PersonReviewActivity extends ReviewTabsActivity {
    @Override
    protected String title() {
        return "人员审核";
    }

    @Override
    protected BaseLazyFragment notReviewedFragment() {
        return PersonNotReviewFragment.newInstance();
    }

    @Override
    protected BaseLazyFragment reviewedFragment() {
        return PersonHasReviewFragment.newInstance();
    }
}
