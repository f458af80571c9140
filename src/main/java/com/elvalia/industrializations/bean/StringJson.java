/*
 * Holds a flat set of text values as plain String fields, each read and written through its own
 * public getter and setter with nothing in between. Nothing is computed, checked, copied or
 * defaulted: a getter returns exactly what the last setter call stored, or null if no setter has
 * run for that field. The class declares no constructor, so the compiler's public no-argument
 * constructor creates an instance with every field null, and callers fill it field by field. No
 * state is shared between instances, and no call order is required, though a getter called before
 * its setter returns null.
 */
package com.elvalia.industrializations.bean;

/**
 * Inherits equals, hashCode and toString from Object, so two instances holding identical strings
 * are still unequal under equals, may hash differently, and print only the class name and an
 * identity hash. Compare fields one by one when content equality matters. No method is
 * synchronized and no field is volatile. An instance written on one thread and read on another
 * therefore needs a hand-off that publishes it, such as a synchronized block, a final field or a
 * concurrent collection. Without that, the reader may still see null for a field the writer
 * already set.
 */
public class StringJson {

    /**
     * Every field here is a private String with no initializer, so each starts as null and stays
     * null until its setter runs. Code that reads any of them must handle null as well as the
     * empty string, because the setters accept both unchanged.
     */
    private String host;
    /**
     * Kept apart from host on the line above. Setting one never changes the other, so a caller
     * that needs both values must call both setters.
     */
    private String host_wx;
    /**
     * An independent field from copy_url, declared much further down. Each has its own getter and
     * setter, and writing one leaves the other untouched.
     */
    private String url_copy;
    private String loading;
    private String coin_unit;
    /**
     * Stored verbatim. This class applies no formatting or substitution to this or any other
     * field, so any such processing happens in the caller.
     */
    private String coin_format;
    private String answer_error;
    private String answer_error_title;
    private String answer_error_content;
    private String answer_empty;
    private String answer_tips1;
    private String answer_tips2;
    private String coin_btn;
    private String coin_tag;
    private String to_jump;
    private String coin_reward;
    private String coin_tips;
    private String coin_freeze;
    private String coin_success_btn;
    private String wx_name;
    private String login_tips2;
    private String login_tips3;
    private String wx_error1;
    private String wx_error2;
    private String wx_error3;
    private String wx_error4;
    private String wx_error5;
    private String wx_error6;
    private String wx_error7;
    private String wx_error8;
    private String qq_tv1;
    private String qq_tv2;
    private String my_invite;
    private String my_inviter;
    /**
     * The risk group runs risk, risk_tips, then risk_tips0 through risk_tips8, three risk_pkg
     * fields, two risk_service fields, and finally risk_tips9 and risk_tips10. The numbered names
     * are separate fields, not an array. Adding a risk_tips11 therefore means a new field plus a
     * new getter and setter, and no loop can walk them by index.
     */
    private String risk;
    private String risk_tips;
    private String risk_tips0;
    private String risk_tips1;
    private String risk_tips2;
    private String risk_tips3;
    private String risk_tips4;
    private String risk_tips5;
    private String risk_tips6;
    private String risk_tips7;
    private String risk_tips8;
    private String risk_pkg1;
    private String risk_pkg2;
    private String risk_pkg3;
    private String risk_service1;
    private String risk_service2;
    /**
     * Declared after the risk_service fields rather than next to risk_tips8. Declaration order has
     * no effect on behaviour, because every access goes through a named accessor.
     */
    private String risk_tips9;
    private String risk_tips10;
    private String feed_title;
    private String mine_feedback;
    private String privacy_tips;
    private String mine_cache;
    private String bind_title;
    private String mine_setting;
    private String mine_version;
    private String bind_tips2;
    private String share_tv;
    private String share_cancel;
    private String qrcode_desc;
    private String save_qrcode;
    /**
     * channel_file and channel_def are independent. Nothing in this class falls back from one to
     * the other when one is null.
     */
    private String channel_file;
    private String channel_def;
    private String reward_player_error;
    private String down_backg;
    private String downloading;
    private String key_top;
    private String key_um;
    private String install;
    private String upgrade;
    private String new_version;
    private String down_failed;
    private String down_success;
    private String ad_context;
    private String ad_id;
    private String feed_content;
    private String feed_hint;
    private String feed_submit;
    private String feed_tips1;
    private String feed_tips2;
    private String feed_sub1;
    private String feed_sub2;
    private String feed_tips3;
    private String bind_tips;
    private String mine_share;
    private String mine_share_edit;
    private String link_title;
    private String list_more;
    private String list_close;
    private String answer_loading1;
    private String answer_loading2;
    private String answer_src;
    private String invite_copy_tips;
    private String coin_error_play;
    /**
     * The second of the two look-alike fields; see url_copy near the top. getCopy_url and
     * getUrl_copy never read the same field.
     */
    private String copy_url;
    private String coin_receive;
    private String withdraw_title;
    private String withdraw_subtitle1;
    private String withdraw_subtitle2;
    private String withdraw_subtitle3;
    private String withdraw_subtitle4;
    private String withdraw_copy;
    private String submit_btn1;
    private String withdraw_success;
    private String withdraw_tips1;
    private String withdraw_tips2;
    private String withdraw_tips3;
    private String withdraw_tips4;
    private String withdraw_button1;
    private String withdraw_button2;
    private String invite_code_desc;
    private String no_invite_desc;
    private String invite_reward_title;
    private String invite_reward_desc;
    private String invite_reward_receive;
    private String invite_rules;
    private String invite_income;
    private String invite_step1;
    private String invite_step2;
    private String invite_money_tv1;
    private String invite_input_hint;
    private String qrcode_desc1;
    private String qrcode_desc2;
    private String invite_title3;
    private String mine_withdraw;
    private String mine_title1;
    private String mine_title2;
    private String withdraw_tips5;
    private String withdraw_lable;
    private String withdraw_tips6;
    private String qrcode_failed;
    private String withdraw_empty;
    private String wx_btn;
    private String wx_tips1;
    private String wx_tips2;
    /**
     * The last field declared. The accessors below follow a different order from the fields, so
     * find a member by its name rather than by its position in the source.
     */
    private String wx_title;

