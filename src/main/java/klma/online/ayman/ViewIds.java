/*
 * Holds 667 named int constants whose values run without a gap from 2131361792 to 2131362458, so
 * no two fields share a value. In declaration order each value is one more than the one before it,
 * and the names are laid out in character-code order, which puts every name that starts with a
 * capital letter ahead of every name that starts with a lower-case letter. Most fields are set
 * where they are declared; eight are declared blank and set in the static initializer at the end,
 * which assigns exactly the values that keep the sequence unbroken. The class has no methods and
 * no instance state, so callers only read these fields.
 */
package klma.online.ayman;

/**
 * Being final, the class cannot be subclassed, and since every member is static a caller reads a
 * value as ViewIds.NAME without making an instance. Each field that has an initializer here is a
 * compile-time constant, so any class that reads it has the number copied into its own compiled
 * code. Renumbering a field here therefore leaves older compiled callers holding the old number
 * until they are rebuilt too.
 */
public final class ViewIds {
  /**
   * Smallest value in the class. Adding a field in the middle of this ordering and keeping the run
   * gap-free would mean shifting every later value up by one.
   */
  public static final int AFRIKAANS = 2131361792;

  public static final int ALT = 2131361793;

  public static final int ARABIC = 2131361794;

  public static final int BENGALI = 2131361795;

  /**
   * Java names are case-sensitive, so CENTER here and center further down are two separate fields
   * with different values: 2131361796 here and 2131362006 for the lower-case one. A caller that
   * picks the wrong case still compiles but gets the other number.
   */
  public static final int CENTER = 2131361796;

  public static final int CHINESE_SIMPLIFIED = 2131361797;

  public static final int CHINESE_TRADITIONAL = 2131361798;

  public static final int CTRL = 2131361799;

  public static final int CZECH = 2131361800;

  public static final int DANISH = 2131361801;

  public static final int DUTCH = 2131361802;

  /**
   * A caller that compares a stored int against ENGLISH is really comparing against 2131361803,
   * the number baked in when that caller was compiled.
   */
  public static final int ENGLISH = 2131361803;

  public static final int FARSI = 2131361804;

  /**
   * FIXED_LINE and FIXED_LINE_OR_MOBILE are neighbours (2131361805 and 2131361806) because the
   * shorter name is a prefix of the longer one, and a prefix always sorts before any longer name
   * that begins with it.
   */
  public static final int FIXED_LINE = 2131361805;

  public static final int FIXED_LINE_OR_MOBILE = 2131361806;

  public static final int FRENCH = 2131361807;

  public static final int FUNCTION = 2131361808;

  public static final int GERMAN = 2131361809;

  public static final int GREEK = 2131361810;

  public static final int GUJARATI = 2131361811;

  public static final int HEBREW = 2131361812;

  public static final int HINDI = 2131361813;

  public static final int INDONESIA = 2131361814;

  public static final int ITALIAN = 2131361815;

  public static final int JAPANESE = 2131361816;

  public static final int KOREAN = 2131361817;

  /**
   * LEFT (2131361818) and left (2131362184) differ only in case and hold different values, in the
   * same way as CENTER and center and RIGHT and right.
   */
  public static final int LEFT = 2131361818;

  public static final int LOCALE_NETWORK = 2131361819;

  public static final int LOCALE_NETWORK_SIM = 2131361820;

  public static final int LOCALE_ONLY = 2131361821;

  public static final int LOCALE_SIM = 2131361822;

  public static final int LOCALE_SIM_NETWORK = 2131361823;

  public static final int META = 2131361824;

  public static final int MOBILE = 2131361825;

  /**
   * The NETWORK_ fields take 2131361826 to 2131361830, but the LOCALE_ fields that end at
   * 2131361823 are followed by META and MOBILE at 2131361824 and 2131361825. So fields whose names
   * share words are not one contiguous block, and looping from the first to the last value of such
   * a family also visits unrelated fields. For example, a loop from NETWORK_LOCALE up to SIM_ONLY
   * (2131361849) also passes through NO_DEBUG, PAGER and the language fields in between.
   */
  public static final int NETWORK_LOCALE = 2131361826;

  public static final int NETWORK_LOCALE_SIM = 2131361827;

  public static final int NETWORK_ONLY = 2131361828;

  public static final int NETWORK_SIM = 2131361829;

  public static final int NETWORK_SIM_LOCALE = 2131361830;

  public static final int NO_DEBUG = 2131361831;

  public static final int PAGER = 2131361832;

  public static final int PERSONAL_NUMBER = 2131361833;

  public static final int POLISH = 2131361834;

  public static final int PORTUGUESE = 2131361835;

  public static final int PREMIUM_RATE = 2131361836;

  public static final int PUNJABI = 2131361837;

