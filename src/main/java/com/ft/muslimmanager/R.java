package com.ft.muslimmanager;

public final class R {
    public static final class array {
        public static final int automuteduration=0x7f070009;
        public static final int automutestart=0x7f070008;
        public static final int calculation_mathab=0x7f070002;
        public static final int calculation_methods=0x7f070000;
        public static final int daylightsavings=0x7f070001;
        public static final int hijri_months=0x7f070006;
        public static final int iqamathduration=0x7f07000a;
        public static final int languages=0x7f070007;
        public static final int notification_methods=0x7f070005;
        public static final int rounding_types=0x7f070004;
        public static final int time_format=0x7f070003;
        public static final int prayeralert=0x7f07000b;
        public static final int customdate=0x7f07000d;
        public static final int customtiming=0x7f07000c;
    }
    public static final class attr {
        public static final int text=0x7f010000;
        public static final int textColor=0x7f010001;
        public static final int textSize=0x7f010002;
        public static final int backgroundColor=0x7f010003;
        public static final int primaryTextColor=0x7f010004;
        public static final int secondaryTextColor=0x7f010005;
        public static final int keywords=0x7f010006;
        public static final int refreshInterval=0x7f010007;
    }
    public static final class color {
        public static final int brown_background_color=0x7f080004;
        public static final int green_background_color=0x7f080002;
        public static final int grey_black_tab_indicator_text=0x7f080009;
        public static final int information=0x7f080006;
        public static final int light_yellow=0x7f080003;
        public static final int semi_transparent_black=0x7f080000;
        public static final int semi_transparent_white=0x7f080001;
        public static final int white_color=0x7f080005;
        public static final int widget_font=0x7f080007;
        public static final int widget_nexttime=0x7f080008;
    }
    public static final class drawable {
        public static final int asr=0x7f020000;
        public static final int buy=0x7f020001;
        public static final int clock=0x7f020002;
        public static final int contactus=0x7f020003;
        public static final int dhuhr=0x7f020004;
        public static final int fajr=0x7f020005;
        public static final int highlight=0x7f020006;
        public static final int icon=0x7f020007;
        public static final int isha=0x7f020008;
        public static final int magrib=0x7f020009;
        public static final int next=0x7f02000a;
        public static final int noads=0x7f02000b;
        public static final int nonhighlight=0x7f02000c;
        public static final int refresh=0x7f02000d;
        public static final int share=0x7f02000e;
        public static final int wallpaper=0x7f02000f;
        public static final int widget=0x7f020010;
        public static final int widget_background=0x7f020011;
    }
    public static final class id {
        public static final int AcceptTC=0x7f0a007b;
        public static final int BuyNotifier=0x7f0a0006;
        public static final int RelativeLayout01=0x7f0a006c;
        public static final int advertisement=0x7f0a0033;
        public static final int alertnotcheckbox=0x7f0a0048;
        public static final int alertnotification=0x7f0a003b;
        public static final int alertnotspin=0x7f0a003c;
        public static final int appId=0x7f0a0034;
        public static final int automuteduration=0x7f0a0027;
        public static final int automutedurationdescription=0x7f0a0029;
        public static final int automutedurationspin=0x7f0a0028;
        public static final int automutestart=0x7f0a0024;
        public static final int automutestartdescription=0x7f0a0026;
        public static final int automutestartspin=0x7f0a0025;
        public static final int azan=0x7f0a001e;
        public static final int azancheckbox=0x7f0a001f;
        public static final int azandescription=0x7f0a0020;
        public static final int bearing_north=0x7f0a006a;
        public static final int bearing_qibla=0x7f0a006b;
        public static final int bodyText=0x7f0a0015;
        public static final int buynotification=0x7f0a0005;
        public static final int calculation_mathab=0x7f0a0054;
        public static final int calculation_methods=0x7f0a0053;
        public static final int city=0x7f0a0008;
        public static final int cityText=0x7f0a0009;
        public static final int contactus=0x7f0a0037;
        public static final int content1=0x7f0a0032;
        public static final int cost=0x7f0a003a;
        public static final int countdown=0x7f0a000d;
        public static final int countdowncheckbox=0x7f0a004a;
        public static final int countdownnumber=0x7f0a000e;
        public static final int countries=0x7f0a0011;
        public static final int countryText=0x7f0a0012;
        public static final int creditcard=0x7f0a0019;
        public static final int creditcardpayments=0x7f0a0036;
        public static final int current_latitude_deg=0x7f0a0060;
        public static final int current_latitude_min=0x7f0a0063;
        public static final int current_latitude_sec=0x7f0a0066;
        public static final int current_longitude_deg=0x7f0a0061;
        public static final int current_longitude_min=0x7f0a0064;
        public static final int current_longitude_sec=0x7f0a0067;
        public static final int current_qibla_deg=0x7f0a0062;
        public static final int current_qibla_min=0x7f0a0065;
        public static final int current_qibla_sec=0x7f0a0068;
        public static final int customdate=0x7f0a0001;
        public static final int customdatedescription=0x7f0a0002;
        public static final int customdatetext=0x7f0a0000;
        public static final int customtiming=0x7f0a003e;
        public static final int customtimingdescription=0x7f0a003f;
        public static final int customtimingtext=0x7f0a003d;
        public static final int daylightsavings=0x7f0a0052;
        public static final int email=0x7f0a0078;
        public static final int help=0x7f0a0017;
        public static final int image=0x7f0a0013;
        public static final int information=0x7f0a0018;
        public static final int iqamath=0x7f0a0021;
        public static final int iqamathdescription=0x7f0a0023;
        public static final int iqamathspin=0x7f0a0022;
        public static final int latitude=0x7f0a000a;
        public static final int layout_widget_asr=0x7f0a005a;
        public static final int layout_widget_dhuhr=0x7f0a0058;
        public static final int layout_widget_fajr=0x7f0a0056;
        public static final int layout_widget_isha=0x7f0a005e;
        public static final int layout_widget_magrib=0x7f0a005c;
        public static final int location=0x7f0a006e;
        public static final int locationview=0x7f0a0031;
        public static final int longitude=0x7f0a000b;
        public static final int lookup_gps=0x7f0a0050;
        public static final int lookup_manual=0x7f0a0051;
        public static final int mark=0x7f0a007f;
        public static final int menu_buy=0x7f0a002c;
        public static final int menu_help=0x7f0a002f;
        public static final int menu_information=0x7f0a0030;
        public static final int menu_next=0x7f0a002d;
        public static final int menu_prayersettings=0x7f0a002a;
        public static final int menu_share=0x7f0a002e;
        public static final int message=0x7f0a0076;
        public static final int messageText=0x7f0a0077;
        public static final int ok=0x7f0a000f;
        public static final int paypal=0x7f0a0035;
        public static final int paypalLayoutId=0x7f0a0039;
        public static final int place=0x7f0a006f;
        public static final int prayerchangeid=0x7f0a001a;
        public static final int prayerchangeiddescription=0x7f0a001c;
        public static final int prayerchangetime=0x7f0a001b;
        public static final int qibla_compass=0x7f0a0069;
        public static final int ramadancountdowndescription=0x7f0a004b;
        public static final int ramdanalertdescription=0x7f0a0049;
        public static final int refresh=0x7f0a002b;
        public static final int reset_settings=0x7f0a0003;
        public static final int save_settings=0x7f0a0004;
        public static final int searchCity=0x7f0a0007;
        public static final int searchCountry=0x7f0a0010;
        public static final int sendEmail=0x7f0a0016;
        public static final int set_adjustments=0x7f0a0041;
        public static final int set_asr=0x7f0a0044;
        public static final int set_calculation=0x7f0a0040;
        public static final int set_fajr=0x7f0a0042;
        public static final int set_iftaralert=0x7f0a004f;
        public static final int set_isha=0x7f0a0046;
        public static final int set_jumaah=0x7f0a0047;
        public static final int set_magrib=0x7f0a0045;
        public static final int set_qiyamullail=0x7f0a004d;
        public static final int set_ramadan=0x7f0a0088;
        public static final int set_saheralert=0x7f0a004e;
        public static final int set_taraweeh=0x7f0a004c;
        public static final int set_zuhr=0x7f0a0043;
        public static final int sms=0x7f0a0079;
        public static final int specialprayerazan=0x7f0a001d;
        public static final int string1=0x7f0a0070;
        public static final int string2=0x7f0a0071;
        public static final int string3=0x7f0a0072;
        public static final int string4=0x7f0a0073;
        public static final int string5=0x7f0a0074;
        public static final int string6=0x7f0a0075;
        public static final int swidget=0x7f0a0055;
        public static final int swidget_asr=0x7f0a005b;
        public static final int swidget_dhuhr=0x7f0a0059;
        public static final int swidget_fajr=0x7f0a0057;
        public static final int swidget_isha=0x7f0a005f;
        public static final int swidget_magrib=0x7f0a005d;
        public static final int termsandcondition=0x7f0a007a;
        public static final int text=0x7f0a0014;
        public static final int time=0x7f0a007d;
        public static final int time_am_pm=0x7f0a007e;
        public static final int time_name=0x7f0a007c;
        public static final int timetable=0x7f0a006d;
        public static final int timezone=0x7f0a000c;
        public static final int troubleshoot=0x7f0a0038;
        public static final int widget_asr=0x7f0a0083;
        public static final int widget_dhuhr=0x7f0a0082;
        public static final int widget_fajr=0x7f0a0081;
        public static final int widget_greg=0x7f0a0086;
        public static final int widget_hijri=0x7f0a0087;
        public static final int widget_ishaa=0x7f0a0085;
        public static final int widget_maghrib=0x7f0a0084;
        public static final int widget_time=0x7f0a0080;
    }
    public static final class layout {
        public static final int adjustment=0x7f030000;
        public static final int buttons_save_reset=0x7f030001;
        public static final int buynotifier=0x7f030002;
        public static final int city=0x7f030003;
        public static final int cityitem=0x7f030004;
        public static final int countdown=0x7f030005;
        public static final int country=0x7f030006;
        public static final int countryitem=0x7f030007;
        public static final int custom_notification=0x7f030008;
        public static final int customshape=0x7f030009;
        public static final int email=0x7f03000a;
        public static final int help=0x7f03000b;
        public static final int information=0x7f03000c;
        public static final int internet=0x7f03000d;
        public static final int jumaah_configuration=0x7f03000e;
        public static final int licensedmenu=0x7f03000f;
        public static final int location=0x7f030010;
        public static final int main=0x7f030011;
        public static final int menu=0x7f030012;
        public static final int paymentlayout=0x7f030013;
        public static final int paypal=0x7f030014;
        public static final int prayer_configuration=0x7f030015;
        public static final int prayer_settings=0x7f030016;
        public static final int ramadan_alert_settings=0x7f030017;
        public static final int ramadan_settings=0x7f030018;
        public static final int rounded=0x7f030019;
        public static final int settings_calculation=0x7f03001a;
        public static final int short_widget=0x7f03001b;
        public static final int specialprayer_configuration=0x7f03001c;
        public static final int tab_qibla=0x7f03001d;
        public static final int tab_today=0x7f03001e;
        public static final int tellafriend=0x7f03001f;
        public static final int termsandcondition=0x7f030020;
        public static final int timetable=0x7f030021;
        public static final int timetable_row=0x7f030022;
        public static final int widget=0x7f030023;
    }
    public static final class raw {
        public static final int adhan=0x7f050000;
        public static final int adhan_fajr=0x7f050001;
        public static final int iftar=0x7f050002;
        public static final int iqamah=0x7f050003;
        public static final int saher=0x7f050004;
        public static final int shortazan=0x7f050005;
    }
    public static final class string {
        public static final int adhan_next_time=0x7f060005;
        public static final int adhan_timetable=0x7f060006;
        public static final int adjustments=0x7f0600c3;
        public static final int advanced=0x7f06002e;
        public static final int advertisement=0x7f0600a8;
        public static final int aggressive=0x7f060047;
        public static final int alertdate=0x7f0600b4;
        public static final int alertinfo=0x7f0600b0;
        public static final int alertname=0x7f0600b3;
        public static final int alertnotfor=0x7f0600a6;
        public static final int alertnotificatiodescription=0x7f060072;
        public static final int alertnotification=0x7f060071;
        public static final int allahu_akbar=0x7f06001d;
        public static final int altitude=0x7f060041;
        public static final int anno_hegirae=0x7f06005c;
        public static final int app_name=0x7f060001;
        public static final int asr=0x7f060013;
        public static final int asrsetting=0x7f06005f;
        public static final int autoanswer=0x7f060077;
        public static final int autoanswerdescription=0x7f060078;
        public static final int automuteduration=0x7f060075;
        public static final int automutedurationdescription=0x7f060076;
        public static final int automutestart=0x7f060073;
        public static final int automutestartdescription=0x7f060074;
        public static final int azan=0x7f06006e;
        public static final int azandescription=0x7f06009e;
        public static final int bearing_north=0x7f060024;
        public static final int beep=0x7f060028;
        public static final int brown=0x7f06004c;
        public static final int buy=0x7f0600a1;
        public static final int buynotifier=0x7f0600a4;
        public static final int calculation=0x7f060036;
        public static final int calculation_method=0x7f060037;
        public static final int cancel=0x7f060003;
        public static final int clock_24_hour=0x7f060040;
        public static final int compass_disclaimer=0x7f060023;
        public static final int contactus=0x7f0600c0;
        public static final int creditcardtext=0x7f0600a5;
        public static final int custom=0x7f06002a;
        public static final int customdatedescription=0x7f0600c5;
        public static final int customdatetext=0x7f0600c4;
        public static final int customtimingdescription=0x7f0600c2;
        public static final int customtimingtext=0x7f0600c1;
        public static final int daylight_savings=0x7f060030;
        public static final int daylightsavings=0x7f0600c7;
        public static final int description=0x7f060004;
        public static final int dhuhr=0x7f060012;
        public static final int dhuhrsetting=0x7f06005e;
        public static final int dialog=0x7f06004d;
        public static final int egypt_survey=0x7f060039;
        public static final int error_playing_alert=0x7f06001a;
        public static final int error_playing_custom_file=0x7f06001b;
        public static final int extra_alerts=0x7f06002f;
        public static final int extreme=0x7f060021;
        public static final int fajr=0x7f060010;
        public static final int fajrsetting=0x7f06005d;
        public static final int file_path=0x7f06002b;
        public static final int file_path_example=0x7f06002c;
        public static final int fixed_ishaa=0x7f06003e;
        public static final int frontinfo=0x7f0600ad;
        public static final int gmt=0x7f060034;
        public static final int gpslookup=0x7f0600ab;
        public static final int gpslookupdescription=0x7f0600ac;
        public static final int green=0x7f06004e;
        public static final int hanafi=0x7f06006b;
        public static final int hello=0x7f060000;
        public static final int help=0x7f06000a;
        public static final int help_text=0x7f06000b;
        public static final int iftar=0x7f060068;
        public static final int iftaralert=0x7f06006a;
        public static final int iftaralertdescription=0x7f06009a;
        public static final int iftardescription=0x7f060097;
        public static final int information=0x7f06000c;
        public static final int information_text=0x7f06000d;
        public static final int internetdown=0x7f0600ba;
        public static final int iqamanotfor=0x7f0600a7;
        public static final int iqamath=0x7f06006f;
        public static final int iqamathdescription=0x7f060070;
        public static final int ishaa=0x7f060015;
        public static final int ishasetting=0x7f060061;
        public static final int jumaah=0x7f060092;
        public static final int jumaahsetting=0x7f060062;
        public static final int jumaahtextdescription=0x7f060093;
        public static final int juristic_method=0x7f060038;
        public static final int karachi=0x7f06003a;
        public static final int language=0x7f06004a;
        public static final int latitude=0x7f06001f;
        public static final int light=0x7f06004f;
        public static final int loadingpaypal=0x7f0600b7;
        public static final int location_not_set=0x7f06001c;
        public static final int longitude=0x7f060020;
        public static final int lookup_gps=0x7f060031;
        public static final int lookup_manual=0x7f060032;
        public static final int maghrib=0x7f060014;
        public static final int magribsetting=0x7f060060;
        public static final int messageinternet=0x7f0600bb;
        public static final int min10=0x7f06007a;
        public static final int min15=0x7f06007b;
        public static final int min20=0x7f06007c;
        public static final int min25=0x7f06007d;
        public static final int min30=0x7f06007e;
        public static final int min35=0x7f06007f;
        public static final int min40=0x7f060080;
        public static final int min45=0x7f060081;
        public static final int min5=0x7f060079;
        public static final int min50=0x7f060082;
        public static final int min55=0x7f060083;
        public static final int min60=0x7f060084;
        public static final int min_10=0x7f060086;
        public static final int min_15=0x7f060087;
        public static final int min_20=0x7f060088;
        public static final int min_25=0x7f060089;
        public static final int min_30=0x7f06008a;
        public static final int min_35=0x7f06008b;
        public static final int min_40=0x7f06008c;
        public static final int min_45=0x7f06008d;
        public static final int min_5=0x7f060085;
        public static final int min_50=0x7f06008e;
        public static final int min_55=0x7f06008f;
        public static final int min_60=0x7f060090;
        public static final int minutes=0x7f060049;
        public static final int month0=0x7f060050;
        public static final int month1=0x7f060051;
        public static final int month10=0x7f06005a;
        public static final int month11=0x7f06005b;
        public static final int month2=0x7f060052;
        public static final int month3=0x7f060053;
        public static final int month4=0x7f060054;
        public static final int month5=0x7f060055;
        public static final int month6=0x7f060056;
        public static final int month7=0x7f060057;
        public static final int month8=0x7f060058;
        public static final int month9=0x7f060059;
        public static final int more_applications=0x7f06000e;
        public static final int muslim_league=0x7f06003c;
        public static final int next=0x7f060008;
        public static final int next_fajr=0x7f060016;
        public static final int next_time_marker=0x7f060017;
        public static final int next_time_marker_reverse=0x7f060018;
        public static final int nextnotification=0x7f06009c;
        public static final int noadreceived=0x7f0600bc;
        public static final int noeventinfo=0x7f0600b2;
        public static final int none=0x7f060027;
        public static final int nonlicenseinfo=0x7f0600af;
        public static final int normal=0x7f060045;
        public static final int north_america=0x7f06003b;
        public static final int notification=0x7f060026;
        public static final int objective=0x7f0600a3;
        public static final int offset=0x7f060048;
        public static final int ok=0x7f06009d;
        public static final int paypalcancel=0x7f0600b9;
        public static final int paypallibinit=0x7f0600b6;
        public static final int paypalreply=0x7f0600b8;
        public static final int paypaltext=0x7f0600a9;
        public static final int play=0x7f0600a2;
        public static final int prayerchangeiddescription=0x7f060098;
        public static final int prayersetting=0x7f060063;
        public static final int prayertime=0x7f060099;
        public static final int pressure=0x7f060042;
        public static final int previous=0x7f060007;
        public static final int qibla=0x7f060022;
        public static final int qiyamullail=0x7f060066;
        public static final int qiyamullaildescription=0x7f060095;
        public static final int ramadanalertinfo=0x7f0600b1;
        public static final int ramadancountdown=0x7f06009f;
        public static final int ramadancountdowndescription=0x7f0600a0;
        public static final int ramadansetting=0x7f060064;
        public static final int recite=0x7f060029;
        public static final int refreshinfo=0x7f0600ae;
        public static final int reset=0x7f060035;
        public static final int rounding=0x7f060044;
        public static final int saher=0x7f060067;
        public static final int saheralert=0x7f060069;
        public static final int saheralertdescription=0x7f06009b;
        public static final int saherdescription=0x7f060096;
        public static final int save=0x7f060002;
        public static final int sdefault=0x7f060019;
        public static final int sendemail=0x7f0600bf;
        public static final int sendsms=0x7f0600be;
        public static final int settings=0x7f060025;
        public static final int shafi=0x7f06006c;
        public static final int shortazan=0x7f06006d;
        public static final int sinterface=0x7f06002d;
        public static final int special=0x7f060046;
        public static final int stop=0x7f060009;
        public static final int sunrise=0x7f060011;
        public static final int system_time_zone=0x7f060033;
        public static final int taraweeh=0x7f060065;
        public static final int taraweehdescription=0x7f060094;
        public static final int tellafriend=0x7f0600bd;
        public static final int temperature=0x7f060043;
        public static final int termsandconditions=0x7f0600aa;
        public static final int test=0x7f060091;
        public static final int theme=0x7f06004b;
        public static final int time_for=0x7f06001e;
        public static final int time_format=0x7f06003f;
        public static final int timeup=0x7f0600b5;
        public static final int timezone=0x7f0600c6;
        public static final int today=0x7f06000f;
        public static final int umm_alqurra=0x7f06003d;
    }
    public static final class style {
        public static final int DefaultTheme=0x7f090005;
        public static final int DialogTheme=0x7f090000;
        public static final int LightTheme=0x7f090001;
        public static final int finePrint=0x7f090009;
        public static final int labelColumn=0x7f09000b;
        public static final int lightTabWidgetStyle=0x7f090004;
        public static final int lightTextAppearance=0x7f090003;
        public static final int lightTextViewStyle=0x7f090002;
        public static final int listViewStyle=0x7f090006;
        public static final int smallInfo=0x7f09000a;
        public static final int textAppearance=0x7f090008;
        public static final int textViewStyle=0x7f090007;
    }
    public static final class styleable {
        public static final int[] Gallery1={0x0101004c};
        /** Gallery1.android_galleryItemBackground
	   @attr android.R.styleable#Gallery_android_galleryItemBackground
	*/
        public static final int Gallery1_android_galleryItemBackground=0;
/** Attributes that can be used with a LabelView.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #LabelView_text com.ft.muslimmanager:text}</code></td><td></td></tr>
           <tr><td><code>{@link #LabelView_textColor com.ft.muslimmanager:textColor}</code></td><td></td></tr>
           <tr><td><code>{@link #LabelView_textSize com.ft.muslimmanager:textSize}</code></td><td></td></tr>
           </table>
           @see #LabelView_text
           @see #LabelView_textColor
           @see #LabelView_textSize
         */
        public static final int[] LabelView={
            0x7f010000, 0x7f010001, 0x7f010002
        };
        /** <p>This symbol is the offset where the {@link com.ft.muslimmanager.R.attr#text}
          attribute's value can be found in the {@link #LabelView} array.
          @attr name com.ft.muslimmanager:text
        */
        public static final int LabelView_text=0;
        /** <p>This symbol is the offset where the {@link com.ft.muslimmanager.R.attr#textColor}
          attribute's value can be found in the {@link #LabelView} array.
          @attr name com.ft.muslimmanager:textColor
        */
        public static final int LabelView_textColor=1;
        /** <p>This symbol is the offset where the {@link com.ft.muslimmanager.R.attr#textSize}
          attribute's value can be found in the {@link #LabelView} array.
          @attr name com.ft.muslimmanager:textSize
        */
        public static final int LabelView_textSize=2;
        public static final int[] TogglePrefAttrs={0x01010094};
        /** This symbol is the offset where the {@link android.R.attr#preferenceLayoutChild}
	   attribute's value can be found in the {@link #TogglePrefAttrs} array.
	   @attr android.R.attr#preferenceLayoutChild
	*/
        public static final int TogglePrefAttrs_android_preferenceLayoutChild=0;
/** AdMob<br>
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #com_admob_android_ads_AdView_backgroundColor com.ft.muslimmanager:backgroundColor}</code></td><td></td></tr>
           <tr><td><code>{@link #com_admob_android_ads_AdView_primaryTextColor com.ft.muslimmanager:primaryTextColor}</code></td><td></td></tr>
           <tr><td><code>{@link #com_admob_android_ads_AdView_secondaryTextColor com.ft.muslimmanager:secondaryTextColor}</code></td><td></td></tr>
           <tr><td><code>{@link #com_admob_android_ads_AdView_keywords com.ft.muslimmanager:keywords}</code></td><td></td></tr>
           <tr><td><code>{@link #com_admob_android_ads_AdView_refreshInterval com.ft.muslimmanager:refreshInterval}</code></td><td></td></tr>
           </table>
           @see #com_admob_android_ads_AdView_backgroundColor
           @see #com_admob_android_ads_AdView_primaryTextColor
           @see #com_admob_android_ads_AdView_secondaryTextColor
           @see #com_admob_android_ads_AdView_keywords
           @see #com_admob_android_ads_AdView_refreshInterval
         */
        public static final int[] com_admob_android_ads_AdView={
            0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006,
            0x7f010007
        };
        /** <p>This symbol is the offset where the {@link com.ft.muslimmanager.R.attr#backgroundColor}
          attribute's value can be found in the {@link #com_admob_android_ads_AdView} array.
          @attr ref com.ft.muslimmanager.R.styleable#com_admob_android_ads_AdView_backgroundColor
        */
        public static final int com_admob_android_ads_AdView_backgroundColor=0;
        /** <p>This symbol is the offset where the {@link com.ft.muslimmanager.R.attr#primaryTextColor}
          attribute's value can be found in the {@link #com_admob_android_ads_AdView} array.
          @attr ref com.ft.muslimmanager.R.styleable#com_admob_android_ads_AdView_primaryTextColor
        */
        public static final int com_admob_android_ads_AdView_primaryTextColor=1;
        /** <p>This symbol is the offset where the {@link com.ft.muslimmanager.R.attr#secondaryTextColor}
          attribute's value can be found in the {@link #com_admob_android_ads_AdView} array.
          @attr ref com.ft.muslimmanager.R.styleable#com_admob_android_ads_AdView_secondaryTextColor
        */
        public static final int com_admob_android_ads_AdView_secondaryTextColor=2;
        /** <p>This symbol is the offset where the {@link com.ft.muslimmanager.R.attr#keywords}
          attribute's value can be found in the {@link #com_admob_android_ads_AdView} array.
          @attr ref com.ft.muslimmanager.R.styleable#com_admob_android_ads_AdView_keywords
        */
        public static final int com_admob_android_ads_AdView_keywords=3;
        /** <p>This symbol is the offset where the {@link com.ft.muslimmanager.R.attr#refreshInterval}
          attribute's value can be found in the {@link #com_admob_android_ads_AdView} array.
          @attr ref com.ft.muslimmanager.R.styleable#com_admob_android_ads_AdView_refreshInterval
        */
        public static final int com_admob_android_ads_AdView_refreshInterval=4;
    };
    public static final class xml {
        public static final int prayersettings=0x7f040000;
        public static final int short_widget=0x7f040001;
        public static final int theme_manifest=0x7f040002;
        public static final int widget=0x7f040003;
    }
}