    /**
     * Accessor names keep the field's underscore and capitalize only its first letter, so
     * answer_loading1 becomes getAnswer_loading1. Under the JavaBeans naming rules, the property
     * name derived from this getter is answer_loading1 again, because its second letter is
     * lowercase and the first is lowered back.
     */
    public String getAnswer_loading1() {
        return answer_loading1;
    }

    /**
     * Overwrites any earlier value without checking it. Passing null clears the field, so a later
     * getAnswer_loading1 returns null.
     */
    public void setAnswer_loading1(String answer_loading1) {
        this.answer_loading1 = answer_loading1;
    }

    public String getAnswer_loading2() {
        return answer_loading2;
    }

    public void setAnswer_loading2(String answer_loading2) {
        this.answer_loading2 = answer_loading2;
    }

    /**
     * Returns the stored reference itself. Since String is immutable, handing it out cannot let a
     * caller change what this instance holds.
     */
    public String getAnswer_tips1() {
        return answer_tips1;
    }

    public void setAnswer_tips1(String answer_tips1) {
        this.answer_tips1 = answer_tips1;
    }

    public String getAnswer_tips2() {
        return answer_tips2;
    }

    public void setAnswer_tips2(String answer_tips2) {
        this.answer_tips2 = answer_tips2;
    }

    /**
     * Returns null on a fresh instance. For example, new StringJson().getHost() is null until
     * setHost has been called on that same object.
     */
    public String getHost() {
        return host;
    }

    /**
     * Accepts any string, including empty or whitespace-only ones, with no trimming or validation.
     * A value of " " is stored and returned as " ", and a value with trailing spaces keeps them.
     */
    public void setHost(String host) {
        this.host = host;
    }

    /**
     * Reads host_wx only. It does not fall back to host when host_wx is null, so a caller wanting
     * a fallback must code it.
     */
    public String getHost_wx() {
        return host_wx;
    }

    public void setHost_wx(String host_wx) {
        this.host_wx = host_wx;
    }

    /**
     * Returns url_copy, not copy_url. The two getters getUrl_copy and getCopy_url read different
     * fields and can return different values on the same instance.
     */
    public String getUrl_copy() {
        return url_copy;
    }

    public void setUrl_copy(String url_copy) {
        this.url_copy = url_copy;
    }

