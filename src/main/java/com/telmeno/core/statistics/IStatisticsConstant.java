/*
 * Gathers the names used when recording statistics, split into nested interfaces by area: cached
 * event data, stored package state, install-reminder properties and states, ad statistic codes,
 * platform properties, ad properties, ad event names and general event names. Each String constant
 * gets its value from a call to StringHelper.translate when its interface is initialized, so none
 * of them is a compile-time constant. Only the six ints in AdStatisticType are compile-time
 * constants. Several field names repeat across groups, so a constant has to be reached through its
 * nested interface to pick the intended field.
 */
package com.telmeno.core.statistics;

import unnamed.StringHelper;

public interface IStatisticsConstant {
    /**
     * Like every field of an interface, this is implicitly public, static and final and is
     * assigned exactly once. The value is not a compile-time constant, so the first read of this
     * field triggers initialization of IStatisticsConstant itself.
     */
    String LOG_TAG = StringHelper.translate("");
    // 统计数据
    interface CACHE_KEY {
        /**
         * SESSION_ID in this group is a separate field from PROPERTIES_AD.SESSION_ID, with its own
         * translate call. Code that needs one of them must name the group to get it.
         */
        String EVENT_NAME = StringHelper.translate("");
        String SESSION_ID = StringHelper.translate("");
        String GROUP_SESSION_ID = StringHelper.translate("");
        String EVENT_SESSION_ID = StringHelper.translate("");
        String EVENT_INIT_TIME = StringHelper.translate("");
        String PARAMS = StringHelper.translate("");
        String OFFSET = StringHelper.translate("");
        String SENSOR_LIST = StringHelper.translate("");
    }

    /**
     * A nested member interface is implicitly public and static and is a type of its own. Reading
     * one of its fields initializes only that group, not the enclosing interface or the other
     * groups.
     */
    interface MMKV_KEY {
        /**
         * These values come from a method call, not a literal, so they cannot serve as case labels
         * in a switch over strings. Code testing against them needs if-chains with equals.
         */
        String STAT_PACKAGE_UPLOAD_TIME = StringHelper.translate("");
        String STAT_PACKAGE_GET_TIME = StringHelper.translate("");
        String STAT_PACKAGE_DATA = StringHelper.translate("");
    }

    /**
     * AD_TYPE and AD_PLACEMENT also appear in PlatformType, and AD_TYPE appears again in
     * PROPERTIES_AD. Each occurrence is a distinct field set by its own translate call.
     */
    interface InstallReminderProperties {
        String INSTALL_STATE = StringHelper.translate("");
        String AD_TYPE = StringHelper.translate("");
        String AD_PLACEMENT = StringHelper.translate("");
        String AD_RESOURCE_ID = StringHelper.translate("");
        String AD_RESOURCE = StringHelper.translate("");
    }

    interface InstallReminderState {
        /**
         * Whether two translate results are the same object depends only on StringHelper. Code
         * that tells these states apart should therefore compare with equals, not ==.
         */
        String REMIND_INSTALL = StringHelper.translate("");
        String THIRD_INSTALL = StringHelper.translate("");
        String INSTALLED_BY_REMINDER = StringHelper.translate("");
        String INSTALLED_BY_CSJ = StringHelper.translate("");
    }

    /**
     * Unlike the rest of this interface, these codes are int compile-time constants, so the
     * compiler copies their values into each class that reads them. A changed number reaches those
     * classes only after they are recompiled.
     */
    interface AdStatisticType {
        /**
         * The codes are declared out of numeric order: SHOW is 0, CLICK 1, INSTALL 2, VIDEO 3,
         * DOWNLOAD 4 and PRE_DOWNLOAD 5. The six values are therefore distinct and cover 0 to 5
         * with no gap.
         */
        int CLICK = 1;
        int DOWNLOAD = 4;
        int INSTALL = 2;
        int PRE_DOWNLOAD = 5;
        int SHOW = 0;
        int VIDEO = 3;
    }

    /**
     * GAME_EVENT in this group is a different field from EventName.GAME_EVENT. An unqualified
     * GAME_EVENT in code that imports both groups is ambiguous and will not compile.
     */
    interface PlatformType {
        String SA_PAGE = StringHelper.translate("");
        String EVENT_DURATION = StringHelper.translate("");
        String CK_MODULE = StringHelper.translate("");
        String CONTENTID = StringHelper.translate("");
        String AD_TYPE = StringHelper.translate("");
        String AD_PLACEMENT = StringHelper.translate("");
        String AD_SOURCE = StringHelper.translate("");
        String GAME_SOURCE = StringHelper.translate("");
        //游戏列表点击事件
        String GAME_LIST = StringHelper.translate("");
        //游戏平台游戏列表点击事件
        String GAME_LIST_PLAY = StringHelper.translate("");
        String GAME_DURATION = StringHelper.translate("");
        String PLAY_GAME = StringHelper.translate("");
        String GAME_EVENT = StringHelper.translate("");
        String GAME_ID = StringHelper.translate("");
        //游戏来源
        String PLAY_GAME_FROM = StringHelper.translate("");
        String WINDOW_NAME = StringHelper.translate("");
    }

