/*
 * Carries one party's answer to a mediation result: name, answer state, score and signature image
 * path, all as strings set through setters.
 */
package com.cloud.mediation.bean.response;

/**
 * One party's answer to a mediation result (queryContradictionUser.action), filled by hand.
 * state is "已同意", "不同意" or "未操作"; filePath is the signature image path.
 */
public class ContradictionResultListBean {
    private String name;
    /**
     * Holds one of the three listed words as text, so checks must use equals on the exact string.
     */
    private String state;
    private String score;
    private String filePath;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