    public String getLoading() {
        return loading;
    }

    public void setLoading(String loading) {
        this.loading = loading;
    }

    /**
     * coin_unit and coin_format are stored independently. No method combines them, so a caller
     * that needs both must fetch each one.
     */
    public String getCoin_unit() {
        return coin_unit;
    }

    public void setCoin_unit(String coin_unit) {
        this.coin_unit = coin_unit;
    }

    public String getCoin_format() {
        return coin_format;
    }

    public void setCoin_format(String coin_format) {
        this.coin_format = coin_format;
    }

    /**
     * answer_error, answer_error_title and answer_error_content are three independent fields.
     * Setting the title leaves the other two as they were, and a null in one says nothing about
     * the others.
     */
    public String getAnswer_error() {
        return answer_error;
    }

    public void setAnswer_error(String answer_error) {
        this.answer_error = answer_error;
    }

    public String getAnswer_error_title() {
        return answer_error_title;
    }

    public void setAnswer_error_title(String answer_error_title) {
        this.answer_error_title = answer_error_title;
    }

    public String getAnswer_error_content() {
        return answer_error_content;
    }

    public void setAnswer_error_content(String answer_error_content) {
        this.answer_error_content = answer_error_content;
    }

    public String getAnswer_empty() {
        return answer_empty;
    }

    public void setAnswer_empty(String answer_empty) {
        this.answer_empty = answer_empty;
    }

    /**
     * The accessors for submit_btn1 sit among the answer and coin accessors, though the field is
     * declared near the withdraw fields. Source order has no bearing on behaviour.
     */
    public String getSubmit_btn1() {
        return submit_btn1;
    }

    public void setSubmit_btn1(String submit_btn1) {
        this.submit_btn1 = submit_btn1;
    }

    public String getCoin_btn() {
        return coin_btn;
    }

    public void setCoin_btn(String coin_btn) {
        this.coin_btn = coin_btn;
    }

    public String getCoin_tag() {
        return coin_tag;
    }

    public void setCoin_tag(String coin_tag) {
        this.coin_tag = coin_tag;
    }

    public String getTo_jump() {
        return to_jump;
    }

    public void setTo_jump(String to_jump) {
        this.to_jump = to_jump;
    }

    public String getCoin_reward() {
        return coin_reward;
    }

    public void setCoin_reward(String coin_reward) {
        this.coin_reward = coin_reward;
    }

    public String getCoin_tips() {
        return coin_tips;
    }

    public void setCoin_tips(String coin_tips) {
        this.coin_tips = coin_tips;
    }

    public String getCoin_freeze() {
        return coin_freeze;
    }

    public void setCoin_freeze(String coin_freeze) {
        this.coin_freeze = coin_freeze;
    }

    public String getCoin_success_btn() {
        return coin_success_btn;
    }

    public void setCoin_success_btn(String coin_success_btn) {
        this.coin_success_btn = coin_success_btn;
    }

    public String getWx_name() {
        return wx_name;
    }

    /**
     * Each setter touches only its own field and has no side effects. Calls can therefore come in
     * any order and be repeated: setting the same value twice leaves the instance as it was, and
     * the last call wins.
     */
    public void setWx_name(String wx_name) {
        this.wx_name = wx_name;
    }

    public String getLogin_tips2() {
        return login_tips2;
    }

    public void setLogin_tips2(String login_tips2) {
        this.login_tips2 = login_tips2;
    }

    public String getLogin_tips3() {
        return login_tips3;
    }

    public void setLogin_tips3(String login_tips3) {
        this.login_tips3 = login_tips3;
    }

    /**
     * wx_error1 through wx_error8 are eight separate fields, each with its own getter. No method
     * takes an index, so a caller choosing among them by number needs its own switch or array of
     * method references.
     */
    public String getWx_error1() {
        return wx_error1;
    }

    public void setWx_error1(String wx_error1) {
        this.wx_error1 = wx_error1;
    }

    public String getWx_error2() {
        return wx_error2;
    }

    public void setWx_error2(String wx_error2) {
        this.wx_error2 = wx_error2;
    }

    public String getWx_error3() {
        return wx_error3;
    }

    public void setWx_error3(String wx_error3) {
        this.wx_error3 = wx_error3;
    }

