package co.uk.norrato.marinaguide;

/**
 * Wrapper class for all the namespaces in the co.uk.norrato.marinaguide namespace
 */
public final class R
{
	public static final class attr
	{
		public static final int adSize=0x7f010000;
		public static final int adUnitId=0x7f010001;
		public static final int cameraBearing=0x7f010003;
		public static final int cameraTargetLat=0x7f010004;
		public static final int cameraTargetLng=0x7f010005;
		public static final int cameraTilt=0x7f010006;
		public static final int cameraZoom=0x7f010007;
		public static final int mapType=0x7f010002;
		public static final int uiCompass=0x7f010008;
		public static final int uiRotateGestures=0x7f010009;
		public static final int uiScrollGestures=0x7f01000a;
		public static final int uiTiltGestures=0x7f01000b;
		public static final int uiZoomControls=0x7f01000c;
		public static final int uiZoomGestures=0x7f01000d;
		public static final int useViewLifecycle=0x7f01000e;
		public static final int zOrderOnTop=0x7f01000f;
	}


	public static final class color
	{
    	// COMMON
    	// Sign In button
		public static final int common_action_bar_splitter = 0x7f050000;
		public static final int common_signin_btn_dark_text_default = 0x7f050001;
		public static final int common_signin_btn_dark_text_disabled = 0x7f050002;
		public static final int common_signin_btn_dark_text_focused = 0x7f050003;
		public static final int common_signin_btn_dark_text_pressed = 0x7f050004;
		public static final int common_signin_btn_default_background = 0x7f050005;
		public static final int common_signin_btn_light_text_default = 0x7f050006;
		public static final int common_signin_btn_light_text_disabled = 0x7f050007;
		public static final int common_signin_btn_light_text_focused = 0x7f050008;
		public static final int common_signin_btn_light_text_pressed = 0x7f050009;
		public static final int common_signin_btn_text_dark = 0x7f05000a;
		public static final int common_signin_btn_text_light = 0x7f05000b;
	}


