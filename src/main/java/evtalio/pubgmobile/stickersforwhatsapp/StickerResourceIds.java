/*
 * Holds a flat table of named integer ids as constants in the nested class Id, so other code can
 * refer to them by name rather than by number. The 435 values run without gaps from 2131230720 to
 * 2131231154, one per name, in character-code order of the names, so upper-case names such as ALT
 * come before lower-case ones such as action0. Most are compile-time constants given at their
 * declaration. 26 are blank finals that the static block at the end of Id assigns, which changes
 * how Java treats them in other classes though not their values. The class keeps no state beyond
 * these fixed numbers.
 */
package evtalio.pubgmobile.stickersforwhatsapp;

/**
 * Only a container: it declares no fields or methods of its own, and every constant lives in Id,
 * so a reference reads as StickerResourceIds.Id plus the field name.
 */
public final class StickerResourceIds {
    /**
     * Each field is public, static and final, so no value can change at run time and no instance
     * of Id is needed to read one. Field names are case-sensitive, so CIRCLE and circle are
     * separate constants with separate values, 2131230723 against 2131230810.
     */
    public static final class Id {
        /**
         * Upper-case letters have lower character codes than lower-case ones, which is why this
         * run from ALT to TV_Text takes the lowest values, 2131230720 through 2131230738, ahead of
         * action0 at 2131230739.
         */
        public static final int ALT = 2131230720;
        public static final int BOTTOM_LEFT = 2131230721;
        public static final int BOTTOM_RIGHT = 2131230722;
        public static final int CIRCLE = 2131230723;
        public static final int CTRL = 2131230724;
        public static final int CV_TEXT = 2131230725;
        /**
         * DownloadBAr and DownloadBAr1 are blank finals whose values, 2131230726 and 2131230727,
         * are set in the static block, filling the gap between CV_TEXT at 2131230725 and ET_text
         * at 2131230728. Because they are not constant expressions, neither can serve as a case
         * label in a switch, while CV_TEXT can.
         */
        public static final int DownloadBAr;
        public static final int DownloadBAr1;
        public static final int ET_text = 2131230728;
        public static final int FLOWER = 2131230729;
        public static final int FLText = 2131230730;
        public static final int FUNCTION = 2131230731;
        public static final int LLendlayout = 2131230732;
        public static final int META = 2131230733;
        public static final int SHIFT = 2131230734;
        public static final int SYM = 2131230735;
        public static final int TOP_LEFT = 2131230736;
        public static final int TOP_RIGHT = 2131230737;
        public static final int TV_Text = 2131230738;
        /**
         * The action_ names sit together only because of the name sort, and their values rise by
         * one each, so action0 at 2131230739 leads straight into action_bar at 2131230740, since
         * the digit 0 sorts before the underscore.
         */
        public static final int action0 = 2131230739;
        public static final int action_bar = 2131230740;
        public static final int action_bar_activity_content = 2131230741;
        public static final int action_bar_container = 2131230742;
        public static final int action_bar_root = 2131230743;
        public static final int action_bar_spinner = 2131230744;
        public static final int action_bar_subtitle = 2131230745;
        public static final int action_bar_title = 2131230746;
        public static final int action_container = 2131230747;
        public static final int action_context_bar = 2131230748;
        public static final int action_divider = 2131230749;
        public static final int action_image = 2131230750;
        public static final int action_info = 2131230751;
        public static final int action_menu_divider = 2131230752;
        public static final int action_menu_presenter = 2131230753;
        public static final int action_mode_bar = 2131230754;
        public static final int action_mode_bar_stub = 2131230755;
        public static final int action_mode_close_button = 2131230756;
        public static final int action_text = 2131230757;
        public static final int actions = 2131230758;
        public static final int activity_chooser_view_content = 2131230759;
        public static final int activity_demo = 2131230760;
        /**
         * adView and add get 2131230761 and 2131230762 in the static block, which keeps the run
         * unbroken from activity_demo at 2131230760 to add_button_on_list at 2131230763. adView
         * sorts before add because V has a lower code than d.
         */
        public static final int adView;
        public static final int add;
        public static final int add_button_on_list = 2131230763;
        /**
         * Both add_to_whatsapp_button fields are blank finals set later to 2131230764 and
         * 2131230765. Code in another class that reads either one fetches it from Id at run time,
         * and that read first runs the static initializer of Id if it has not run yet.
         */
        public static final int add_to_whatsapp_button;
        public static final int add_to_whatsapp_button_wa;
        public static final int addnewstriker = 2131230766;
        public static final int adjust_height = 2131230767;
        public static final int adjust_width = 2131230768;
        /**
         * ads_apps gets 2131230769 in the static block and follows adjust_width at 2131230768,
         * because s sorts after j.
         */
        public static final int ads_apps;
        public static final int alertTitle = 2131230770;
        public static final int all = 2131230771;
        public static final int already_added_text = 2131230772;
        public static final int always = 2131230773;
        public static final int app_toolbar = 2131230774;
        public static final int appimage = 2131230775;
        public static final int applistmain = 2131230776;
        public static final int appname = 2131230777;
        /**
         * aredyadded gets 2131230778 in the static block and sits between appname at 2131230777
         * and async at 2131230779.
         */
        public static final int aredyadded;
        public static final int async = 2131230779;
        public static final int author = 2131230780;
        public static final int auto = 2131230781;
        public static final int barrier = 2131230782;
        public static final int beginning = 2131230783;
        public static final int bg_button = 2131230784;
        public static final int bg_buttons = 2131230785;
        public static final int black_button = 2131230786;
        public static final int blocking = 2131230787;
        public static final int border = 2131230788;
        public static final int bottom = 2131230789;
        public static final int bottomBar = 2131230790;
        public static final int bottomBar1 = 2131230791;
        public static final int brushContainingView = 2131230792;
        public static final int btn = 2131230793;
        public static final int button = 2131230794;
        public static final int buttonPanel = 2131230795;
        public static final int cancel_action = 2131230796;
        /**
         * Of the four cardView_tag fields, only 1 and 2 are blank finals, set to 2131230797 and
         * 2131230798, while 3 and 4 are plain constants at 2131230799 and 2131230800. The same
         * split holds for img_1 to img_4 and txt_tag_1 to txt_tag_4, so numbered siblings are not
         * interchangeable where a compile-time constant is required.
         */
        public static final int cardView_tag_1;
        public static final int cardView_tag_2;
        public static final int cardView_tag_3 = 2131230799;
        public static final int cardView_tag_4 = 2131230800;
        public static final int cardview_category = 2131230801;
        public static final int center = 2131230802;
        public static final int centerCrop = 2131230803;
        public static final int centerInside = 2131230804;
        public static final int center_horizontal = 2131230805;
        public static final int center_vertical = 2131230806;
        public static final int chains = 2131230807;
        public static final int checkbox = 2131230808;
        public static final int chronometer = 2131230809;
        public static final int circle = 2131230810;
        public static final int circle_square = 2131230811;
        public static final int clip_horizontal = 2131230812;
        public static final int clip_vertical = 2131230813;
        public static final int collapseActionView = 2131230814;
        public static final int color_indicator = 2131230815;
        public static final int complete_arc = 2131230816;
        public static final int constraintLayout = 2131230817;
        public static final int container = 2131230818;
        public static final int content = 2131230819;
        public static final int contentPanel = 2131230820;
        public static final int coordinator = 2131230821;
        /**
         * create and cropImageView get 2131230822 and 2131230823 in the static block, falling
         * between coordinator at 2131230821 and cropInside at 2131230824. create comes first
         * because e sorts before o.
         */
        public static final int create;
        public static final int cropImageView;
        public static final int cropInside = 2131230824;
        public static final int cropOutside = 2131230825;
        public static final int custom = 2131230826;
        public static final int customPanel = 2131230827;
        public static final int dark = 2131230828;
        public static final int decor_content_parent = 2131230829;
        public static final int default_activity_button = 2131230830;
        public static final int design_bottom_sheet = 2131230831;
        public static final int design_menu_item_action_area = 2131230832;
        public static final int design_menu_item_action_area_stub = 2131230833;
        public static final int design_menu_item_text = 2131230834;
        public static final int design_navigation_view = 2131230835;
        public static final int dimensions = 2131230836;
        public static final int direct = 2131230837;
        public static final int disableHome = 2131230838;
        public static final int divider = 2131230839;
        /**
         * drawer_layout gets 2131230840 in the static block and precedes drawingImageView at
         * 2131230841, because e sorts before i.
         */
        public static final int drawer_layout;
        public static final int drawingImageView = 2131230841;
        public static final int edit_query = 2131230842;
        public static final int end = 2131230843;
        public static final int end_padder = 2131230844;
        public static final int enterAlways = 2131230845;
        public static final int enterAlwaysCollapsed = 2131230846;
        public static final int entry_activity_progress = 2131230847;
        public static final int eraseBtn = 2131230848;
        public static final int error_message = 2131230849;
        public static final int exitUntilCollapsed = 2131230850;
        public static final int expand_activities_button = 2131230851;
        public static final int expanded_menu = 2131230852;
        public static final int expansionLayout = 2131230853;
        public static final int fast = 2131230854;
        public static final int fback = 2131230855;
        public static final int fill = 2131230856;
        public static final int fill_horizontal = 2131230857;
        public static final int fill_vertical = 2131230858;
        public static final int filled = 2131230859;
        /**
         * final_done gets 2131230860 in the static block and sits after filled at 2131230859,
         * which itself follows fill_vertical because the underscore sorts before e.
         */
        public static final int final_done;
        public static final int fitBottomStart = 2131230861;
        public static final int fitBtn = 2131230862;
        public static final int fitCenter = 2131230863;
        public static final int fitEnd = 2131230864;
        public static final int fitStart = 2131230865;
        public static final int fitXY = 2131230866;
        public static final int fit_image = 2131230867;
        public static final int fixed = 2131230868;
        public static final int focusCrop = 2131230869;
        public static final int forever = 2131230870;
        public static final int free = 2131230871;
        public static final int ghost_view = 2131230872;
        public static final int gone = 2131230873;
        public static final int gradient = 2131230874;
        public static final int grid_font = 2131230875;
        public static final int group_divider = 2131230876;
        public static final int groups = 2131230877;
        public static final int headerIndicator = 2131230878;
        public static final int hike = 2131230879;
        public static final int home = 2131230880;
        public static final int homeAsUp = 2131230881;
        public static final int hsv = 2131230882;
        public static final int icon = 2131230883;
        public static final int icon_group = 2131230884;
        public static final int icon_only = 2131230885;
        public static final int ifRoom = 2131230886;
        public static final int image = 2131230887;
        public static final int imageView = 2131230888;
        public static final int imageViewContainer = 2131230889;
        public static final int image_app = 2131230890;
        public static final int image_pic = 2131230891;
        public static final int image_preview = 2131230892;
        public static final int img_1;
        public static final int img_2;
        public static final int img_3 = 2131230895;
        public static final int img_4 = 2131230896;
        public static final int img_category = 2131230897;
        public static final int imgbtn_rotate_left = 2131230898;
        public static final int imgbtn_rotate_right = 2131230899;
        public static final int info = 2131230900;
        public static final int invisible = 2131230901;
        public static final int italic = 2131230902;
        public static final int item_touch_helper_previous_elevation = 2131230903;
        public static final int iv_DoneGradiont = 2131230904;
        public static final int iv_DoneSize = 2131230905;
        public static final int iv_Enter_text = 2131230906;
        public static final int iv_Mic = 2131230907;
        public static final int iv_color = 2131230908;
        public static final int iv_done = 2131230909;
        public static final int iv_gradiont = 2131230910;
        public static final int iv_list_stker = 2131230911;
        public static final int iv_size = 2131230912;
        public static final int iv_style = 2131230913;
        public static final int labeled = 2131230914;
        public static final int largeLabel = 2131230915;
        public static final int lassoBtn = 2131230916;
        public static final int layout = 2131230917;
        /**
         * Names with digits follow character-code order rather than numeric order: layout_16_9 at
         * 2131230918 precedes layout_1_1 at 2131230919, because the character 6 has a lower code
         * than the underscore.
         */
        public static final int layout_16_9 = 2131230918;
        public static final int layout_1_1 = 2131230919;
        public static final int layout_3_4 = 2131230920;
        public static final int layout_4_3 = 2131230921;
        public static final int layout_7_5 = 2131230922;
        public static final int layout_9_16 = 2131230923;
        public static final int layout_circle = 2131230924;
        public static final int layout_circle_square = 2131230925;
        public static final int layout_free = 2131230926;
        public static final int layout_original = 2131230927;
        public static final int layout_rotate = 2131230928;
        public static final int layout_rotate_left = 2131230929;
        /**
         * The fifteen ld_ names take the consecutive values 2131230930 to 2131230944 and sort
         * after layout_rotate_left because d follows a.
         */
        public static final int ld_btn_confirm = 2131230930;
        public static final int ld_btn_negative = 2131230931;
        public static final int ld_btn_neutral = 2131230932;
        public static final int ld_btn_no = 2131230933;
        public static final int ld_btn_yes = 2131230934;
        public static final int ld_cb_dont_show_again = 2131230935;
        public static final int ld_choices = 2131230936;
        public static final int ld_color_area = 2131230937;
        public static final int ld_custom_view_container = 2131230938;
        public static final int ld_error_message = 2131230939;
        public static final int ld_icon = 2131230940;
        public static final int ld_message = 2131230941;
        public static final int ld_text_input = 2131230942;
        public static final int ld_title = 2131230943;
        public static final int ld_top_title = 2131230944;
        public static final int left = 2131230945;
        public static final int light = 2131230946;
        public static final int line1 = 2131230947;
        public static final int line3 = 2131230948;
        public static final int listMode = 2131230949;
        public static final int list_item = 2131230950;
        public static final int llEditText = 2131230951;
        public static final int llEnter_text = 2131230952;
        public static final int llMic = 2131230953;
        public static final int llSize = 2131230954;
        public static final int llSizeSeek = 2131230955;
        public static final int llcolor = 2131230956;
        public static final int llcolorgradiont = 2131230957;
        public static final int llstyle = 2131230958;
        public static final int loader = 2131230959;
        public static final int loadertext = 2131230960;
        public static final int loading_progress = 2131230961;
        public static final int mainFrame = 2131230962;
        public static final int mainLayOut = 2131230963;
        public static final int main_layout = 2131230964;
        public static final int masked = 2131230965;
        public static final int mc_tb = 2131230966;
        public static final int media_actions = 2131230967;
        public static final int medium = 2131230968;
        public static final int menu_item_title = 2131230969;
        public static final int message = 2131230970;
        public static final int middle = 2131230971;
        public static final int mini = 2131230972;
        public static final int mtrl_child_content_container = 2131230973;
        public static final int mtrl_internal_children_alpha_tag = 2131230974;
        public static final int multiply = 2131230975;
        public static final int nav_about_us = 2131230976;
        public static final int nav_privacy_policy = 2131230977;
        public static final int nav_rate = 2131230978;
        public static final int nav_share = 2131230979;
        public static final int nav_trending_more_apps = 2131230980;
        /**
         * nav_view comes before navigation_header_container because the underscore has a lower
         * code than i. It is a blank final set to 2131230981, one less than the 2131230982 of that
         * neighbour.
         */
        public static final int nav_view;
        public static final int navigation_header_container = 2131230982;
        public static final int never = 2131230983;
        public static final int none = 2131230984;
        public static final int normal = 2131230985;
        public static final int not_show = 2131230986;
        public static final int notification_background = 2131230987;
        public static final int notification_main_column = 2131230988;
        public static final int notification_main_column_container = 2131230989;
        public static final int offsetSeekBar = 2131230990;
        public static final int otherappsnew = 2131230991;
        public static final int outline = 2131230992;
        /**
         * pack_name gets 2131230993 in the static block. pack_size beside it is a plain constant
         * at 2131230994, so of the two only pack_size can be a switch case label.
         */
        public static final int pack_name;
        public static final int pack_size = 2131230994;
        public static final int packed = 2131230995;
        public static final int parallax = 2131230996;
        public static final int parent = 2131230997;
        public static final int parentPanel = 2131230998;
        public static final int parent_matrix = 2131230999;
        public static final int percent = 2131231000;
        public static final int pin = 2131231001;
        public static final int privacy_policy = 2131231002;
        public static final int progressBar = 2131231003;
        public static final int progress_bar = 2131231004;
        public static final int progress_circular = 2131231005;
        public static final int progress_horizontal = 2131231006;
        public static final int radio = 2131231007;
        /**
         * The ratio_ names precede ration_picker for the same reason, the underscore sorting
         * before n, which gives ratio_9_16 the value 2131231011 and ration_picker 2131231012.
         */
        public static final int ratio_16_9 = 2131231008;
        public static final int ratio_3_4 = 2131231009;
        public static final int ratio_4_3 = 2131231010;
        public static final int ratio_9_16 = 2131231011;
        public static final int ration_picker = 2131231012;
        public static final int rb_deboss = 2131231013;
        public static final int rb_emboss = 2131231014;
        public static final int rb_normal = 2131231015;
        /**
         * recyclerView gets 2131231016 in the static block, between rb_normal at 2131231015 and
         * redoBtn at 2131231017.
         */
        public static final int recyclerView;
        public static final int redoBtn = 2131231017;
        public static final int rel_lyt = 2131231018;
        public static final int resetBtn = 2131231019;
        public static final int restoreBtn = 2131231020;
        public static final int rg = 2131231021;
        public static final int right = 2131231022;
        public static final int right_icon = 2131231023;
        public static final int right_side = 2131231024;
        public static final int rl_cell = 2131231025;
        public static final int save_image = 2131231026;
        public static final int save_image_matrix = 2131231027;
        public static final int save_non_transition_alpha = 2131231028;
        public static final int save_scale_type = 2131231029;
        public static final int screen = 2131231030;
        public static final int scroll = 2131231031;
        public static final int scrollIndicatorDown = 2131231032;
        public static final int scrollIndicatorUp = 2131231033;
        public static final int scrollView = 2131231034;
        public static final int scrollable = 2131231035;
        public static final int search_badge = 2131231036;
        public static final int search_bar = 2131231037;
        public static final int search_button = 2131231038;
        public static final int search_close_btn = 2131231039;
        public static final int search_edit_frame = 2131231040;
        public static final int search_go_btn = 2131231041;
        public static final int search_mag_icon = 2131231042;
        public static final int search_plate = 2131231043;
        public static final int search_src_text = 2131231044;
        public static final int search_voice_btn = 2131231045;
        public static final int select_dialog_listview = 2131231046;
        public static final int selected = 2131231047;
        public static final int send_email = 2131231048;
        public static final int shareBtn = 2131231049;
        public static final int shortcut = 2131231050;
        public static final int showCustom = 2131231051;
        public static final int showHome = 2131231052;
        public static final int showTitle = 2131231053;
        public static final int show_always = 2131231054;
        public static final int show_on_touch = 2131231055;
        public static final int simple_arc = 2131231056;
        public static final int sizeseekBar = 2131231057;
        public static final int slow = 2131231058;
        public static final int smallLabel = 2131231059;
        public static final int snackbar_action = 2131231060;
        public static final int snackbar_text = 2131231061;
        public static final int snap = 2131231062;
        public static final int snapMargins = 2131231063;
        public static final int softEdge = 2131231064;
        public static final int spacer = 2131231065;
        /**
         * splashlogo gets 2131231066 in the static block and sits between spacer at 2131231065 and
         * split_action_bar at 2131231067.
         */
        public static final int splashlogo;
        public static final int split_action_bar = 2131231067;
        public static final int spread = 2131231068;
        public static final int spread_inside = 2131231069;
        public static final int square = 2131231070;
        public static final int src_atop = 2131231071;
        public static final int src_in = 2131231072;
        public static final int src_over = 2131231073;
        public static final int standard = 2131231074;
        public static final int start = 2131231075;
        public static final int status_bar_latest_event_content = 2131231076;
        /**
         * sticker1 to sticker4 come ahead of sticker_list because digits have lower codes than the
         * underscore, giving them 2131231077 to 2131231080 and leaving 2131231081 for
         * sticker_list.
         */
        public static final int sticker1 = 2131231077;
        public static final int sticker2 = 2131231078;
        public static final int sticker3 = 2131231079;
        public static final int sticker4 = 2131231080;
        /**
         * sticker_list and sticker_list_category are blank finals set to 2131231081 and
         * 2131231082. Each of the other sticker_ names below is a plain constant.
         */
        public static final int sticker_list;
        public static final int sticker_list_category;
        public static final int sticker_pack_filesize = 2131231083;
        public static final int sticker_pack_info = 2131231084;
        public static final int sticker_pack_list = 2131231085;
        public static final int sticker_pack_list_item_dot = 2131231086;
        public static final int sticker_pack_list_item_image = 2131231087;
        public static final int sticker_pack_publisher = 2131231088;
        public static final int sticker_pack_title = 2131231089;
        public static final int sticker_packs_list_item_image_list = 2131231090;
        public static final int sticker_preview = 2131231091;
        public static final int sticker_store_row_container = 2131231092;
        public static final int stretch = 2131231093;
        public static final int submenuarrow = 2131231094;
        public static final int submit_area = 2131231095;
        public static final int tabMode = 2131231096;
        public static final int tag_transition_group = 2131231097;
        public static final int tag_unhandled_key_event_manager = 2131231098;
        public static final int tag_unhandled_key_listeners = 2131231099;
        public static final int targetAreaBtn = 2131231100;
        public static final int text = 2131231101;
        public static final int text2 = 2131231102;
        public static final int textSpacerNoButtons = 2131231103;
        public static final int textSpacerNoTitle = 2131231104;
        public static final int textStart = 2131231105;
        public static final int text_input_password_toggle = 2131231106;
        public static final int textinput_counter = 2131231107;
        public static final int textinput_error = 2131231108;
        public static final int textinput_helper_text = 2131231109;
        public static final int threshold = 2131231110;
        public static final int thresholdSeekBar = 2131231111;
        public static final int thresholdcontainer = 2131231112;
        public static final int time = 2131231113;
        public static final int title = 2131231114;
        public static final int titleDividerNoCustom = 2131231115;
        public static final int title_template = 2131231116;
        /**
         * toolbar, at 2131231117, and tray_image, at 2131231129, are two more blank finals set in
         * the static block.
         */
        public static final int toolbar;
        public static final int top = 2131231118;
        public static final int topBar = 2131231119;
        public static final int topPanel = 2131231120;
        public static final int touch_outside = 2131231121;
        public static final int trans_button = 2131231122;
        public static final int transition_current_scene = 2131231123;
        public static final int transition_layout_save = 2131231124;
        public static final int transition_position = 2131231125;
        public static final int transition_scene_layoutid_cache = 2131231126;
        public static final int transition_transform = 2131231127;
        public static final int tray_icon = 2131231128;
        public static final int tray_image;
        public static final int txt_category = 2131231130;
        public static final int txt_pack_count = 2131231131;
        public static final int txt_tag_1;
        public static final int txt_tag_2;
        public static final int txt_tag_3 = 2131231134;
        public static final int txt_tag_4 = 2131231135;
        public static final int txt_title = 2131231136;
        public static final int undoBtn = 2131231137;
        public static final int uniform = 2131231138;
        public static final int unlabeled = 2131231139;
        public static final int up = 2131231140;
        public static final int useLogo = 2131231141;
        public static final int view_offset_helper = 2131231142;
        public static final int view_webpage = 2131231143;
        public static final int visible = 2131231144;
        public static final int white_button = 2131231145;
        public static final int wide = 2131231146;
        public static final int widthLayout = 2131231147;
        public static final int widthSeekBar = 2131231148;
        public static final int widthcontainer = 2131231149;
        public static final int window = 2131231150;
        public static final int withText = 2131231151;
        public static final int wrap = 2131231152;
        public static final int wrap_content = 2131231153;
        /**
         * zoomBtn holds the highest value, 2131231154. With ALT at 2131230720 that makes 435
         * consecutive values for 435 fields, so no two names share a number.
         */
        public static final int zoomBtn = 2131231154;

