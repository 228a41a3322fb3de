/*
 * Gson model for check-in screen data: whether a check-in is allowed, a titled reward rule text
 * with its NDailyCheckInRule rows, and a titled list of NRewardMemberList rows. Java names are
 * camelCase mapped onto snake_case keys.
 */
package cn.lorriren.network.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NCheckInInfo extends NData {
    @SerializedName("can_checkin")
    public boolean canCheckin;

    @SerializedName("reward_rule_title")
    public String rewardRuleTitle;

    @SerializedName("reward_rule_content")
    public String rewardRuleContent;

    @SerializedName("reward_rule_list")
    public List<NDailyCheckInRule> rewardRuleList;

    @SerializedName("member_list_title")
    public String memberListTitle;

    @SerializedName("member_list_data")
    public List<NRewardMemberList> memberListData;
}