  /**
   * RIGHT is 2131361838 and the lower-case right is 2131362295. The two are not interchangeable
   * anywhere a value is compared.
   */
  public static final int RIGHT = 2131361838;

  public static final int RUSSIAN = 2131361839;

  public static final int SHARED_COST = 2131361840;

  public static final int SHIFT = 2131361841;

  public static final int SHOW_ALL = 2131361842;

  public static final int SHOW_PATH = 2131361843;

  public static final int SHOW_PROGRESS = 2131361844;

  public static final int SIM_LOCALE = 2131361845;

  public static final int SIM_LOCALE_NETWORK = 2131361846;

  public static final int SIM_NETWORK = 2131361847;

  public static final int SIM_NETWORK_LOCALE = 2131361848;

  public static final int SIM_ONLY = 2131361849;

  public static final int SLOVAK = 2131361850;

  public static final int SPANISH = 2131361851;

  public static final int SWEDISH = 2131361852;

  public static final int SYM = 2131361853;

  /**
   * The only name before the lower-case block that mixes cases. It sorts after SYM because the
   * character 'c' comes after 'Y', and before TOLL_FREE because 'S' comes before 'T', so it takes
   * 2131361854 between 2131361853 and 2131361855.
   */
  public static final int ScrollViewTop = 2131361854;

  public static final int TOLL_FREE = 2131361855;

  public static final int TURKISH = 2131361856;

  public static final int UAN = 2131361857;

  public static final int UKRAINIAN = 2131361858;

  public static final int UNKNOWN = 2131361859;

  public static final int UZBEK = 2131361860;

  public static final int VIETNAMESE = 2131361861;

  public static final int VOICEMAIL = 2131361862;

  public static final int VOIP = 2131361863;

  /**
   * a1 through a6 take 2131361864 to 2131361869 with nothing between them, because their
   * single-digit suffixes sort numerically. As a result a1 + k equals the field a(k+1) for k from
   * 0 to 5, and the next value, 2131361870, already belongs to about.
   */
  public static final int a1 = 2131361864;

  public static final int a2 = 2131361865;

  public static final int a3 = 2131361866;

  public static final int a4 = 2131361867;

  public static final int a5 = 2131361868;

  public static final int a6 = 2131361869;

  public static final int about = 2131361870;

  public static final int accelerate = 2131361871;

  public static final int accessibility_action_clickable_span = 2131361872;

  /**
   * The 32 accessibility_custom_action_ fields take 2131361873 to 2131361904, but their order is
   * by characters, not by number: _1 is followed by _10 through _19 before _2 appears. Taking _0 +
   * 2 therefore yields 2131361875, which is _10, not _2. Code that needs the field for index n has
   * to name it directly or keep its own table of these fields.
   */
  public static final int accessibility_custom_action_0 = 2131361873;

  public static final int accessibility_custom_action_1 = 2131361874;

  public static final int accessibility_custom_action_10 = 2131361875;

  public static final int accessibility_custom_action_11 = 2131361876;

  public static final int accessibility_custom_action_12 = 2131361877;

  public static final int accessibility_custom_action_13 = 2131361878;

  public static final int accessibility_custom_action_14 = 2131361879;

  public static final int accessibility_custom_action_15 = 2131361880;

  public static final int accessibility_custom_action_16 = 2131361881;

  public static final int accessibility_custom_action_17 = 2131361882;

  public static final int accessibility_custom_action_18 = 2131361883;

  public static final int accessibility_custom_action_19 = 2131361884;

  /**
   * Sits at 2131361885, eleven places after _1 (2131361874), because _10 to _19 come between them
   * in character order.
   */
  public static final int accessibility_custom_action_2 = 2131361885;

  public static final int accessibility_custom_action_20 = 2131361886;

  public static final int accessibility_custom_action_21 = 2131361887;

  public static final int accessibility_custom_action_22 = 2131361888;

  public static final int accessibility_custom_action_23 = 2131361889;

  public static final int accessibility_custom_action_24 = 2131361890;

  public static final int accessibility_custom_action_25 = 2131361891;

  public static final int accessibility_custom_action_26 = 2131361892;

  public static final int accessibility_custom_action_27 = 2131361893;

  public static final int accessibility_custom_action_28 = 2131361894;

  public static final int accessibility_custom_action_29 = 2131361895;

  public static final int accessibility_custom_action_3 = 2131361896;

  public static final int accessibility_custom_action_30 = 2131361897;

  public static final int accessibility_custom_action_31 = 2131361898;

  public static final int accessibility_custom_action_4 = 2131361899;

  public static final int accessibility_custom_action_5 = 2131361900;

  public static final int accessibility_custom_action_6 = 2131361901;

  public static final int accessibility_custom_action_7 = 2131361902;

  public static final int accessibility_custom_action_8 = 2131361903;

