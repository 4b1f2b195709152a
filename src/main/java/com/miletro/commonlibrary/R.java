package com.miletro.commonlibrary;

public final class R {
    public R() {
    }

    public static final class drawable {
        public static final int all_darkbackground = 2131230811;
        public static final int ic_play_24dp = 2131230899;

        public drawable() {
        }
    }

    public static final class id {
        public static final int surface_video_button = 2131297165;
        public static final int surface_video_container = 2131297166;
        public static final int surface_video_progress = 2131297167;
        public static final int surface_video_screenshot = 2131297168;
        public static final int surface_video_view = 2131297169;

        public id() {
        }
    }

    public static final class layout {
        public static final int surface_video_view_layout = 2131427771;

        public layout() {
        }
    }

    public static final class string {
        public static final int app_name = 2131689653;

        public string() {
        }
    }
}