	public static final class drawable
	{
		public static final int action_list=0x7f020000;
		public static final int action_map=0x7f020001;
		public static final int action_search=0x7f020002;
		public static final int anchor=0x7f020003;
		public static final int arrow_right=0x7f020004;
		public static final int basket=0x7f020005;
		public static final int blank_thumb=0x7f020006;
		public static final int cafe=0x7f020007;
		public static final int chandlery=0x7f020008;
		// common
		public static final int common_signin_btn_icon_dark = 0x7f020009;
		public static final int common_signin_btn_icon_disabled_dark = 0x7f02000a;
		public static final int common_signin_btn_icon_disabled_focus_dark = 0x7f02000b;
		public static final int common_signin_btn_icon_disabled_focus_light = 0x7f02000c;
		public static final int common_signin_btn_icon_disabled_light = 0x7f02000d;
		public static final int common_signin_btn_icon_focus_dark = 0x7f02000e;
		public static final int common_signin_btn_icon_focus_light = 0x7f02000f;
		public static final int common_signin_btn_icon_light = 0x7f020010;
		public static final int common_signin_btn_icon_normal_dark = 0x7f020011;
		public static final int common_signin_btn_icon_normal_light = 0x7f020012;
		public static final int common_signin_btn_icon_pressed_dark = 0x7f020013;
		public static final int common_signin_btn_icon_pressed_light = 0x7f020014;
		public static final int common_signin_btn_text_dark = 0x7f020015;
		public static final int common_signin_btn_text_disabled_dark = 0x7f020016;
		public static final int common_signin_btn_text_disabled_focus_dark = 0x7f020017;
		public static final int common_signin_btn_text_disabled_focus_light = 0x7f020018;
		public static final int common_signin_btn_text_disabled_light = 0x7f020019;
		public static final int common_signin_btn_text_focus_dark = 0x7f02001a;
		public static final int common_signin_btn_text_focus_light = 0x7f02001b;
		public static final int common_signin_btn_text_light = 0x7f02001c;
		public static final int common_signin_btn_text_normal_dark = 0x7f02001d;
		public static final int common_signin_btn_text_normal_light = 0x7f02001e;
		public static final int common_signin_btn_text_pressed_dark = 0x7f02001f;
		public static final int common_signin_btn_text_pressed_light = 0x7f020020;
		public static final int diesel=0x7f020021;
		public static final int disabled=0x7f020022;
		public static final int drystack=0x7f020023;
		public static final int firstaid=0x7f020024;
		public static final int gas=0x7f020025;
		public static final int google_play=0x7f020026;
		public static final int hoist=0x7f020027;
		public static final int ic_launcher=0x7f020028;
		public static final int ic_plusone_medium_off_client=0x7f020029;
		public static final int ic_plusone_small_off_client=0x7f02002a;
		public static final int ic_plusone_standard_off_client=0x7f02002b;
		public static final int ic_plusone_tall_off_client=0x7f02002c;
		public static final int launderette=0x7f02002d;
		public static final int lifering=0x7f02002e;
		public static final int marina_guide_grey=0x7f02002f;
		public static final int norrato_boatie=0x7f020030;
		public static final int parking=0x7f020031;
		public static final int petrol=0x7f020032;
		public static final int power=0x7f020033;
		public static final int pumpout=0x7f020034;
		public static final int recycling=0x7f020035;
		public static final int restaurant=0x7f020036;
		public static final int round_bd_black_bg_blue=0x7f020037;
		public static final int round_bd_black_bg_transparent=0x7f020038;
		public static final int round_bd_black_bg_white=0x7f020039;
		public static final int round_bd_white_bg_black=0x7f02003a;
		public static final int shower=0x7f02003b;
		public static final int slipway=0x7f02003c;
		public static final int supermarket=0x7f02003d;
		public static final int toilet=0x7f02003e;
		public static final int tools=0x7f02003f;
		public static final int trolleys=0x7f020040;
		public static final int visitors=0x7f020041;
		public static final int water=0x7f020042;
		public static final int wheel=0x7f020043;
		public static final int wifi=0x7f020044;
	}


	public static final class id
	{
    	// map types
		public static final int hybrid=0x7f060004;
    	public static final int none=0x7f060000;
		public static final int normal=0x7f060001;
		public static final int satellite=0x7f060002;
		public static final int terrain=0x7f060003;

		public static final int about_viewpager=0x7f060005;
		public static final int about_marina_guide_report_correction=0x7f060009;
		
		public static final int about_norrato_boatie_layout=0x7f06000a;
		public static final int about_norrato_boatie_row=0x7f06000b;
		public static final int about_norrato_boatie_image=0x7f06000c;
		public static final int about_norrato_boatie_text=0x7f06000d;
		public static final int about_norrato_google_play=0x7f06000e;

		// activity_marina_list.xml
		public static final int marina_list=0x7f060007;
		
		// activity_marina_map.xml
		public static final int marina_map=0x7f060008;
		
		// activity_marina_detail.xml
		public static final int marina_detail_container=0x7f060006;
		
