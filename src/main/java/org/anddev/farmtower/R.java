package org.anddev.farmtower;

public final class R {
    public static final class attr {
        /**  Configurable background color. 
         */
        public static final int backgroundColor = 0x7f010000;
        /**  Configurable primary text color. 
         */
        public static final int primaryTextColor = 0x7f010001;
        /**  Configurable secondary text color. 
         */
        public static final int secondaryTextColor = 0x7f010002;
        /**  Keywords to refine ad targeting. 
         */
        public static final int keywords = 0x7f010003;
        /**  Refresh interval of AdView. 
         */
        public static final int refreshInterval = 0x7f010004;
    }
    
    public static final class drawable {
        public static final int achievement=0x7f020000;
        public static final int border=0x7f020001;
        public static final int border_dark=0x7f020002;
        public static final int dialog_full_0=0x7f020003;
        public static final int dialog_full_1=0x7f020004;
        public static final int dialog_full_2=0x7f020005;
        public static final int dialog_full_3=0x7f020006;
        public static final int dialog_full_4=0x7f020007;
        public static final int dialog_full_5=0x7f020008;
        public static final int dialog_full_6=0x7f020009;
        public static final int dialog_full_overlay_full=0x7f02000a;
        public static final int dialog_full_overlay_lite=0x7f02000b;
        public static final int dialog_market_rate=0x7f02000c;
        public static final int dialog_more_levels_soon=0x7f02000d;
        public static final int dialog_special_christmas_0=0x7f02000e;
        public static final int dialog_special_christmas_1=0x7f02000f;
        public static final int dialog_special_christmas_2=0x7f020010;
        public static final int dialog_special_overlay_special=0x7f020011;
        public static final int dialog_walkthrough=0x7f020012;
        public static final int ic_menu_sound=0x7f020013;
        public static final int ic_menu_sound_disabled=0x7f020014;
        public static final int icon=0x7f020015;
        public static final int instructional_animal_touched_ground=0x7f020016;
        public static final int instructional_block_antigravity=0x7f020017;
        public static final int instructional_block_bounce=0x7f020018;
        public static final int instructional_block_explode=0x7f020019;
        public static final int instructional_block_indestructible=0x7f02001a;
        public static final int instructional_block_remove=0x7f02001b;
        public static final int instructional_block_slide=0x7f02001c;
        public static final int instructional_menu_clear_blocks=0x7f02001d;
        public static final int instructions_chick_save_us=0x7f02001e;
        public static final int instructions_cow_please=0x7f02001f;
        public static final int instructions_pig_help=0x7f020020;
        public static final int locked=0x7f020021;
        public static final int locked_background=0x7f020022;
        public static final int master_of_the_farm_tower=0x7f020023;
        public static final int of_achievement_icon_frame=0x7f020024;
        public static final int of_achievement_icon_locked=0x7f020025;
        public static final int of_achievement_icon_unlocked=0x7f020026;
        public static final int of_achievement_notification_bkg=0x7f020027;
        public static final int of_achievement_notification_locked=0x7f020028;
        public static final int of_feint_points_white=0x7f020029;
        public static final int of_icon_dashboard_exit=0x7f02002a;
        public static final int of_icon_dashboard_home=0x7f02002b;
        public static final int of_icon_dashboard_settings=0x7f02002c;
        public static final int of_icon_highscore_notification=0x7f02002d;
        public static final int of_native_loader=0x7f02002e;
        public static final int of_native_loader_progress=0x7f02002f;
        public static final int of_native_loader_progress_01=0x7f020030;
        public static final int of_native_loader_progress_02=0x7f020031;
        public static final int of_native_loader_progress_03=0x7f020032;
        public static final int of_native_loader_progress_04=0x7f020033;
        public static final int of_native_loader_progress_05=0x7f020034;
        public static final int of_native_loader_progress_06=0x7f020035;
        public static final int of_native_loader_progress_07=0x7f020036;
        public static final int of_native_loader_progress_08=0x7f020037;
        public static final int of_native_loader_progress_09=0x7f020038;
        public static final int of_native_loader_progress_10=0x7f020039;
        public static final int of_native_loader_progress_11=0x7f02003a;
        public static final int of_native_loader_progress_12=0x7f02003b;
        public static final int of_notification_bkg=0x7f02003c;
        public static final int resume=0x7f02003d;
        public static final int score=0x7f02003e;
        public static final int toast_frame=0x7f02003f;
        public static final int unlocked=0x7f020040;
        public static final int unlocked_background=0x7f020041;
    }
    