    /**
     * This is the largest group. Its names cover ad identifiers, request and fill figures,
     * timings, result codes, creative details, cache-versus-current comparisons, limits, feed and
     * bidding data, and the check flags at its end.
     */
    interface PROPERTIES_AD {
        String CONTENT_ID = StringHelper.translate("");
        String ADPOS_ID = StringHelper.translate("");
        String V_ADPOS_ID = StringHelper.translate("");
        String V_ADPOS_NAME = StringHelper.translate("");
        String ADPOS_DB_ID = StringHelper.translate("");
        // 广告名
        String ADPOS_NAME = StringHelper.translate("");
        String SOURCE_ID = StringHelper.translate("");
        String PLACEMENT_ID = StringHelper.translate("");
        String MEDIATION = StringHelper.translate("");
        // 组id
        String MEDIATION_ID = StringHelper.translate("");
        String UNIT_REQUEST_NUM = StringHelper.translate("");
        String UNIT_REQUEST_TYPE = StringHelper.translate("");
        String BEST_WAITING = StringHelper.translate("");
        String STG_ID = StringHelper.translate("");
        String STG_NAME = StringHelper.translate("");
        String CROWD_PACK_ID = StringHelper.translate("");
        String AD_MODULE = StringHelper.translate("");
        String AD_MODULE_NAME = StringHelper.translate("");
        String STG_TYPE = StringHelper.translate("");
        String IMPRESSION_TYPE = StringHelper.translate("");
        String IMPRESSION_ORDER = StringHelper.translate("");
        String ADVERTISER = StringHelper.translate("");
        String AD_ECPM_NUMBER = StringHelper.translate("");
        String AD_ECPM_NUMBER_REVEAL = StringHelper.translate("");
        // 请求广告type，如 AD_TYPE_SPLASH
        String AD_TYPE = StringHelper.translate("");
        // 当前位置类型，如 AD_POS_TYPE_SPLASH
        String AD_TYPE_NAME = StringHelper.translate("");
        String AD_STYLE = StringHelper.translate("");
        String AD_MODE = StringHelper.translate("");
        String PRIORITY = StringHelper.translate("");
        // 权重
        String WEIGHT = StringHelper.translate("");
        // 填充数量
        String FILL_COUNT = StringHelper.translate("");
        String TAKE = StringHelper.translate("");
        String PRICE_TAKE = StringHelper.translate("");
        String MATERIAL_TAKE = StringHelper.translate("");
        // 渲染耗时
        String IMPRESS_GET_TAKE = StringHelper.translate("");
        String IS_FILL = StringHelper.translate("");
        String IS_INSTALL = StringHelper.translate("");
        // 是否布局渲染成功
        String IS_SUCCESS = StringHelper.translate("");
        String START_REQUEST_TIME = StringHelper.translate("");
        String FINISH_REQUEST_TIME = StringHelper.translate("");
        // 广告配置结果码
        String CONFIG_RESULT_CODE = StringHelper.translate("");
        String CONFIG_RESULT_MESSAGE = StringHelper.translate("");
        // 广告结果码
        String RESULT_CODE = StringHelper.translate("");
        String RESULT_INFO = StringHelper.translate("");
        String HEADLINE = StringHelper.translate("");
        String SUMMARY = StringHelper.translate("");
        String ICON_URL = StringHelper.translate("");
        String BANNER_URL = StringHelper.translate("");
        String ADER_ID = StringHelper.translate("");
        String APP_DEVELOPER_NAME = StringHelper.translate("");
        String APP_NAME = StringHelper.translate("");
        String APP_PACKAGE_NAME = StringHelper.translate("");
        String REFIECTION_ABNORMAL_CLASS_NAME = StringHelper.translate("");
        String PROMOTION_PRD_ECPM = StringHelper.translate("");
        /**
         * SESSION_ID, REQ_SESSION_ID and SOURCE_SESSION_ID are three separate fields. M_SESSION_ID
         * further down is a fourth, and CACHE_KEY.SESSION_ID is yet another.
         */
        String SESSION_ID = StringHelper.translate("");
        String REQ_SESSION_ID = StringHelper.translate("");
        String SOURCE_SESSION_ID = StringHelper.translate("");
        String AD_POS_TYPE = StringHelper.translate("");
        // 广告插入事件耗时
        String AD_EVENT_INSERTION_TIME = StringHelper.translate("");
        /**
         * The four CACHE_ fields match the four CURRENT_ fields that follow them name for name:
         * placement id, source id, placement ecpm and placement priority. Adding a field to one
         * set without the other breaks that pairing.
         */
        String CACHE_PLACEMENT_ID = StringHelper.translate("");
        String CACHE_SOURCE_ID = StringHelper.translate("");
        String CACHE_PLACEMENT_ECPM = StringHelper.translate("");
        String CACHE_PLACEMENT_PRIORITY = StringHelper.translate("");
        String CURRENT_PLACEMENT_ID = StringHelper.translate("");
        String CURRENT_SOURCE_ID = StringHelper.translate("");
        String CURRENT_PLACEMENT_ECPM = StringHelper.translate("");
        String CURRENT_PLACEMENT_PRIORITY = StringHelper.translate("");
        String CACHE_TAKE = StringHelper.translate("");
        String ERROR_TYPE = StringHelper.translate("");
        String AD_SDK_VERSION_NAME = StringHelper.translate("");
        String AD_SDK_VERSION_CODE = StringHelper.translate("");
        String ADPOOL_ADPOS_ID = StringHelper.translate("");
        //解析出的广告位类型
        String AD_POS_TYPE_NAME = StringHelper.translate("");
        /**
         * TODAY_IMP_TIMES and TOTAL_IMP_TIMES sit beside SHOW_LIMIT and ECPM_LIMIT, and LIMIT_TYPE
         * and CACHE_LIMIT_TYPE follow. The LIMIT_STG, LIMIT_SOURCE_ID and LIMIT_PLACEMENT fields
         * further down are separate fields.
         */
        String TODAY_IMP_TIMES = StringHelper.translate("");
        String TOTAL_IMP_TIMES = StringHelper.translate("");
        String SHOW_LIMIT = StringHelper.translate("");
        String ECPM_LIMIT = StringHelper.translate("");
        //   限制广告类型
        String LIMIT_TYPE = StringHelper.translate("");
        String CACHE_LIMIT_TYPE = StringHelper.translate("");
        String PROJECT_ID = StringHelper.translate("");
        String IS_SUB_PACKAGE = StringHelper.translate("");
        String IP = StringHelper.translate("");
        String ALIYUN_LOCATION = StringHelper.translate("");
        String MUSTANG_LOAD_MODE = StringHelper.translate("");
        String AD_SCENE = StringHelper.translate("");
        // 是否缓存广告（广告池预加载）
        String IS_CACHE = StringHelper.translate("");
        String CSJ_REQUEST_ID = StringHelper.translate("");
        String PLACEMENT_REQUEST_ID = StringHelper.translate("");
        String FILL_TYPE = StringHelper.translate("");
        String FILL_ADPOS = StringHelper.translate("");
        String IS_SHARE = StringHelper.translate("");
        String SHARE_ECPM = StringHelper.translate("");
        String IS_NOTICE = StringHelper.translate("");
        // 广告缓存事件类型
        String CACHE_EVENT_TYPE = StringHelper.translate("");
        String CACHE_EVENT_INFO = StringHelper.translate("");
        String CACHE_EVENT_CACHE_KEY = StringHelper.translate("");
        // 哈希值
        String AD_WORKER_HASH_CODE = StringHelper.translate("");
        // 获取缓存池状态值
        String CACHE_POOL_STATUS = StringHelper.translate("");
        // 广告限制相关信息
        String LIMIT_STG = StringHelper.translate("");
        String LIMIT_SOURCE_ID = StringHelper.translate("");
        String LIMIT_PLACEMENT = StringHelper.translate("");
        // 是否是本地广告
        String IS_LOCAL_STG = StringHelper.translate("");
        // 来源id
        String FROM_ID = StringHelper.translate("");
        // 广告加载ID
        String M_SESSION_ID = StringHelper.translate("");
        String PRELOAD_TYPE = StringHelper.translate("");
        // 预加载耗时
        String PRE_TAKE = StringHelper.translate("");
        // 组内逐层耗时
        String UNIT_TAKE = StringHelper.translate("");
        /*信息流采集*/
        String STG_FEED = StringHelper.translate("");
        String GET_FEED = StringHelper.translate("");
        String FILL_FEED = StringHelper.translate("");
        String BID_RESULT = StringHelper.translate("");
        String PRICE_POSTBACK = StringHelper.translate("");
        // 风控检测参数
        String CHECK_SHOW_WITH_VIEW = StringHelper.translate("");
        String CHECK_CLICK_SAME_POSITION = StringHelper.translate("");
        String CHECK_IS_VPN = StringHelper.translate("");
        String CHECK_IS_USBDEBUG = StringHelper.translate("");
        String CHECK_IS_DEVSETTING = StringHelper.translate("");
        String CHECK_SAME_RESOURCE = StringHelper.translate("");
    }

