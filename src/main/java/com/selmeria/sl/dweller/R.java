package com.selmeria.sl.dweller;

public final class R {
    public static final class anim {
        public static final int anim_left_in = 0x7f040000;
        public static final int anim_right_in = 0x7f040001;

        public static final int cancel_rc = 0x7f040002;

        public static final int cancel_rc2 = 0x7f040003;
        public static final int dialog_enter = 0x7f040004;
        public static final int dialog_exit = 0x7f040005;
        public static final int index_you = 0x7f040006;
        public static final int index_zuo = 0x7f040007;
        public static final int inputo = 0x7f040008;
        public static final int inputo_finish = 0x7f040009;
        public static final int inputodown = 0x7f04000a;
        public static final int inputos = 0x7f04000b;

        public static final int inputos_home = 0x7f04000c;

        public static final int loading_animation = 0x7f04000d;
        public static final int out_you = 0x7f04000e;
        public static final int outdowntoup = 0x7f04000f;
        public static final int outtoup = 0x7f040010;
        public static final int outtoup_finish = 0x7f040011;
        public static final int outtoups = 0x7f040012;
        public static final int outtoups_home = 0x7f040013;
        public static final int rotate = 0x7f040014;
        public static final int rotate_down = 0x7f040015;
        public static final int rotate_up = 0x7f040016;
        public static final int slide_in_from_left = 0x7f040017;
        public static final int slide_in_from_right = 0x7f040018;
        public static final int slide_left_in = 0x7f040019;

        public static final int slide_out_to_left = 0x7f04001a;
        public static final int slide_out_to_right = 0x7f04001b;
        public static final int slide_right_in = 0x7f04001c;
        public static final int umeng_socialize_fade_in = 0x7f04001d;
        public static final int umeng_socialize_fade_out = 0x7f04001e;
        public static final int umeng_socialize_shareboard_animation_in = 0x7f04001f;
        public static final int umeng_socialize_shareboard_animation_out = 0x7f040020;
        public static final int umeng_socialize_slide_in_from_bottom = 0x7f040021;
        public static final int umeng_socialize_slide_out_from_bottom = 0x7f040022;

        public static final int voice_receive = 0x7f040023;
        public static final int voice_send = 0x7f040024;
    }
    public static final class array {
        public static final int country_codes = 0x7f070000;
        public static final int gender_arr = 0x7f070003;

        public static final int health_advice = 0x7f07000c;

        public static final int huny = 0x7f070007;
        public static final int jws_lx = 0x7f07000b;
        public static final int jws_type = 0x7f070009;

        public static final int preferences_front_light_options = 0x7f070002;
        public static final int preferences_front_light_values = 0x7f070001;

        public static final int search_range = 0x7f070004;
        public static final int wenhua = 0x7f070008;
        public static final int xuexin = 0x7f070006;
        public static final int yw = 0x7f07000a;
        public static final int zhu_type = 0x7f070005;
    }
    public static final class attr {
        public static final int max = 0x7f010004;
        public static final int roundColor = 0x7f010000;
        public static final int roundProgressColor = 0x7f010001;
        public static final int roundWidth = 0x7f010002;
        public static final int textIsDisplayable = 0x7f010005;
        public static final int textSize = 0x7f010003;
        public static final int style = 0x7f010006;

        public static final int borderRadius = 0x7f010007;
        public static final int type = 0x7f010008;
        public static final int src = 0x7f010009;
        public static final int border_thickness = 0x7f01000a;
        public static final int border_inside_thickness = 0x7f01000b;
        public static final int border_outside_thickness = 0x7f01000c;
        public static final int border_color = 0x7f01000d;
        public static final int border_inside_color = 0x7f01000e;
        public static final int border_outside_color = 0x7f01000f;
        public static final int numberPickerStyle = 0x7f010010;
        public static final int solidColor = 0x7f010011;
        public static final int selectionDivider = 0x7f010012;
        public static final int selectionDividerHeight = 0x7f010013;
        public static final int selectionDividersDistance = 0x7f010014;
        public static final int internalMinHeight = 0x7f010015;
        public static final int internalMaxHeight = 0x7f010016;
        public static final int internalMinWidth = 0x7f010017;
        public static final int internalMaxWidth = 0x7f010018;
        public static final int internalLayout = 0x7f010019;
        public static final int virtualButtonPressedDrawable = 0x7f01001a;
    }
    public static final class color {
        public static final int actionbar_def_color = 0x7f08001b;

