/*
 * Maps 810 names to distinct int constants, one public static final field per name, held in a
 * class that cannot be instantiated. The values run from 2131230720 to 2131231529 and rise by
 * exactly one from each field to the next. The fields are ordered by comparing their names
 * character by character as text, so a name's place in that order fixes its value. No field is
 * ever reassigned, so there is no shared mutable state and no call order to respect. Each field is
 * a constant variable, so its value is copied into every class that reads it when that class is
 * built.
 */
package cn.veltario.projectmanagement;

/**
 * Final with a private constructor, so it can be neither subclassed nor instantiated, and the ints
 * are reached through the class, as in R$id.ALT. Every field is a compile-time constant, so any of
 * them can serve as a case label in a switch statement. Because no two values are equal, a switch
 * over several of these names never has duplicate labels.
 */
public final class R$id {
  /**
   * Smallest value of the table. Each later field holds 2131230720 plus its position counted from
   * here, so BOTTOM_END at position 1 holds 2131230721 and zero_corner_chip at position 809 holds
   * 2131231529. Names that start with a capital letter come first because uppercase letters have
   * lower character codes than lowercase ones.
   */
  public static final int ALT = 2131230720;

  /**
   * Holds 2131230720 + 1, the step that every neighbouring pair below repeats. A reader can find a
   * field's value by counting its position from ALT, which makes a value that seems out of place
   * easy to spot.
   */
  public static final int BOTTOM_END = 2131230721;

  public static final int BOTTOM_START = 2131230722;

  /**
   * Sits after BOTTOM_START and before CTRL. The first letters 'B' match, and at the second
   * character 'a' ranks above 'O', so every all-capital B name sorts ahead of this one. The
   * comparison uses character codes, not a case-insensitive dictionary order.
   */
  public static final int BaseQuickAdapter_databinding_support = 2131230723;

  public static final int BaseQuickAdapter_dragging_support = 2131230724;

  public static final int BaseQuickAdapter_swiping_support = 2131230725;

  public static final int BaseQuickAdapter_viewholder_support = 2131230726;

  /**
   * Back to all capitals. 'C' ranks above 'B' at the first character, and only the first differing
   * character matters, so CTRL follows all four BaseQuickAdapter names. It holds 2131230720 + 7.
   */
  public static final int CTRL = 2131230727;

  public static final int FUNCTION = 2131230728;

  public static final int META = 2131230729;

  public static final int NO_DEBUG = 2131230730;

  public static final int SHIFT = 2131230731;

  public static final int SHOW_ALL = 2131230732;

  public static final int SHOW_PATH = 2131230733;

  public static final int SHOW_PROGRESS = 2131230734;

  /**
   * Holds 2131230735, position 15. The capital-letter block ends two fields later with TOP_START
   * at 2131230737, after which every name starts with a lowercase letter.
   */
  public static final int SYM = 2131230735;

  public static final int TOP_END = 2131230736;

  public static final int TOP_START = 2131230737;

  /**
   * First name that starts with a lowercase letter. It holds 2131230738, one above TOP_START's
   * 2131230737, so no number is skipped where the case changes.
   */
  public static final int accelerate = 2131230738;

  public static final int accessibility_action_clickable_span = 2131230739;

  /**
   * Opens a run of 32 fields, _0 through _31, which take 2131230740 to 2131230771. The check is
   * 2131230771 - 2131230740 + 1 = 32.
   */
  public static final int accessibility_custom_action_0 = 2131230740;

  public static final int accessibility_custom_action_1 = 2131230741;

  /**
   * Follows _1 directly rather than _9, because the suffixes are compared as text: "10" and "2"
   * first differ at '1' against '2', and '1' is lower. So this field holds 2131230742, only one
   * above _1's 2131230741.
   */
  public static final int accessibility_custom_action_10 = 2131230742;

  public static final int accessibility_custom_action_11 = 2131230743;

  public static final int accessibility_custom_action_12 = 2131230744;

  public static final int accessibility_custom_action_13 = 2131230745;

  public static final int accessibility_custom_action_14 = 2131230746;

  public static final int accessibility_custom_action_15 = 2131230747;

  public static final int accessibility_custom_action_16 = 2131230748;

  public static final int accessibility_custom_action_17 = 2131230749;

  public static final int accessibility_custom_action_18 = 2131230750;

  public static final int accessibility_custom_action_19 = 2131230751;

  /**
   * Ten two-digit suffixes, _10 to _19, sort between _1 and _2. That puts _2 eleven places after
   * _1: 2131230752 - 2131230741 = 11.
   */
  public static final int accessibility_custom_action_2 = 2131230752;

  public static final int accessibility_custom_action_20 = 2131230753;

  public static final int accessibility_custom_action_21 = 2131230754;

  public static final int accessibility_custom_action_22 = 2131230755;

  public static final int accessibility_custom_action_23 = 2131230756;

  public static final int accessibility_custom_action_24 = 2131230757;

  public static final int accessibility_custom_action_25 = 2131230758;

  public static final int accessibility_custom_action_26 = 2131230759;

  public static final int accessibility_custom_action_27 = 2131230760;

  public static final int accessibility_custom_action_28 = 2131230761;

  public static final int accessibility_custom_action_29 = 2131230762;

  public static final int accessibility_custom_action_3 = 2131230763;

  public static final int accessibility_custom_action_30 = 2131230764;

  public static final int accessibility_custom_action_31 = 2131230765;

  /**
   * "4" follows both "3" and "31" in text order, so _4 comes after _31 (2131230765) and holds
   * 2131230766. Digits after the first one only break ties between names that share that first
   * digit.
   */
  public static final int accessibility_custom_action_4 = 2131230766;

  public static final int accessibility_custom_action_5 = 2131230767;

  public static final int accessibility_custom_action_6 = 2131230768;

  public static final int accessibility_custom_action_7 = 2131230769;

  public static final int accessibility_custom_action_8 = 2131230770;

  /**
   * Closes the accessibility_custom_action run at its largest value, 2131230771. "9" is the
   * highest single digit and no suffix starts with 9 followed by more digits, so _9 is last.
   */
  public static final int accessibility_custom_action_9 = 2131230771;