    public String getWx_error4() {
        return wx_error4;
    }

    public void setWx_error4(String wx_error4) {
        this.wx_error4 = wx_error4;
    }

    public String getWx_error5() {
        return wx_error5;
    }

    public void setWx_error5(String wx_error5) {
        this.wx_error5 = wx_error5;
    }

    public String getWx_error6() {
        return wx_error6;
    }

    public void setWx_error6(String wx_error6) {
        this.wx_error6 = wx_error6;
    }

    public String getWx_error7() {
        return wx_error7;
    }

    public void setWx_error7(String wx_error7) {
        this.wx_error7 = wx_error7;
    }

    /**
     * The last of the wx_error sequence. A ninth entry would need a new field, getter and setter
     * in the same naming style.
     */
    public String getWx_error8() {
        return wx_error8;
    }

    public void setWx_error8(String wx_error8) {
        this.wx_error8 = wx_error8;
    }

    public String getQq_tv1() {
        return qq_tv1;
    }

    public void setQq_tv1(String qq_tv1) {
        this.qq_tv1 = qq_tv1;
    }

    public String getQq_tv2() {
        return qq_tv2;
    }

    public void setQq_tv2(String qq_tv2) {
        this.qq_tv2 = qq_tv2;
    }

    public String getMy_invite() {
        return my_invite;
    }

    public void setMy_invite(String my_invite) {
        this.my_invite = my_invite;
    }

    public String getMy_inviter() {
        return my_inviter;
    }

    public void setMy_inviter(String my_inviter) {
        this.my_inviter = my_inviter;
    }

    /**
     * risk and risk_tips are fields distinct from the numbered risk_tips0 onward. getRisk_tips
     * returns the unnumbered risk_tips field only.
     */
    public String getRisk() {
        return risk;
    }

    public void setRisk(String risk) {
        this.risk = risk;
    }

    public String getRisk_tips() {
        return risk_tips;
    }

    public void setRisk_tips(String risk_tips) {
        this.risk_tips = risk_tips;
    }

    /**
     * Numbering in this group starts at 0, while the other numbered groups here start at 1.
     * risk_tips0 is a field of its own, separate from risk_tips1.
     */
    public String getRisk_tips0() {
        return risk_tips0;
    }

    public void setRisk_tips0(String risk_tips0) {
        this.risk_tips0 = risk_tips0;
    }

    public String getRisk_tips1() {
        return risk_tips1;
    }

    public void setRisk_tips1(String risk_tips1) {
        this.risk_tips1 = risk_tips1;
    }

    public String getRisk_tips2() {
        return risk_tips2;
    }

    public void setRisk_tips2(String risk_tips2) {
        this.risk_tips2 = risk_tips2;
    }

    public String getRisk_tips3() {
        return risk_tips3;
    }

    public void setRisk_tips3(String risk_tips3) {
        this.risk_tips3 = risk_tips3;
    }

    public String getRisk_tips4() {
        return risk_tips4;
    }

    public void setRisk_tips4(String risk_tips4) {
        this.risk_tips4 = risk_tips4;
    }

    public String getRisk_tips5() {
        return risk_tips5;
    }

    public void setRisk_tips5(String risk_tips5) {
        this.risk_tips5 = risk_tips5;
    }

    public String getRisk_tips6() {
        return risk_tips6;
    }

    public void setRisk_tips6(String risk_tips6) {
        this.risk_tips6 = risk_tips6;
    }

    public String getRisk_tips7() {
        return risk_tips7;
    }

    public void setRisk_tips7(String risk_tips7) {
        this.risk_tips7 = risk_tips7;
    }

    public String getRisk_tips8() {
        return risk_tips8;
    }

    public void setRisk_tips8(String risk_tips8) {
        this.risk_tips8 = risk_tips8;
    }

    /**
     * risk_pkg1 to risk_pkg3 are held as plain strings. This class does not look them up, parse
     * them or compare them against anything, so any such use lies with the caller.
     */
    public String getRisk_pkg1() {
        return risk_pkg1;
    }

    public void setRisk_pkg1(String risk_pkg1) {
        this.risk_pkg1 = risk_pkg1;
    }

    public String getRisk_pkg2() {
        return risk_pkg2;
    }