        public static final int actionbar_pres_color = 0x7f08001a;
        public static final int actionbar_sel_color = 0x7f080019;
        public static final int aliceblue = 0x7f08005d;
        public static final int antiquewhite = 0x7f080053;
        public static final int aqua = 0x7f0800b3;
        public static final int aquamarine = 0x7f080094;
        public static final int azure = 0x7f08005b;
        public static final int beige = 0x7f080058;
        public static final int bisque = 0x7f08003e;
        public static final int black = 0x7f0800c2;
        public static final int blanchedalmond = 0x7f08003c;
        public static final int blue = 0x7f0800be;
        public static final int blueviolet = 0x7f08008c;
        public static final int brown = 0x7f080081;
        public static final int btn_down = 0x7f08002b;
        public static final int btn_xxxx = 0x7f0800e1;
        public static final int burlywood = 0x7f080065;
        public static final int cadetblue = 0x7f0800a2;
        public static final int card_btn_bg_disdown = 0x7f0800e0;
        public static final int card_btn_bg_down = 0x7f0800df;
        public static final int chartreuse = 0x7f080095;
        public static final int chat_detail_hit_color = 0x7f080024;
        public static final int chat_detail_item_content_color = 0x7f080026;
        public static final int chat_detail_item_hit_color = 0x7f080025;
        public static final int chat_detail_split_line_color = 0x7f080027;
        public static final int chocolate = 0x7f080070;
        public static final int circular_progressbar_bg_color = 0x7f080016;
        public static final int circular_progressbar_color = 0x7f080015;
        public static final int color_line = 0x7f0800c3;
        public static final int contacts_pinner_bg = 0x7f08001e;
        public static final int contacts_pinner_txt = 0x7f08001f;
        public static final int contacts_txt_color = 0x7f080020;
        public static final int content_bg = 0x7f0800de;
        public static final int contents_text = 0x7f080000;
        public static final int coral = 0x7f080048;
        public static final int cornflowerblue = 0x7f0800a1;
        public static final int cornsilk = 0x7f080038;
        public static final int crimson = 0x7f080068;
        public static final int cyan = 0x7f0800b4;
        public static final int d_dep_fenlei = 0x7f0800d6;
        public static final int danGay = 0x7f0800d1;
        public static final int darkblue = 0x7f0800c0;
        public static final int darkcyan = 0x7f0800ba;
        public static final int darkgoldenrod = 0x7f080078;
        public static final int darkgray = 0x7f08007f;
        public static final int darkgreen = 0x7f0800bd;
        public static final int darkgrey = 0x7f080080;
        public static final int darkkhaki = 0x7f080075;
        public static final int darkmagenta = 0x7f08008a;
        public static final int darkolivegreen = 0x7f0800a3;
        public static final int darkorange = 0x7f080047;
        public static final int darkorchid = 0x7f080083;
        public static final int darkred = 0x7f08008b;
        public static final int darksalmon = 0x7f080062;
        public static final int darkseagreen = 0x7f080088;
        public static final int darkslateblue = 0x7f0800a6;
        public static final int darkslategray = 0x7f0800ac;
        public static final int darkslategrey = 0x7f0800ad;
        public static final int darkturquoise = 0x7f0800b8;
        public static final int darkviolet = 0x7f080085;
        public static final int deeppink = 0x7f08004c;
        public static final int deepskyblue = 0x7f0800b9;
        public static final int dialog_select_color = 0x7f080028;
        public static final int dimgray = 0x7f08009e;
        public static final int dimgrey = 0x7f08009f;
        public static final int divider = 0x7f08000c;
        public static final int dodgerblue = 0x7f0800b1;
        public static final int encode_view = 0x7f080001;
        public static final int finish_btn_clickable_color = 0x7f08002a;
        public static final int finish_btn_unclickable_color = 0x7f080029;
        public static final int firebrick = 0x7f080079;
        public static final int floralwhite = 0x7f080036;
        public static final int forestgreen = 0x7f0800af;
        public static final int friend_request_acept = 0x7f080023;
        public static final int fuchsia = 0x7f08004d;
        public static final int gainsboro = 0x7f080067;
        public static final int ghostwhite = 0x7f080055;
        public static final int gold = 0x7f080042;
        public static final int goldenrod = 0x7f08006a;
        public static final int gray = 0x7f08008f;
        public static final int green = 0x7f0800bc;
        public static final int greenblack = 0x7f0800d2;
        public static final int greenyellow = 0x7f08007d;
        public static final int grey = 0x7f080090;
        public static final int help_button_view = 0x7f0800c4;
        public static final int help_view = 0x7f0800c5;
        public static final int honeydew = 0x7f08005c;
        public static final int hotpink = 0x7f080049;
        public static final int indianred = 0x7f080072;
        public static final int indigo = 0x7f0800a4;
        public static final int ivory = 0x7f080032;
        public static final int jbl = 0x7f080030;
        public static final int jpush_blue = 0x7f08001c;
        public static final int khaki = 0x7f08005e;
        public static final int l_black = 0x7f0800da;
        public static final int l_grey = 0x7f0800d9;
        public static final int l_red = 0x7f0800db;
        public static final int lavender = 0x7f080063;
        public static final int lavenderblush = 0x7f08003a;
        public static final int lawngreen = 0x7f080096;
        public static final int lemonchiffon = 0x7f080037;
        public static final int lightblue = 0x7f08007e;
        public static final int lightcoral = 0x7f08005f;
        public static final int lightcyan = 0x7f080064;
        public static final int lightgoldenrodyellow = 0x7f080051;
        public static final int lightgray = 0x7f08006d;
        public static final int lightgreen = 0x7f080087;
        public static final int lightgrey = 0x7f08006e;
        public static final int lightpink = 0x7f080044;
        public static final int lightsalmon = 0x7f080046;
        public static final int lightseagreen = 0x7f0800b0;
        public static final int lightskyblue = 0x7f08008d;
        public static final int lightslategray = 0x7f080098;
        public static final int lightslategrey = 0x7f080099;
        public static final int lightsteelblue = 0x7f08007b;
        public static final int lightyellow = 0x7f080033;
        public static final int lime = 0x7f0800b6;
        public static final int limegreen = 0x7f0800ab;
        public static final int linen = 0x7f080052;
        public static final int listcolor = 0x7f08002f;
        public static final int login_btn_def_color = 0x7f080010;
        public static final int login_btn_sel_color = 0x7f080012;
        public static final int login_split_line_color = 0x7f08000f;
        public static final int magenta = 0x7f08004e;
        public static final int main_view_split_line_color = 0x7f08001d;
        public static final int maroon = 0x7f080093;
        public static final int me_split_line_color = 0x7f080021;
        public static final int mediumaquamarine = 0x7f0800a0;
        public static final int mediumblue = 0x7f0800bf;
        public static final int mediumorchid = 0x7f080077;
        public static final int mediumpurple = 0x7f080086;
        public static final int mediumseagreen = 0x7f0800aa;
        public static final int mediumslateblue = 0x7f080097;
        public static final int mediumspringgreen = 0x7f0800b7;
        public static final int mediumturquoise = 0x7f0800a5;
        public static final int mediumvioletred = 0x7f080073;
        public static final int midblue = 0x7f08002c;
        public static final int midnightblue = 0x7f0800b2;
        public static final int mintcream = 0x7f080056;
        public static final int mistyrose = 0x7f08003d;
        public static final int moccasin = 0x7f08003f;
        public static final int msg_list_item_sel_color = 0x7f080022;
        public static final int n_grey = 0x7f0800d8;
        public static final int navajowhite = 0x7f080040;
        public static final int navy = 0x7f0800c1;
        public static final int oldlace = 0x7f080050;
        public static final int olive = 0x7f080091;
        public static final int olivedrab = 0x7f08009c;
        public static final int orange = 0x7f080045;
        public static final int orangered = 0x7f08004b;
        public static final int orchid = 0x7f08006b;
        public static final int palegoldenrod = 0x7f080060;
        public static final int palegreen = 0x7f080084;
        public static final int paleturquoise = 0x7f08007c;
        public static final int palevioletred = 0x7f080069;
        public static final int papayawhip = 0x7f08003b;
        public static final int paper = 0x7f080031;
        public static final int peachpuff = 0x7f080041;
        public static final int peru = 0x7f080071;
        public static final int pink = 0x7f080043;
        public static final int plum = 0x7f080066;
        public static final int possible_result_points = 0x7f080002;
        public static final int powderblue = 0x7f08007a;
        public static final int purple = 0x7f080092;
        public static final int re_login_btn_def_color = 0x7f080011;

