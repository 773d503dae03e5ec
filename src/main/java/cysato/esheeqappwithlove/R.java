package cysato.esheeqappwithlove;

public final class R {
    private R() {}

    public static final class attr {
        public static int buttonText = 0x7f0300c5;
        private attr() {}
    }

    public static final class color {
        public static int black = 0x7f050036;
        public static int ic_launcher_background = 0x7f05008e;
        public static int nav_item_selector = 0x7f05031d;
        public static int primaryColor = 0x7f050320;
        public static int primaryColorAlpha = 0x7f050321;
        public static int purple_200 = 0x7f05032a;
        public static int purple_700 = 0x7f05032b;
        public static int teal_200 = 0x7f050338;
        public static int white = 0x7f05034c;
        private color() {}
    }

    public static final class dimen {
        public static int banner_height = 0x7f06005a;
        private dimen() {}
    }

    public static final class drawable {
        public static int amazon = 0x7f070085;
        public static int back = 0x7f0700ba;
        public static int baidu = 0x7f0700bb;
        public static int bg_circle = 0x7f0700bc;
        public static int bin = 0x7f0700bd;
        public static int bing = 0x7f0700be;
        public static int bottom_nav_bg = 0x7f0700bf;
        public static int check_icon = 0x7f0700c8;
        public static int circle_button_bg = 0x7f0700c9;
        public static int close = 0x7f0700ca;
        public static int dialog_bg = 0x7f0700e5;
        public static int dmca_notice = 0x7f0700e6;
        public static int duckduckgo = 0x7f0700e7;
        public static int fav_empty = 0x7f0700e8;
        public static int fav_fill = 0x7f0700e9;
        public static int forward = 0x7f0700ea;
        public static int google_icon = 0x7f0700ed;
        public static int history = 0x7f0700f0;
        public static int history_item_bg = 0x7f0700f1;
        public static int ic_launcher_background = 0x7f0700fc;
        public static int ic_launcher_foreground = 0x7f0700fd;
        public static int insurance = 0x7f070108;
        public static int logo = 0x7f070109;
        public static int maintenance = 0x7f070115;
        public static int menu = 0x7f070120;
        public static int more = 0x7f070121;
        public static int my_compound_button_color_selector = 0x7f070147;
        public static int no_internet = 0x7f070149;
        public static int progress_red = 0x7f070159;
        public static int radio_group_background = 0x7f07015a;
        public static int reload = 0x7f07015b;
        public static int right_up = 0x7f07015c;
        public static int rounded_appbar = 0x7f07015d;
        public static int rounded_button_background = 0x7f07015e;
        public static int rounded_corner = 0x7f07015f;
        public static int rounded_help_green = 0x7f070160;
        public static int rounded_help_red = 0x7f070161;
        public static int search = 0x7f070162;
        public static int search_bar_bg = 0x7f070163;
        public static int selected_button_background = 0x7f070164;
        public static int selection = 0x7f070165;
        public static int social = 0x7f070166;
        public static int subscribe_bg = 0x7f070167;
        public static int subscribtion_success_bg = 0x7f070168;
        public static int unselected_button_background = 0x7f0701c4;
        public static int web = 0x7f0701c5;
        public static int yahoo = 0x7f0701c6;
        private drawable() {}
    }

    public static final class font {
        public static int app_fonts = 0x7f080000;
        public static int cairo_bold = 0x7f080001;
        public static int cairo_regular = 0x7f080002;
        public static int cairo_semi_bold = 0x7f080003;
        private font() {}
    }