    public static final class layout {
        public static final int dialog_full=0x7f030000;
        public static final int dialog_market_rate=0x7f030001;
        public static final int dialog_master_of_the_farm_tower=0x7f030002;
        public static final int dialog_more_levels_soon=0x7f030003;
        public static final int dialog_resume=0x7f030004;
        public static final int dialog_special_christmas=0x7f030005;
        public static final int dialog_walkthrough=0x7f030006;
        public static final int instructional_animal_touched_ground=0x7f030007;
        public static final int instructional_block_antigravity=0x7f030008;
        public static final int instructional_block_bounce=0x7f030009;
        public static final int instructional_block_explode=0x7f03000a;
        public static final int instructional_block_indestructible=0x7f03000b;
        public static final int instructional_block_remove=0x7f03000c;
        public static final int instructional_block_slide=0x7f03000d;
        public static final int instructional_menu_clear_blocks=0x7f03000e;
        public static final int instructions_ingame=0x7f03000f;
        public static final int instructions_main=0x7f030010;
        public static final int levelselector=0x7f030011;
        public static final int listrow_levelselector=0x7f030012;
        public static final int of_achievement_notification=0x7f030013;
        public static final int of_native_loader=0x7f030014;
        public static final int of_nativebrowser=0x7f030015;
        public static final int of_webnav=0x7f030016;
        public static final int toast_achievement_unlocked=0x7f030017;
        public static final int toast_levelselector_level_locked=0x7f030018;
        public static final int toast_new_highscore=0x7f030019;
    }
    
    public static final class string {
        public static final int activity_name_levelselector=0x7f060025;
        public static final int app_name=0x7f060024;
        public static final int dialog_ingame_ask_before_back_message=0x7f06004a;
        public static final int dialog_ingame_ask_before_back_title=0x7f060049;
        public static final int dialog_ingame_finished_last_level_message=0x7f060048;
        public static final int dialog_ingame_finished_last_level_title=0x7f060047;
        public static final int dialog_instructional_animal_touched_ground=0x7f06003f;
        public static final int dialog_instructional_block_antigravity=0x7f06003c;
        public static final int dialog_instructional_block_bounce=0x7f060039;
        public static final int dialog_instructional_block_explode=0x7f06003d;
        public static final int dialog_instructional_block_indestructible=0x7f06003a;
        public static final int dialog_instructional_block_remove=0x7f060038;
        public static final int dialog_instructional_block_slide=0x7f06003b;
        public static final int dialog_instructional_menu_clear_blocks=0x7f06003e;
        public static final int dialog_instructions_main_message_1=0x7f060036;
        public static final int dialog_instructions_main_message_2=0x7f060037;
        public static final int dialog_instructions_main_title=0x7f060035;
        public static final int dialog_openfeint_logging_in=0x7f060034;
        public static final int ingame_hud_blocks_to_remove=0x7f06002a;
        public static final int ingame_hud_level=0x7f060029;
        public static final int level_failed_animal_fallen_off_screen=0x7f060046;
        public static final int level_failed_animal_on_ground=0x7f060045;
        public static final int level_finished=0x7f060030;
        public static final int level_x_unlocked=0x7f060031;
        public static final int levelselector_level=0x7f06002c;
        public static final int mainmenu_instructions=0x7f060028;
        public static final int mainmenu_new_game=0x7f060026;
        public static final int mainmenu_select_level=0x7f060027;
        public static final int menu_ingame_clear_blocks=0x7f060041;
        public static final int menu_ingame_instructions=0x7f060042;
        public static final int menu_ingame_reset_level=0x7f060040;
        public static final int menu_ingame_toggle_sound_disable=0x7f060043;
        public static final int menu_ingame_toggle_sound_enable=0x7f060044;
        public static final int of_achievement_load_null=0x7f060008;
        public static final int of_achievement_unlock_null=0x7f060007;
        public static final int of_achievement_unlocked=0x7f060011;
        public static final int of_banned_dialog=0x7f06001e;
        public static final int of_bitmap_decode_error=0x7f060013;
        public static final int of_cancel=0x7f06000e;
        public static final int of_crash_report_query=0x7f06001b;
        public static final int of_error_parsing_error_message=0x7f060015;
        public static final int of_exit_feint=0x7f060020;
        public static final int of_file_not_found=0x7f060014;
        public static final int of_home=0x7f06001d;
        public static final int of_id_cannot_be_null=0x7f060002;
        public static final int of_io_exception_on_download=0x7f06000f;
        public static final int of_ioexception_reading_body=0x7f060017;
        public static final int of_key_cannot_be_null=0x7f060000;
        public static final int of_low_memory_profile_pic=0x7f06000a;
        public static final int of_name_cannot_be_null=0x7f060003;
        public static final int of_no=0x7f06000b;
        public static final int of_no_blob=0x7f060010;
        public static final int of_no_video=0x7f06001c;
        public static final int of_now_logged_in_as_format=0x7f060019;
        public static final int of_null_icon_url=0x7f060006;
        public static final int of_offline_notification=0x7f060021;
        public static final int of_offline_notification_line2=0x7f060022;
        public static final int of_ok=0x7f06000d;
        public static final int of_profile_pic_changed=0x7f06001a;
        public static final int of_profile_url_null=0x7f060009;
        public static final int of_score_submitted_notification=0x7f060023;
        public static final int of_secret_cannot_be_null=0x7f060001;
        public static final int of_server_error_code_format=0x7f060016;
        public static final int of_settings=0x7f06001f;
        public static final int of_switched_accounts=0x7f060018;
        public static final int of_timeout=0x7f060012;
        public static final int of_unexpected_response_format=0x7f060004;
        public static final int of_unknown_server_error=0x7f060005;
        public static final int of_yes=0x7f06000c;
        public static final int share_chooser=0x7f060033;
        public static final int share_text=0x7f060032;
        public static final int toast_achievement_unlocked=0x7f06002d;
        public static final int toast_levelselector_level_locked=0x7f06002f;
        public static final int toast_new_highscore=0x7f06002e;
        public static final int toast_pirates_are_stupid=0x7f06002b;
    }
    