        public static final int red = 0x7f08004f;
        public static final int regist_photo_def_color = 0x7f080018;
        public static final int regist_photo_focus_color = 0x7f080017;
        public static final int relogin_txt_color = 0x7f080013;
        public static final int result_image_border = 0x7f0800c6;
        public static final int result_minor_text = 0x7f080003;
        public static final int result_points = 0x7f080004;
        public static final int result_text = 0x7f080005;
        public static final int result_view = 0x7f080006;
        public static final int rosybrown = 0x7f080076;
        public static final int royalblue = 0x7f0800a8;
        public static final int saddlebrown = 0x7f080089;
        public static final int salmon = 0x7f080054;
        public static final int sandybrown = 0x7f08005a;
        public static final int sbc_header_text = 0x7f0800c7;
        public static final int sbc_header_view = 0x7f0800c8;
        public static final int sbc_layout_view = 0x7f0800ca;
        public static final int sbc_list_item = 0x7f0800c9;
        public static final int sbc_page_number_text = 0x7f0800cb;
        public static final int sbc_snippet_text = 0x7f0800cc;
        public static final int script = 0x7f0800d5;
        public static final int seagreen = 0x7f0800ae;
        public static final int seashell = 0x7f080039;
        public static final int share_text = 0x7f0800cd;
        public static final int share_view = 0x7f0800ce;
        public static final int sienna = 0x7f080082;
        public static final int silver = 0x7f080074;
        public static final int skyblue = 0x7f08008e;
        public static final int slateblue = 0x7f08009d;
        public static final int slategray = 0x7f08009a;
        public static final int slategrey = 0x7f08009b;
        public static final int snow = 0x7f080035;
        public static final int springgreen = 0x7f0800b5;
        public static final int status_text = 0x7f080007;
        public static final int status_view = 0x7f0800cf;
        public static final int steelblue = 0x7f0800a7;
        public static final int swich_user_sel_color = 0x7f080014;
        public static final int system_bg = 0x7f0800dc;
        public static final int system_tabhost_textcolor = 0x7f08000e;
        public static final int system_top_bg = 0x7f0800dd;
        public static final int tan = 0x7f08006f;
        public static final int teal = 0x7f0800bb;
        public static final int textblue = 0x7f08000b;
        public static final int thistle = 0x7f08006c;
        public static final int ti = 0x7f0800d4;
        public static final int titlebar_bg_color = 0x7f08000d;
        public static final int tomato = 0x7f08004a;
        public static final int transparent = 0x7f080008;
        public static final int transparent_background = 0x7f0800d3;
        public static final int turquoise = 0x7f0800a9;
        public static final int umeng_socialize_color_group = 0x7f0800e3;
        public static final int umeng_socialize_comments_bg = 0x7f0800e2;
        public static final int umeng_socialize_divider = 0x7f0800e6;
        public static final int umeng_socialize_edit_bg = 0x7f0800ed;
        public static final int umeng_socialize_grid_divider_line = 0x7f0800ee;
        public static final int umeng_socialize_list_item_bgcolor = 0x7f0800e5;
        public static final int umeng_socialize_list_item_textcolor = 0x7f0800e4;
        public static final int umeng_socialize_text_friends_list = 0x7f0800e9;
        public static final int umeng_socialize_text_share_content = 0x7f0800ea;
        public static final int umeng_socialize_text_time = 0x7f0800e7;
        public static final int umeng_socialize_text_title = 0x7f0800e8;
        public static final int umeng_socialize_text_ucenter = 0x7f0800ec;
        public static final int umeng_socialize_ucenter_bg = 0x7f0800eb;
        public static final int unknowncolor = 0x7f08002d;
        public static final int v_grey = 0x7f0800d7;
        public static final int viewfinder_frame = 0x7f0800d0;
        public static final int viewfinder_laser = 0x7f080009;
        public static final int viewfinder_mask = 0x7f08000a;
        public static final int violet = 0x7f080061;
        public static final int wheat = 0x7f080059;
        public static final int white = 0x7f08002e;
        public static final int whitesmoke = 0x7f080057;
        public static final int yellow = 0x7f080034; }
    public static final class dimen {
        public static final int activity_horizontal_margin = 0x7f090000;
        public static final int activity_vertical_margin = 0x7f090001;