        // Assigned at class initialization so the values are not inlined as compile-time constants.
        static {
            // Each blank final declared above must receive exactly one assignment in this block:
            // leaving one out or assigning one twice stops compilation. The block runs once, when
            // Id is first initialized, so every value is in place before a read from another class
            // returns.
            DownloadBAr = 2131230726;
            DownloadBAr1 = 2131230727;
            adView = 2131230761;
            add = 2131230762;
            add_to_whatsapp_button = 2131230764;
            add_to_whatsapp_button_wa = 2131230765;
            ads_apps = 2131230769;
            aredyadded = 2131230778;
            // The assignments follow the declaration order, though Java does not require that. The
            // only requirement is one assignment per blank final.
            cardView_tag_1 = 2131230797;
            cardView_tag_2 = 2131230798;
            create = 2131230822;
            cropImageView = 2131230823;
            drawer_layout = 2131230840;
            final_done = 2131230860;
            img_1 = 2131230893;
            img_2 = 2131230894;
            nav_view = 2131230981;
            pack_name = 2131230993;
            recyclerView = 2131231016;
            splashlogo = 2131231066;
            sticker_list = 2131231081;
            sticker_list_category = 2131231082;
            toolbar = 2131231117;
            tray_image = 2131231129;
            txt_tag_1 = 2131231132;
            // txt_tag_2, set to 2131231133, is the last of the 26 blank finals. Together with the
            // 409 fields given values at their declaration, these account for all 435 constants.
            txt_tag_2 = 2131231133;
        }
    }
}