    public static final class style {
        public static final int InstructionsTextAppearance=0x7f070004;
        public static final int OFLoading=0x7f070000;
        public static final int Theme_Dialog_NoBackground=0x7f070006;
        public static final int Theme_MarketRateDialog=0x7f070002;
        public static final int Theme_NoBackground=0x7f070005;
        public static final int Theme_NoTitleDialog=0x7f070003;
        public static final int Theme_PopUpDialog=0x7f070001;
    }
    
    public static final class id {
        public static final int exit_feint=0x7f090015;
        public static final int flip_dialog_full=0x7f090000;
        public static final int flip_dialog_special_christmas=0x7f090004;
        public static final int home=0x7f090013;
        public static final int iv_dialog_full_overlay_full=0x7f090002;
        public static final int iv_dialog_full_overlay_lite=0x7f090001;
        public static final int iv_dialog_openfeint=0x7f090003;
        public static final int iv_dialog_special_overlay_special=0x7f090005;
        public static final int iv_listrow_levelselector_locked=0x7f090006;
        public static final int nativebrowser=0x7f090010;
        public static final int of_achievement_icon=0x7f090009;
        public static final int of_achievement_icon_frame=0x7f09000a;
        public static final int of_achievement_notification=0x7f090008;
        public static final int of_achievement_progress_icon=0x7f09000e;
        public static final int of_achievement_score=0x7f09000c;
        public static final int of_achievement_score_icon=0x7f09000d;
        public static final int of_achievement_text=0x7f09000b;
        public static final int progress=0x7f09000f;
        public static final int settings=0x7f090014;
        public static final int tv_listrow_levelselector_level=0x7f090007;
        public static final int tv_toast_new_highscore=0x7f090012;
        public static final int webview=0x7f090011;
    }
    
    public static final class menu {
        public static final int of_dashboard=0x7f080000;
    }
    
    public static final class anim {
        public static final int pulse=0x7f040000;
        public static final int push_left_in=0x7f040001;
        public static final int push_left_out=0x7f040002;
    }