  /**
   * "accessibility..." and "accountsReceivableAmount" first differ at the fourth character, 'e'
   * against 'o'. The lower 'e' places the whole accessibility run first, so this field holds
   * 2131230772.
   */
  public static final int accountsReceivableAmount = 2131230772;

  public static final int acreage = 2131230773;

  /**
   * Comes before action_bar because the digit '0' has a lower code than '_'. Where names share a
   * prefix, the next character decides in this order: digits, then capitals, then '_', then
   * lowercase letters.
   */
  public static final int action0 = 2131230774;

  public static final int action_bar = 2131230775;

  public static final int action_bar_activity_content = 2131230776;

  public static final int action_bar_container = 2131230777;

  public static final int action_bar_root = 2131230778;

  public static final int action_bar_spinner = 2131230779;

  public static final int action_bar_subtitle = 2131230780;

  public static final int action_bar_title = 2131230781;

  public static final int action_container = 2131230782;

  public static final int action_context_bar = 2131230783;

  public static final int action_divider = 2131230784;

  public static final int action_image = 2131230785;

  public static final int action_menu_divider = 2131230786;

  public static final int action_menu_presenter = 2131230787;

  public static final int action_mode_bar = 2131230788;

  public static final int action_mode_bar_stub = 2131230789;

  public static final int action_mode_close_button = 2131230790;

  public static final int action_text = 2131230791;

  /**
   * "actions" sorts after every action_ name because '_' ranks below 's'. It takes 2131230792, one
   * past action_text's 2131230791.
   */
  public static final int actions = 2131230792;

  public static final int activity_chooser_view_content = 2131230793;

  public static final int ad_frame_easy_photos = 2131230794;

  public static final int add = 2131230795;

  /**
   * "add" is a prefix of this name, so it comes first. The shorter of two names always wins when
   * one begins the other, which is why add holds 2131230795 and addPayment 2131230796.
   */
  public static final int addPayment = 2131230796;

  public static final int addReceivePayment = 2131230797;

  /**
   * Follows addReceivePayment because at the fourth character 'R' ranks below 'r'. Case is never
   * folded, so an uppercase letter always sorts before its own lowercase form.
   */
  public static final int address = 2131230798;

  public static final int alertTitle = 2131230799;

  public static final int aligned = 2131230800;

  public static final int all = 2131230801;

  public static final int always = 2131230802;

  public static final int amountInWords = 2131230803;

  public static final int animateToEnd = 2131230804;

  public static final int animateToStart = 2131230805;

  public static final int anomaly = 2131230806;

  public static final int appBar = 2131230807;

  public static final int area = 2131230808;

  public static final int areaPrincipal = 2131230809;

  public static final int asConfigured = 2131230810;

  public static final int asterisk = 2131230811;

  public static final int async = 2131230812;

  public static final int auditDate = 2131230813;

  public static final int auditInfo = 2131230814;

  /**
   * Goes directly after auditInfo, since it only adds a trailing '2'. It comes before auditOpinion
   * because "auditI" beats "auditO". The same pattern puts auditOpinion2 and auditResult2 right
   * after their bare forms.
   */
  public static final int auditInfo2 = 2131230815;

  public static final int auditOpinion = 2131230816;

  public static final int auditOpinion2 = 2131230817;

  public static final int auditResult = 2131230818;

  public static final int auditResult2 = 2131230819;

  /**
   * Holds 2131230820, exactly 100 above ALT, so it is the 101st field. A checkpoint like this
   * confirms that the steps of one continue through the first hundred names.
   */
  public static final int auto = 2131230820;

  public static final int autoComplete = 2131230821;

  public static final int autoCompleteToEnd = 2131230822;

  public static final int autoCompleteToStart = 2131230823;

  public static final int barrier = 2131230824;

  public static final int baseline = 2131230825;

  public static final int beginOnFirstDraw = 2131230826;

  public static final int beginning = 2131230827;

  public static final int blocking = 2131230828;

  public static final int bottom = 2131230829;

  public static final int bottom_sheet = 2131230830;

  public static final int bounce = 2131230831;

  /**
   * bt1 to bt8 take eight consecutive values, 2131230832 to 2131230839. They come ahead of
   * btAppend because digits sort before capital letters.
   */
  public static final int bt1 = 2131230832;

  public static final int bt2 = 2131230833;

  public static final int bt3 = 2131230834;

  public static final int bt4 = 2131230835;

  public static final int bt5 = 2131230836;

  public static final int bt6 = 2131230837;

  public static final int bt7 = 2131230838;

  public static final int bt8 = 2131230839;

  /**
   * Follows bt8 (2131230839) and holds 2131230840. The 'A' after "bt" ranks above every digit and
   * below every lowercase letter.
   */
  public static final int btAppend = 2131230840;

  public static final int btAudit = 2131230841;

  public static final int btCancel = 2131230842;

  public static final int btContractCancellation = 2131230843;

  public static final int btDelete = 2131230844;

  public static final int btPositive = 2131230845;

  public static final int btReported = 2131230846;

  public static final int btReview = 2131230847;

  public static final int btSave = 2131230848;

  public static final int btSearch = 2131230849;

  public static final int btUpdate = 2131230850;

  public static final int btUpdateContract = 2131230851;

  public static final int btViewLog = 2131230852;

  /**
   * Comes after btViewLog because 'V' (a capital) ranks below 'n' at the third character. That is
   * why btn_today is separated from bt1 by the whole btAppend to btViewLog run.
   */
  public static final int btn_today = 2131230853;

  public static final int buttonPanel = 2131230854;

  public static final int cache_measures = 2131230855;

  public static final int cancel = 2131230856;

  public static final int cancel_action = 2131230857;

  public static final int cancel_button = 2131230858;

  public static final int cause = 2131230859;

  /**
   * cb holds 2131230860 and cb_remember_pwd the next value, because a name that is a prefix of
   * another always sorts first.
   */
  public static final int cb = 2131230860;

  public static final int cb_remember_pwd = 2131230861;

  public static final int center = 2131230862;

  public static final int center_horizontal = 2131230863;