  /**
   * Last of the 32 custom-action fields. A value v belongs to this group exactly when v -
   * 2131361873 lies in 0 to 31, but that difference is a position in character order, not the
   * number in the name: a difference of 2 means _10.
   */
  public static final int accessibility_custom_action_9 = 2131361904;

  public static final int achievments = 2131361905;

  public static final int action_bar = 2131361906;

  public static final int action_bar_activity_content = 2131361907;

  public static final int action_bar_container = 2131361908;

  public static final int action_bar_root = 2131361909;

  public static final int action_bar_spinner = 2131361910;

  public static final int action_bar_subtitle = 2131361911;

  public static final int action_bar_title = 2131361912;

  public static final int action_container = 2131361913;

  public static final int action_context_bar = 2131361914;

  public static final int action_divider = 2131361915;

  public static final int action_image = 2131361916;

  public static final int action_menu_divider = 2131361917;

  public static final int action_menu_presenter = 2131361918;

  public static final int action_mode_bar = 2131361919;

  public static final int action_mode_bar_stub = 2131361920;

  public static final int action_mode_close_button = 2131361921;

  public static final int action_text = 2131361922;

  public static final int actions = 2131361923;

  public static final int activity_chooser_view_content = 2131361924;

  /**
   * adView is set here to 2131361925. The next field, adView2, gets 2131361926 only in the static
   * initializer, so the two still end up consecutive.
   */
  public static final int adView = 2131361925;

  /**
   * Blank final set to 2131361926 in the static initializer rather than here. Because its value
   * does not come from a constant expression, it is not a compile-time constant: callers read it
   * from this class at run time instead of copying the number, and it cannot be used as a case
   * label in a switch statement.
   */
  public static final int adView2;

  public static final int add = 2131361927;

  public static final int add_beneficiaries_ln = 2131361928;

  public static final int add_friend = 2131361929;

  public static final int adjust_height = 2131361930;

  public static final int adjust_width = 2131361931;

  public static final int alertTitle = 2131361932;

  public static final int aligned = 2131361933;

  public static final int all = 2131361934;

  public static final int always = 2131361935;

  public static final int animateToEnd = 2131361936;

  public static final int animateToStart = 2131361937;

  public static final int asConfigured = 2131361938;

  public static final int async = 2131361939;

  public static final int auto = 2131361940;

  public static final int autoComplete = 2131361941;

  public static final int autoCompleteToEnd = 2131361942;

  public static final int autoCompleteToStart = 2131361943;

  public static final int avatar = 2131361944;

  public static final int back_progress = 2131361945;

  public static final int back_random = 2131361946;

  public static final int badge = 2131361947;

  public static final int barrier = 2131361948;

  public static final int baseline = 2131361949;

  public static final int beginOnFirstDraw = 2131361950;

  public static final int beginning = 2131361951;

  public static final int block = 2131361952;

  public static final int blocking = 2131361953;

  public static final int bodyy = 2131361954;

  public static final int bottom = 2131361955;

  public static final int bottom_navigation = 2131361956;

  public static final int bottom_navigation_container = 2131361957;

  public static final int bottom_navigation_item_icon = 2131361958;

  public static final int bottom_navigation_item_title = 2131361959;

  public static final int bottom_navigation_notification = 2131361960;

  public static final int bottom_navigation_small_container = 2131361961;

  public static final int bottom_navigation_small_item_icon = 2131361962;

  public static final int bottom_navigation_small_item_title = 2131361963;

  public static final int bottom_sheet = 2131361964;

  public static final int bounce = 2131361965;

  public static final int browser_actions_header_text = 2131361966;

  public static final int browser_actions_menu_item_icon = 2131361967;

  public static final int browser_actions_menu_item_text = 2131361968;

  public static final int browser_actions_menu_items = 2131361969;

  public static final int browser_actions_menu_view = 2131361970;

  public static final int bt_close = 2131361971;

  /**
   * The btn0 fields take 2131361972 to 2131361978 in the order animal, boy, country, girl, job,
   * plant, thing. So btn0girl is btn0animal + 3.
   */
  public static final int btn0animal = 2131361972;

  public static final int btn0boy = 2131361973;

  public static final int btn0country = 2131361974;

  public static final int btn0girl = 2131361975;

  public static final int btn0job = 2131361976;

  public static final int btn0plant = 2131361977;

  public static final int btn0thing = 2131361978;

  /**
   * The btn10 group has no btn10girl, so it holds six fields (2131361979 to 2131361984), while the
   * btn0 and btn5 groups hold seven each. The same offset therefore does not carry over between
   * groups: btn10animal + 3 is 2131361982, which is btn10job, not a girl field. Also, because '1'
   * sorts before '5', the btn10 fields come between the btn0 and btn5 fields.
   */
  public static final int btn10animal = 2131361979;

