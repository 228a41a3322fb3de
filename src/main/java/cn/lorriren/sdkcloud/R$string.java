/*
 * Holds one public int constant per named string entry, with no behaviour of its own; code
 * elsewhere passes these constants wherever it needs to refer to a particular string. Names are
 * listed in ASCII order, and the values rise strictly with them, so each constant has a distinct
 * value.
 */
package cn.lorriren.sdkcloud;

/**
 * The class is final and its only constructor is private, so it can be neither subclassed nor
 * instantiated and serves purely as a namespace for the constants.
 */
public final class R$string {
    /**
     * The abc_ entries run in consecutive steps of one from here to
     * abc_toolbar_collapse_description, so adding an entry inside this run would clash with the
     * next value unless the later ones shift.
     */
    public static final int abc_action_bar_home_description = 0x7f120012;
    public static final int abc_action_bar_up_description = 0x7f120013;
    public static final int abc_action_menu_overflow_description = 0x7f120014;
    public static final int abc_action_mode_done = 0x7f120015;
    public static final int abc_activity_chooser_view_see_all = 0x7f120016;
    public static final int abc_activitychooserview_choose_application = 0x7f120017;
    public static final int abc_capital_off = 0x7f120018;
    public static final int abc_capital_on = 0x7f120019;
    public static final int abc_menu_alt_shortcut_label = 0x7f12001a;
    public static final int abc_menu_ctrl_shortcut_label = 0x7f12001b;
    public static final int abc_menu_delete_shortcut_label = 0x7f12001c;
    public static final int abc_menu_enter_shortcut_label = 0x7f12001d;
    public static final int abc_menu_function_shortcut_label = 0x7f12001e;
    public static final int abc_menu_meta_shortcut_label = 0x7f12001f;
    public static final int abc_menu_shift_shortcut_label = 0x7f120020;
    public static final int abc_menu_space_shortcut_label = 0x7f120021;
    public static final int abc_menu_sym_shortcut_label = 0x7f120022;
    public static final int abc_prepend_shortcut_label = 0x7f120023;
    public static final int abc_search_hint = 0x7f120024;
    public static final int abc_searchview_description_clear = 0x7f120025;
    public static final int abc_searchview_description_query = 0x7f120026;
    public static final int abc_searchview_description_search = 0x7f120027;
    public static final int abc_searchview_description_submit = 0x7f120028;
    public static final int abc_searchview_description_voice = 0x7f120029;
    public static final int abc_shareactionprovider_share_with = 0x7f12002a;
    public static final int abc_shareactionprovider_share_with_application = 0x7f12002b;
    public static final int abc_toolbar_collapse_description = 0x7f12002c;
    /**
     * From here the values jump in gaps rather than stepping by one, so a new entry can only take
     * an unused value that still fits the rising order.
     */
    public static final int app_name = 0x7f1200cb;
    public static final int ep_error_unknown_http_method = 0x7f120242;
    /**
     * These three sit apart from the util_general_ set of time strings, so code referring to them
     * must use these exact names.
     */
    public static final int hours_ago = 0x7f12030c;
    public static final int just_now = 0x7f120371;
    public static final int minutes_ago = 0x7f1203e0;
    public static final int search_menu_title = 0x7f1205c5;
    public static final int status_bar_notification_info_overflow = 0x7f1206e9;
    /**
     * This util_general_ run again steps by one through util_general_yesterday, and
     * DateWithoutYear precedes date because uppercase sorts before lowercase in ASCII.
     */
    public static final int util_general_DateWithoutYear = 0x7f120820;
    public static final int util_general_date = 0x7f120821;
    public static final int util_general_day = 0x7f120822;
    public static final int util_general_dayBeforeYesterday = 0x7f120823;
    public static final int util_general_daysAgo = 0x7f120824;
    public static final int util_general_friday = 0x7f120825;
    public static final int util_general_just = 0x7f120826;
    public static final int util_general_monday = 0x7f120827;
    public static final int util_general_month = 0x7f120828;
    public static final int util_general_monthsAgo = 0x7f120829;
    public static final int util_general_saturday = 0x7f12082a;
    public static final int util_general_simpleDate = 0x7f12082b;
    public static final int util_general_sunday = 0x7f12082c;
    public static final int util_general_thursday = 0x7f12082d;
    public static final int util_general_time = 0x7f12082e;
    public static final int util_general_timeWithoutDate = 0x7f12082f;
    public static final int util_general_today = 0x7f120830;
    public static final int util_general_tuesday = 0x7f120831;
    public static final int util_general_wednesday = 0x7f120832;
    public static final int util_general_year = 0x7f120833;
    public static final int util_general_yearsAgo = 0x7f120834;
    public static final int util_general_yesterday = 0x7f120835;

    /**
     * Private and empty so nothing can instantiate the class; every member is static.
     */
    private R$string() {
    }
}
