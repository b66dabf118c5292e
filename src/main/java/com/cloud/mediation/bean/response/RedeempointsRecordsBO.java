/*
 * Wraps the redemption list under the key wbList; with no setter, the list is only read through
 * getWbList.
 */
package com.cloud.mediation.bean.response;

import java.util.List;

/**
 * content of URL_REDEEM_POINTS_RECORD.
 */
public class RedeempointsRecordsBO {
    private List<RedeemPointsRecord> wbList;

    public List<RedeemPointsRecord> getWbList() {
        return wbList;
    }
}