    public static final class id {
        public static int action_add_to_favorites = 0x7f090034;
        public static int action_back = 0x7f090035;
        public static int action_delete_all = 0x7f09003f;
        public static int action_delete_selected = 0x7f090040;
        public static int action_forward = 0x7f090042;
        public static int action_menu = 0x7f090044;
        public static int action_more = 0x7f09004a;
        public static int action_select_all = 0x7f09004b;
        public static int ad_app_icon = 0x7f090050;
        public static int ad_badge = 0x7f090051;
        public static int ad_body = 0x7f090052;
        public static int ad_call_to_action = 0x7f090053;
        public static int ad_headline = 0x7f090056;
        public static int ad_inspector = 0x7f090057;
        public static int ad_media = 0x7f090058;
        public static int advertiser_text_view = 0x7f09005f;
        public static int appBarDivider = 0x7f09006a;
        public static int arrowIcon = 0x7f09007f;
        public static int bannerAdViewHome1 = 0x7f090088;
        public static int bannerAdViewHome2 = 0x7f090089;
        public static int bannerWebView = 0x7f09008a;
        public static int body_text_view = 0x7f090097;
        public static int browserAppBar = 0x7f09009d;
        public static int browserBottomNav = 0x7f09009e;
        public static int browserEditText = 0x7f09009f;
        public static int browserProgressBar = 0x7f0900a0;
        public static int browserSearchBar = 0x7f0900a1;
        public static int btn_add_screenshot = 0x7f0900a7;
        public static int btn_have_issue = 0x7f0900a8;
        public static int btn_no = 0x7f0900a9;
        public static int btn_no_issue = 0x7f0900aa;
        public static int btn_submit = 0x7f0900ab;
        public static int btn_yes = 0x7f0900ac;
        public static int categoryContainer = 0x7f0900b2;
        public static int clearButton = 0x7f0900bf;
        public static int comment_message = 0x7f0900c6;
        public static int cta_button = 0x7f0900d6;
        public static int custom_button = 0x7f0900da;
        public static int custom_button_c = 0x7f0900db;
        public static int dialogTitle = 0x7f0900eb;
        public static int dialog_title = 0x7f0900ed;
        public static int dmca_lnr = 0x7f0900f5;
        public static int drawerLayout = 0x7f0900fe;
        public static int dsfdsaf = 0x7f090100;
        public static int emptyState = 0x7f09010b;
        public static int emptyStateLayout = 0x7f09010c;
        public static int engineButton = 0x7f09010f;
        public static int engineIcon = 0x7f090110;
        public static int engineListView = 0x7f090111;
        public static int engineName = 0x7f090112;
        public static int fakeSearchText = 0x7f09011a;
        public static int favicon = 0x7f09011b;
        public static int favoritesLayout = 0x7f09011c;
        public static int fdsfds = 0x7f09011d;
        public static int flow = 0x7f09012a;
        public static int headerText = 0x7f090137;
        public static int help_message = 0x7f09013a;
        public static int help_title = 0x7f09013b;
        public static int historyRecycler = 0x7f090140;
        public static int historyToolbar = 0x7f090141;
        public static int icon_image_view = 0x7f090149;
        public static int innerLayout = 0x7f090155;
        public static int input_email = 0x7f090156;
        public static int input_ts = 0x7f090157;
        public static int logoSplash = 0x7f09016e;
        public static int main = 0x7f090170;
        public static int main_native_frame = 0x7f090171;
        public static int media_view_container = 0x7f09018c;
        public static int nativeFrameWebView = 0x7f0901b2;
        public static int native_ad_view = 0x7f0901b3;
        public static int nav_history = 0x7f0901b9;
        public static int navigationView = 0x7f0901ba;
        public static int no_internet_layout = 0x7f0901c7;
        public static int offer_details_text = 0x7f0901cf;
        public static int offer_price_text = 0x7f0901d0;
        public static int offer_radio_button = 0x7f0901d1;
        public static int offer_title_text = 0x7f0901d2;
        public static int options_view = 0x7f0901e6;
        public static int password = 0x7f0901f0;
        public static int privacy_lnr = 0x7f0901fd;
        public static int privacy_settings = 0x7f0901fe;
        public static int progressBar = 0x7f0901ff;
        public static int progress_bar_button = 0x7f090200;
        public static int refresherId = 0x7f090207;
        public static int reloadBtn = 0x7f090208;
        public static int root = 0x7f090212;
        public static int screenshots_container = 0x7f09021b;
        public static int searchEditText = 0x7f090221;
        public static int searchLayout = 0x7f090222;
        public static int search_Icon = 0x7f090223;
        public static int siteContainer = 0x7f09023b;
        public static int star_rating_view = 0x7f090251;
        public static int subcategoryContainer = 0x7f09025b;
        public static int subcategoryScroll = 0x7f09025c;
        public static int subscribe_confirm_button = 0x7f09025f;
        public static int subscribe_vip_layout = 0x7f090260;
        public static int subscribe_vip_title = 0x7f090261;
        public static int subscribed_layout = 0x7f090262;
        public static int subscribed_title = 0x7f090263;
        public static int subscription_linear_layout = 0x7f090264;
        public static int subscription_message = 0x7f090265;
        public static int suggestionText = 0x7f090266;
        public static int suggestionsListView = 0x7f090267;
        public static int support_btn = 0x7f090269;
        public static int text_view = 0x7f090283;
        public static int time = 0x7f09028a;
        public static int title = 0x7f09028b;
        public static int title_text_view = 0x7f09028e;
        public static int toolbar = 0x7f090290;
        public static int username = 0x7f0902a4;
        public static int webIcon = 0x7f0902af;
        public static int webView = 0x7f0902b0;
        public static int webViewBrowser = 0x7f0902b1;
        public static int welcome_text = 0x7f0902b2;
        private id() {}
    }