    public static final class styleable {
        /** Attributes that can be used with a com_admob_android_ads_AdView.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #com_admob_android_ads_AdView_backgroundColor org.anddev.farmtower:backgroundColor}</code></td><td> Configurable background color. </td></tr>
           <tr><td><code>{@link #com_admob_android_ads_AdView_primaryTextColor org.anddev.farmtower:primaryTextColor}</code></td><td> Configurable primary text color. </td></tr>
           <tr><td><code>{@link #com_admob_android_ads_AdView_secondaryTextColor org.anddev.farmtower:secondaryTextColor}</code></td><td> Configurable secondary text color. </td></tr>
           <tr><td><code>{@link #com_admob_android_ads_AdView_keywords org.anddev.farmtower:keywords}</code></td><td> Keywords to refine ad targeting. </td></tr>
           <tr><td><code>{@link #com_admob_android_ads_AdView_refreshInterval org.anddev.farmtower:refreshInterval}</code></td><td> Refresh interval of AdView. </td></tr>
           </table>
           @see #com_admob_android_ads_AdView_backgroundColor
           @see #com_admob_android_ads_AdView_primaryTextColor
           @see #com_admob_android_ads_AdView_secondaryTextColor
           @see #com_admob_android_ads_AdView_keywords
           @see #com_admob_android_ads_AdView_refreshInterval
         */
        public static final int[] com_admob_android_ads_AdView = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004
        };
        /**
          <p>This symbol is the offset where the {@link org.anddev.farmtower.R.attr#backgroundColor}
          attribute's value can be found in the {@link #com_admob_android_ads_AdView} array.


          <p>Must be a color value, in the form of "<code>#<i>rgb</i></code>",
          "<code>#<i>argb</i></code>", "<code>#<i>rrggbb</i></code>",
          or "<code>#<i>aarrggbb</i></code>".

          <p>This is a private symbol.
          @attr description  Configurable background color. 
          @attr ref org.anddev.farmtower.R.attr#backgroundColor
          */
        public static final int com_admob_android_ads_AdView_backgroundColor = 0;
        /**
          <p>This symbol is the offset where the {@link org.anddev.farmtower.R.attr#primaryTextColor}
          attribute's value can be found in the {@link #com_admob_android_ads_AdView} array.


          <p>Must be a color value, in the form of "<code>#<i>rgb</i></code>",
          "<code>#<i>argb</i></code>", "<code>#<i>rrggbb</i></code>",
          or "<code>#<i>aarrggbb</i></code>".

          <p>This is a private symbol.
          @attr description  Configurable primary text color. 
          @attr ref org.anddev.farmtower.R.attr#primaryTextColor
          */
        public static final int com_admob_android_ads_AdView_primaryTextColor = 1;
        /**
          <p>This symbol is the offset where the {@link org.anddev.farmtower.R.attr#secondaryTextColor}
          attribute's value can be found in the {@link #com_admob_android_ads_AdView} array.


          <p>Must be a color value, in the form of "<code>#<i>rgb</i></code>",
          "<code>#<i>argb</i></code>", "<code>#<i>rrggbb</i></code>",
          or "<code>#<i>aarrggbb</i></code>".

          <p>This is a private symbol.
          @attr description  Configurable secondary text color. 
          @attr ref org.anddev.farmtower.R.attr#secondaryTextColor
          */
        public static final int com_admob_android_ads_AdView_secondaryTextColor = 2;
        /**
          <p>This symbol is the offset where the {@link org.anddev.farmtower.R.attr#keywords}
          attribute's value can be found in the {@link #com_admob_android_ads_AdView} array.

          <p>Must be a string value, using '\\' to escape characters such as
<ul>
<li>'\\n' is a new line
<li>'\\t' is a tab
<li>'\\uxxxx' is a Unicode character
<li>'\\' is a '\' character
<li>'\\?' is a '?' character (for trigraph sequences)
<li>'\\"' is a '"' character
<li>'\\'' is an ''' character
</ul>
<p>
Note that the string is wrapped with a single quote
character so that leading or trailing whitespace is not
stripped.


          <p>This is a private symbol.
          @attr description  Keywords to refine ad targeting. 
          @attr ref org.anddev.farmtower.R.attr#keywords
          */
        public static final int com_admob_android_ads_AdView_keywords = 3;
        /**
          <p>This symbol is the offset where the {@link org.anddev.farmtower.R.attr#refreshInterval}
          attribute's value can be found in the {@link #com_admob_android_ads_AdView} array.


          <p>May be an integer value, such as "<code>100</code>".

          <p>This is a private symbol.
          @attr description  Refresh interval of AdView. 
          @attr ref org.anddev.farmtower.R.attr#refreshInterval
          */
        public static final int com_admob_android_ads_AdView_refreshInterval = 4;
    }
   public static final class color {
        public static final int of_transparent = 0x7f050000; 
    }
}