  public static final int btn10boy = 2131361980;

  public static final int btn10country = 2131361981;

  public static final int btn10job = 2131361982;

  public static final int btn10plant = 2131361983;

  public static final int btn10thing = 2131361984;

  public static final int btn5animal = 2131361985;

  public static final int btn5boy = 2131361986;

  public static final int btn5country = 2131361987;

  public static final int btn5girl = 2131361988;

  public static final int btn5job = 2131361989;

  public static final int btn5plant = 2131361990;

  public static final int btn5thing = 2131361991;

  public static final int btn_next = 2131361992;

  /**
   * btngirl10 sorts after btn_next because 'g' has a higher character code than '_'. That puts it
   * at 2131361993, outside the btn10 run that ends at 2131361984.
   */
  public static final int btngirl10 = 2131361993;

  /**
   * Blank final that the static initializer sets to 2131361994, directly after btngirl10. Like the
   * other seven blank finals, it is read at run time and cannot be used as a switch case label.
   */
  public static final int btnstart;

  public static final int buttonPanel = 2131361995;

  public static final int buttons_container = 2131361996;

  public static final int cache_measures = 2131361997;

  public static final int calendar_days_header = 2131361998;

  public static final int calendar_frame = 2131361999;

  public static final int call = 2131362000;

  public static final int call_settings = 2131362001;

  public static final int calligraphy_tag_id = 2131362002;

  public static final int cancel_button = 2131362003;

  /**
   * Blank final later set to 2131362004, filling the slot between cancel_button (2131362003) and
   * ccp (2131362005).
   */
  public static final int cardView;

  public static final int ccp = 2131362005;

  public static final int center = 2131362006;

  public static final int center_horizontal = 2131362007;

  public static final int center_vertical = 2131362008;

  public static final int chain = 2131362009;

  public static final int chains = 2131362010;

  public static final int change_photo = 2131362011;

  public static final int change_photo_lay = 2131362012;

  public static final int chat = 2131362013;

  public static final int chat_enable = 2131362014;

  public static final int check = 2131362015;

  public static final int checkbox = 2131362016;

  public static final int checked = 2131362017;

  public static final int chip = 2131362018;

  public static final int chip_group = 2131362019;

  public static final int chronometer = 2131362020;

  public static final int clear_text = 2131362021;

  public static final int clip_horizontal = 2131362022;

  public static final int clip_vertical = 2131362023;

  public static final int close = 2131362024;

  public static final int code = 2131362025;

  public static final int code2 = 2131362026;

  public static final int collapseActionView = 2131362027;

  public static final int comp = 2131362028;

  public static final int confirm_block = 2131362029;

  public static final int confirm_button = 2131362030;

  public static final int contact_rv = 2131362031;

  public static final int container = 2131362032;

  public static final int content = 2131362033;

  public static final int contentPanel = 2131362034;

  public static final int content_text = 2131362035;

  public static final int coordinator = 2131362036;

  public static final int cos = 2131362037;

  public static final int count = 2131362038;

  public static final int counter = 2131362039;

  public static final int countryCodeHolder = 2131362040;

  public static final int create = 2131362041;

  public static final int custom = 2131362042;

  public static final int customPanel = 2131362043;

  public static final int custom_image = 2131362044;

  public static final int custom_view_container = 2131362045;

  public static final int cut = 2131362046;

  public static final int dark = 2131362047;

  public static final int dataBinding = 2131362048;

  public static final int date_picker_actions = 2131362049;

  public static final int date_picker_header = 2131362050;

  public static final int date_picker_header_title = 2131362051;

  public static final int decelerate = 2131362052;

  public static final int decelerateAndComplete = 2131362053;

  public static final int decor_content_parent = 2131362054;

  public static final int default_activity_button = 2131362055;

  public static final int delete = 2131362056;

  public static final int deltaRelative = 2131362057;

  public static final int dependency_ordering = 2131362058;

  public static final int design_bottom_sheet = 2131362059;

  public static final int design_menu_item_action_area = 2131362060;

  public static final int design_menu_item_action_area_stub = 2131362061;

  public static final int design_menu_item_text = 2131362062;

  public static final int design_navigation_view = 2131362063;

  public static final int dialog_button = 2131362064;

  public static final int dimensions = 2131362065;

  public static final int direct = 2131362066;

  public static final int disableHome = 2131362067;

  public static final int disablePostScroll = 2131362068;

  public static final int disableScroll = 2131362069;

  /**
   * Blank final later set to 2131362070, between disableScroll (2131362069) and dragDown
   * (2131362071).
   */
  public static final int downloadButton;

  public static final int dragDown = 2131362071;

  public static final int dragEnd = 2131362072;

  public static final int dragLeft = 2131362073;

  public static final int dragRight = 2131362074;

  public static final int dragStart = 2131362075;