        /** 半个空间单位 *
         * *
         */
        public static final int half_padding = 0x7f090003;

        /** 标准空间单位 *
         * *
         */
        public static final int standard_padding = 0x7f090002;

        /** 更新控件单位 *
         * *
         */
        public static final int updatebar_height = 0x7f090004;
        public static final int updatebar_content_height = 0x7f090005;
        public static final int updatebar_padding = 0x7f090006;
        public static final int main_hn_heigh = 0x7f090007;
        public static final int health_resource_hospital_width = 0x7f090008;

        public static final int health_resource_hospital_heigh = 0x7f090009;
        /** 圆角大小
         * */
        public static final int mian_pic_radius = 0x7f09000a;
        public static final int mian_pic_textsize = 0x7f09000b;
        public static final int medicalinfo_et_height = 0x7f09000c;
        public static final int title_width = 0x7f09000d;
        public static final int title_bar_txt_size = 0x7f09000e;
        public static final int default_btn_radius = 0x7f09000f;
        public static final int view_left_right_padding = 0x7f090010;
        public static final int title_bar_height = 0x7f090011;
        public static final int login_email_txt_size = 0x7f090012;
        public static final int login_regist_head_icon_size = 0x7f090013;
        public static final int add_friend_txt_size = 0x7f090014;
        public static final int msg_del_offset = 0x7f090015;
        /** 字体大小 *
         * *
         */
        public static final int text_minimum_size = 0x7f090016;
        public static final int text_default_size = 0x7f090017;