    /**
     * AD_CLICK and AD_CONFIG_REQUEST also exist in EventName as separate fields. The group
     * qualifier decides which of the two a caller gets.
     */
    interface EventName_AD {
        String MUSTANG_AD_START = StringHelper.translate("");
        String AD_CONFIG_REQUEST = StringHelper.translate("");
        String AD_UNIT_REQUEST = StringHelper.translate("");
        String AD_SOURCE_REQUEST = StringHelper.translate("");
        String AD_IMPRESSION = StringHelper.translate("");
        String AD_IMPRESSION_ERROR = StringHelper.translate("");
        String AD_CLICK = StringHelper.translate("");
        String INSTALL_SUCCESS = StringHelper.translate("");
        String AD_REWARDED = StringHelper.translate("");
        String AD_CLICK_REWARDED = StringHelper.translate("");
        String AD_REWARDED_CLOSE = StringHelper.translate("");
        String AD_CLOSE = StringHelper.translate("");
        /**
         * The download and install names here come as start/finish pairs. EventName keeps its own
         * DOWNLOAD_START, DOWNLOAD_FINISH and INSTALL_FINISH fields but has no install-start name.
         */
        String MUSTANG_DOWNLOAD_START = StringHelper.translate("");
        String MUSTANG_DOWNLOAD_FINISH = StringHelper.translate("");
        String MUSTANG_INSTALL_START = StringHelper.translate("");
        String MUSTANG_INSTALL_FINISH = StringHelper.translate("");
        /**
         * MUSTANG_AD_LIMIT and MUSTANG_AD_CACHE_LIMIT are kept apart, just as PROPERTIES_AD keeps
         * LIMIT_TYPE and CACHE_LIMIT_TYPE apart.
         */
        String MUSTANG_AD_LIMIT = StringHelper.translate("");
        String MUSTANG_AD_CACHE_LIMIT = StringHelper.translate("");
        // mustang 广告统计事件
        String M_PREPARE = StringHelper.translate("");
        String M_SHOW = StringHelper.translate("");
        // 广告接口请求
        String M_GET = StringHelper.translate("");
        // 镜像预加载加载广告就发送
        String MUSTANG_AD_NOTICE = StringHelper.translate("");
        // 广告缓存事件
        String MUSTANG_AD_CACHE_EVENT = StringHelper.translate("");
        // 调用广告接口展示操作发送
        String M_SHOW_START = StringHelper.translate("");
        /*竞价广告上报*/
        String BID_RESULT_POSTBACK = StringHelper.translate("");
    }

