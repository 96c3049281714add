package cn.hzw.imageselector;

public final class R {
	private R() {
	}

	public static final class attr {
		public static final int miv_is_ignore_alpha = 2130969266;
		public static final int miv_is_show_mask_on_click = 2130969267;
		public static final int miv_mask_color = 2130969268;
		public static final int miv_mask_level = 2130969269;
		public static final int mtv_text_color_disable = 2130969304;
		public static final int mtv_text_color_pressed = 2130969305;
		public static final int riv_height = 2130969401;
		public static final int riv_height_to_width_ratio = 2130969402;
		public static final int riv_is_height_fix_drawable_size_ratio = 2130969403;
		public static final int riv_is_width_fix_drawable_size_ratio = 2130969404;
		public static final int riv_max_height_when_height_fix_drawable = 2130969405;
		public static final int riv_max_width_when_width_fix_drawable = 2130969406;
		public static final int riv_width = 2130969407;
		public static final int riv_width_to_height_ratio = 2130969408;
		public static final int rpb_background = 2130969411;
		public static final int rpb_background_width = 2130969412;
		public static final int rpb_color = 2130969413;
		public static final int rpb_max_progress = 2130969414;
		public static final int rpb_progress = 2130969415;
		public static final int rpb_width = 2130969416;
		public static final int sel_background = 2130969435;
		public static final int sel_background_border_color = 2130969436;
		public static final int sel_background_border_pressed = 2130969438;
		public static final int sel_background_border_width = 2130969440;
		public static final int sel_background_corner_bottomLeft = 2130969441;
		public static final int sel_background_corner_bottomRight = 2130969442;
		public static final int sel_background_corner_topLeft = 2130969443;
		public static final int sel_background_corner_topRight = 2130969444;
		public static final int sel_background_corners = 2130969445;
		public static final int sel_background_pressed = 2130969447;
		public static final int sel_background_shape = 2130969457;
		public static final int siv_border_color = 2130969500;
		public static final int siv_border_size = 2130969501;
		public static final int siv_round_radius = 2130969502;
		public static final int siv_round_radius_leftBottom = 2130969503;
		public static final int siv_round_radius_leftTop = 2130969504;
		public static final int siv_round_radius_rightBottom = 2130969505;
		public static final int siv_round_radius_rightTop = 2130969506;
		public static final int siv_shape = 2130969507;
		public static final int spv_center_item_background = 2130969519;
		public static final int spv_center_item_position = 2130969520;
		public static final int spv_disallow_intercept_touch = 2130969521;
		public static final int spv_end_color = 2130969525;
		public static final int spv_is_circulation = 2130969526;
		public static final int spv_max_text_size = 2130969529;
		public static final int spv_min_text_size = 2130969531;
		public static final int spv_start_color = 2130969533;
		public static final int spv_visible_item_count = 2130969534;

		private attr() {
		}
	}

	public static final class drawable {
		public static final int imageselector_image_selected = 2131231008;
		public static final int imageselector_loading = 2131231009;

		private drawable() {
		}
	}

	public static final class id {
		public static final int background = 2131361907;
		public static final int btn_back = 2131361926;
		public static final int btn_enter = 2131361931;
		public static final int circle = 2131361993;
		public static final int foreground = 2131362208;
		public static final int image = 2131362239;
		public static final int image_selected = 2131362275;
		public static final int line = 2131362346;
		public static final int list_image = 2131362362;
		public static final int oval = 2131362503;
		public static final int rect = 2131362546;
		public static final int ring = 2131362622;

		private id() {
		}
	}

	public static final class layout {
		public static final int activity_image_selector = 2131558445;
		public static final int imageselector_item = 2131558539;

		private layout() {
		}
	}

	public static final class string {
		public static final int graffiti_imageselector_app_name = 2131820800;

		private string() {
		}
	}