		// fragment_marina_detail.xml, fragment_marina_detail_blank.xml, fragment_marina_detail_nba.xml, fragment_marina_detail_sba.xml
		public static final int marina_detail_scrollview=0x7f06000f;
		public static final int marina_detail_adView=0x7f060010;
		public static final int marina_detail_marina_thumb=0x7f060011;
		public static final int marina_detail_marina_name=0x7f060012;
		public static final int marina_detail_marina_address1=0x7f060013;
		public static final int marina_detail_marina_address2=0x7f060014;
		public static final int marina_detail_marina_address3=0x7f060015;
		public static final int marina_detail_marina_address4=0x7f060016;
		public static final int marina_detail_marina_address5=0x7f060017;
		public static final int marina_detail_marina_address6=0x7f060018;
		public static final int marina_detail_marina_telephone=0x7f060019;
		public static final int marina_detail_marina_email=0x7f06001a;
		public static final int marina_detail_marina_vhf=0x7f06001b;
		public static final int marina_detail_marina_location=0x7f06001c;
		public static final int marina_detail_links=0x7f06001d;
		public static final int marina_detail_link_website=0x7f06001e;
		public static final int marina_detail_link_website_text=0x7f06001f;
		public static final int marina_detail_link_plan=0x7f060020;
		public static final int marina_detail_link_plan_text=0x7f060021;
		public static final int marina_detail_link_handbook=0x7f060022;
		public static final int marina_detail_link_handbook_text=0x7f060023;
		public static final int marina_detail_marina_key_info=0x7f060024;
		public static final int marina_detail_marina_key_info_access=0x7f060026;
		public static final int marina_detail_marina_key_info_access_data=0x7f060025;
		public static final int marina_detail_marina_key_info_access_separator=0x7f060027;
		public static final int marina_detail_marina_key_info_berths=0x7f060029;
		public static final int marina_detail_marina_key_info_berths_data=0x7f060028;
		public static final int marina_detail_marina_key_info_berths_separator=0x7f06002a;
		public static final int marina_detail_marina_key_info_maxdraught=0x7f06002c;
		public static final int marina_detail_marina_key_info_maxdraught_data=0x7f06002b;
		public static final int marina_detail_marina_key_info_maxdraught_separator=0x7f06002d;
		public static final int marina_detail_marina_key_info_maxloa=0x7f06002f;
		public static final int marina_detail_marina_key_info_maxloa_data=0x7f06002e;
		public static final int marina_detail_marina_key_info_maxloa_separator=0x7f060030;
		public static final int marina_detail_marina_key_info_gold_anchors=0x7f060032;
		public static final int marina_detail_marina_key_info_gold_anchors_data=0x7f060031;
		public static final int marina_detail_marina_key_info_gold_anchors_separator=0x7f060033;
		public static final int marina_detail_marina_key_info_marina_group=0x7f060035;
		public static final int marina_detail_marina_key_info_marina_group_data=0x7f060034;
		public static final int marina_detail_marina_key_info_marina_group_separator=0x7f060036;
		public static final int marina_detail_marina_key_info_affiliations=0x7f060038;
		public static final int marina_detail_marina_key_info_affiliations_data=0x7f060037;
		public static final int marina_detail_marina_key_info_affiliations_separator=0x7f060039;
		public static final int marina_detail_facilities_title=0x7f06003a;
		public static final int marina_detail_facilities_layout=0x7f06003b;
		public static final int marina_detail_facilities_content=0x7f06003c;
		public static final int marina_detail_facilities_content_line1=0x7f06003d;
		public static final int marina_detail_facilities_content_line2=0x7f06003e;
		public static final int marina_detail_facilities_content_line3=0x7f06003f;
		public static final int marina_detail_marina_description_header=0x7f060040;
		public static final int marina_detail_marina_description_content=0x7f060041;
		public static final int marina_detail_disclaimer=0x7f060042;
		public static final int marina_detail_report_correction=0x7f060043;
		
		public static final int marina_facilities_scrollview=0x7f060044;
		public static final int marina_facilities_adView=0x7f060045;
		public static final int marina_facilities_layout=0x7f060046;
		
		// marina_facility_row.xml / fragment_marina_facilities.xml
		public static final int marina_facility_thumb=0x7f060047;
		public static final int marina_facility_description=0x7f060048;
		
		// ActionBar actions
		public static final int action_map=0x7f06004a;
		public static final int action_clear_search=0x7f06004b;
		public static final int action_search=0x7f060049;
		public static final int action_update_marinas=0x7f06004c;
		public static final int action_remove_adverts=0x7f06004d;
		public static final int action_list=0x7f06004f;
		public static final int action_about=0x7f06004e;
	}


	public static final class integer
	{
    	// COMMON
		public static final int google_play_services_version = 0x7f070000;
	}


	public static final class layout
	{
		// activity_about.xml
		public static final int activity_about=0x7f030000;
		