  public static final int center_vertical = 2131230864;

  public static final int chain = 2131230865;

  public static final int chains = 2131230866;

  public static final int changeLog = 2131230867;

  /**
   * checkText, checkVersion and checkbox take 2131230868, 2131230869 and 2131230870 in that order.
   * After "check", the capitals 'T' and 'V' both rank below the lowercase 'b'.
   */
  public static final int checkText = 2131230868;

  public static final int checkVersion = 2131230869;

  public static final int checkbox = 2131230870;

  public static final int checked = 2131230871;

  public static final int chevron = 2131230872;

  public static final int chip = 2131230873;

  /**
   * chip1 to chip3 follow chip, and chip_group comes after chip3 because '3' ranks below '_'. The
   * run spans 2131230873 to 2131230877.
   */
  public static final int chip1 = 2131230874;

  public static final int chip2 = 2131230875;

  public static final int chip3 = 2131230876;

  public static final int chip_group = 2131230877;

  public static final int chronometer = 2131230878;

  public static final int circleProgressBar = 2131230879;

  public static final int circleProgressBar2 = 2131230880;

  public static final int clear_text = 2131230881;

  public static final int clip_horizontal = 2131230882;

  public static final int clip_vertical = 2131230883;

  public static final int closeBtn = 2131230884;

  public static final int collapseActionView = 2131230885;

  public static final int collectionAgentUser = 2131230886;

  public static final int collectionAllocationDetail = 2131230887;

  public static final int collectionConfirmDetail = 2131230888;

  public static final int collectionInvoiceDetail = 2131230889;

  public static final int confirm_button = 2131230890;

  public static final int container = 2131230891;

  public static final int content = 2131230892;

  public static final int contentPanel = 2131230893;

  public static final int contentView = 2131230894;

  public static final int contentViewPager = 2131230895;

  public static final int coordinator = 2131230896;

  public static final int cos = 2131230897;

  public static final int crop = 2131230898;

  public static final int custom = 2131230899;

  public static final int customPanel = 2131230900;

  public static final int customProjectName = 2131230901;

  public static final int customerName = 2131230902;

  public static final int cut = 2131230903;

  public static final int dataBinding = 2131230904;

  public static final int date = 2131230905;

  public static final int dateTimePicker = 2131230906;

  public static final int date_picker_actions = 2131230907;

  public static final int ddShareSdk = 2131230908;

  public static final int decelerate = 2131230909;

  public static final int decelerateAndComplete = 2131230910;

  public static final int decor_content_parent = 2131230911;

  public static final int default_activity_button = 2131230912;

  public static final int degree_seek_bar = 2131230913;

  public static final int delete = 2131230914;

  public static final int deleteFile = 2131230915;

  /**
   * Follows delete and deleteFile because "dele" and "delt" first differ at 'e' against 't'. It
   * holds 2131230916.
   */
  public static final int deltaRelative = 2131230916;

  public static final int department = 2131230917;

  public static final int departmentRecyclerView = 2131230918;

  public static final int dependency_ordering = 2131230919;

  public static final int deptName = 2131230920;

  public static final int describe = 2131230921;

  public static final int description = 2131230922;

  public static final int design_bottom_sheet = 2131230923;

  public static final int design_menu_item_action_area = 2131230924;

  public static final int design_menu_item_action_area_stub = 2131230925;

  public static final int design_menu_item_text = 2131230926;

  public static final int design_navigation_view = 2131230927;

  public static final int dialog_button = 2131230928;

  public static final int dialog_cancel = 2131230929;

  public static final int dialog_select_border = 2131230930;

  public static final int dialog_submit = 2131230931;

  public static final int dimensions = 2131230932;

  public static final int direct = 2131230933;

  public static final int disableHome = 2131230934;

  public static final int disablePostScroll = 2131230935;

  public static final int disableScroll = 2131230936;

  public static final int disposable = 2131230937;

  /**
   * A separate field from downloadFile just below, since Java names are case-sensitive. 'L' ranks
   * below 'l', so this one holds 2131230938 and the other 2131230939. Writing one name where the
   * other was meant still compiles but yields a different int.
   */
  public static final int downLoadFile = 2131230938;

  public static final int downloadFile = 2131230939;

  public static final int downloadImage = 2131230940;

  public static final int dragDown = 2131230941;

  public static final int dragEnd = 2131230942;

  public static final int dragLeft = 2131230943;

  public static final int dragRight = 2131230944;

  public static final int dragStart = 2131230945;

  public static final int dragUp = 2131230946;

  public static final int dropdown_menu = 2131230947;

  /**
   * Holds 2131230948. Because only the first differing character counts, the 'e' after 'd' is
   * enough to place it after dropdown_menu, ahead of every other e name.
   */
  public static final int e2 = 2131230948;

  public static final int easeIn = 2131230949;

  public static final int easeInOut = 2131230950;

  public static final int easeOut = 2131230951;

  public static final int edit = 2131230952;

  public static final int editAssetsResource = 2131230953;

  public static final int editViewGroup = 2131230954;

  public static final int edit_query = 2131230955;

  public static final int email = 2131230956;

  public static final int empty_view_button = 2131230957;

  public static final int empty_view_detail = 2131230958;

  public static final int empty_view_loading = 2131230959;

  public static final int empty_view_title = 2131230960;

  public static final int end = 2131230961;

  public static final int endTime = 2131230962;

  public static final int end_padder = 2131230963;

  public static final int enterAlways = 2131230964;

  public static final int enterAlwaysCollapsed = 2131230965;

  /**
   * The bare name comes before et1 because it is a prefix of it. et10 to et15 then sort between
   * et1 and et2, so et2 holds 2131230974, seven above et1's 2131230967.
   */
  public static final int et = 2131230966;

  public static final int et1 = 2131230967;

  public static final int et10 = 2131230968;

  public static final int et11 = 2131230969;

  public static final int et12 = 2131230970;

  public static final int et13 = 2131230971;

  public static final int et14 = 2131230972;

  public static final int et15 = 2131230973;

  public static final int et2 = 2131230974;

  public static final int et3 = 2131230975;

  public static final int et4 = 2131230976;

