/*
 * Narrows the shared online-mediation list to a mediator's own cases by overriding the request
 * flag, the key of the rows array and the success test.
 */
package com.cloud.mediation.ui.autonomy;

import org.json.JSONObject;

/**
 * 线上调解：我的调解（仅调解员）。与 NewMedModel/MyMedActivity 同一接口，读取
 * result.data.mediatorRows；其余与“我的申请”相同。
 */
public class OnlineMediationMedFragment extends OnlineMediationFragment {

    @Override
    protected String appaly() {
        return "1";
    }

    @Override
    protected String rowsKey() {
        return "mediatorRows";
    }

    @Override
    protected boolean found(JSONObject result) {
        return result.optInt("resultCode") == 200;
    }
}