    /**
     * The section comments split these general event names into SDK built-in, custom and reserved
     * events, with error counting at the end. The sections are layout only; all the fields belong
     * to the same interface.
     */
    interface EventName {
        /*****SDK内置事件********/
        // App 启动
        String SA_LAUNCH = StringHelper.translate("");
        String SA_SHOW = StringHelper.translate("");
        String SA_HIDE = StringHelper.translate("");
        String SA_CLICK = StringHelper.translate("");
        // 广告展示
        String AD_SHOW = StringHelper.translate("");
        String AD_CLICK = StringHelper.translate("");
        String AD_REQUEST = StringHelper.translate("");
        /*****自定义事件********/
        String REQUEST_AD_CONFIG = StringHelper.translate("");
        String AD_LOAD_ERROR = StringHelper.translate("");
        //游戏事件
        String GAME_EVENT = StringHelper.translate("");
        String GAME_EVENT_PLAY_EVENT = StringHelper.translate("");
        String POP_SHOW = StringHelper.translate("");
        // 安装助手
        String AD_INSTALL_REMINDER = StringHelper.translate("");
        String WIDGET_EVENT = StringHelper.translate("");
        String ACTIVITY_SHOW = StringHelper.translate("");
        /*****预留事件********/

        // 安装相关
        String APP_START = StringHelper.translate("");
        String DOWNLOAD_START = StringHelper.translate("");
        String DOWNLOAD_FINISH = StringHelper.translate("");
        String INSTALL_FINISH = StringHelper.translate("");
        String SDK_HEARTBEAT = StringHelper.translate("");
        /**
         * This repeats the name EventName_AD.AD_CONFIG_REQUEST. Inside EventName, a simple
         * AD_CONFIG_REQUEST means this field, while other code must qualify it to choose between
         * the two.
         */
        String AD_CONFIG_REQUEST = StringHelper.translate("");

        /**
         * ACTIVITY_HEART_BEAT is a separate field from SDK_HEARTBEAT above, each with its own
         * translate call.
         */
        String ACTIVITY_HEART_BEAT = StringHelper.translate("");
        // 错误统计
        String COMMON_ERROR_EVENT = StringHelper.translate("");
    }
}