		// activity_marina_detail.xml
		public static final int activity_marina_detail=0x7f030001;
		
		// activity_marina_list.xml
		public static final int activity_marina_list=0x7f030002;
		
		// activity_marina_list_twopane.xml
		public static final int activity_marina_list_twopane=0x7f030003;
		
		// activity_marina_map.xml
		public static final int activity_marina_map=0x7f030004;
		
		// fragment_about_marina_guide.xml
		public static final int fragment_about_marina_guide=0x7f030005;
		
		// fragment_about_norrato.xml
		public static final int fragment_about_norrato=0x7f030006;
		
		// fragment_marina_detail.xml
		public static final int fragment_marina_detail=0x7f030007;
		
		// fragment_marina_detail_blank.xml
		public static final int fragment_marina_detail_blank=0x7f030008;
		
		// fragment_marina_detail_nba.xml
		public static final int fragment_marina_detail_nba=0x7f030009;
		
		// fragment_marina_detail_sba.xml
		public static final int fragment_marina_detail_sba=0x7f03000a;
		
		// fragment_marina_facilities.xml
		public static final int fragment_marina_facilities=0x7f03000b;
		
		// fragment_marina_facilities_nba.xml
		public static final int fragment_marina_facilities_nba=0x7f03000c;
		
		// fragment_marina_facilities_sba.xml
		public static final int fragment_marina_facilities_sba=0x7f03000d;
		
		// marina_detail_facility_image.xml
		public static final int marina_detail_facility_image=0x7f03000e;

		// marina_facility_row.xml
		public static final int marina_facility_row=0x7f03000f;
		
		// marina_facility_separator.xml
		public static final int marina_facility_separator=0x7f030010;
	}


	public static final class menu
	{
		public static final int marina_list_actions=0x7f0a0000;
		public static final int marina_map_actions=0x7f0a0001;
	}
	
	public static final class string
	{
		public static final int about_norrato_1=0x7f080000;
		public static final int about_norrato_2=0x7f080001;

		public static final int action_about=0x7f080002;

		public static final int action_clear_search=0x7f080003;
		public static final int action_list=0x7f080004;
		public static final int action_map=0x7f080005;
		public static final int action_remove_adverts=0x7f080006;
		public static final int action_search=0x7f080007;
		public static final int action_search_hint=0x7f080008;
		public static final int action_update_marinas=0x7f080009;
		public static final int adUnitId=0x7f08000a;
		public static final int app_name=0x7f08000b;
		public static final int app_object=0x7f08000c;

		public static final int auth_client_needs_enabling_title = 0x7f08000d;
		public static final int auth_client_needs_installation_title = 0x7f08000e;
		public static final int auth_client_needs_update_title = 0x7f08000f;
		public static final int auth_client_play_services_err_notification_msg = 0x7f080010;
		public static final int auth_client_requested_by_msg = 0x7f080011;
		public static final int auth_client_using_bad_version_title = 0x7f080012;
		
		public static final int common_google_play_services_enable_button = 0x7f080013;
		public static final int common_google_play_services_enable_text = 0x7f080014;
		public static final int common_google_play_services_enable_title = 0x7f080015;
		public static final int common_google_play_services_install_button = 0x7f080016;
		public static final int common_google_play_services_install_text_phone = 0x7f080017;
		public static final int common_google_play_services_install_text_tablet = 0x7f080018;
		public static final int common_google_play_services_install_title = 0x7f080019;
		public static final int common_google_play_services_invalid_account_text = 0x7f08001a;
		public static final int common_google_play_services_invalid_account_title = 0x7f08001b;
		public static final int common_google_play_services_network_error_text = 0x7f08001c;
		public static final int common_google_play_services_network_error_title = 0x7f08001d;
		public static final int common_google_play_services_unknown_issue = 0x7f08001e;
		public static final int common_google_play_services_unsupported_date_text = 0x7f08001f;
		public static final int common_google_play_services_unsupported_text = 0x7f080020;
		public static final int common_google_play_services_unsupported_title = 0x7f080021;
		public static final int common_google_play_services_update_button = 0x7f080022;
		public static final int common_google_play_services_update_text = 0x7f080023;
		public static final int common_google_play_services_update_title = 0x7f080024;
		public static final int common_signin_button_text = 0x7f080025;
		public static final int common_signin_button_text_long = 0x7f080026;