        public static final int text_small_size = 0x7f090018;
        public static final int text_medium_size = 0x7f090019;
        public static final int text_large_size = 0x7f09001a;
        /** 字体 view
         * 内容 的 pading */
        public static final int default_padding_top = 0x7f09001b;
        public static final int default_padding_bottom = 0x7f09001c;
        public static final int default_padding_right = 0x7f09001d;
        public static final int default_padding_left = 0x7f09001e;
        public static final int contact_item_padding_left = 0x7f09001f;
        public static final int item_head_icon_size = 0x7f090020;
        public static final int chat_head_icon_size = 0x7f090021;
        public static final int save_btn_height = 0x7f090022;
        public static final int alphabet_size = 0x7f090023;
        public static final int umeng_socialize_pad_window_height = 0x7f090024;
        public static final int umeng_socialize_pad_window_width = 0x7f090025;
    }
    public static final class drawable {
        public static final int add_contact_icon = 0x7f020000;
        public static final int advice_dian = 0x7f020001;
        public static final int apptheme_btn_radio_off_holo_light = 0x7f020002;
        public static final int apptheme_btn_radio_on_holo_light = 0x7f020003;
        public static final int apptheme_spinner_default_holo_light = 0x7f020004;
        public static final int apptheme_textfield_default_holo_light = 0x7f020005;
        public static final int arrow = 0x7f020006;
        public static final int arrow_expand = 0x7f020007;
        public static final int arrow_shrinkage = 0x7f020008;
        public static final int autonomous_detection_icon = 0x7f020009;
        public static final int back_icon = 0x7f02000a;
        public static final int baolushi_icon = 0x7f02000b;
        public static final int basic_message_icon = 0x7f02000c;
        public static final int beij = 0x7f02000d;
        public static final int benchmarks_icon = 0x7f02000e;
        public static final int bg_advice = 0x7f02000f;
        public static final int bg_advice_doc = 0x7f020010;
        public static final int bg_btn_reg_agree = 0x7f020011;
        public static final int bg_btn_reg_noclick = 0x7f020012;
        public static final int bg_btn_reg_nor = 0x7f020013;