  public static final int et5 = 2131230977;

  public static final int et6 = 2131230978;

  public static final int et7 = 2131230979;

  public static final int et8 = 2131230980;

  public static final int et9 = 2131230981;

  /**
   * etAmount follows et9 (2131230981) and holds 2131230982, because a capital letter after "et"
   * ranks above every digit.
   */
  public static final int etAmount = 2131230982;

  public static final int etCause = 2131230983;

  public static final int etContent = 2131230984;

  public static final int etName = 2131230985;

  public static final int etSearch = 2131230986;

  public static final int exitUntilCollapsed = 2131230987;

  public static final int expand_activities_button = 2131230988;

  public static final int expanded_menu = 2131230989;

  public static final int fab = 2131230990;

  public static final int fab_camera = 2131230991;

  public static final int fade = 2131230992;

  public static final int filename = 2131230993;

  public static final int fill = 2131230994;

  public static final int fill_horizontal = 2131230995;

  public static final int fill_vertical = 2131230996;

  public static final int filled = 2131230997;

  public static final int firstParty = 2131230998;

  /**
   * firstParty, firstPartyProjectLeader and firstPartyProjectLeaderPhone take 2131230998 to
   * 2131231000 in turn, each one extending the one before.
   */
  public static final int firstPartyProjectLeader = 2131230999;

  public static final int firstPartyProjectLeaderPhone = 2131231000;

  public static final int fitToContents = 2131231001;

  public static final int fixed = 2131231002;

  public static final int fl_camera = 2131231003;

  public static final int fl_fragment = 2131231004;

  public static final int flip = 2131231005;

  public static final int floating = 2131231006;

  public static final int forever = 2131231007;

  public static final int fragment_container_view_tag = 2131231008;

  public static final int fragment_preview = 2131231009;

  public static final int ghost_view = 2131231010;

  public static final int ghost_view_holder = 2131231011;

  public static final int glide_custom_view_target_tag = 2131231012;

  public static final int gone = 2131231013;

  public static final int graph = 2131231014;

  public static final int graph_wrap = 2131231015;

  public static final int groupListView = 2131231016;

  public static final int group_divider = 2131231017;

  /**
   * Holds 2131231018, which is ALT + 298. This is a midpoint check that the one-per-field step
   * still holds.
   */
  public static final int group_list_item_accessoryView = 2131231018;

  public static final int group_list_item_detailTextView = 2131231019;

  public static final int group_list_item_holder_after_title = 2131231020;

  public static final int group_list_item_holder_before_accessory = 2131231021;

  public static final int group_list_item_imageView = 2131231022;

  public static final int group_list_item_textView = 2131231023;

  public static final int group_list_item_tips_dot = 2131231024;

  public static final int group_list_item_tips_new = 2131231025;

  public static final int group_list_section_header_textView = 2131231026;

  public static final int grouping = 2131231027;

  public static final int groups = 2131231028;

  public static final int guideline = 2131231029;

  public static final int guideline2 = 2131231030;

  public static final int guideline3 = 2131231031;

  public static final int hideable = 2131231032;

  public static final int hint = 2131231033;

  public static final int home = 2131231034;

  public static final int homeAsUp = 2131231035;

  public static final int honorRequest = 2131231036;

  public static final int horizontal = 2131231037;

  /**
   * Precedes icon because "icL" and "ico" differ at 'L' against 'o', and capitals rank below
   * lowercase letters.
   */
  public static final int icLauncher = 2131231038;

  public static final int icon = 2131231039;

  public static final int icon_group = 2131231040;

  public static final int idCard = 2131231041;

  public static final int ifRoom = 2131231042;

  public static final int ignore = 2131231043;

  public static final int ignoreRequest = 2131231044;

  public static final int image = 2131231045;

  public static final int incompressible = 2131231046;

  public static final int industryInvolved = 2131231047;

  public static final int industryInvolved2 = 2131231048;

  public static final int info = 2131231049;

  public static final int invisible = 2131231050;

  public static final int italic = 2131231051;

  public static final int item_touch_helper_previous_elevation = 2131231052;

  /**
   * The bare name opens a run of two kinds of names. Those continuing with a capital (ivCrop to
   * ivStepperPlus) come first, and those continuing with '_' follow from iv_album_cover on,
   * because capitals rank below '_'.
   */
  public static final int iv = 2131231053;

  public static final int ivCrop = 2131231054;

  public static final int ivDelete = 2131231055;

  public static final int ivIcon = 2131231056;

  public static final int ivPic = 2131231057;

  public static final int ivStepperMinus = 2131231058;

  public static final int ivStepperPlus = 2131231059;

  /**
   * Holds 2131231060, one above ivStepperPlus's 2131231059. The switch from capitals to '_' after
   * "iv" leaves no gap in the numbers.
   */
  public static final int iv_album_cover = 2131231060;

  public static final int iv_album_items = 2131231061;

  public static final int iv_back = 2131231062;

  public static final int iv_black = 2131231063;

  public static final int iv_blue = 2131231064;

  public static final int iv_clear = 2131231065;

  public static final int iv_corner = 2131231066;

  public static final int iv_cyan = 2131231067;

  public static final int iv_delete = 2131231068;

  public static final int iv_flip = 2131231069;

  public static final int iv_gray = 2131231070;

  public static final int iv_green = 2131231071;

  public static final int iv_home_page_function_option_icon = 2131231072;

  public static final int iv_home_page_function_option_name = 2131231073;

  public static final int iv_long_photo = 2131231074;

  public static final int iv_mirror = 2131231075;

  public static final int iv_orange = 2131231076;

  public static final int iv_padding = 2131231077;

  public static final int iv_photo = 2131231078;

  public static final int iv_photo_view = 2131231079;

  public static final int iv_play = 2131231080;

  public static final int iv_purple = 2131231081;

  public static final int iv_red = 2131231082;

  public static final int iv_replace = 2131231083;

  public static final int iv_rotate = 2131231084;

  public static final int iv_second_menu = 2131231085;

  public static final int iv_selected = 2131231086;

  public static final int iv_selector = 2131231087;

  public static final int iv_white = 2131231088;