    public static final class layout {
        public static int activity_browser = 0x7f0c001c;
        public static int activity_dialog_credentials = 0x7f0c001d;
        public static int activity_history = 0x7f0c001e;
        public static int activity_main = 0x7f0c001f;
        public static int activity_search = 0x7f0c0020;
        public static int activity_splash = 0x7f0c0021;
        public static int activity_technical_support = 0x7f0c0022;
        public static int activity_web_view_screen = 0x7f0c0023;
        public static int billing_item_radio = 0x7f0c0027;
        public static int cate_button = 0x7f0c002a;
        public static int dialog_engines = 0x7f0c003c;
        public static int dialog_feedback = 0x7f0c003d;
        public static int dialog_help = 0x7f0c003e;
        public static int fragment_native_ad = 0x7f0c003f;
        public static int home_button = 0x7f0c0042;
        public static int item_engine = 0x7f0c0045;
        public static int item_history_entry = 0x7f0c0046;
        public static int item_history_header = 0x7f0c0047;
        public static int item_suggestion = 0x7f0c0048;
        public static int layout_subscription_dialog = 0x7f0c0049;
        public static int native_ad_layout = 0x7f0c008f;
        public static int native_custom_ad_view = 0x7f0c0090;
        public static int no_internet = 0x7f0c0091;
        private layout() {}
    }

    public static final class menu {
        public static int action_menu = 0x7f0e0000;
        public static int bottom_nav_menu = 0x7f0e0001;
        public static int drawer_menu = 0x7f0e0003;
        public static int history_action_mode_menu = 0x7f0e0004;
        public static int history_toolbar_menu = 0x7f0e0005;
        public static int popup_menu = 0x7f0e0007;
        public static int toolbar_menu = 0x7f0e0008;
        private menu() {}
    }

    public static final class mipmap {
        public static int ic_launcher = 0x7f0f0000;
        public static int ic_launcher_foreground = 0x7f0f0001;
        public static int ic_launcher_round = 0x7f0f0002;
        private mipmap() {}
    }

    public static final class string {
        public static int AppKey = 0x7f120000;
        public static int Banner1AdId = 0x7f120001;
        public static int Banner2AdId = 0x7f120002;
        public static int InterstitialAdId = 0x7f120004;
        public static int NativeAdId = 0x7f120005;
        public static int OpenAppAdId = 0x7f120006;
        public static int RewardAdId = 0x7f120007;
        public static int ad_attribution = 0x7f120023;
        public static int ad_inspector = 0x7f120024;
        public static int app_name = 0x7f120026;
        public static int auth_dialogtitle = 0x7f120033;
        public static int btn_1_title = 0x7f12003a;
        public static int btn_2_title = 0x7f12003b;
        public static int closeAd = 0x7f120047;
        public static int default_web_client_id = 0x7f12005f;
        public static int dmca = 0x7f120060;
        public static int first_launch_message = 0x7f12006b;
        public static int first_launch_title = 0x7f12006c;
        public static int gcm_defaultSenderId = 0x7f12006d;
        public static int google_api_key = 0x7f12006e;
        public static int google_app_id = 0x7f12006f;
        public static int google_crash_reporting_api_key = 0x7f120070;
        public static int google_storage_bucket = 0x7f120071;
        public static int hello_blank_fragment = 0x7f120072;
        public static int home_content_ar = 0x7f120074;
        public static int home_content_en = 0x7f120075;
        public static int loadingSplash = 0x7f12007a;
        public static int more_menu = 0x7f1200da;
        public static int noInternet = 0x7f12011d;
        public static int password = 0x7f12012a;
        public static int password_name_required = 0x7f12012b;
        public static int privacy = 0x7f120131;
        public static int privacy_settings = 0x7f120132;
        public static int project_id = 0x7f120133;
        public static int submit = 0x7f120148;
        public static int user_name_required = 0x7f1201cc;
        public static int username = 0x7f1201cd;
        public static int vpn = 0x7f1201ce;
        public static int welcom_home = 0x7f1201d0;
        private string() {}
    }

    public static final class style {
        public static int AppRadioAppStyle = 0x7f13000b;
        public static int AppTheme = 0x7f13000c;
        public static int AppTheme_AdAttribution = 0x7f13000d;
        public static int RatingBar = 0x7f130154;
        public static int Theme_App_Starting = 0x7f13021d;
        public static int Theme_MyApplication = 0x7f130288;
        public static int ToolBarTheme = 0x7f1302ff;
        private style() {}
    }

    public static final class styleable {
        public static int[] HomeButton = new int[] {0x7f0300c5};
        public static int HomeButton_buttonText = 0;
        private styleable() {}
    }

    public static final class xml {
        public static int backup_rules = 0x7f150000;
        public static int cast_options = 0x7f150001;
        public static int data_extraction_rules = 0x7f150003;
        public static int network_security_config = 0x7f150006;
        private xml() {}
    }
}
