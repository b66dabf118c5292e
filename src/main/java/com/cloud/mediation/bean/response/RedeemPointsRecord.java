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

    public void setDhjf(String dhjf) {
        this.dhjf = dhjf;
    }

    public double getKje() {
        return kje;
    }

    public void setKje(double kje) {
        this.kje = kje;
    }

    public String getDhsj() {
        return dhsj;
    }

    public void setDhsj(String dhsj) {
        this.dhsj = dhsj;
    }
}