		public static final int prompt_select_a_marina=0x7f080027;

		public static final int title_about=0x7f080028;
		public static final int title_about_section1=0x7f080029;
		public static final int title_about_section2=0x7f08002a;
		
		public static final int title_marina_detail=0x7f08002b;
		
		public static final int title_settings=0x7f08002c;
		
		public static final int warning_content_maybe_out_of_date=0x7f08002d;
		public static final int warning_iab_already_purchased=0x7f08002e;
		public static final int warning_iab_not_initialised=0x7f08002f;
		public static final int warning_no_pdf_viewer=0x7f080030;
	}


	public static final class style
	{
		public static final int AppTheme = 0x7f090000;
		public static final int TextAbout = 0x7f090001;

    	public static final int TextAboutLink=0x7f090003;
    	
   		public static final int TextAboutBold=0x7f090002;
		public static final int TextAboutTitle=0x7f090004;

		public static final int TextMarinaDetailAddress=0x7f090005;
		public static final int TextMarinaDetailDisclaimer=0x7f090006;
		public static final int TextMarinaDetailFacility=0x7f090007;
		public static final int TextMarinaDetailName=0x7f090008;
		public static final int TextMarinaDetailRowLabel=0x7f090009;
		public static final int TextMarinaDetailRowLabelLink=0x7f09000a;
		public static final int TextMarinaDetailRowTitle=0x7f09000b;
		public static final int TextMarinaDetailSectionTitle=0x7f09000c;
	}


	public static final class styleable
	{
		/**
		 * Attributes that can be used with a AdsAttrs.
		 * <p>Includes the following attributes:</p>
		 * <table>
		 * <colgroup align="left" />
		 * <colgroup align="left" />
		 * <tr><th>Attribute</th><th>Description</th></tr>
		 * <tr><td><code>{@link #AdsAttrs_adSize co.uk.norrato.marinaguide:adSize}</code></td><td></td></tr>
		 * <tr><td><code>{@link #AdsAttrs_adUnitId co.uk.norrato.marinaguide:adUnitId}</code></td><td></td></tr>
		 * </table>
		 * @see #AdsAttrs_adSize
		 * @see #AdsAttrs_adUnitId
		 */
		public static final int[] AdsAttrs =
		{
			0x7f010000, 0x7f010001
		};
		
		/**
		 * <p>This symbol is the offset where the {@link co.uk.norrato.marinaguide.R.attr#adSize}
		 * attribute's value can be found in the {@link #AdsAttrs} array.
		 *
		 * @attr name co.uk.norrato.marinaguide:adSize
		 */
		public static final int AdsAttrs_adSize = 0;
		
		/**
		 * <p>This symbol is the offset where the {@link co.uk.norrato.marinaguide.R.attr#adUnitId}
		 * attribute's value can be found in the {@link #AdsAttrs} array.
		 *
		 * @attr name co.uk.norrato.marinaguide:adUnitId
		 */
		public static final int AdsAttrs_adUnitId = 1;