  public static final int dragUp = 2131362076;

  public static final int dropdown_menu = 2131362077;

  public static final int dustin = 2131362078;

  public static final int dustin_cover = 2131362079;

  public static final int dzsfsdazf = 2131362080;

  public static final int easeIn = 2131362081;

  public static final int easeInOut = 2131362082;

  public static final int easeOut = 2131362083;

  public static final int edit = 2131362084;

  public static final int editTextMessage = 2131362085;

  public static final int editText_search = 2131362086;

  public static final int edit_query = 2131362087;

  public static final int emojis = 2131362088;

  public static final int end = 2131362089;

  public static final int enterAlways = 2131362090;

  public static final int enterAlwaysCollapsed = 2131362091;

  public static final int error_frame = 2131362092;

  public static final int error_x = 2131362093;

  public static final int exitUntilCollapsed = 2131362094;

  public static final int expand_activities_button = 2131362095;

  public static final int expanded_menu = 2131362096;

  public static final int fabButton = 2131362097;

  public static final int facebook = 2131362098;

  public static final int fade = 2131362099;

  public static final int fastscroll = 2131362100;

  public static final int fffdsfsdf = 2131362101;

  public static final int fill = 2131362102;

  public static final int fill_horizontal = 2131362103;

  public static final int fill_vertical = 2131362104;

  public static final int filled = 2131362105;

  public static final int filter_chip = 2131362106;

  public static final int firstLinear = 2131362107;

  public static final int fitToContents = 2131362108;

  public static final int fixed = 2131362109;

  public static final int flagView = 2131362110;

  public static final int flan_score = 2131362111;

  public static final int flip = 2131362112;

  /**
   * Blank final later set to 2131362113, between flip (2131362112) and forever (2131362114).
   */
  public static final int footer;

  public static final int forever = 2131362114;

  public static final int fragment_container = 2131362115;

  public static final int frame_avatar = 2131362116;

  public static final int friend = 2131362117;

  public static final int friends = 2131362118;

  public static final int front_progress = 2131362119;

  public static final int fscv_title = 2131362120;

  public static final int game = 2131362121;

  public static final int game_facebook = 2131362122;

  public static final int gared = 2131362123;

  public static final int gared2 = 2131362124;

  public static final int ghost_view = 2131362125;

  public static final int give_us_a_review_landmine_button = 2131362126;

  public static final int give_us_a_review_landmine_main_layout = 2131362127;

  public static final int give_us_a_review_landmine_text_1 = 2131362128;

  public static final int give_us_a_review_landmine_text_2 = 2131362129;

  public static final int gone = 2131362130;

  public static final int graph = 2131362131;

  public static final int graph_wrap = 2131362132;

  public static final int grid = 2131362133;

  public static final int grid2 = 2131362134;

  public static final int group_divider = 2131362135;

  public static final int grouping = 2131362136;

  public static final int groups = 2131362137;

  public static final int hide_sol = 2131362138;

  public static final int hideable = 2131362139;

  public static final int home = 2131362140;

  public static final int homeAsUp = 2131362141;

  public static final int honorRequest = 2131362142;

  public static final int howto = 2131362143;

  public static final int icon = 2131362144;

  public static final int icon_group = 2131362145;

  public static final int icon_only = 2131362146;

  public static final int ifRoom = 2131362147;

  public static final int ignore = 2131362148;

  public static final int ignoreRequest = 2131362149;

  public static final int image = 2131362150;

  public static final int imageAudio = 2131362151;

  public static final int imageSend = 2131362152;

  public static final int imageStop = 2131362153;

  public static final int imageViewAttachment = 2131362154;

  public static final int imageViewAudio = 2131362155;

  public static final int imageViewLock = 2131362156;

  public static final int imageViewLockArrow = 2131362157;

  public static final int imageViewMic = 2131362158;

  public static final int imageViewSend = 2131362159;

  public static final int imageViewStop = 2131362160;

  public static final int imageView_arrow = 2131362161;

  public static final int image_flag = 2131362162;

  public static final int img_change = 2131362163;

  public static final int img_clear_query = 2131362164;

  public static final int img_dismiss = 2131362165;

  public static final int info = 2131362166;

  public static final int instagram = 2131362167;

  public static final int invisible = 2131362168;

  public static final int invitations = 2131362169;

  public static final int italic = 2131362170;

  public static final int item_touch_helper_previous_elevation = 2131362171;

  public static final int jobET = 2131362172;

  public static final int jumpToEnd = 2131362173;

  public static final int jumpToStart = 2131362174;

  public static final int labeled = 2131362175;

  public static final int largeLabel = 2131362176;

  public static final int layout = 2131362177;

  public static final int layoutDots = 2131362178;

  public static final int layoutDustin = 2131362179;

  public static final int layoutLock = 2131362180;