    public void setRisk_pkg2(String risk_pkg2) {
        this.risk_pkg2 = risk_pkg2;
    }

    public String getRisk_pkg3() {
        return risk_pkg3;
    }

    public void setRisk_pkg3(String risk_pkg3) {
        this.risk_pkg3 = risk_pkg3;
    }

    public String getRisk_service1() {
        return risk_service1;
    }

    public void setRisk_service1(String risk_service1) {
        this.risk_service1 = risk_service1;
    }

    public String getRisk_service2() {
        return risk_service2;
    }

    public void setRisk_service2(String risk_service2) {
        this.risk_service2 = risk_service2;
    }

    /**
     * risk_tips9 and risk_tips10 are declared apart from risk_tips0 to risk_tips8, yet they behave
     * the same. Each is an ordinary field read by its own getter.
     */
    public String getRisk_tips9() {
        return risk_tips9;
    }

    public void setRisk_tips9(String risk_tips9) {
        this.risk_tips9 = risk_tips9;
    }

    /**
     * The name shares the prefix risk_tips1 but is a separate field. getRisk_tips1 never returns
     * this value, and setRisk_tips10 never changes risk_tips1.
     */
    public String getRisk_tips10() {
        return risk_tips10;
    }

    public void setRisk_tips10(String risk_tips10) {
        this.risk_tips10 = risk_tips10;
    }

    public String getFeed_title() {
        return feed_title;
    }

    public void setFeed_title(String feed_title) {
        this.feed_title = feed_title;
    }

    public String getMine_feedback() {
        return mine_feedback;
    }

    public void setMine_feedback(String mine_feedback) {
        this.mine_feedback = mine_feedback;
    }

    public String getPrivacy_tips() {
        return privacy_tips;
    }

    public void setPrivacy_tips(String privacy_tips) {
        this.privacy_tips = privacy_tips;
    }

    public String getMine_cache() {
        return mine_cache;
    }

    public void setMine_cache(String mine_cache) {
        this.mine_cache = mine_cache;
    }

    public String getBind_title() {
        return bind_title;
    }

    public void setBind_title(String bind_title) {
        this.bind_title = bind_title;
    }

    public String getMine_setting() {
        return mine_setting;
    }

    public void setMine_setting(String mine_setting) {
        this.mine_setting = mine_setting;
    }

    public String getMine_version() {
        return mine_version;
    }

    public void setMine_version(String mine_version) {
        this.mine_version = mine_version;
    }

    public String getBind_tips2() {
        return bind_tips2;
    }

    public void setBind_tips2(String bind_tips2) {
        this.bind_tips2 = bind_tips2;
    }

    public String getShare_tv() {
        return share_tv;
    }

    public void setShare_tv(String share_tv) {
        this.share_tv = share_tv;
    }

    public String getShare_cancel() {
        return share_cancel;
    }

    public void setShare_cancel(String share_cancel) {
        this.share_cancel = share_cancel;
    }

    public String getQrcode_desc() {
        return qrcode_desc;
    }

    public void setQrcode_desc(String qrcode_desc) {
        this.qrcode_desc = qrcode_desc;
    }

    public String getSave_qrcode() {
        return save_qrcode;
    }

    public void setSave_qrcode(String save_qrcode) {
        this.save_qrcode = save_qrcode;
    }

    /**
     * Stored as an ordinary string. Nothing here opens, reads or checks anything by this value,
     * and null or empty input is kept as given.
     */
    public String getChannel_file() {
        return channel_file;
    }

    public void setChannel_file(String channel_file) {
        this.channel_file = channel_file;
    }

    public String getChannel_def() {
        return channel_def;
    }

    public void setChannel_def(String channel_def) {
        this.channel_def = channel_def;
    }

    public String getReward_player_error() {
        return reward_player_error;
    }

    public void setReward_player_error(String reward_player_error) {
        this.reward_player_error = reward_player_error;
    }

    public String getDown_backg() {
        return down_backg;
    }

    public void setDown_backg(String down_backg) {
        this.down_backg = down_backg;
    }

    public String getDownloading() {
        return downloading;
    }

    public void setDownloading(String downloading) {
        this.downloading = downloading;
    }

