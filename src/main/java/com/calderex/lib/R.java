package com.calderex.lib;

public final class R {
    private R(){

    }

    public static final class string{
        public static final int app_name = 2131689546;

        private string(){

        }
    }

    public static final class drawable{
        public static final  int progress_bg_holo_light =2131165817;
        public static final int progress_horizontal_holo_light = 2131165818;
        public static final int progress_secondary_holo_light = 2131165820;
        public static final int progress_primary_holo_light = 2131165819;

        private  drawable(){
        }
    }
}