  public static final int layoutMessage = 2131362181;

  public static final int layoutSlideCancel = 2131362182;

  public static final int leader_recycler = 2131362183;

  public static final int left = 2131362184;

  public static final int letter = 2131362185;

  public static final int light = 2131362186;

  /**
   * line1 (2131362187) and line3 (2131362188) are adjacent because no field named line2 is
   * declared, so line1 + 1 is line3.
   */
  public static final int line1 = 2131362187;

  public static final int line3 = 2131362188;

  public static final int linear = 2131362189;

  public static final int linear_flag_border = 2131362190;

  public static final int linear_flag_holder = 2131362191;

  public static final int listMode = 2131362192;

  public static final int list_item = 2131362193;

  public static final int loader = 2131362194;

  public static final int loading = 2131362195;

  public static final int login = 2131362196;

  public static final int logo = 2131362197;

  public static final int lyt_parent = 2131362198;

  public static final int main = 2131362199;

  public static final int man_img = 2131362200;

  public static final int mark = 2131362201;

  public static final int market_name = 2131362202;

  public static final int mask_left = 2131362203;

  public static final int mask_right = 2131362204;

  public static final int masked = 2131362205;

  public static final int max_progress = 2131362206;

  public static final int me = 2131362207;

  public static final int message = 2131362208;

  public static final int mic = 2131362209;

  public static final int middle = 2131362210;

  public static final int mini = 2131362211;

  public static final int month_bar = 2131362212;

  public static final int month_drop_select = 2131362213;

  public static final int month_grid = 2131362214;

  public static final int month_next = 2131362215;

  public static final int month_pager = 2131362216;

  public static final int month_previous = 2131362217;

  public static final int motion_base = 2131362218;

  public static final int mtrl_card_checked_layer_id = 2131362219;

  public static final int mtrl_child_content_container = 2131362220;

  public static final int mtrl_internal_children_alpha_tag = 2131362221;

  public static final int multiply = 2131362222;

  public static final int name = 2131362223;

  public static final int navigation_header_container = 2131362224;

  public static final int neutral_button = 2131362225;

  public static final int never = 2131362226;

  public static final int newgame = 2131362227;

  public static final int noScroll = 2131362228;

  public static final int no_friends = 2131362229;

  public static final int no_scores = 2131362230;

  public static final int none = 2131362231;

  public static final int normal = 2131362232;

  public static final int notes = 2131362233;

  public static final int notification_background = 2131362234;

  public static final int notification_main_column = 2131362235;

  public static final int notification_main_column_container = 2131362236;

  public static final int off = 2131362237;

  public static final int on = 2131362238;

  public static final int onAttachStateChangeListener = 2131362239;

  public static final int onDateChanged = 2131362240;

  public static final int os_bgimage_notif_bgimage = 2131362241;

  public static final int os_bgimage_notif_bgimage_align_layout = 2131362242;

  public static final int os_bgimage_notif_bgimage_right_aligned = 2131362243;

  public static final int os_bgimage_notif_body = 2131362244;

  public static final int os_bgimage_notif_title = 2131362245;

  public static final int outline = 2131362246;

  public static final int packed = 2131362247;

  public static final int parallax = 2131362248;

  public static final int parent = 2131362249;

  public static final int parentPanel = 2131362250;

  public static final int parentRelative = 2131362251;

  public static final int parent_matrix = 2131362252;

  public static final int participant = 2131362253;

  public static final int participants_layout = 2131362254;

  public static final int password_toggle = 2131362255;

  public static final int path = 2131362256;

  public static final int pathRelative = 2131362257;

  public static final int pay_5000 = 2131362258;

  public static final int peekHeight = 2131362259;

  public static final int percent = 2131362260;

  public static final int photo = 2131362261;

  public static final int pin = 2131362262;

  public static final int pos = 2131362263;

  public static final int position = 2131362264;

  public static final int postLayout = 2131362265;

  public static final int preferenceDivider = 2131362266;

  public static final int profile = 2131362267;

  public static final int progress = 2131362268;

  public static final int progressWheel = 2131362269;

  public static final int progress_circular = 2131362270;

  public static final int progress_dialog = 2131362271;

  public static final int progress_horizontal = 2131362272;

  public static final int qty = 2131362273;

  public static final int radio = 2131362274;

  /**
   * random and random2 are blank finals that the static initializer sets to 2131362275 and
   * 2131362276. random_ad, declared just below, has its value 2131362277 written directly and is a
   * compile-time constant, unlike these two.
   */
  public static final int random;

  public static final int random2;

  public static final int random_ad = 2131362277;

  public static final int rate = 2131362278;

  public static final int ratingBar = 2131362279;

  public static final int ratio = 2131362280;

  public static final int ready = 2131362281;

  public static final int rec_trans = 2131362282;