    /**
     * key_top and key_um are stored like every other field, with no masking or special handling.
     * Object's toString does not print field contents, so logging an instance shows only its class
     * name and hash.
     */
    public String getKey_top() {
        return key_top;
    }

    public void setKey_top(String key_top) {
        this.key_top = key_top;
    }

    public String getKey_um() {
        return key_um;
    }

    public void setKey_um(String key_um) {
        this.key_um = key_um;
    }

    public String getInstall() {
        return install;
    }

    public void setInstall(String install) {
        this.install = install;
    }

    public String getUpgrade() {
        return upgrade;
    }

    public void setUpgrade(String upgrade) {
        this.upgrade = upgrade;
    }

    public String getNew_version() {
        return new_version;
    }

    public void setNew_version(String new_version) {
        this.new_version = new_version;
    }

    public String getDown_failed() {
        return down_failed;
    }

    public void setDown_failed(String down_failed) {
        this.down_failed = down_failed;
    }

    public String getDown_success() {
        return down_success;
    }

    public void setDown_success(String down_success) {
        this.down_success = down_success;
    }

    public String getAd_context() {
        return ad_context;
    }

    public void setAd_context(String ad_context) {
        this.ad_context = ad_context;
    }

    /**
     * No format check is made. An empty string and null are both accepted by setAd_id and returned
     * unchanged here.
     */
    public String getAd_id() {
        return ad_id;
    }

    public void setAd_id(String ad_id) {
        this.ad_id = ad_id;
    }

    public String getFeed_content() {
        return feed_content;
    }

    public void setFeed_content(String feed_content) {
        this.feed_content = feed_content;
    }

    public String getFeed_hint() {
        return feed_hint;
    }

    public void setFeed_hint(String feed_hint) {
        this.feed_hint = feed_hint;
    }

    public String getFeed_submit() {
        return feed_submit;
    }

    public void setFeed_submit(String feed_submit) {
        this.feed_submit = feed_submit;
    }

    public String getFeed_tips1() {
        return feed_tips1;
    }

    public void setFeed_tips1(String feed_tips1) {
        this.feed_tips1 = feed_tips1;
    }

    public String getFeed_tips2() {
        return feed_tips2;
    }

    public void setFeed_tips2(String feed_tips2) {
        this.feed_tips2 = feed_tips2;
    }

    public String getFeed_sub1() {
        return feed_sub1;
    }

    public void setFeed_sub1(String feed_sub1) {
        this.feed_sub1 = feed_sub1;
    }

    public String getFeed_sub2() {
        return feed_sub2;
    }

    public void setFeed_sub2(String feed_sub2) {
        this.feed_sub2 = feed_sub2;
    }

    public String getFeed_tips3() {
        return feed_tips3;
    }

    public void setFeed_tips3(String feed_tips3) {
        this.feed_tips3 = feed_tips3;
    }

    public String getBind_tips() {
        return bind_tips;
    }

    public void setBind_tips(String bind_tips) {
        this.bind_tips = bind_tips;
    }

    public String getMine_share() {
        return mine_share;
    }

    public void setMine_share(String mine_share) {
        this.mine_share = mine_share;
    }

    public String getMine_share_edit() {
        return mine_share_edit;
    }

    public void setMine_share_edit(String mine_share_edit) {
        this.mine_share_edit = mine_share_edit;
    }

    public String getLink_title() {
        return link_title;
    }

    public void setLink_title(String link_title) {
        this.link_title = link_title;
    }

    public String getList_more() {
        return list_more;
    }

    public void setList_more(String list_more) {
        this.list_more = list_more;
    }

    public String getList_close() {
        return list_close;
    }

    public void setList_close(String list_close) {
        this.list_close = list_close;
    }

    public String getAnswer_src() {
        return answer_src;
    }

    public void setAnswer_src(String answer_src) {
        this.answer_src = answer_src;
    }

    public String getInvite_copy_tips() {
        return invite_copy_tips;
    }

    public void setInvite_copy_tips(String invite_copy_tips) {
        this.invite_copy_tips = invite_copy_tips;
    }

    public String getCoin_error_play() {
        return coin_error_play;
    }

    public void setCoin_error_play(String coin_error_play) {
        this.coin_error_play = coin_error_play;
    }