		/**
		 * Attributes that can be used with a MapAttrs.
		 * <p>Includes the following attributes:</p>
		 * <table>
		 * <colgroup align="left" />
		 * <colgroup align="left" />
		 * <tr><th>Attribute</th><th>Description</th></tr>
		 * <tr><td><code>{@link #MapAttrs_cameraBearing co.uk.norrato.marinaguide:cameraBearing}</code></td><td></td></tr>
		 * <tr><td><code>{@link #MapAttrs_cameraTargetLat co.uk.norrato.marinaguide:cameraTargetLat}</code></td><td></td></tr>
		 * <tr><td><code>{@link #MapAttrs_cameraTargetLng co.uk.norrato.marinaguide:cameraTargetLng}</code></td><td></td></tr>
		 * <tr><td><code>{@link #MapAttrs_cameraTilt co.uk.norrato.marinaguide:cameraTilt}</code></td><td></td></tr>
		 * <tr><td><code>{@link #MapAttrs_cameraZoom co.uk.norrato.marinaguide:cameraZoom}</code></td><td></td></tr>
		 * <tr><td><code>{@link #MapAttrs_mapType co.uk.norrato.marinaguide:mapType}</code></td><td></td></tr>
		 * <tr><td><code>{@link #MapAttrs_uiCompass co.uk.norrato.marinaguide:uiCompass}</code></td><td></td></tr>
		 * <tr><td><code>{@link #MapAttrs_uiRotateGestures co.uk.norrato.marinaguide:uiRotateGestures}</code></td><td></td></tr>
		 * <tr><td><code>{@link #MapAttrs_uiScrollGestures co.uk.norrato.marinaguide:uiScrollGestures}</code></td><td></td></tr>
		 * <tr><td><code>{@link #MapAttrs_uiTiltGestures co.uk.norrato.marinaguide:uiTiltGestures}</code></td><td></td></tr>
		 * <tr><td><code>{@link #MapAttrs_uiZoomControls co.uk.norrato.marinaguide:uiZoomControls}</code></td><td></td></tr>
		 * <tr><td><code>{@link #MapAttrs_uiZoomGestures co.uk.norrato.marinaguide:uiZoomGestures}</code></td><td></td></tr>
		 * <tr><td><code>{@link #MapAttrs_useViewLifecycle co.uk.norrato.marinaguide:useViewLifecycle}</code></td><td></td></tr>
		 * <tr><td><code>{@link #MapAttrs_zOrderOnTop co.uk.norrato.marinaguide:zOrderOnTop}</code></td><td></td></tr>
		 * </table>
		 * @see #MapAttrs_cameraBearing
		 * @see #MapAttrs_cameraTargetLat
		 * @see #MapAttrs_cameraTargetLng
		 * @see #MapAttrs_cameraTilt
		 * @see #MapAttrs_cameraZoom
		 * @see #MapAttrs_mapType
		 * @see #MapAttrs_uiCompass
		 * @see #MapAttrs_uiRotateGestures
		 * @see #MapAttrs_uiScrollGestures
		 * @see #MapAttrs_uiTiltGestures
		 * @see #MapAttrs_uiZoomControls
		 * @see #MapAttrs_uiZoomGestures
		 * @see #MapAttrs_useViewLifecycle
		 * @see #MapAttrs_zOrderOnTop
		 */
		public static final int[] MapAttrs =
		{
			0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009,
			0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f
        };
		
		/**
		 * <p>This symbol is the offset where the {@link co.uk.norrato.marinaguide.R.attr#cameraBearing}
		 * attribute's value can be found in the {@link #MapAttrs} array.
		 *
		 * @attr name co.uk.norrato.marinaguide:cameraBearing
		 */
		public static final int MapAttrs_cameraBearing = 1;
		
		/**
		 * <p>This symbol is the offset where the {@link co.uk.norrato.marinaguide.R.attr#cameraTargetLat}
		 * attribute's value can be found in the {@link #MapAttrs} array.
		 *
		 * @attr name co.uk.norrato.marinaguide:cameraTargetLat
		 */
		public static final int MapAttrs_cameraTargetLat = 2;
		
		/**
		 * <p>This symbol is the offset where the {@link co.uk.norrato.marinaguide.R.attr#cameraTargetLng}
		 * attribute's value can be found in the {@link #MapAttrs} array.
		 *
		 * @attr name co.uk.norrato.marinaguide:cameraTargetLng
		 */
		public static final int MapAttrs_cameraTargetLng = 3;
		
