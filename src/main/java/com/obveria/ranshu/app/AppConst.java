/*
 * Holds the server base address and the relative path of each API endpoint the app calls, plus the
 * socket address. A request URL is the base from appUrl() followed by one of the path constants;
 * the student list adapter matches failed deletes against appUrl() + DELCLUE. Every path constant
 * starts with a slash, so the base is written without a trailing one. The base is worked out on
 * each appUrl() call, but SOCKET_CONNECT_URI reads its ranshu.im property only once, when the
 * class is initialized. Later property changes affect HTTP requests but not the socket address.
 */
package com.obveria.ranshu.app;

public class AppConst {
    /**
     * Chooses between the two built-in base addresses in appUrl(). It defaults to false, so unless
     * it is set the release address is used. Because it is read on every call, it must be set
     * before the first request that should go to the debug server.
     */
    public static boolean isDebug;


    /**
     * These fallback bases are used only when the ranshu.server system property is absent.
     */
    private static final String DEBUG_URL = "https://debug.example";
    private static final String RELEASE_URL = "https://app.example";


    /**
     * A ranshu.server system property overrides both built-in bases; otherwise isDebug picks one.
     * For example, with the property unset and isDebug true, appUrl() + LOGIN gives the debug base
     * followed by /appHomePage/login. With the property set, isDebug has no effect on the result.
     */
    public static String appUrl() {
        return System.getProperty("ranshu.server", isDebug ? DEBUG_URL : RELEASE_URL);
    }

    //今日实况
    public static final String ONLINEINFO = "/onlineInfo";
    //首页
    public static final String APPHOMEPAGE = "/appHomePage";
    //登录
    public static final String LOGIN = "/appHomePage/login";
    //发送验证码
    public static final String SENDCODE = "/appHomePage/sendCode";
    //忘记密码
    public static final String FORGETPASSWORD = "/appHomePage/forgetPassword";
    //切换院校
    public static final String CHANGECAMPUS = "/mySet/changeCampus";
    //院校列表
    public static final String CAMPUSLIST = "/mySet/campusList";
    //获取用户快捷入口
    public static final String GETAPPBUTTON = "/appHomePage/getAppButton";
    //修改快捷入口信息
    public static final String CHANGEQUICKENTRYBUTTON = "/appHomePage/changeQuickEntryButton";
    //修改头像
    public static final String EDITHEADPORTRAIT = "/appHomePage/editHeadPortrait";
    //我的行动记录
    public static final String GETACTIONRECORD = "/appHomePage/getActionRecord";
    //上传图片
    public static final String UPLOADIMG = "/common/uploadImg";
    //获取直播开播状态（正在直播中，直播倒计时。未开播）
    public static final String GETISLIVEON = "/appHomePage/getIsLiveOn";
    //获取课程列表接口
    public static final String getLiveList = "/live/getLiveList";
    //批量删除直播
    public static final String DELLIVE = "/live/delLive";
    //获取机构班级列表
    public static final String GETINSTITUTIONCLASSLIST = "/live/getInstitutionClassList";
    //获取机构老师列表
    public static final String GETINSTITUTIONTEACHERLIST = "/live/getInstitutionTeacherList";
    //直播添加编辑
    public static final String ADDOREDITLIVE = "/live/addOrEditLive";
    //直播详情
    public static final String GETLIVEINFO = "/live/getLiveInfo";
    //获取课程回看列表
    public static final String GETCLASSPERIODLIST = "/live/getClassPeriodList";
    //获取剩余流量
    public static final String getLeftFlow = "/live/getLeftFlow";
    //订单录入
    public static final String GENERATINGORDER = "/signup/generatingOrder";
    //获取班级列表
    public static final String GETCLASSLIST = "/signup/getClassList";
    //收款
    public static final String RECEIVABLES = "/signup/receivables";
    //获取我的同事列表
    public static final String GETCOLLEAGUELIST = "/stuClue/getColleagueList";
    //发布线索
    public static final String RELEASECLUE = "/stuClue/releaseClue";
    //添加线索
    public static final String ADDCLUES = "/stuClue/addClues";
    //编辑线索
    public static final String EDITCLUES = "/stuClue/editClues";
    //根据线索类型分别获取学员列表
    public static final String GETSTUCLUELIST = "/stuClue/getStuClueList";
    //获取EMS渠道来源、获取EMS学员显示、获取EMS选择跟进状态、获取EMS意向等级、获取微赞社跟进状态、获取微赞社意向等级
    public static final String GETCHANNELSOURCES = "/stuClue/getChannelSources";
    //获取EMS意向等级
    public static final String GETEMSINTENTIONLEVEL = "/stuClue/getEmsIntentionLevel";
    //获取线索详情
    public static final String GETCLUEDETAIL = "/stuClue/getClueDetail";
    //获取学员列表
    public static final String GETSTULIST = "/stu/getStuList";
    //获取学员跟进记录
    public static final String GETRECORD = "/stu/getRecord";
    //添加跟进记录
    public static final String ADDFOLLOWUPRECORD = "/stuClue/addFollowUpRecord";
    //获取学员详细信息
    public static final String GETSTUDETAIL = "/stu/getStuDetail";
    //获取跟进状态
    public static final String GETFOLLOWUPSTATUS = "/stuClue/getFollowUpStatus";
    //转同事
    public static final String TURNCOLLEAGUE = "/stuClue/turnColleague";
    //下次跟进时间
    public static final String EDITNEXTFOLLOWUPTIME = "/stuClue/editNextFollowUpTime";
    //转学员
    public static final String TURNSTUDENT = "/stuClue/turnStudent";
    //删除线索
    public static final String DELCLUE = "/stuClue/delClue";
    //修改信息
    public static final String EDITINFO = "/stuClue/editInfo";
    //修改学生信息
    public static final String EDITSTU = "/stu/editStu";
    //获取学员从属班级
    public static final String GETSTUCLASSLIST = "/stu/getStuClassList";
    //获取学员成长数据
    public static final String GETSTUGROW = "/stu/getStuGrow";
    //添加学员
    public static final String ADDSTU = "/stu/addStu";
    //获取分类列表
    public static final String SELECTCLASSROOMLIST = "/classroom/selectClassroomList";
    //新增分类
    public static final String ADDCLASSROOM = "/classroom/addClassroom";
    //编辑分类
    public static final String EDITCLASSROOM = "/classroom/editClassroom";
    //删除分类
    public static final String DELCLASSROOM = "/classroom/delClassroom";
    //获取教室列表
    public static final String SELECTCLASSROOMROOM = "/classroomRoom/selectClassroomRoom";
    //添加教室
    public static final String ADDCLASSROOMROOM = "/classroomRoom/addClassroomRoom";
    //编辑教室
    public static final String UPDATECLASSROOMROOM = "/classroomRoom/updateClassroomRoom";
    //删除教室
    public static final String DELETECLASSROOMROOM = "/classroomRoom/deleteClassroomRoom";
    //分类详情信息
    public static final String SELECTCLASSROOMDETAILS = "/classroom/selectClassroomDetails";
    //获取机构老师列表
    public static final String SELECTTEACHEROFSCHOOL = "/common/selectTeacherOfSchool";
    //删除线索跟进记录
    public static final String DELFOLLOWUPRECORD = "/stuClue/delFollowUpRecord";
    //编辑线索跟进记录
    public static final String EDITFOLLOWUPRECORD = "/stuClue/editFollowUpRecord";
    //版本检测
    public static final String VERSIONCHECK= "/version/versionCheck";

    //socket链接地址
    public static final String SOCKET_CONNECT_URI = System.getProperty("ranshu.im", "https://imserver.example");
}