  public static final int iv_yellow = 2131231089;

  public static final int jumpToEnd = 2131231090;

  public static final int jumpToStart = 2131231091;

  public static final int labeled = 2131231092;

  public static final int largeLabel = 2131231093;

  public static final int layout = 2131231094;

  public static final int left = 2131231095;

  public static final int leftLine = 2131231096;

  public static final int left_center = 2131231097;

  public static final int line = 2131231098;

  public static final int line1 = 2131231099;

  public static final int line2 = 2131231100;

  public static final int line3 = 2131231101;

  public static final int linear = 2131231102;

  public static final int linear_bg = 2131231103;

  public static final int linear_now = 2131231104;

  public static final int listMode = 2131231105;

  public static final int list_item = 2131231106;

  public static final int literal = 2131231107;

  public static final int ll_color = 2131231108;

  public static final int ll_menu = 2131231109;

  public static final int load_more_load_complete_view = 2131231110;

  public static final int load_more_load_end_view = 2131231111;

  public static final int load_more_load_fail_view = 2131231112;

  public static final int load_more_loading_view = 2131231113;

  public static final int loading = 2131231114;

  public static final int loading_progress = 2131231115;

  public static final int loading_text = 2131231116;

  public static final int loginOut = 2131231117;

  public static final int login_account = 2131231118;

  public static final int login_password = 2131231119;

  /**
   * mImageView to mWebView, then m_back_line at 2131231128: after the 'm', capitals rank below
   * '_', so every m-plus-capital name comes before the m_ names.
   */
  public static final int mImageView = 2131231120;

  public static final int mImageViewPager = 2131231121;

  public static final int mQMUIFrameLayout = 2131231122;

  public static final int mRecyclerView = 2131231123;

  public static final int mSelectRecyclerView = 2131231124;

  public static final int mStepperView = 2131231125;

  public static final int mSubmitButton = 2131231126;

  public static final int mWebView = 2131231127;

  /**
   * Follows mWebView (2131231127) and leads the m_ names. They all come ahead of
   * makeOutAnInvoiceInfo because '_' ranks below 'a'.
   */
  public static final int m_back_line = 2131231128;

  public static final int m_bar_root_view = 2131231129;

  public static final int m_bottom_bar = 2131231130;

  public static final int m_bottom_layout = 2131231131;

  public static final int m_root_view = 2131231132;

  public static final int m_second_level_menu = 2131231133;

  public static final int m_seek_bar = 2131231134;

  public static final int m_selector = 2131231135;

  public static final int m_selector_root = 2131231136;

  public static final int m_tool_bar = 2131231137;

  public static final int m_tool_bar_bottom_line = 2131231138;

  public static final int m_top_bar = 2131231139;

  public static final int m_top_bar_layout = 2131231140;

  public static final int makeOutAnInvoiceInfo = 2131231141;

  public static final int marketArea = 2131231142;

  public static final int masked = 2131231143;

  /**
   * The md_ names follow marketArea and masked because 'd' ranks above 'a'. This one holds
   * 2131231144.
   */
  public static final int md_button_layout = 2131231144;

  public static final int md_button_negative = 2131231145;

  public static final int md_button_neutral = 2131231146;

  public static final int md_button_positive = 2131231147;

  public static final int md_checkbox_prompt = 2131231148;

  public static final int md_content_layout = 2131231149;

  public static final int md_control = 2131231150;

  public static final int md_icon_title = 2131231151;

  public static final int md_recyclerview_content = 2131231152;

  public static final int md_root = 2131231153;

  public static final int md_scrollview_content = 2131231154;

  public static final int md_scrollview_frame_content = 2131231155;

  public static final int md_text_message = 2131231156;

  public static final int md_text_title = 2131231157;

  public static final int md_title = 2131231158;

  public static final int md_title_layout = 2131231159;

  public static final int media_actions = 2131231160;

  public static final int mepuSelectMultiAccessory = 2131231161;

  public static final int message = 2131231162;

  public static final int messageText = 2131231163;

  public static final int middle = 2131231164;

  public static final int mini = 2131231165;

  public static final int mini_content_protection = 2131231166;

  public static final int money = 2131231167;

  public static final int month_grid = 2131231168;

  public static final int month_navigation_bar = 2131231169;

  public static final int month_navigation_fragment_toggle = 2131231170;

  public static final int month_navigation_next = 2131231171;

  public static final int month_navigation_previous = 2131231172;

  public static final int month_title = 2131231173;

  public static final int motion_base = 2131231174;

  public static final int mtrl_calendar_day_selector_frame = 2131231175;

  public static final int mtrl_calendar_days_of_week = 2131231176;

  public static final int mtrl_calendar_frame = 2131231177;

  public static final int mtrl_calendar_main_pane = 2131231178;

  public static final int mtrl_calendar_months = 2131231179;

  public static final int mtrl_calendar_selection_frame = 2131231180;

  public static final int mtrl_calendar_text_input_frame = 2131231181;

  public static final int mtrl_calendar_year_selector_frame = 2131231182;

  public static final int mtrl_card_checked_layer_id = 2131231183;

  public static final int mtrl_child_content_container = 2131231184;

  public static final int mtrl_internal_children_alpha_tag = 2131231185;

  public static final int mtrl_motion_snapshot_view = 2131231186;

  public static final int mtrl_picker_fullscreen = 2131231187;

  public static final int mtrl_picker_header = 2131231188;

  public static final int mtrl_picker_header_selection_text = 2131231189;

  public static final int mtrl_picker_header_title_and_selection = 2131231190;

  public static final int mtrl_picker_header_toggle = 2131231191;

  public static final int mtrl_picker_text_input_date = 2131231192;

  public static final int mtrl_picker_text_input_range_end = 2131231193;

  public static final int mtrl_picker_text_input_range_start = 2131231194;

  public static final int mtrl_picker_title_text = 2131231195;

  public static final int multiply = 2131231196;

  public static final int name = 2131231197;

  public static final int navigation_header_container = 2131231198;

  public static final int negativeBtn = 2131231199;

  public static final int negativeLayout = 2131231200;

  public static final int never = 2131231201;

  public static final int next = 2131231202;

