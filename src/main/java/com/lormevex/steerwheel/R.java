package com.lormevex.steerwheel;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int bg=0x7f020000;
        public static final int delete=0x7f020001;
        public static final int delete_f=0x7f020002;
        public static final int deletebtn_change=0x7f020003;
        public static final int down=0x7f020004;
        public static final int down_f=0x7f020005;
        public static final int downbtn_change=0x7f020006;
        public static final int frame=0x7f020007;
        public static final int icon=0x7f020008;
        public static final int item_back=0x7f020009;
        public static final int item_back_f=0x7f02000a;
        public static final int item_dvd=0x7f02000b;
        public static final int item_dvd_f=0x7f02000c;
        public static final int item_eject=0x7f02000d;
        public static final int item_eject_f=0x7f02000e;
        public static final int item_main=0x7f02000f;
        public static final int item_main_f=0x7f020010;
        public static final int item_menu=0x7f020011;
        public static final int item_menu_f=0x7f020012;
        public static final int item_mode=0x7f020013;
        public static final int item_mode_f=0x7f020014;
        public static final int item_mute=0x7f020015;
        public static final int item_mute_f=0x7f020016;
        public static final int item_navi=0x7f020017;
        public static final int item_navi_f=0x7f020018;
        public static final int item_next=0x7f020019;
        public static final int item_next_f=0x7f02001a;
        public static final int item_no=0x7f02001b;
        public static final int item_no_f=0x7f02001c;
        public static final int item_play=0x7f02001d;
        public static final int item_play_f=0x7f02001e;
        public static final int item_power=0x7f02001f;
        public static final int item_power_f=0x7f020020;
        public static final int item_prev=0x7f020021;
        public static final int item_prev_f=0x7f020022;
        public static final int item_radio=0x7f020023;
        public static final int item_radio_f=0x7f020024;
        public static final int item_search=0x7f020025;
        public static final int item_search_f=0x7f020026;
        public static final int item_voldec=0x7f020027;
        public static final int item_voldec_f=0x7f020028;
        public static final int item_volinc=0x7f020029;
        public static final int item_volinc_f=0x7f02002a;
        public static final int item_yes=0x7f02002b;
        public static final int item_yes_f=0x7f02002c;
        public static final int keyitem=0x7f02002d;
        public static final int keyitem_change=0x7f02002e;
        public static final int keyitem_d=0x7f02002f;
        public static final int keyitem_delete=0x7f020030;
        public static final int keyitem_f=0x7f020031;
        public static final int keyitem_ok=0x7f020032;
        public static final int line=0x7f020033;
        public static final int point=0x7f020034;
        public static final int point_f=0x7f020035;
        public static final int radio_bg=0x7f020036;
    }
    public static final class id {
        public static final int bg=0x7f050003;
        public static final int delete=0x7f050005;
        public static final int deletedialoglayout=0x7f050000;
        public static final int down=0x7f050016;
        public static final int key_grid=0x7f050002;
        public static final int key_text=0x7f050006;
        public static final int label_key_layout=0x7f050001;
        public static final int label_steer_layout=0x7f05000b;
        public static final int setok_layout=0x7f050009;
        public static final int setting_layout=0x7f05000a;
        public static final int steer_image=0x7f050007;
        public static final int steer_key1=0x7f05000d;
        public static final int steer_key2=0x7f05000e;
        public static final int steer_key3=0x7f05000f;
        public static final int steer_key4=0x7f050010;
        public static final int steer_key5=0x7f050011;
        public static final int steer_key6=0x7f050013;
        public static final int steer_key7=0x7f050014;
        public static final int steer_key8=0x7f050015;
        public static final int steer_layout1=0x7f05000c;
        public static final int steer_layout2=0x7f050012;
        public static final int steer_text=0x7f050008;
        public static final int steertext=0x7f050004;
    }
    public static final class layout {
        public static final int deletedialog=0x7f030000;
        public static final int key_layout=0x7f030001;
        public static final int main=0x7f030002;
        public static final int steer_item=0x7f030003;
        public static final int steer_layout=0x7f030004;
    }
    public static final class string {
        public static final int CANCEL=0x7f040005;
        public static final int DELETEWARN=0x7f040003;
        public static final int OK=0x7f040004;
        public static final int WARN=0x7f040006;
        public static final int app_name=0x7f040000;
        public static final int item_back=0x7f04000f;
        public static final int item_dvd=0x7f04001a;
        public static final int item_eject=0x7f040011;
        public static final int item_main=0x7f04000d;
        public static final int item_menu=0x7f04000e;
        public static final int item_mode=0x7f04001f;
        public static final int item_mute=0x7f040013;
        public static final int item_navi=0x7f040012;
        public static final int item_next=0x7f040018;
        public static final int item_no=0x7f04001e;
        public static final int item_null=0x7f04000c;
        public static final int item_play=0x7f040019;
        public static final int item_power=0x7f040010;
        public static final int item_prev=0x7f040017;
        public static final int item_radio=0x7f040016;
        public static final int item_search=0x7f040020;
        public static final int item_setup=0x7f04001c;
        public static final int item_stop=0x7f04001b;
        public static final int item_voldec=0x7f040015;
        public static final int item_volinc=0x7f040014;
        public static final int item_yes=0x7f04001d;
        public static final int no=0x7f040023;
        public static final int reset=0x7f040021;
        public static final int set_ok=0x7f040002;
        public static final int setting=0x7f040001;
        public static final int steer_step1=0x7f040007;
        public static final int steer_step2=0x7f040008;
        public static final int steer_step3=0x7f040009;
        public static final int steer_step4=0x7f04000a;
        public static final int steer_step5=0x7f04000b;
        public static final int yes=0x7f040022;
    }
}
