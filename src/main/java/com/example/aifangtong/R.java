package com.example.aifangtong;

public final class R {
    public static final class anim {
        public static final int dialog_enter=0x7f040000;
        public static final int dialog_exit=0x7f040001;
        public static final int sett_left_in=0x7f040002;
        public static final int sett_left_out=0x7f040003;
        public static final int sett_right_in=0x7f040004;
        public static final int sett_right_out=0x7f040005;
    }
    public static final class array {
        public static final int weekNames=0x7f090000;
    }
    public static final class attr {
        public static final int mode=0x7f010000;
    }
    public static final class color {
        public static final int alpha=0x7f060001;
        public static final int background=0x7f060000;
        public static final int black=0x7f060004;
        /**
         * 割线
         */
        public static final int divider=0x7f060005;
        /**
         * 灰颜色
         */
        public static final int hui=0x7f060006;
        public static final int red=0x7f060002;
        public static final int tabSelectTextColor=0x7f06000a;
        public static final int textColor=0x7f060007;
        public static final int textColorLv=0x7f060008;
        public static final int textRedColor=0x7f060009;
        public static final int timetextColor=0x7f06000e;
        public static final int todayBackground=0x7f06000d;
        public static final int weekBackground=0x7f06000b;
        public static final int weekNameBackground=0x7f06000c;
        /**
         * 白颜色
         */
        public static final int white=0x7f060003;
    }
    public static final class dimen {
        public static final int ChangePassword_btnmarginTop=0x7f070032;
        public static final int ChangePassword_marginLeft=0x7f070031;
        public static final int ChangePassword_marginTop=0x7f070030;
        public static final int ChangePassword_textpadding=0x7f070033;
        public static final int ChartActivity_marginLeft=0x7f07003f;
        public static final int ChartActivity_textmarginTop=0x7f070040;
        public static final int ChoiceTimeActivity_imgSize=0x7f07003e;
        public static final int ChoiceTimeActivity_imgmarginRight=0x7f07003d;
        public static final int ChoiceTimeActivity_textmarginLeft=0x7f07003b;
        public static final int ChoiceTimeActivity_textmarginTop=0x7f07003c;
        public static final int CoveringIndustryActivity_padding=0x7f070041;
        public static final int CoveringIndustryActivity_textpadding=0x7f070042;
        public static final int LoginActivity_imgheight=0x7f07003a;
        public static final int LoginActivity_imgwidth=0x7f070039;
        public static final int LoginActivity_margin=0x7f070034;
        public static final int LoginActivity_marginTop=0x7f070035;
        public static final int LoginActivity_phonemarginTop=0x7f070036;
        public static final int LoginActivity_textmarginTop=0x7f070037;
        public static final int LoginActivity_textmarginbottom=0x7f070038;
        public static final int activity_horizontal_margin=0x7f07002e;
        public static final int activity_vertical_margin=0x7f07002f;
        public static final int cancle_height=0x7f07002d;
        /**
         * 主界面1
         */
        public static final int child_main1_end_height=0x7f070006;
        public static final int child_main1_end_width=0x7f070005;
        public static final int child_main1_info_height=0x7f070013;
        public static final int child_main1_info_marginTop=0x7f070014;
        public static final int child_main1_info_width=0x7f070012;
        public static final int child_main1_shap_marginBottom=0x7f07000f;
        public static final int child_main1_shap_marginLeft=0x7f07000e;
        public static final int child_main1_shap_size=0x7f07000d;
        public static final int child_main1_tfts_height=0x7f07000a;
        public static final int child_main1_tfts_marginTop=0x7f07000c;
        public static final int child_main1_tfts_width=0x7f07000b;
        public static final int child_main1_time_marginTop=0x7f070016;
        public static final int child_main1_time_padding=0x7f070017;
        public static final int child_main1_time_size=0x7f070015;
        public static final int child_main1_up_height=0x7f070009;
        public static final int child_main1_up_width=0x7f070008;
        public static final int child_main1_yuan_marginTop=0x7f070011;
        public static final int child_main1_yuan_size=0x7f070010;
        public static final int child_main1_yuanhuan_width=0x7f070007;
        /**
         * 主界面2
         */
        public static final int child_main2_imgmarginLeft=0x7f07001c;
        public static final int child_main2_imgmarginTop=0x7f07001b;
        public static final int child_main2_imgpadding=0x7f07001a;
        public static final int child_main2_imgsize=0x7f070019;
        public static final int child_main2_marginBottom=0x7f07001e;
        public static final int child_main2_marginTop=0x7f07001d;
        public static final int child_main2_padding=0x7f070018;
        /**
         * 主界面3
         */
        public static final int child_main3_img_size=0x7f07001f;
        public static final int child_main3_imgbg_size=0x7f070020;
        public static final int child_main3_imgpaddingBottom=0x7f070024;
        public static final int child_main3_marginLeft=0x7f070022;
        public static final int child_main3_marginTop=0x7f070021;
        public static final int child_main3_textmarginLeft=0x7f070023;
        public static final int child_main3_textmarginTop=0x7f070025;
        /**
         * 主界面4
         */
        public static final int child_main4_imgVisitSize=0x7f070027;
        public static final int child_main4_imgVisitmarginBottom=0x7f070029;
        public static final int child_main4_imgVisitmarginLeft=0x7f07002a;
        public static final int child_main4_imgVisitpadding=0x7f070028;
        public static final int child_main4_marginTop=0x7f070026;
        public static final int child_main_indexSize=0x7f070003;
        public static final int child_main_indexmargin=0x7f070004;
        public static final int exitdialog_minWidth=0x7f07002b;
        public static final int info_height=0x7f07002c;
        public static final int item_covering_industry_imgSize=0x7f070043;
        public static final int item_covering_industry_textmarginTop=0x7f070044;
        public static final int menu_Size=0x7f070047;
        public static final int menu_imgSize=0x7f070045;
        public static final int menu_marginLeft=0x7f070046;
        public static final int menu_marginTop=0x7f070049;
        public static final int menu_pronamemarginTop=0x7f070048;
        public static final int progressBarSize=0x7f07004a;
        public static final int progressBarpadding=0x7f07004b;
        public static final int title_margin=0x7f070000;
        public static final int titleback_height=0x7f070002;
        public static final int titleback_width=0x7f070001;
    }
    public static final class drawable {
        public static final int aaaa=0x7f020000;
        public static final int anniu=0x7f020001;
        public static final int back=0x7f020002;
        public static final int begin=0x7f020003;
        public static final int bf2x=0x7f020004;
        public static final int bg1=0x7f020005;
        public static final int btn=0x7f020006;
        public static final int btn_time=0x7f020007;
        public static final int close=0x7f020008;
        public static final int dialog=0x7f020009;
        public static final int end=0x7f02000a;
        public static final int fg=0x7f02000b;
        public static final int flbg=0x7f02000c;
        public static final int fwbg=0x7f02000d;
        public static final int gjbg=0x7f02000e;
        public static final int grbg=0x7f02000f;
        public static final int headbg=0x7f020010;
        public static final int home=0x7f020011;
        public static final int houselist=0x7f020012;
        public static final int ic_launcher=0x7f020013;
        public static final int indexselectshap=0x7f020014;
        public static final int indexshap=0x7f020015;
        public static final int jpc=0x7f020016;
        public static final int leftbg=0x7f020017;
        public static final int loginbg=0x7f020018;
        public static final int loginbga=0x7f020019;
        public static final int mlogo=0x7f02001a;
        public static final int mx=0x7f02001b;
        public static final int mxbg=0x7f02001c;
        public static final int notification=0x7f02001d;
        public static final int ppc=0x7f02001e;
        public static final int pro1=0x7f02001f;
        public static final int pro2=0x7f020020;
        public static final int pro_thumb=0x7f020021;
        public static final int progress=0x7f020022;
        public static final int pulltorefresh_down_arrow=0x7f020023;
        public static final int pulltorefresh_up_arrow=0x7f020024;
        public static final int pwd=0x7f020025;
        public static final int pwd2=0x7f020026;
        public static final int qyc=0x7f020027;
        public static final int sbb=0x7f020028;
        public static final int secl=0x7f020029;
        public static final int seekbar_define_style=0x7f02002a;
        public static final int shap=0x7f02002b;
        public static final int sj=0x7f02002c;
        public static final int tel32x=0x7f02002d;
        public static final int telkf=0x7f02002e;
        public static final int tfts=0x7f02002f;
        public static final int thumb=0x7f020030;
        public static final int time=0x7f020031;
        public static final int tyc=0x7f020032;
        public static final int uesr=0x7f020033;
        public static final int up=0x7f020034;
        public static final int username=0x7f020035;
        public static final int welcompic=0x7f020036;
        public static final int xxbg=0x7f020037;
        public static final int zsbg=0x7f020038;
        public static final int zt2x=0x7f020039;
    }
    public static final class id {
        public static final int ImageView01=0x7f050028;
        public static final int SecondaryProgress=0x01010000;
        public static final int aa=0x7f050016;
        public static final int area=0x7f05003b;
        public static final int back=0x7f05001c;
        public static final int beginTime=0x7f05001e;
        public static final int both=0x7f050002;
        public static final int btnAll=0x7f050021;
        public static final int btnCancel=0x7f050043;
        public static final int btnConfirm=0x7f050044;
        public static final int btnLaiDian=0x7f050022;
        public static final int btnLogin=0x7f050015;
        public static final int btnOk=0x7f05001d;
        public static final int btnYuYue=0x7f050023;
        public static final int button1=0x7f050008;
        public static final int calendar_num=0x7f050049;
        public static final int changePassword=0x7f050061;
        public static final int choiceTime=0x7f05002c;
        public static final int closeShowRefreshTime=0x7f05000c;
        public static final int dashedLineView=0x7f05004c;
        public static final int dashedLineView1=0x7f050055;
        public static final int day=0x7f050027;
        public static final int device=0x7f05004a;
        public static final int divider=0x7f050010;
        public static final int endTime=0x7f05001f;
        public static final int exit=0x7f050063;
        public static final int frameProgress=0x7f050064;
        public static final int hangye=0x7f050030;
        public static final int hits=0x7f05002a;
        public static final int hitsRate=0x7f050054;
        public static final int hits_rate=0x7f05004b;
        public static final int home=0x7f050060;
        public static final int houselist=0x7f050025;
        public static final int hycount=0x7f05002d;
        public static final int id_drawerLayout=0x7f050017;
        public static final int id_left_menu=0x7f05001a;
        public static final int image=0x7f05004f;
        public static final int imageSelecte=0x7f05004e;
        public static final int imageView1=0x7f05002f;
        public static final int imgPlay=0x7f050045;
        public static final int imgVisit=0x7f05003f;
        public static final int imgtel=0x7f050046;
        public static final int info=0x7f050042;
        public static final int jpc=0x7f05003a;
        public static final int keyword=0x7f050012;
        public static final int li=0x7f050019;
        public static final int lippc=0x7f050039;
        public static final int listView=0x7f05000a;
        public static final int menue=0x7f05005e;
        public static final int month=0x7f050056;
        public static final int myGridView=0x7f050011;
        public static final int myListView=0x7f050020;
        public static final int myShap1=0x7f050026;
        public static final int newpassword=0x7f050006;
        public static final int newpassword1=0x7f050007;
        public static final int num=0x7f05000f;
        public static final int pas=0x7f050013;
        public static final int password=0x7f050005;
        public static final int phone=0x7f050004;
        public static final int phonevisit=0x7f05003d;
        public static final int progress=0x7f050065;
        public static final int progressBar=0x7f050048;
        public static final int proname=0x7f05005f;
        public static final int pullDownFromTop=0x7f050000;
        public static final int pullUpFromBottom=0x7f050001;
        public static final int pull_to_refresh_image=0x7f050068;
        public static final int pull_to_refresh_progress=0x7f050067;
        public static final int pull_to_refresh_text=0x7f050066;
        public static final int rank=0x7f050051;
        public static final int re1=0x7f050032;
        public static final int scrollView1=0x7f05000e;
        public static final int seekBar=0x7f050047;
        public static final int service=0x7f050014;
        public static final int shebei=0x7f05002e;
        public static final int showRefreshTime=0x7f05000b;
        public static final int showcount=0x7f050029;
        public static final int tel=0x7f050062;
        public static final int text=0x7f050050;
        public static final int text1=0x7f050057;
        public static final int text2=0x7f050058;
        public static final int text3=0x7f050059;
        public static final int text4=0x7f05005a;
        public static final int text5=0x7f05005b;
        public static final int text6=0x7f05005c;
        public static final int text7=0x7f05005d;
        public static final int textTime=0x7f050009;
        public static final int textView1=0x7f050003;
        public static final int textView2=0x7f050040;
        public static final int textView3=0x7f05003e;
        public static final int textView4=0x7f050033;
        public static final int time=0x7f05000d;
        public static final int totalkeyword=0x7f050031;
        public static final int tvTime=0x7f05004d;
        public static final int tvTitle=0x7f05001b;
        public static final int tvpTitle=0x7f050041;
        public static final int tyc=0x7f05003c;
        public static final int type1=0x7f050034;
        public static final int type2=0x7f050037;
        public static final int type3=0x7f050036;
        public static final int type4=0x7f050038;
        public static final int user=0x7f050024;
        public static final int verticalDashedLineView1=0x7f050052;
        public static final int viewPager=0x7f050018;
        public static final int visit=0x7f05002b;
        public static final int webvisit=0x7f050035;
        public static final int word=0x7f050053;
    }
    public static final class layout {
        public static final int activity_change_password=0x7f030000;
        public static final int activity_chart=0x7f030001;
        public static final int activity_choice_time=0x7f030002;
        public static final int activity_covering_industry=0x7f030003;
        public static final int activity_house_list=0x7f030004;
        public static final int activity_keywords_analysis=0x7f030005;
        public static final int activity_login=0x7f030006;
        public static final int activity_main=0x7f030007;
        public static final int activity_selecte_time=0x7f030008;
        public static final int activity_service=0x7f030009;
        public static final int activity_visit=0x7f03000a;
        public static final int activity_welcome=0x7f03000b;
        public static final int child_main1=0x7f03000c;
        public static final int child_main2=0x7f03000d;
        public static final int child_main3=0x7f03000e;
        public static final int child_main4=0x7f03000f;
        public static final int dialog_exit=0x7f030010;
        public static final int dialog_play=0x7f030011;
        public static final int dialog_progress=0x7f030012;
        public static final int item_calendar=0x7f030013;
        public static final int item_chart=0x7f030014;
        public static final int item_choice_time=0x7f030015;
        public static final int item_covering_industry=0x7f030016;
        public static final int item_keywords_analysis=0x7f030017;
        public static final int item_keywords_analysis_first=0x7f030018;
        public static final int item_list=0x7f030019;
        public static final int item_time=0x7f03001a;
        public static final int item_visit=0x7f03001b;
        public static final int item_visit_time=0x7f03001c;
        public static final int menu_left=0x7f03001d;
        public static final int progress=0x7f03001e;
        public static final int pull_to_refresh_header=0x7f03001f;
        public static final int title=0x7f030020;
    }
    public static final class string {
        public static final int HttpProgreess=0x7f080009;
        public static final int action_settings=0x7f080003;
        public static final int app_name=0x7f080002;
        public static final int hello_world=0x7f080004;
        public static final int loading_fail_text=0x7f08000b;
        /**
         * 刷新
         */
        public static final int pull_to_refresh_pull_down_label=0x7f080000;
        public static final int pull_to_refresh_refreshing_label=0x7f080008;
        public static final int pull_to_refresh_release_label=0x7f080001;
        public static final int soft_update_info=0x7f08000a;
        public static final int title_activity_change_password=0x7f08000d;
        public static final int title_activity_chart=0x7f080007;
        public static final int title_activity_choice_time=0x7f080005;
        public static final int title_activity_covering_industry=0x7f08000e;
        public static final int title_activity_house_list=0x7f080011;
        public static final int title_activity_keywords_analysis=0x7f08000f;
        public static final int title_activity_login=0x7f080006;
        public static final int title_activity_selecte_time=0x7f080010;
        public static final int title_activity_service=0x7f080013;
        public static final int title_activity_visit=0x7f080012;
        public static final int title_activity_welcome=0x7f08000c;
    }
    public static final class style {
        public static final int Animation_Activity_Style=0x7f0a0004;
        public static final int Animation_Activity_TransparentStyle=0x7f0a0003;
    public static final int AppBaseTheme=0x7f0a0000;
        public static final int alphadialog=0x7f0a0001;
        public static final int black_sp10=0x7f0a0005;
        public static final int black_sp11=0x7f0a0006;
        public static final int black_sp12=0x7f0a0007;
        public static final int black_sp13=0x7f0a0008;
        public static final int black_sp14=0x7f0a0009;
        public static final int black_sp15=0x7f0a000a;
        public static final int black_sp16=0x7f0a000b;
        public static final int black_sp17=0x7f0a000c;
        public static final int black_sp18=0x7f0a000d;
        public static final int black_sp19=0x7f0a000e;
        public static final int black_sp20=0x7f0a000f;
        public static final int black_sp23=0x7f0a0010;
        public static final int black_sp25=0x7f0a0011;
        public static final int black_sp40=0x7f0a0013;
        public static final int button=0x7f0a0015;
        public static final int dialog=0x7f0a0002;
        public static final int main1_sp20=0x7f0a0012;
        public static final int main4_num=0x7f0a0014;
    }
    public static final class styleable {
        /**
         * Attributes that can be used with a PullToRefresh.
         * <p>Includes the following attributes:</p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td><code>{@link #PullToRefresh_mode com.example.aifangtong:mode}</code></td><td></td></tr>
         * </table>
         * @see #PullToRefresh_mode
         */
        public static final int[] PullToRefresh={
            0x7f010000
        };
        /**
         * @see com.example.aifangtong.R.attr#mode
         */
        public static final int PullToRefresh_mode=0;
    };
}