  public static final int noScroll = 2131231203;

  public static final int none = 2131231204;

  public static final int normal = 2131231205;

  public static final int notification_background = 2131231206;

  public static final int notification_main_column = 2131231207;

  public static final int notification_main_column_container = 2131231208;

  /**
   * The double underscore sorts ahead of np_datetime_day because, at the fourth character, '_'
   * ranks below 'd'. So the three np__ fields take 2131231209 to 2131231211 before the np_datetime
   * run starts at 2131231212.
   */
  public static final int np__decrement = 2131231209;

  public static final int np__increment = 2131231210;

  public static final int np__numberpicker_input = 2131231211;

  public static final int np_datetime_day = 2131231212;

  public static final int np_datetime_hour = 2131231213;

  public static final int np_datetime_minute = 2131231214;

  public static final int np_datetime_month = 2131231215;

  public static final int np_datetime_year = 2131231216;

  public static final int number = 2131231217;

  /**
   * Holds 2131231218 = ALT + 498. Together with the earlier checks this shows the values still
   * track position more than halfway through the table.
   */
  public static final int numberPassword = 2131231218;

  public static final int off = 2131231219;

  public static final int on = 2131231220;

  public static final int onAttachStateChangeListener = 2131231221;

  public static final int onDateChanged = 2131231222;

  public static final int outline = 2131231223;

  public static final int packed = 2131231224;

  public static final int pager = 2131231225;

  public static final int parallax = 2131231226;

  public static final int parent = 2131231227;

  public static final int parentPanel = 2131231228;

  public static final int parentRelative = 2131231229;

  public static final int parent_matrix = 2131231230;

  public static final int password_toggle = 2131231231;

  public static final int path = 2131231232;

  public static final int pathRelative = 2131231233;

  public static final int peekHeight = 2131231234;

  public static final int percent = 2131231235;

  public static final int permissionIcon = 2131231236;

  public static final int permissionText = 2131231237;

  public static final int permissionsLayout = 2131231238;

  public static final int phone = 2131231239;

  public static final int photoRecyclerView = 2131231240;

  public static final int pin = 2131231241;

  public static final int position = 2131231242;

  public static final int positive = 2131231243;

  public static final int positiveBtn = 2131231244;

  public static final int positiveLayout = 2131231245;

  public static final int postLayout = 2131231246;

  public static final int progress = 2131231247;

  public static final int progressBar = 2131231248;

  public static final int progress_circular = 2131231249;

  public static final int progress_frame = 2131231250;

  public static final int progress_horizontal = 2131231251;

  public static final int projectDepartment = 2131231252;

  public static final int projectLeader = 2131231253;

  public static final int projectOrganization = 2131231254;

  public static final int projectYear = 2131231255;

  public static final int puzzle = 2131231256;

  public static final int puzzle_view = 2131231257;

  /**
   * Starts a run of 31 names with the prefix qmui_, covering 2131231258 to 2131231288. The check
   * is 2131231288 - 2131231258 + 1 = 31.
   */
  public static final int qmui_activity_fragment_container_id = 2131231258;

  public static final int qmui_arch_reused_layout = 2131231259;

  public static final int qmui_arch_swipe_layout_in_back = 2131231260;

  public static final int qmui_arch_swipe_offset_helper = 2131231261;

  public static final int qmui_bottom_sheet_cancel = 2131231262;

  public static final int qmui_bottom_sheet_title = 2131231263;

  public static final int qmui_click_debounce_action = 2131231264;

  public static final int qmui_click_timestamp = 2131231265;

  public static final int qmui_dialog_content_id = 2131231266;

  public static final int qmui_dialog_edit_input = 2131231267;

  public static final int qmui_dialog_edit_right_icon = 2131231268;

  public static final int qmui_dialog_layout = 2131231269;

  public static final int qmui_dialog_operator_layout_id = 2131231270;

  public static final int qmui_dialog_root_layout = 2131231271;

  public static final int qmui_dialog_title_id = 2131231272;

  public static final int qmui_nav_fragment_container_id = 2131231273;

  public static final int qmui_popup_close_btn_id = 2131231274;

  public static final int qmui_skin_adapter = 2131231275;

  public static final int qmui_skin_apply_listener = 2131231276;

  public static final int qmui_skin_current = 2131231277;

  public static final int qmui_skin_default_attr_provider = 2131231278;

  public static final int qmui_skin_ignore_apply = 2131231279;

  public static final int qmui_skin_intercept_dispatch = 2131231280;

  public static final int qmui_skin_skip_for_maker = 2131231281;

  public static final int qmui_skin_value = 2131231282;

  public static final int qmui_tab_segment_item_id = 2131231283;

  public static final int qmui_topbar_item_left_back = 2131231284;

  public static final int qmui_view_can_not_cache_tag = 2131231285;

  public static final int qmui_view_offset_helper = 2131231286;

  public static final int qmui_window_inset_keyboard_area_consumer = 2131231287;

  public static final int qmui_window_inset_layout_display_cutout = 2131231288;

  public static final int radio = 2131231289;

  public static final int ratio = 2131231290;

  /**
   * Comes before rectangle and rectangles because "rectP" ranks below "recta". It holds
   * 2131231291.
   */
  public static final int rectProgressBar = 2131231291;

  public static final int rectangle = 2131231292;

  public static final int rectangles = 2131231293;

  public static final int refreshLayout = 2131231294;

  public static final int remark = 2131231295;

  public static final int reverseSawtooth = 2131231296;

  public static final int right = 2131231297;

  public static final int right_icon = 2131231298;

  public static final int right_side = 2131231299;

  public static final int rl_permissions_view = 2131231300;

  public static final int roleName = 2131231301;

  public static final int rootFrameLayout = 2131231302;

  public static final int rootView = 2131231303;

  public static final int root_view_album_items = 2131231304;

  public static final int rounded = 2131231305;

  public static final int row_index_key = 2131231306;

  public static final int rv_album_items = 2131231307;

  public static final int rv_photos = 2131231308;

  public static final int rv_preview_selected_photos = 2131231309;

  public static final int rv_puzzle_template = 2131231310;