    /**
     * Reads copy_url. It is independent of url_copy near the top, so setting url_copy does not
     * change what this returns.
     */
    public String getCopy_url() {
        return copy_url;
    }

    public void setCopy_url(String copy_url) {
        this.copy_url = copy_url;
    }

    public String getCoin_receive() {
        return coin_receive;
    }

    public void setCoin_receive(String coin_receive) {
        this.coin_receive = coin_receive;
    }

    public String getWithdraw_title() {
        return withdraw_title;
    }

    public void setWithdraw_title(String withdraw_title) {
        this.withdraw_title = withdraw_title;
    }

    public String getWithdraw_subtitle1() {
        return withdraw_subtitle1;
    }

    public void setWithdraw_subtitle1(String withdraw_subtitle1) {
        this.withdraw_subtitle1 = withdraw_subtitle1;
    }

    public String getWithdraw_subtitle2() {
        return withdraw_subtitle2;
    }

    public void setWithdraw_subtitle2(String withdraw_subtitle2) {
        this.withdraw_subtitle2 = withdraw_subtitle2;
    }

    public String getWithdraw_subtitle3() {
        return withdraw_subtitle3;
    }

    public void setWithdraw_subtitle3(String withdraw_subtitle3) {
        this.withdraw_subtitle3 = withdraw_subtitle3;
    }

    public String getWithdraw_subtitle4() {
        return withdraw_subtitle4;
    }

    public void setWithdraw_subtitle4(String withdraw_subtitle4) {
        this.withdraw_subtitle4 = withdraw_subtitle4;
    }

    public String getWithdraw_copy() {
        return withdraw_copy;
    }

    public void setWithdraw_copy(String withdraw_copy) {
        this.withdraw_copy = withdraw_copy;
    }

    public String getWithdraw_success() {
        return withdraw_success;
    }

    public void setWithdraw_success(String withdraw_success) {
        this.withdraw_success = withdraw_success;
    }

    /**
     * withdraw_tips1 to withdraw_tips4 sit here, while withdraw_tips5 and withdraw_tips6 come
     * further down. All six are independent fields with separate accessors.
     */
    public String getWithdraw_tips1() {
        return withdraw_tips1;
    }

    public void setWithdraw_tips1(String withdraw_tips1) {
        this.withdraw_tips1 = withdraw_tips1;
    }

    public String getWithdraw_tips2() {
        return withdraw_tips2;
    }

    public void setWithdraw_tips2(String withdraw_tips2) {
        this.withdraw_tips2 = withdraw_tips2;
    }

    public String getWithdraw_tips3() {
        return withdraw_tips3;
    }

    public void setWithdraw_tips3(String withdraw_tips3) {
        this.withdraw_tips3 = withdraw_tips3;
    }

    public String getWithdraw_tips4() {
        return withdraw_tips4;
    }

    public void setWithdraw_tips4(String withdraw_tips4) {
        this.withdraw_tips4 = withdraw_tips4;
    }

    public String getWithdraw_button1() {
        return withdraw_button1;
    }

    public void setWithdraw_button1(String withdraw_button1) {
        this.withdraw_button1 = withdraw_button1;
    }

    public String getWithdraw_button2() {
        return withdraw_button2;
    }

    public void setWithdraw_button2(String withdraw_button2) {
        this.withdraw_button2 = withdraw_button2;
    }

    public String getInvite_code_desc() {
        return invite_code_desc;
    }

    public void setInvite_code_desc(String invite_code_desc) {
        this.invite_code_desc = invite_code_desc;
    }

    public String getNo_invite_desc() {
        return no_invite_desc;
    }

    public void setNo_invite_desc(String no_invite_desc) {
        this.no_invite_desc = no_invite_desc;
    }

    public String getInvite_reward_title() {
        return invite_reward_title;
    }

    public void setInvite_reward_title(String invite_reward_title) {
        this.invite_reward_title = invite_reward_title;
    }

    public String getInvite_reward_desc() {
        return invite_reward_desc;
    }

    public void setInvite_reward_desc(String invite_reward_desc) {
        this.invite_reward_desc = invite_reward_desc;
    }

    public String getInvite_reward_receive() {
        return invite_reward_receive;
    }

    public void setInvite_reward_receive(String invite_reward_receive) {
        this.invite_reward_receive = invite_reward_receive;
    }

