package com.bytedance.bdlocation;

public final class R {

    public static final class attr {
        public static final int font = 2130969075;
        public static final int fontProviderAuthority = 2130969077;
        public static final int fontProviderCerts = 2130969078;
        public static final int fontProviderFetchStrategy = 2130969079;
        public static final int fontProviderFetchTimeout = 2130969080;
        public static final int fontProviderPackage = 2130969081;
        public static final int fontProviderQuery = 2130969082;
        public static final int fontStyle = 2130969084;
        public static final int fontWeight = 2130969087;

        private attr() {
        }
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131034112;

        private bool() {
        }
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131100252;
        public static final int notification_icon_bg_color = 2131100253;
        public static final int ripple_material_light = 2131100353;
        public static final int secondary_text_default_material_light = 2131100436;

        private color() {
        }
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131165352;
        public static final int compat_button_inset_vertical_material = 2131165353;
        public static final int compat_button_padding_horizontal_material = 2131165354;
        public static final int compat_button_padding_vertical_material = 2131165355;
        public static final int compat_control_corner_material = 2131165356;
        public static final int notification_action_icon_size = 2131165758;
        public static final int notification_action_text_size = 2131165759;
        public static final int notification_big_circle_margin = 2131165760;
        public static final int notification_content_margin_start = 2131165761;
        public static final int notification_large_icon_height = 2131165762;
        public static final int notification_large_icon_width = 2131165763;
        public static final int notification_main_column_padding_top = 2131165764;
        public static final int notification_media_narrow_margin = 2131165765;
        public static final int notification_right_icon_size = 2131165766;
        public static final int notification_right_side_padding_top = 2131165767;
        public static final int notification_small_icon_background_padding = 2131165768;
        public static final int notification_small_icon_size_as_large = 2131165769;
        public static final int notification_subtext_size = 2131165770;
        public static final int notification_top_pad = 2131165771;
        public static final int notification_top_pad_large_text = 2131165772;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int notification_action_background = 2131231648;
        public static final int notification_bg = 2131231649;
        public static final int notification_bg_low = 2131231650;
        public static final int notification_bg_low_normal = 2131231651;
        public static final int notification_bg_low_pressed = 2131231652;
        public static final int notification_bg_normal = 2131231653;
        public static final int notification_bg_normal_pressed = 2131231654;
        public static final int notification_icon_background = 2131231655;
        public static final int notification_template_icon_bg = 2131231656;
        public static final int notification_template_icon_low_bg = 2131231657;
        public static final int notification_tile_bg = 2131231658;
        public static final int notify_panel_notification_icon_bg = 2131231659;

        private drawable() {
        }
    }

    public static final class id {
        public static final int action_container = 2131361868;
        public static final int action_divider = 2131361875;
        public static final int action_image = 2131361886;
        public static final int action_text = 2131361894;
        public static final int actions = 2131361912;
        public static final int async = 2131361952;
        public static final int blocking = 2131362012;
        public static final int chronometer = 2131362156;
        public static final int forever = 2131362440;
        public static final int icon = 2131362574;
        public static final int icon_group = 2131362581;
        public static final int info = 2131362691;
        public static final int italic = 2131362697;
        public static final int line1 = 2131362841;
        public static final int line3 = 2131362842;
        public static final int log_switcher = 2131362872;
        public static final int normal = 2131363029;
        public static final int notification_background = 2131363031;
        public static final int notification_main_column = 2131363032;
        public static final int notification_main_column_container = 2131363033;
        public static final int right_icon = 2131363210;
        public static final int right_side = 2131363214;
        public static final int text = 2131363465;
        public static final int text2 = 2131363467;
        public static final int time = 2131363492;
        public static final int title = 2131363500;
        public static final int x86_support = 2131363831;

        private id() {
        }
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131427384;

        private integer() {
        }
    }

    public static final class layout {
        public static final int network_ttnet_inner_debug_activity = 2131558781;
        public static final int notification_action = 2131558782;
        public static final int notification_action_tombstone = 2131558783;
        public static final int notification_template_custom_big = 2131558790;
        public static final int notification_template_icon_group = 2131558791;
        public static final int notification_template_part_chronometer = 2131558795;
        public static final int notification_template_part_time = 2131558796;

        private layout() {
        }
    }

    public static final class string {
        public static final int app_name = 2131886283;
        public static final int hours_ago = 2131886860;
        public static final int just_now = 2131886961;
        public static final int minutes_ago = 2131887072;
        public static final int status_bar_notification_info_overflow = 2131887849;

        private string() {
        }
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131952063;
        public static final int TextAppearance_Compat_Notification_Info = 2131952064;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131952066;
        public static final int TextAppearance_Compat_Notification_Time = 2131952069;
        public static final int TextAppearance_Compat_Notification_Title = 2131952071;
        public static final int Widget_Compat_NotificationActionContainer = 2131952317;
        public static final int Widget_Compat_NotificationActionText = 2131952318;

        private style() {
        }
    }

    public static final class styleable {
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int FontFamily_fontProviderSystemFontFamily = 6;
        public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, R.attr.font, R.attr.fontStyle, 2130969086, R.attr.fontWeight, 2130969965};
        public static final int[] FontFamily = {R.attr.fontProviderAuthority, R.attr.fontProviderCerts, R.attr.fontProviderFetchStrategy, R.attr.fontProviderFetchTimeout, R.attr.fontProviderPackage, R.attr.fontProviderQuery, 2130969083};

        private styleable() {
        }
    }

    private R() {
    }
}