  public static final int save_non_transition_alpha = 2131231311;

  public static final int save_overlay_view = 2131231312;

  public static final int sawtooth = 2131231313;

  public static final int scale = 2131231314;

  public static final int screen = 2131231315;

  public static final int scroll = 2131231316;

  public static final int scrollIndicatorDown = 2131231317;

  public static final int scrollIndicatorUp = 2131231318;

  public static final int scrollView = 2131231319;

  public static final int scrollable = 2131231320;

  public static final int search_badge = 2131231321;

  public static final int search_bar = 2131231322;

  public static final int search_button = 2131231323;

  public static final int search_close_btn = 2131231324;

  public static final int search_edit_frame = 2131231325;

  public static final int search_go_btn = 2131231326;

  public static final int search_mag_icon = 2131231327;

  public static final int search_plate = 2131231328;

  public static final int search_src_text = 2131231329;

  public static final int search_voice_btn = 2131231330;

  public static final int select = 2131231331;

  /**
   * select1 to select4 follow select and come before selectAccessory, because digits rank below
   * capital letters. The run takes 2131231332 to 2131231335.
   */
  public static final int select1 = 2131231332;

  public static final int select2 = 2131231333;

  public static final int select3 = 2131231334;

  public static final int select4 = 2131231335;

  public static final int selectAccessory = 2131231336;

  public static final int selectDate = 2131231337;

  public static final int selectFile = 2131231338;

  public static final int select_dialog_listview = 2131231339;

  public static final int selected = 2131231340;

  public static final int shortcut = 2131231341;

  public static final int showCustom = 2131231342;

  public static final int showHome = 2131231343;

  public static final int showTitle = 2131231344;

  public static final int signFile = 2131231345;

  public static final int sin = 2131231346;

  public static final int size = 2131231347;

  public static final int skipCollapsed = 2131231348;

  public static final int slide = 2131231349;

  public static final int smallLabel = 2131231350;

  public static final int snackbar_action = 2131231351;

  public static final int snackbar_text = 2131231352;

  public static final int snap = 2131231353;

  public static final int snapMargins = 2131231354;

  public static final int spacer = 2131231355;

  public static final int special_effects_controller_view_tag = 2131231356;

  public static final int spline = 2131231357;

  public static final int split_action_bar = 2131231358;

  public static final int spread = 2131231359;

  public static final int spread_inside = 2131231360;

  public static final int square = 2131231361;

  public static final int src_atop = 2131231362;

  public static final int src_in = 2131231363;

  public static final int src_over = 2131231364;

  public static final int standard = 2131231365;

  public static final int start = 2131231366;

  /**
   * startHorizontal, startTime and startVertical are ordered by their first capital, H, then T,
   * then V, and hold 2131231367, 2131231368 and 2131231369. The lowercase-led staticLayout follows
   * at 2131231370.
   */
  public static final int startHorizontal = 2131231367;

  public static final int startTime = 2131231368;

  public static final int startVertical = 2131231369;

  public static final int staticLayout = 2131231370;

  public static final int staticPostLayout = 2131231371;

  public static final int status = 2131231372;

  public static final int status_bar_latest_event_content = 2131231373;

  public static final int stop = 2131231374;

  public static final int stretch = 2131231375;

  public static final int submenuarrow = 2131231376;

  public static final int submit = 2131231377;

  public static final int submitButton = 2131231378;

  public static final int submitLand = 2131231379;

  public static final int submit_area = 2131231380;

  public static final int switcher = 2131231381;

  public static final int tabMode = 2131231382;

  public static final int tabSegment = 2131231383;

  public static final int tabs = 2131231384;

  public static final int tag_accessibility_actions = 2131231385;

  public static final int tag_accessibility_clickable_spans = 2131231386;

  public static final int tag_accessibility_heading = 2131231387;

  public static final int tag_accessibility_pane_title = 2131231388;

  public static final int tag_screen_reader_focusable = 2131231389;

  public static final int tag_transition_group = 2131231390;

  public static final int tag_unhandled_key_event_manager = 2131231391;

  public static final int tag_unhandled_key_listeners = 2131231392;

  public static final int taskName = 2131231393;

  public static final int taskSatus = 2131231394;

  public static final int test = 2131231395;

  public static final int test2 = 2131231396;

  /**
   * Follows test2 because '2' ranks below '_'. The four test_ names take 2131231397 to 2131231400.
   */
  public static final int test_checkbox_android_button_tint = 2131231397;

  public static final int test_checkbox_app_button_tint = 2131231398;

  public static final int test_radiobutton_android_button_tint = 2131231399;

  public static final int test_radiobutton_app_button_tint = 2131231400;

  public static final int text = 2131231401;

  public static final int text2 = 2131231402;

  public static final int textEnd = 2131231403;

  public static final int textPassword = 2131231404;

  public static final int textSpacerNoButtons = 2131231405;

  public static final int textSpacerNoTitle = 2131231406;

  public static final int textStart = 2131231407;

  public static final int textWatcher = 2131231408;

  public static final int text_input_end_icon = 2131231409;

  public static final int text_input_start_icon = 2131231410;

  /**
   * The textinput_ names follow text_input_start_icon because "text_" ranks below "texti". This
   * one holds 2131231411.
   */
  public static final int textinput_counter = 2131231411;

  public static final int textinput_error = 2131231412;

  public static final int textinput_helper_text = 2131231413;

  public static final int textinput_placeholder = 2131231414;

  public static final int textinput_prefix_text = 2131231415;

  public static final int textinput_suffix_text = 2131231416;

  public static final int til_account = 2131231417;

  /**
   * Holds 2131231418 = ALT + 698, one more checkpoint that the step stays at one near the end of
   * the table.
   */
  public static final int til_password = 2131231418;

  public static final int time = 2131231419;

  public static final int timeHint = 2131231420;

  public static final int title = 2131231421;

  public static final int titleDividerNoCustom = 2131231422;

  public static final int title_template = 2131231423;

  public static final int toggle = 2131231424;

  public static final int top = 2131231425;

  public static final int topLine = 2131231426;

  public static final int topPanel = 2131231427;