  public static final int received_text = 2131362283;

  public static final int receiver = 2131362284;

  public static final int receiver_name = 2131362285;

  public static final int receiver_pic = 2131362286;

  public static final int recordingView = 2131362287;

  public static final int rectangles = 2131362288;

  public static final int recycler_chat = 2131362289;

  public static final int recycler_countryDialog = 2131362290;

  public static final int remove_ads = 2131362291;

  public static final int reverse = 2131362292;

  public static final int reverseSawtooth = 2131362293;

  public static final int reward = 2131362294;

  public static final int right = 2131362295;

  public static final int right_icon = 2131362296;

  public static final int right_side = 2131362297;

  public static final int rlClickConsumer = 2131362298;

  public static final int rl_holder = 2131362299;

  public static final int rl_query_holder = 2131362300;

  public static final int rl_title = 2131362301;

  public static final int rounded = 2131362302;

  public static final int rounds = 2131362303;

  public static final int save_image_matrix = 2131362304;

  public static final int save_non_transition_alpha = 2131362305;

  public static final int save_scale_type = 2131362306;

  public static final int sawtooth = 2131362307;

  public static final int scale = 2131362308;

  public static final int score = 2131362309;

  public static final int scores = 2131362310;

  public static final int screen = 2131362311;

  public static final int scroll = 2131362312;

  public static final int scrollIndicatorDown = 2131362313;

  public static final int scrollIndicatorUp = 2131362314;

  public static final int scrollView = 2131362315;

  public static final int scrollable = 2131362316;

  /**
   * Blank final later set to 2131362317, between scrollable (2131362316) and search_badge
   * (2131362318). The other search_ fields around it all have their values written directly.
   */
  public static final int search;

  public static final int search_badge = 2131362318;

  public static final int search_bar = 2131362319;

  public static final int search_btn = 2131362320;

  public static final int search_button = 2131362321;

  public static final int search_close_btn = 2131362322;

  public static final int search_edit_frame = 2131362323;

  public static final int search_go_btn = 2131362324;

  public static final int search_mag_icon = 2131362325;

  public static final int search_plate = 2131362326;

  public static final int search_src_text = 2131362327;

  public static final int search_text = 2131362328;

  public static final int search_voice_btn = 2131362329;

  public static final int seen_icon = 2131362330;

  public static final int select_dialog_listview = 2131362331;

  public static final int selected = 2131362332;

  public static final int selected_layout = 2131362333;

  public static final int send = 2131362334;

  public static final int sender = 2131362335;

  public static final int sender_name = 2131362336;

  public static final int sender_pic = 2131362337;

  public static final int sender_text = 2131362338;

  public static final int share = 2131362339;

  public static final int share_game = 2131362340;

  public static final int sheet = 2131362341;

  public static final int shimmer_view_container = 2131362342;

  public static final int shortcut = 2131362343;

  public static final int showCustom = 2131362344;

  public static final int showHome = 2131362345;

  public static final int showTitle = 2131362346;

  public static final int show_participants = 2131362347;

  public static final int sin = 2131362348;

  public static final int skip = 2131362349;

  public static final int skipCollapsed = 2131362350;

  public static final int slide = 2131362351;

  public static final int smallLabel = 2131362352;

  public static final int snackbar_action = 2131362353;

  public static final int snackbar_text = 2131362354;

  public static final int snap = 2131362355;

  public static final int snapMargins = 2131362356;

  public static final int socail = 2131362357;

  public static final int sol = 2131362358;

  public static final int sollist = 2131362359;

  public static final int sounds = 2131362360;

  public static final int spacer = 2131362361;

  public static final int spline = 2131362362;

  public static final int split_action_bar = 2131362363;

  public static final int spread = 2131362364;

  public static final int spread_inside = 2131362365;

  public static final int square = 2131362366;

  public static final int src_atop = 2131362367;

  public static final int src_in = 2131362368;

  public static final int src_over = 2131362369;

  public static final int standard = 2131362370;

  public static final int start = 2131362371;

  public static final int startHorizontal = 2131362372;

  public static final int startVertical = 2131362373;

  public static final int staticLayout = 2131362374;

  public static final int staticPostLayout = 2131362375;

  public static final int stop = 2131362376;

  public static final int stories = 2131362377;

  public static final int stretch = 2131362378;

  public static final int submenuarrow = 2131362379;

  public static final int submit_area = 2131362380;

  public static final int success_frame = 2131362381;

  public static final int success_tick = 2131362382;

  public static final int tabMode = 2131362383;

  public static final int tab_layout = 2131362384;

  public static final int tabs = 2131362385;

  public static final int tag_accessibility_actions = 2131362386;

  public static final int tag_accessibility_clickable_spans = 2131362387;

  public static final int tag_accessibility_heading = 2131362388;

  public static final int tag_accessibility_pane_title = 2131362389;

