/* Stand-in for the host platform's FormDataOption (see README, "Stand-ins"). */
package com.zalmevel.common.form.data.option;

public class FormDataOption implements java.io.Serializable {
    private Long optionId;
    private String content;
    private String score;

    public Long getOptionId() {
        return optionId;
    }

    public void setOptionId(Long optionId) {
        this.optionId = optionId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }
}