  /**
   * Comes after topLine and topPanel because 'b' ranks above the capitals 'L' and 'P'. It holds
   * 2131231428.
   */
  public static final int topbar = 2131231428;

  public static final int totalInfo = 2131231429;

  public static final int touch_outside = 2131231430;

  public static final int transitionToEnd = 2131231431;

  public static final int transitionToStart = 2131231432;

  public static final int transition_current_scene = 2131231433;

  public static final int transition_layout_save = 2131231434;

  public static final int transition_position = 2131231435;

  public static final int transition_scene_layoutid_cache = 2131231436;

  public static final int transition_transform = 2131231437;

  public static final int triangle = 2131231438;

  /**
   * The bare name holds 2131231439. tv1 to tv9, with two-digit suffixes placed in text order, then
   * follow at 2131231440 to 2131231462.
   */
  public static final int tv = 2131231439;

  public static final int tv1 = 2131231440;

  public static final int tv10 = 2131231441;

  public static final int tv11 = 2131231442;

  public static final int tv12 = 2131231443;

  public static final int tv13 = 2131231444;

  public static final int tv14 = 2131231445;

  public static final int tv15 = 2131231446;

  public static final int tv16 = 2131231447;

  public static final int tv17 = 2131231448;

  public static final int tv18 = 2131231449;

  public static final int tv19 = 2131231450;

  public static final int tv2 = 2131231451;

  public static final int tv20 = 2131231452;

  public static final int tv21 = 2131231453;

  public static final int tv22 = 2131231454;

  public static final int tv3 = 2131231455;

  /**
   * Falls between tv3 and tv4. It extends "tv3", so it comes after it, and "tv35" against "tv4"
   * differs at '3' against '4'. No field here is named tv23 through tv34, so it holds 2131231456,
   * one above tv3's 2131231455.
   */
  public static final int tv35 = 2131231456;

  public static final int tv4 = 2131231457;

  public static final int tv5 = 2131231458;

  public static final int tv6 = 2131231459;

  public static final int tv7 = 2131231460;

  public static final int tv8 = 2131231461;

  public static final int tv9 = 2131231462;

  /**
   * Follows tv9 (2131231462) and holds 2131231463. After "tv", a capital ranks above every digit,
   * so this starts the tv-plus-capital names.
   */
  public static final int tvAgreement = 2131231463;

  public static final int tvContent = 2131231464;

  public static final int tvDescription = 2131231465;

  public static final int tvFailed = 2131231466;

  public static final int tvHint = 2131231467;

  public static final int tvMinPhotoHint = 2131231468;

  public static final int tvName = 2131231469;

  public static final int tvPhotoHint = 2131231470;

  public static final int tvSelectPayUnit = 2131231471;

  public static final int tvSize = 2131231472;

  public static final int tvStepperContent = 2131231473;

  public static final int tvSum = 2131231474;

  public static final int tvTime = 2131231475;

  public static final int tvTitle = 2131231476;

  public static final int tvTitle1 = 2131231477;

  public static final int tvTitle2 = 2131231478;

  public static final int tvVersionInfo = 2131231479;

  public static final int tvVersionName = 2131231480;

  /**
   * Holds 2131231481, one above tvVersionName. The third character '_' ranks above 'V', so the tv_
   * names come only after every tv-plus-capital name.
   */
  public static final int tv_album_items = 2131231481;

  public static final int tv_album_name = 2131231482;

  public static final int tv_album_photos_count = 2131231483;

  public static final int tv_back = 2131231484;

  public static final int tv_choose_date = 2131231485;

  public static final int tv_clear = 2131231486;

  public static final int tv_done = 2131231487;

  public static final int tv_edit = 2131231488;

  public static final int tv_go_back = 2131231489;

  public static final int tv_login_title = 2131231490;

  public static final int tv_message = 2131231491;

  public static final int tv_number = 2131231492;

  public static final int tv_original = 2131231493;

  public static final int tv_permission = 2131231494;

  public static final int tv_preview = 2131231495;

  public static final int tv_progress = 2131231496;

  public static final int tv_prompt = 2131231497;

  public static final int tv_puzzle = 2131231498;

  public static final int tv_sample = 2131231499;

  public static final int tv_selector = 2131231500;

  public static final int tv_template = 2131231501;

  public static final int tv_text_sticker = 2131231502;

  public static final int tv_title = 2131231503;

  public static final int tv_type = 2131231504;

  /**
   * Comes after tv_type because its second letter 'y' ranks above 'v'. It holds 2131231505.
   */
  public static final int type = 2131231505;

  public static final int type_circle = 2131231506;

  public static final int type_fill_circle = 2131231507;

  public static final int type_rect = 2131231508;

  public static final int type_round_rect = 2131231509;

  public static final int unchecked = 2131231510;

  public static final int uniform = 2131231511;

  public static final int unlabeled = 2131231512;

  public static final int up = 2131231513;

  public static final int uploadImage = 2131231514;

  public static final int upper = 2131231515;

  public static final int useLogo = 2131231516;

  /**
   * Precedes vertical because "v_" ranks below "ve". It holds 2131231517.
   */
  public static final int v_selector = 2131231517;

  public static final int vertical = 2131231518;

  public static final int view_offset_helper = 2131231519;

  public static final int view_tree_lifecycle_owner = 2131231520;

  public static final int view_tree_saved_state_registry_owner = 2131231521;

  public static final int view_tree_view_model_store_owner = 2131231522;

  public static final int visible = 2131231523;

  public static final int visible_removing_fragment_view_tag = 2131231524;

  public static final int withText = 2131231525;

  public static final int withinBounds = 2131231526;

  public static final int wrap = 2131231527;

  public static final int wrap_content = 2131231528;

  /**
   * Largest value: 2131231529 - 2131230720 = 809, so this is the 810th field. Every value is
   * positive and below Integer.MAX_VALUE, which is 2147483647, and this one leaves a margin of
   * 16252118.
   */
  public static final int zero_corner_chip = 2131231529;

  /**
   * Private and empty, so code outside the class cannot create an instance. Nothing inside the
   * class calls it, which leaves the static constants as the only way to use it.
   */
  private R$id() {}
}
