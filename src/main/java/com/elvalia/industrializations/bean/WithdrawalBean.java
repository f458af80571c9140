/*
 * Data holder for withdrawal values: account names, limits, tip text, a list of normal items,
 * service contact data and the available withdraw ways, each nested type in its own static bean.
 * Every value is a String, a nested bean or a list of beans, and nothing is parsed, validated or
 * defaulted, so unset fields read as null. Setters keep the exact references passed in, so lists
 * and nested beans are shared with their creator rather than copied.
 */
package com.elvalia.industrializations.bean;

import java.util.List;

public class WithdrawalBean {
    private String account_name;//允许提现账户名称【类型（1支付宝，2微信）】；案例：支付宝
    private BindPaymentBean bind_payment;//微信
    private String conditions_txt;
    /**
     * Both limits are strings; to compare them, parse them as numbers first, since text comparison
     * puts "50" after "100".
     */
    private String limit_amount;//总额度限制
    private String limit_coin;//已经达成的额度；
    /**
     * Each NormalBean carries its own service_qq, separate from the top-level one, so the two may
     * differ or be null independently.
     */
    private List<NormalBean> normal;
    private ServiceQqBean service_qq;
    private String tips;
    private String withdraw_account;//用户绑定的支付宝账号
    private String withdraw_title;
    /**
     * Uses WithdrawalBean.WithdrawWayListBean, not the class of that name in UserInfo; this one
     * adds account_name and withdraw_account, so the two lists are distinct types.
     */
    private List<WithdrawWayListBean> withdraw_way_list;


    public String getAccount_name() {
        return account_name;
    }

    public BindPaymentBean getBind_payment() {
        return bind_payment;
    }

    public String getConditions_txt() {
        return conditions_txt;
    }

    public String getLimit_amount() {
        return limit_amount;
    }

    public String getLimit_coin() {
        return limit_coin;
    }

    public List<NormalBean> getNormal() {
        return normal;
    }

    public ServiceQqBean getService_qq() {
        return service_qq;
    }

    public String getTips() {
        return tips;
    }

    public String getWithdraw_account() {
        return withdraw_account;
    }

    public String getWithdraw_title() {
        return withdraw_title;
    }

    /**
     * Returns the stored list itself or null; no empty list is substituted, so callers iterating
     * it must check for null.
     */
    public List<WithdrawWayListBean> getWithdraw_way_list() {
        return withdraw_way_list;
    }

    public void setAccount_name(String account_name) {
        this.account_name = account_name;
    }

    public void setBind_payment(BindPaymentBean bind_payment) {
        this.bind_payment = bind_payment;
    }

    public void setConditions_txt(String conditions_txt) {
        this.conditions_txt = conditions_txt;
    }

    public void setLimit_amount(String limit_amount) {
        this.limit_amount = limit_amount;
    }

    public void setLimit_coin(String limit_coin) {
        this.limit_coin = limit_coin;
    }

    public void setNormal(List<NormalBean> normal) {
        this.normal = normal;
    }

    public void setService_qq(ServiceQqBean service_qq) {
        this.service_qq = service_qq;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setWithdraw_account(String withdraw_account) {
        this.withdraw_account = withdraw_account;
    }

    public void setWithdraw_title(String withdraw_title) {
        this.withdraw_title = withdraw_title;
    }

    public void setWithdraw_way_list(List<WithdrawWayListBean> withdraw_way_list) {
        this.withdraw_way_list = withdraw_way_list;
    }

    /**
     * Pairs a key with a qq string, both stored as given; the same type serves the top-level field
     * and each NormalBean.
     */
    public static class ServiceQqBean {

        private String key;
        private String qq;

        public String getKey() {
            return key;
        }

        public String getQq() {
            return qq;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setQq(String qq) {
            this.qq = qq;
        }
    }

    /**
     * Adds account_name and withdraw_account to the withdraw-way fields seen in UserInfo, so each
     * way can carry its own account text apart from the top-level withdraw_account.
     */
    public static class WithdrawWayListBean {

        private String account_name;
        private String appid;
        private String appsecret;
        private String id;
        private String is_bind;
        private String name;
        private String pay_type;
        private String withdraw_account;

        public String getAccount_name() {
            return account_name;
        }

        public String getAppid() {
            return appid;
        }

        public String getAppsecret() {
            return appsecret;
        }

        public String getId() {
            return id;
        }

        public String getIs_bind() {
            return is_bind;
        }

        public String getName() {
            return name;
        }

        public String getPay_type() {
            return pay_type;
        }

        public String getWithdraw_account() {
            return withdraw_account;
        }

        public void setAccount_name(String account_name) {
            this.account_name = account_name;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public void setAppsecret(String appsecret) {
            this.appsecret = appsecret;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIs_bind(String is_bind) {
            this.is_bind = is_bind;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPay_type(String pay_type) {
            this.pay_type = pay_type;
        }

        public void setWithdraw_account(String withdraw_account) {
            this.withdraw_account = withdraw_account;
        }
    }

    /**
     * One entry of the normal list; its status-like fields (audit_type, intercept_status,
     * is_complete, status, valid_status) are plain strings with no logic attached here.
     */
    public static class NormalBean {

        private String audit_type;
        private String bind_phone;
        private String describe;
        private String id;
        private String incentive_video;
        private String intercept_status;
        private String is_complete;
        private String label_txt;
        /**
         * Amount as text; parse it before any arithmetic or comparison.
         */
        private String money;
        private ServiceQqBean service_qq;
        /**
         * Order key held as text, so sorting by it as a string gives "10" before "9"; parse it to
         * an integer for numeric order.
         */
        private String sort;
        private String status;
        private String type;
        private String valid_status;

        public String getAudit_type() {
            return audit_type;
        }

        public String getBind_phone() {
            return bind_phone;
        }

        public String getDescribe() {
            return describe;
        }

        public String getId() {
            return id;
        }

        public String getIncentive_video() {
            return incentive_video;
        }

        public String getIntercept_status() {
            return intercept_status;
        }

        public String getIs_complete() {
            return is_complete;
        }

        public String getLabel_txt() {
            return label_txt;
        }

        public String getMoney() {
            return money;
        }

        public ServiceQqBean getService_qq() {
            return service_qq;
        }

        public String getSort() {
            return sort;
        }

        public String getStatus() {
            return status;
        }

        public String getType() {
            return type;
        }

        public String getValid_status() {
            return valid_status;
        }

        public void setAudit_type(String audit_type) {
            this.audit_type = audit_type;
        }

        public void setBind_phone(String bind_phone) {
            this.bind_phone = bind_phone;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIncentive_video(String incentive_video) {
            this.incentive_video = incentive_video;
        }

        public void setIntercept_status(String intercept_status) {
            this.intercept_status = intercept_status;
        }

        public void setIs_complete(String is_complete) {
            this.is_complete = is_complete;
        }

        public void setLabel_txt(String label_txt) {
            this.label_txt = label_txt;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setService_qq(ServiceQqBean service_qq) {
            this.service_qq = service_qq;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setValid_status(String valid_status) {
            this.valid_status = valid_status;
        }
    }

    /**
     * No boolean helper exists here, so callers compare wx_payment against "1" themselves, and it
     * reads null when never set.
     */
    public static class BindPaymentBean {
        //0为未绑定微信提现，1已绑定微信提现
        private String wx_payment;

        public String getWx_payment() {
            return wx_payment;
        }

        public void setWx_payment(String wx_payment) {
            this.wx_payment = wx_payment;
        }
    }

}