        public static final int bg_btnrg_normal = 0x7f020014;

        public static final int bg_btnrg_pressed = 0x7f020015;

        public static final int bg_edittext = 0x7f020016;
        public static final int bg_scheme = 0x7f020017;
        public static final int bg_yuan = 0x7f020018;
        public static final int blue_heart = 0x7f020019;
        public static final int btn = 0x7f02001a;
        public static final int btn_add = 0x7f02001b;
        public static final int btn_back_click = 0x7f02001c;
        public static final int btn_back_default = 0x7f02001d;
        public static final int btn_delete = 0x7f02001e;
        public static final int btn_findpwd_click = 0x7f02001f;
        public static final int btn_findpwd_default = 0x7f020020;
        public static final int btn_login_bg = 0x7f020021;
        public static final int btn_login_click = 0x7f020022;
        public static final int btn_login_default = 0x7f020023;
        public static final int btn_minus = 0x7f020024;
        public static final int btn_pinggu_bg = 0x7f020025;
        public static final int btn_register_click = 0x7f020026;
        public static final int btn_register_default = 0x7f020027;
        public static final int btn_xjt = 0x7f020028;
        public static final int btn_yuyue_zhuanke = 0x7f020029;
        public static final int business_card = 0x7f02002a;
        public static final int button = 0x7f02002b;
        public static final int button_padding_gray = 0x7f02002c;
        public static final int button_padding_green = 0x7f02002d;
        public static final int button_red = 0x7f02002e;
        public static final int button_white = 0x7f02002f;
        public static final int call_bk = 0x7f020030;
        public static final int cancel_record = 0x7f020031;
        public static final int canji_icon = 0x7f020032;
        public static final int canjizheng_icon = 0x7f020033;
        public static final int changzhu_icon = 0x7f020034;
        public static final int chat_detail = 0x7f020035;
        public static final int chat_detail_bg = 0x7f020036;
        public static final int chat_detail_item_bg = 0x7f020037;
        public static final int chat_detail_pre = 0x7f020038;
        public static final int chat_input_bg = 0x7f020039;

        public static final int checkbox_checked = 0x7f02003a;

        public static final int checkbox_uncheck = 0x7f02003b;
        public static final int choice_agree = 0x7f02003c;
        public static final int choice_n = 0x7f02003d;
        public static final int circle_add_member_normal = 0x7f02003e;
        public static final int clipboard = 0x7f02003f;
        public static final int close_dot = 0x7f020040;
        public static final int close_push = 0x7f020041;
        public static final int conclusion_dian = 0x7f020042;
    }
}