		/**
		 * <p>This symbol is the offset where the {@link co.uk.norrato.marinaguide.R.attr#cameraTilt}
		 * attribute's value can be found in the {@link #MapAttrs} array.
		 *
		 * @attr name co.uk.norrato.marinaguide:cameraTilt
		 */
		public static final int MapAttrs_cameraTilt = 4;
		
		/**
		 * <p>This symbol is the offset where the {@link co.uk.norrato.marinaguide.R.attr#cameraZoom}
		 * attribute's value can be found in the {@link #MapAttrs} array.
		 *
		 * @attr name co.uk.norrato.marinaguide:cameraZoom
		 */
		public static final int MapAttrs_cameraZoom = 5;
		
		/**
		 * <p>This symbol is the offset where the {@link co.uk.norrato.marinaguide.R.attr#mapType}
		 * attribute's value can be found in the {@link #MapAttrs} array.
		 *
		 * @attr name co.uk.norrato.marinaguide:mapType
		 */
		public static final int MapAttrs_mapType = 0;
		
		/**
		 * <p>This symbol is the offset where the {@link co.uk.norrato.marinaguide.R.attr#uiCompass}
		 * attribute's value can be found in the {@link #MapAttrs} array.
		 *
		 * @attr name co.uk.norrato.marinaguide:uiCompass
		 */
		public static final int MapAttrs_uiCompass = 6;
		
		/**
		 * <p>This symbol is the offset where the {@link co.uk.norrato.marinaguide.R.attr#uiRotateGestures}
		 * attribute's value can be found in the {@link #MapAttrs} array.
		 *
		 * @attr name co.uk.norrato.marinaguide:uiRotateGestures
		 */
		public static final int MapAttrs_uiRotateGestures = 7;
		
		/**
		 * <p>This symbol is the offset where the {@link co.uk.norrato.marinaguide.R.attr#uiScrollGestures}
		 * attribute's value can be found in the {@link #MapAttrs} array.
		 *
		 * @attr name co.uk.norrato.marinaguide:uiScrollGestures
		 */
		public static final int MapAttrs_uiScrollGestures = 8;
		
		/**
		 * <p>This symbol is the offset where the {@link co.uk.norrato.marinaguide.R.attr#uiTiltGestures}
		 * attribute's value can be found in the {@link #MapAttrs} array.
		 *
		 * @attr name co.uk.norrato.marinaguide:uiTiltGestures
		 */
		public static final int MapAttrs_uiTiltGestures = 9;
		
		/**
		 * <p>This symbol is the offset where the {@link co.uk.norrato.marinaguide.R.attr#uiZoomControls}
		 * attribute's value can be found in the {@link #MapAttrs} array.
		 *
		 * @attr name co.uk.norrato.marinaguide:uiZoomControls
		 */
		public static final int MapAttrs_uiZoomControls = 10;
		
		/**
		 * <p>This symbol is the offset where the {@link co.uk.norrato.marinaguide.R.attr#uiZoomGestures}
		 * attribute's value can be found in the {@link #MapAttrs} array.
		 *
		 * @attr name co.uk.norrato.marinaguide:uiZoomGestures
		 */
		public static final int MapAttrs_uiZoomGestures = 11;
		
		/**
		 * <p>This symbol is the offset where the {@link co.uk.norrato.marinaguide.R.attr#useViewLifecycle}
		 * attribute's value can be found in the {@link #MapAttrs} array.
		 *
		 * @attr name co.uk.norrato.marinaguide:useViewLifecycle
		 */
		public static final int MapAttrs_useViewLifecycle = 12;
		
		/**
		 * <p>This symbol is the offset where the {@link co.uk.norrato.marinaguide.R.attr#zOrderOnTop}
		 * attribute's value can be found in the {@link #MapAttrs} array.
		 *
		 * @attr name co.uk.norrato.marinaguide:zOrderOnTop
		 */
		public static final int MapAttrs_zOrderOnTop = 13;
	}
	
	public static final class xml
	{
		/**
		  * <p>Search configuration.
		 */
		public static final int searchable=0x7f040000;
	}
}