  public static final int tag_screen_reader_focusable = 2131362390;

  public static final int tag_transition_group = 2131362391;

  public static final int tag_unhandled_key_event_manager = 2131362392;

  public static final int tag_unhandled_key_listeners = 2131362393;

  /**
   * The text fields show how the character-code order works: text, text2, textEnd, the textSpacer
   * and textStart fields, then textView fields, textWatcher (2131362406), text_input_end_icon
   * (2131362407) and finally textinput_counter (2131362409). This happens because '2' comes before
   * the capital letters, capitals come before '_', and '_' comes before lower-case 'i'.
   */
  public static final int text = 2131362394;

  public static final int text2 = 2131362395;

  public static final int textEnd = 2131362396;

  public static final int textSpacerNoButtons = 2131362397;

  public static final int textSpacerNoTitle = 2131362398;

  public static final int textStart = 2131362399;

  public static final int textViewTime = 2131362400;

  public static final int textView_code = 2131362401;

  public static final int textView_countryName = 2131362402;

  public static final int textView_noresult = 2131362403;

  public static final int textView_selectedCountry = 2131362404;

  public static final int textView_title = 2131362405;

  public static final int textWatcher = 2131362406;

  public static final int text_input_end_icon = 2131362407;

  public static final int text_input_start_icon = 2131362408;

  public static final int textinput_counter = 2131362409;

  public static final int textinput_error = 2131362410;

  public static final int textinput_helper_text = 2131362411;

  public static final int time = 2131362412;

  public static final int title = 2131362413;

  public static final int titleDividerNoCustom = 2131362414;

  public static final int title_template = 2131362415;

  public static final int title_text = 2131362416;

  public static final int titlee = 2131362417;

  public static final int toasts = 2131362418;

  public static final int toggle = 2131362419;

  public static final int top = 2131362420;

  public static final int topPanel = 2131362421;

  public static final int touch_outside = 2131362422;

  public static final int transitionToEnd = 2131362423;

  public static final int transitionToStart = 2131362424;

  public static final int transition_current_scene = 2131362425;

  public static final int transition_layout_save = 2131362426;

  public static final int transition_position = 2131362427;

  public static final int transition_scene_layoutid_cache = 2131362428;

  public static final int transition_transform = 2131362429;

  public static final int triangle = 2131362430;

  public static final int twitter = 2131362431;

  public static final int unchecked = 2131362432;

  public static final int uniform = 2131362433;

  public static final int unlabeled = 2131362434;

  public static final int up = 2131362435;

  public static final int upgrade = 2131362436;

  public static final int useLogo = 2131362437;

  public static final int username = 2131362438;

  public static final int uuid = 2131362439;

  /**
   * Another example of the same ordering: view11 (2131362440), viewPager (2131362441),
   * view_offset_helper (2131362442), view_pager (2131362443) and viewpump_layout_res (2131362444).
   * The two names that differ only by case and underscore, viewPager and view_pager, hold
   * different values.
   */
  public static final int view11 = 2131362440;

  public static final int viewPager = 2131362441;

  public static final int view_offset_helper = 2131362442;

  public static final int view_pager = 2131362443;

  public static final int viewpump_layout_res = 2131362444;

  public static final int viewpump_tag_id = 2131362445;

  public static final int visible = 2131362446;

  public static final int warning_frame = 2131362447;

  public static final int wide = 2131362448;

  public static final int winnings = 2131362449;

  public static final int withText = 2131362450;

  public static final int work_layout = 2131362451;

  public static final int wr_hand_free = 2131362452;

  public static final int wr_switch_mute = 2131362453;

  public static final int wrap = 2131362454;

  public static final int wrap_content = 2131362455;

  public static final int x = 2131362456;

  public static final int y = 2131362457;

  /**
   * Largest value, 2131362458. All 667 values are positive, so 0 or a negative number never
   * matches any field. There is only 16121189 of room left before Integer.MAX_VALUE: z + 16121190
   * wraps around to Integer.MIN_VALUE, so arithmetic that adds large offsets to these values
   * overflows.
   */
  public static final int z = 2131362458;

  static {
    // Runs once, when the class is initialized, and gives each of the eight blank finals its only
    // assignment. Java rejects the class if any of them is left unassigned or assigned twice, so
    // removing or repeating one of these lines stops the build. Writing the value into the field's
    // declaration instead would turn that field into a compile-time constant.
    adView2 = 2131361926;
    btnstart = 2131361994;
    cardView = 2131362004;
    downloadButton = 2131362070;
    footer = 2131362113;
    random = 2131362275;
    random2 = 2131362276;
    // Last assignment here. Once the initializer finishes, all 667 fields hold distinct values, so
    // a map from value back to field name has exactly one entry per value.
    search = 2131362317;
  }
}
