/*
 * Holds two answer flags as text and converts each one to a boolean.
 */
package com.elvalia.industrializations.bean;

public class WechatLogin {
    private String is_open_answer;//是否打开回答题目
    private String is_skip_answer;//是否允许跳过回答题目（0：否，1：是）

    public String getIs_open_answer() {
        return is_open_answer;
    }

    public String getIs_skip_answer() {
        return is_skip_answer;
    }

    /**
     * True only for exactly "1": null, empty, "0" or " 1" all give false, and calling equals on
     * the literal avoids a null dereference; isSkip below works the same way.
     */
    public boolean isOpen(){
        return "1".equals(getIs_open_answer());
    }

    public boolean isSkip(){
        return "1".equals(getIs_skip_answer());
    }

    public void setIs_open_answer(String is_open_answer) {
        this.is_open_answer = is_open_answer;
    }

    public void setIs_skip_answer(String is_skip_answer) {
        this.is_skip_answer = is_skip_answer;
    }
}
