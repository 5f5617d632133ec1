package com.selmeria.sl.dweller;

public final class R {
	public static final class styleable {
		public static final int[] CustomImageView = { 0x7f010007, 0x7f010008,
				0x7f010009 };

		public static final int CustomImageView_borderRadius = 0;

		public static final int CustomImageView_src = 2;

		public static final int CustomImageView_type = 1;

		public static final int[] NumberPicker = { 0x7f010011, 0x7f010012,
				0x7f010013,0x7f010014,0x7f010015,0x7f010016,0x7f010017,
				0x7f010018,0x7f010019,0x7f01001a };

		public static final int NumberPicker_internalLayout = 8;

		public static final int NumberPicker_selectionDivider = 1;

		public static final int NumberPicker_selectionDividerHeight = 2;

		public static final int NumberPicker_selectionDividersDistance = 3;

		public static final int NumberPicker_internalMaxHeight = 5;

		public static final int NumberPicker_internalMinHeight = 4;

		public static final int NumberPicker_internalMaxWidth = 7;

		public static final int NumberPicker_internalMinWidth = 6;

		public static final int NumberPicker_virtualButtonPressedDrawable = 9;

		public static final int NumberPicker_solidColor = 0;

		public static final int[] RoundProgressBar = { 0x7f010000, 0x7f010001,
				0x7f010002,0x7f010003,0x7f010004,0x7f010005,0x7f010006 };

		public static final int RoundProgressBar_roundColor = 0;

		public static final int RoundProgressBar_roundProgressColor = 1;

		public static final int RoundProgressBar_roundWidth = 2;

		public static final int RoundProgressBar_textSize = 3;

		public static final int RoundProgressBar_max = 4;

		public static final int RoundProgressBar_textIsDisplayable = 5;

		public static final int RoundProgressBar_style = 6;

		public static final int[] roundedimageview = { 0x7f01000a, 0x7f01000b,
				0x7f01000c,0x7f01000d,0x7f01000e,0x7f01000f };
		public static final int roundedimageview_border_thickness = 0;
		public static final int roundedimageview_border_inside_thickness = 1;
		public static final int roundedimageview_border_outside_thickness = 2;
		public static final int roundedimageview_border_color = 3;
		public static final int roundedimageview_border_inside_color = 4;
		public static final int roundedimageview_border_outside_color = 5;
	}

	public static final class style {
		public static final int round_check_box_style = 0x7f0c0021;
		public static final int default_check_box_style = 0x7f0c0029;
		public static final int SexSettingDialog = 0x7f0c002a;
		public static final int LoadingDialog = 0x7f0c002b;
		public static final int ChatItemOptionItem = 0x7f0c0030;
		public static final int SystemText_buttom = 0x7f0c001b;
		public static final int SystemImageView_buttom = 0x7f0c001a;
		public static final int MMTabButton = 0x7f0c0019;
		public static final int HorizontalSlide = 0x7f0c001f;
		public static final int AnimFade = 0x7f0c0020;
		public static final int AnimBottom = 0x7f0c000b;
		public static final int AnimBottoms = 0x7f0c001c;
		public static final int Dialog = 0x7f0c000a;
		public static final int dialog = 0x7f0c0015;
		public static final int loading_dialog = 0x7f0c001d;
		public static final int ProgressBar_Mini = 0x7f0c0016;
		public static final int ProgressBar_volume = 0x7f0c0017;
		public static final int SettingItemStyle = 0x7f0c0024;
		public static final int SettingItem = 0x7f0c002d;
		public static final int SettingItemHit = 0x7f0c002e;
		public static final int SettingItemSwitch = 0x7f0c002f;
		public static final int MeItemStyle = 0x7f0c0023;
		public static final int SettingItemSubTitle = 0x7f0c002c;
		public static final int ChatDetailItemHit = 0x7f0c0025;
		public static final int ChatDetailItemContent = 0x7f0c0026;
		public static final int ChatDetailItem = 0x7f0c0027;
		public static final int ChatDetailArrow = 0x7f0c0028;
		public static final int roomRatingBar = 0x7f0c003a;
		public static final int roomRatingBar2 = 0x7f0c003b;
		public static final int NPWidget = 0x7f0c003c;
		public static final int NPWidget_NumberPicker = 0x7f0c003d;
		public static final int NPWidget_Holo_NumberPicker = 0x7f0c003e;
		public static final int NPWidget_Holo_Light_NumberPicker = 0x7f0c003f;
		public static final int ActionBarItem = 0x7f0c0022;
		public static final int edittext_style = 0x7f0c0005;
		public static final int sy_text = 0x7f0c000f;
		public static final int dz_text = 0x7f0c0011;
		public static final int top_title = 0x7f0c0010;
		public static final int system_text = 0x7f0c0012;
		public static final int top_titles = 0x7f0c0013;
		public static final int notitle = 0x7f0c001e;
		public static final int system_background = 0x7f0c0018;
		public static final int chat_text_date_style = 0x7f0c0031;
		public static final int chat_text_name_style = 0x7f0c0034;
		public static final int pc_item_text = 0x7f0c0014;
		public static final int tv_style = 0x7f0c0006;
		public static final int tvs_style = 0x7f0c0007;
		public static final int ggws_gxy_glk_divider = 0x7f0c0009;
		public static final int jkda_text = 0x7f0c0008;
		public static final int Medicalfile_text = 0x7f0c0004;

		public static final int MyDialogStyle = 0x7f0c000d;

		public static final int MyDialogStyleBottom = 0x7f0c000e;

		public static final int msg_text_style_s = 0x7f0c000c;

		public static final int MyRadioButton = 0x7f0c0002;

		public static final int MyRadioButton1 = 0x7f0c0003;

		public static final int AppBaseTheme = 0x7f0c0000;

		public static final int AppTheme = 0x7f0c0001;
		public static final int SampleTheme = 0x7f0c0040;
		public static final int SampleTheme_Light = 0x7f0c0041;
		public static final int umeng_socialize_action_bar_itemlayout = 0x7f0c0042;
		public static final int umeng_socialize_action_bar_item_im = 0x7f0c0043;
		public static final int umeng_socialize_action_bar_item_tv = 0x7f0c0044;
		public static final int umeng_socialize_popup_dialog_anim = 0x7f0c0045;
		public static final int umeng_socialize_popup_dialog = 0x7f0c0046;
		public static final int umeng_socialize_dialog_animations = 0x7f0c0047;
		public static final int umeng_socialize_dialog_anim_fade = 0x7f0c0048;
		public static final int umeng_socialize_shareboard_animation = 0x7f0c0049;
		public static final int Theme_UMDialog = 0x7f0c004a;
		public static final int Theme_UMDefault = 0x7f0c004b;
		public static final int umeng_socialize_divider = 0x7f0c004c;
		public static final int umeng_socialize_list_item = 0x7f0c004d;
		public static final int umeng_socialize_edit_padding = 0x7f0c004e;

		public static final int record_voice_dialog = 0x7f0c0037;
		public static final int myDialog=0x7f0c0036;
		public static final int group_setting_dialog=0x7f0c0035;
		public static final int msg_text_style=0x7f0c0033;
		public static final int chat_content_style=0x7f0c0032;
		public static final int chat_content_date_style=0x7f0c0038;
		public static final int login_dialog_style=0x7f0c0039;
	}
	public static final class xml {
		public static final int preferences = 0x7f050000;
	}
}
