/*
 * Read-only record of one redemption. Worked example: a kje of 250 means 2.50 yuan, so divide by
 * 100 before showing it.
 */
package com.cloud.mediation.bean.response;

/**
 * One points redemption: dhjf points, kje amount in cents (fen), dhsj time.
 */
public class RedeemPointsRecord {
    private String dhjf;
    private double kje;
    private String dhsj;

    public String getDhjf() {
        return dhjf;
    }

    public double getKje() {
        return kje;
    }

    public String getDhsj() {
        return dhsj;
    }
}
