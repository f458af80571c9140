/*
 * Holds the two money amounts returned for a share reward, earnings and red envelope, as strings
 * with no parsing or checks.
 */
package com.alderio.pediatrics.share.bean;

/**
 * 分享领现金或红包的结果
 */
public class RewardShareResult {
    private String reward_money;//收益
    private String red_envelope_money;

    public String getReward_money() {
        return reward_money;
    }

    /**
     * The parameter is stored as the red envelope amount.
     */
    public void setRed_envelope_money(String total) {
        this.red_envelope_money = total;
    }

    public void setReward_money(String reward_money) {
        this.reward_money = reward_money;
    }

    public String getRed_envelope_money() {
        return red_envelope_money;
    }
}