	public static final class styleable {
		public static final int MaskImageView_miv_is_ignore_alpha = 0;
		public static final int MaskImageView_miv_is_show_mask_on_click = 1;
		public static final int MaskImageView_miv_mask_color = 2;
		public static final int MaskImageView_miv_mask_level = 3;
		public static final int MaskImageView_miv_pressed_alpha = 4;
		public static final int MaskImageView_sel_background = 5;
		public static final int MaskImageView_sel_background_border_color = 6;
		public static final int MaskImageView_sel_background_border_disable = 7;
		public static final int MaskImageView_sel_background_border_pressed = 8;
		public static final int MaskImageView_sel_background_border_selected = 9;
		public static final int MaskImageView_sel_background_border_width = 10;
		public static final int MaskImageView_sel_background_corner_bottomLeft = 11;
		public static final int MaskImageView_sel_background_corner_bottomRight = 12;
		public static final int MaskImageView_sel_background_corner_topLeft = 13;
		public static final int MaskImageView_sel_background_corner_topRight = 14;
		public static final int MaskImageView_sel_background_corners = 15;
		public static final int MaskImageView_sel_background_disable = 16;
		public static final int MaskImageView_sel_background_pressed = 17;
		public static final int MaskImageView_sel_background_ripple = 18;
		public static final int MaskImageView_sel_background_ripple_mask = 19;
		public static final int MaskImageView_sel_background_ripple_mask_corner_bottomLeft = 20;
		public static final int MaskImageView_sel_background_ripple_mask_corner_bottomRight = 21;
		public static final int MaskImageView_sel_background_ripple_mask_corner_topLeft = 22;
		public static final int MaskImageView_sel_background_ripple_mask_corner_topRight = 23;
		public static final int MaskImageView_sel_background_ripple_mask_corners = 24;
		public static final int MaskImageView_sel_background_ripple_mask_shape = 25;
		public static final int MaskImageView_sel_background_selected = 26;
		public static final int MaskImageView_sel_background_shape = 27;
		public static final int[] MaskImageView = {2130969266, 2130969267, 2130969268, 2130969269, 2130969270,
				2130969435, 2130969436, 2130969437, 2130969438, 2130969439, 2130969440, 2130969441, 2130969442,
				2130969443, 2130969444, 2130969445, 2130969446, 2130969447, 2130969448, 2130969449, 2130969450,
				2130969451, 2130969452, 2130969453, 2130969454, 2130969455, 2130969456, 2130969457};
		public static final int RatioImageView_riv_height = 0;
		public static final int RatioImageView_riv_height_to_width_ratio = 1;
		public static final int RatioImageView_riv_is_height_fix_drawable_size_ratio = 2;
		public static final int RatioImageView_riv_is_width_fix_drawable_size_ratio = 3;
		public static final int RatioImageView_riv_max_height_when_height_fix_drawable = 4;
		public static final int RatioImageView_riv_max_width_when_width_fix_drawable = 5;
		public static final int RatioImageView_riv_width = 6;
		public static final int RatioImageView_riv_width_to_height_ratio = 7;
		public static final int RatioImageView_sel_background = 8;
		public static final int RatioImageView_sel_background_border_color = 9;
		public static final int RatioImageView_sel_background_border_disable = 10;
		public static final int RatioImageView_sel_background_border_pressed = 11;
		public static final int RatioImageView_sel_background_border_selected = 12;
		public static final int RatioImageView_sel_background_border_width = 13;
		public static final int RatioImageView_sel_background_corner_bottomLeft = 14;
		public static final int RatioImageView_sel_background_corner_bottomRight = 15;
		public static final int RatioImageView_sel_background_corner_topLeft = 16;
		public static final int RatioImageView_sel_background_corner_topRight = 17;
		public static final int RatioImageView_sel_background_corners = 18;
		public static final int RatioImageView_sel_background_disable = 19;
		public static final int RatioImageView_sel_background_pressed = 20;
		public static final int RatioImageView_sel_background_ripple = 21;
		public static final int RatioImageView_sel_background_ripple_mask = 22;
		public static final int RatioImageView_sel_background_ripple_mask_corner_bottomLeft = 23;
		public static final int RatioImageView_sel_background_ripple_mask_corner_bottomRight = 24;
		public static final int RatioImageView_sel_background_ripple_mask_corner_topLeft = 25;
		public static final int RatioImageView_sel_background_ripple_mask_corner_topRight = 26;
		public static final int RatioImageView_sel_background_ripple_mask_corners = 27;
		public static final int RatioImageView_sel_background_ripple_mask_shape = 28;
		public static final int RatioImageView_sel_background_selected = 29;
		public static final int RatioImageView_sel_background_shape = 30;
		public static final int[] RatioImageView = {2130969401, 2130969402, 2130969403, 2130969404, 2130969405,
				2130969406, 2130969407, 2130969408, 2130969435, 2130969436, 2130969437, 2130969438, 2130969439,
				2130969440, 2130969441, 2130969442, 2130969443, 2130969444, 2130969445, 2130969446, 2130969447,
				2130969448, 2130969449, 2130969450, 2130969451, 2130969452, 2130969453, 2130969454, 2130969455,
				2130969456, 2130969457};
		public static final int RoundProgressBar_rpb_background = 0;
		public static final int RoundProgressBar_rpb_background_width = 1;
		public static final int RoundProgressBar_rpb_color = 2;
		public static final int RoundProgressBar_rpb_max_progress = 3;
		public static final int RoundProgressBar_rpb_progress = 4;
		public static final int RoundProgressBar_rpb_width = 5;
		public static final int[] RoundProgressBar = {2130969411, 2130969412, 2130969413, 2130969414, 2130969415,
				2130969416};
		public static final int STextView_mtv_text_color_disable = 0;
		public static final int STextView_mtv_text_color_pressed = 1;
		public static final int STextView_sel_background = 2;
		public static final int STextView_sel_background_border_color = 3;
		public static final int STextView_sel_background_border_disable = 4;
		public static final int STextView_sel_background_border_pressed = 5;
		public static final int STextView_sel_background_border_selected = 6;
		public static final int STextView_sel_background_border_width = 7;
		public static final int STextView_sel_background_corner_bottomLeft = 8;
		public static final int STextView_sel_background_corner_bottomRight = 9;
		public static final int STextView_sel_background_corner_topLeft = 10;
		public static final int STextView_sel_background_corner_topRight = 11;
		public static final int STextView_sel_background_corners = 12;
		public static final int STextView_sel_background_disable = 13;
		public static final int STextView_sel_background_pressed = 14;
		public static final int STextView_sel_background_ripple = 15;
		public static final int STextView_sel_background_ripple_mask = 16;
		public static final int STextView_sel_background_ripple_mask_corner_bottomLeft = 17;
		public static final int STextView_sel_background_ripple_mask_corner_bottomRight = 18;
		public static final int STextView_sel_background_ripple_mask_corner_topLeft = 19;
		public static final int STextView_sel_background_ripple_mask_corner_topRight = 20;
		public static final int STextView_sel_background_ripple_mask_corners = 21;
		public static final int STextView_sel_background_ripple_mask_shape = 22;
		public static final int STextView_sel_background_selected = 23;
		public static final int STextView_sel_background_shape = 24;
		public static final int STextView_stv_text_color_disable = 25;
		public static final int STextView_stv_text_color_pressed = 26;
		public static final int STextView_stv_text_color_selected = 27;
		public static final int[] STextView = {2130969304, 2130969305, 2130969435, 2130969436, 2130969437, 2130969438,
				2130969439, 2130969440, 2130969441, 2130969442, 2130969443, 2130969444, 2130969445, 2130969446,
				2130969447, 2130969448, 2130969449, 2130969450, 2130969451, 2130969452, 2130969453, 2130969454,
				2130969455, 2130969456, 2130969457, 2130969620, 2130969621, 2130969622};
		public static final int ScrollPickerView_spv_center_item_background = 0;
		public static final int ScrollPickerView_spv_center_item_position = 1;
		public static final int ScrollPickerView_spv_disallow_intercept_touch = 2;
		public static final int ScrollPickerView_spv_is_circulation = 3;
		public static final int ScrollPickerView_spv_orientation = 4;
		public static final int ScrollPickerView_spv_visible_item_count = 5;
		public static final int[] ScrollPickerView = {2130969519, 2130969520, 2130969521, 2130969526, 2130969532,
				2130969534};
		public static final int ShapeImageView_sel_background = 0;
		public static final int ShapeImageView_sel_background_border_color = 1;
		public static final int ShapeImageView_sel_background_border_disable = 2;
		public static final int ShapeImageView_sel_background_border_pressed = 3;
		public static final int ShapeImageView_sel_background_border_selected = 4;
		public static final int ShapeImageView_sel_background_border_width = 5;
		public static final int ShapeImageView_sel_background_corner_bottomLeft = 6;
		public static final int ShapeImageView_sel_background_corner_bottomRight = 7;
		public static final int ShapeImageView_sel_background_corner_topLeft = 8;
		public static final int ShapeImageView_sel_background_corner_topRight = 9;
		public static final int ShapeImageView_sel_background_corners = 10;
		public static final int ShapeImageView_sel_background_disable = 11;
		public static final int ShapeImageView_sel_background_pressed = 12;
		public static final int ShapeImageView_sel_background_ripple = 13;
		public static final int ShapeImageView_sel_background_ripple_mask = 14;
		public static final int ShapeImageView_sel_background_ripple_mask_corner_bottomLeft = 15;
		public static final int ShapeImageView_sel_background_ripple_mask_corner_bottomRight = 16;
		public static final int ShapeImageView_sel_background_ripple_mask_corner_topLeft = 17;
		public static final int ShapeImageView_sel_background_ripple_mask_corner_topRight = 18;
		public static final int ShapeImageView_sel_background_ripple_mask_corners = 19;
		public static final int ShapeImageView_sel_background_ripple_mask_shape = 20;
		public static final int ShapeImageView_sel_background_selected = 21;
		public static final int ShapeImageView_sel_background_shape = 22;
		public static final int ShapeImageView_siv_border_color = 23;
		public static final int ShapeImageView_siv_border_size = 24;
		public static final int ShapeImageView_siv_round_radius = 25;
		public static final int ShapeImageView_siv_round_radius_leftBottom = 26;
		public static final int ShapeImageView_siv_round_radius_leftTop = 27;
		public static final int ShapeImageView_siv_round_radius_rightBottom = 28;
		public static final int ShapeImageView_siv_round_radius_rightTop = 29;
		public static final int ShapeImageView_siv_shape = 30;
		public static final int[] ShapeImageView = {2130969435, 2130969436, 2130969437, 2130969438, 2130969439,
				2130969440, 2130969441, 2130969442, 2130969443, 2130969444, 2130969445, 2130969446, 2130969447,
				2130969448, 2130969449, 2130969450, 2130969451, 2130969452, 2130969453, 2130969454, 2130969455,
				2130969456, 2130969457, 2130969500, 2130969501, 2130969502, 2130969503, 2130969504, 2130969505,
				2130969506, 2130969507};
		public static final int[] View = {16842752, 16842970, 2130969335, 2130969338, 2130969719};
		public static final int View_android_focusable = 1;
		public static final int View_android_theme = 0;
		public static final int View_paddingEnd = 2;
		public static final int View_paddingStart = 3;
		public static final int View_theme = 4;

		private styleable() {
		}
	}
}