    public String getInvite_rules() {
        return invite_rules;
    }

    public void setInvite_rules(String invite_rules) {
        this.invite_rules = invite_rules;
    }

    public String getInvite_income() {
        return invite_income;
    }

    public void setInvite_income(String invite_income) {
        this.invite_income = invite_income;
    }

    public String getInvite_step1() {
        return invite_step1;
    }

    public void setInvite_step1(String invite_step1) {
        this.invite_step1 = invite_step1;
    }

    public String getInvite_step2() {
        return invite_step2;
    }

    public void setInvite_step2(String invite_step2) {
        this.invite_step2 = invite_step2;
    }

    public String getInvite_money_tv1() {
        return invite_money_tv1;
    }

    public void setInvite_money_tv1(String invite_money_tv1) {
        this.invite_money_tv1 = invite_money_tv1;
    }

    public String getInvite_input_hint() {
        return invite_input_hint;
    }

    public void setInvite_input_hint(String invite_input_hint) {
        this.invite_input_hint = invite_input_hint;
    }

    public String getQrcode_desc1() {
        return qrcode_desc1;
    }

    public void setQrcode_desc1(String qrcode_desc1) {
        this.qrcode_desc1 = qrcode_desc1;
    }

    public String getQrcode_desc2() {
        return qrcode_desc2;
    }

    public void setQrcode_desc2(String qrcode_desc2) {
        this.qrcode_desc2 = qrcode_desc2;
    }

    public String getInvite_title3() {
        return invite_title3;
    }

    public void setInvite_title3(String invite_title3) {
        this.invite_title3 = invite_title3;
    }

    public String getMine_withdraw() {
        return mine_withdraw;
    }

    public void setMine_withdraw(String mine_withdraw) {
        this.mine_withdraw = mine_withdraw;
    }

    public String getMine_title1() {
        return mine_title1;
    }

    public void setMine_title1(String mine_title1) {
        this.mine_title1 = mine_title1;
    }

    public String getMine_title2() {
        return mine_title2;
    }

    public void setMine_title2(String mine_title2) {
        this.mine_title2 = mine_title2;
    }

    public String getWithdraw_tips5() {
        return withdraw_tips5;
    }

    public void setWithdraw_tips5(String withdraw_tips5) {
        this.withdraw_tips5 = withdraw_tips5;
    }

    /**
     * The field, getter and setter all carry this exact spelling, so the pair is getWithdraw_lable
     * and setWithdraw_lable. A rename must change all three and every caller together, or the
     * calling code no longer compiles.
     */
    public String getWithdraw_lable() {
        return withdraw_lable;
    }

    public void setWithdraw_lable(String withdraw_lable) {
        this.withdraw_lable = withdraw_lable;
    }

    public String getWithdraw_tips6() {
        return withdraw_tips6;
    }

    public void setWithdraw_tips6(String withdraw_tips6) {
        this.withdraw_tips6 = withdraw_tips6;
    }

    public String getQrcode_failed() {
        return qrcode_failed;
    }

    public void setQrcode_failed(String qrcode_failed) {
        this.qrcode_failed = qrcode_failed;
    }

    /**
     * Returns null until set. An empty string set here is returned as empty, so callers that treat
     * null and "" alike must test for both.
     */
    public String getWithdraw_empty() {
        return withdraw_empty;
    }

    public void setWithdraw_empty(String withdraw_empty) {
        this.withdraw_empty = withdraw_empty;
    }

    public String getWx_btn() {
        return wx_btn;
    }

    public void setWx_btn(String wx_btn) {
        this.wx_btn = wx_btn;
    }

    public String getWx_tips1() {
        return wx_tips1;
    }

    public void setWx_tips1(String wx_tips1) {
        this.wx_tips1 = wx_tips1;
    }

    public String getWx_tips2() {
        return wx_tips2;
    }

    public void setWx_tips2(String wx_tips2) {
        this.wx_tips2 = wx_tips2;
    }

    /**
     * The final accessor pair. A field added to this class needs both a getter and a setter in the
     * same underscore style to match every other member, since the class offers no other way in or
     * out.
     */
    public String getWx_title() {
        return wx_title;
    }

    public void setWx_title(String wx_title) {
        this.wx_title = wx_title;
    }
}
