/*
 * Sets up a full-screen landscape live room on create, tears it down on finish, and routes
 * permission results and loading callbacks. onCreate reads the course login data from the intent,
 * enters the shared room state, and clears the four layered containers from the layout. It
 * registers a board feature for each container, then shows either a loading dialog or a launch
 * board, depending on whether an advert URL is set. Subclasses call loadCourse to create and start
 * the live loader. The callbacks onAction, onResult and onLoadFinished then register features,
 * signal first render and reveal the containers. finish releases shared singletons in a fixed
 * order before calling super.finish, and onDestroy drops the per-activity registries.
 */
package com.sybelio.library.liveroom.glx.support.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.umeng.analytics.MobclickAgent;
import com.sybelio.library.live.R;
import com.sybelio.library.liveroom.common.utils.log.LiveLog;
import com.sybelio.library.liveroom.common.utils.system.CourseThreadPool;
import com.sybelio.library.liveroom.common.utils.system.ExceptionExecute;
import com.sybelio.library.liveroom.common.utils.system.StringUtil;
import com.sybelio.library.liveroom.common.utils.system.SystemUtil;
import com.sybelio.library.liveroom.core.feature.FeatureManager;
import com.sybelio.library.liveroom.view.board.ContainerBoardFeature;
import com.sybelio.library.liveroom.view.board.RootBoardFeature;
import com.sybelio.library.liveroom.view.board.StatusBoardFeature;
import com.sybelio.library.liveroom.core.holder.ObjectHolder;
import com.sybelio.library.liveroom.message.MessageDispatcher;
import com.sybelio.library.liveroom.course.cache.CourseCache;
import com.sybelio.library.liveroom.chat.send.ChatIdManager;
import com.sybelio.library.liveroom.course.config.LiveRoomState;
import com.sybelio.library.liveroom.course.lifecycle.listener.CourseLifecycleListener;
import com.sybelio.library.liveroom.message.kvo.KvoMsgTypeListener;
import com.sybelio.library.liveroom.feature.board.InteractionBoardFeature;
import com.sybelio.library.liveroom.factory.LiveRoomFactory;
import com.sybelio.library.liveroom.layout.LandscapeSizeListener;
import com.sybelio.library.liveroom.glx.socket.manager.LiveSocketManager;
import com.sybelio.library.liveroom.database.datahelper.CourseInfoDataManager;
import com.sybelio.library.liveroom.entity.LoginCourseData;
import com.sybelio.library.liveroom.entity.meta.CourseVideoType;
import com.sybelio.library.liveroom.face.FaceDetectionHelper;
import com.sybelio.library.liveroom.feature.eye.EyeProtectionBoard;
import com.sybelio.library.liveroom.feature.luanch.LuanchBoard;
import com.sybelio.library.liveroom.glx.feature.input.OpenClassInputBoard;
import com.sybelio.library.liveroom.glx.feature.nav.CourseNavBoard;
import com.sybelio.library.liveroom.glx.feature.toast.CustomToastFeature;
import com.sybelio.library.liveroom.rtc.RtcEngineHolder;
import com.sybelio.library.liveroom.http.CourseNetworkManager;
import com.sybelio.library.liveroom.impl.file.FileCacheLoader;
import com.sybelio.library.liveroom.impl.lifecycle.ActivityLifecycleDispatcher;
import com.sybelio.library.liveroom.impl.lifecycle.ActivityLifecycleListener;
import com.sybelio.library.liveroom.impl.lifecycle.LiveRoomLifecycleHandler;
import com.sybelio.library.liveroom.impl.permission.PermissionRequestType;
import com.sybelio.library.liveroom.impl.permission.PermissionResultListener;
import com.sybelio.library.liveroom.impl.permission.PermissionUtil;
import com.sybelio.library.liveroom.support.svga.SVGAParserUtil;
import com.sybelio.library.liveroom.support.svga.SvgaCacheLoader;
import com.sybelio.library.liveroom.impl.view.ViewStyler;
import com.sybelio.library.liveroom.loading.ConfigLoadListener;
import com.sybelio.library.liveroom.loading.LoadingLifecycle;
import com.sybelio.library.liveroom.log.LiveRoomLoggerHandler;
import com.sybelio.library.liveroom.manager.feature.base.BoardType;
import com.sybelio.library.liveroom.utils2.NlsClientManager;
import com.sybelio.library.liveroom.event.presenter.BasePresenter;
import com.sybelio.library.liveroom.event.listener.ActionListener;
import com.sybelio.library.liveroom.event.listener.EventDispatcher;
import com.sybelio.library.liveroom.event.listener.ResultListener;
import com.sybelio.library.liveroom.record.RecordEnginSupport;
import com.sybelio.library.liveroom.helper.RequestHelper;
import com.sybelio.library.liveroom.support.activity.BaseLiveFragmentActivity;
import com.sybelio.library.liveroom.support.widget.CourseRelativeLayout;
import com.sybelio.library.liveroom.support.widget.ExitConfirmDialog;
import com.sybelio.library.liveroom.support.widget.loading.LoadingDialog;
import com.sybelio.view.toast.YQZYToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Abstract base for live and playback rooms. Subclasses supply the hooks for features, adverts,
 * loader preparation, permission handling and room release, while the base class owns the activity
 * lifecycle.
 */
public abstract class BasePermissionActivity extends BaseLiveFragmentActivity
        implements
            PermissionResultListener,
            ConfigLoadListener, ResultListener, ActionListener {

    /**
     * Intent extra key under which onCreate reads the Parcelable LoginCourseData.
     */
    public static String KEY_LOGIN_DATA = "LOGIN_DATA";

    /**
     * 课程信息
     */
    protected LoginCourseData loginCourseData = null;
    /**
     * 是否忽略课程详情 数据进入课程
     */
    protected boolean ignoreIntentExtras = false;

    /**
     * Forwards activity lifecycle events to registered listeners. onDestroy sets it to null, so
     * every use checks for null and becomes a no-op after that.
     */
    private ActivityLifecycleDispatcher lifecycleManager = new ActivityLifecycleDispatcher();

    // 加载 loading框
    private LoadingDialog loadingDialog;

    /**
     * Presenters added through addTask, already bound to this activity; releaseTasks unbinds them
     * during finish.
     */
    protected final List<BasePresenter> tasks = new ArrayList<>();
    /**
     * Created in onCreate and also bound as a task; onResult uses it to stop observing message
     * 308.
     */
    private EventDispatcher courseHelper;

    /**
     * Runs from onResult, on the UI thread, after the launch board has been unregistered.
     */
    protected abstract void onFirstFrameRendered();

    /**
     * Called by loadCourse after liveLoader has been created and before liveLoader.start.
     */
    public abstract void prepareLoader();

    /**
     * Called by onAction instead of onResult when the course data has a non-empty launch advert
     * URL.
     */
    protected abstract void showAdvert();

    /**
     * 初始化下层控制器
     */
    protected abstract void initFeatures();

    /**
     * Picks one of two fixed loading messages: one for OPEN_CLASS_LIVE and the other for every
     * other video type, playback included.
     */
    private void showEnterRoomLoading(){
        if (CourseVideoType.OPEN_CLASS_LIVE.equals(LiveRoomState.getCourseVideoType())) {
            showLoading("\u6b63\u5728\u8bf7\u6c42\u52a0\u5165\u623f\u95f4,\u8bf7\u7a0d\u7b49...");
        } else {
            showLoading("\u6b63\u5728\u83b7\u53d6\u56de\u770b\u6570\u636e,\u8bf7\u7a0d\u7b49...");
        }
    }

    /**
     * Unbinds every presenter and empties the list, so a later addTask starts from an empty list.
     */
    protected final void releaseTasks() {
        for (BasePresenter task : tasks) {
            task.unbind();
        }
        tasks.clear();
    }

    @Override
    public void onResult() {
        // Removes the course helper's observation of message 308 before the launch board goes
        // away; the null check covers calls after onDestroy has cleared the helper.
        if (this.courseHelper != null) {
            MessageDispatcher.getDefaultDispatch()
                    .removeObserverFor(this.courseHelper, new int[]{308});
        }
        // Unregisters the launch board whether or not onCreate registered one.
        FeatureManager.get(this).unregister(BoardType.LUANCH_BOARD);
        // Posting to the content view defers this work to the UI thread until the work already
        // queued there has run.
        findViewById(android.R.id.content).post(new Runnable() {
            @Override
            public void run() {
                // With an advert URL present, onCreate showed the launch board instead of the
                // loading dialog, so the dialog is shown only now; without one, onCreate already
                // showed it.
                if (!StringUtil.isEmpty(LiveRoomState.courseData.launchAdvertUrl)) {
                    showEnterRoomLoading();
                }
                onFirstFrameRendered();
                // Logs milliseconds since onCreate set startTime; a startTime of 1000 and a
                // current time of 1850 log 850.
                LiveLog.d("onCreate " + "\u754c\u9762\u9996\u5c4f\u5b8c\u5168\u6e32\u67d3\u65f6\u95f4\uff1a" + (System.currentTimeMillis() - startTime));
            }
        });
    }

    /**
     * Attached to the root container in onCreate, detached in finish, and set to null in
     * onDestroy.
     */
    private LandscapeSizeListener screenHelper;

    /**
     * Set at the start of onCreate; every timing log subtracts it from the current time.
     */
    protected long startTime;

    @Override
    public final void finish() {
        // finish can be reached from onCreate, onError, exitActivity, loadCourse and
        // startLiveCourse; once super.finish has run, later calls return here without repeating
        // the teardown.
        if (isFinishing()) {
            return;
        }

        if (screenHelper != null) {
            screenHelper.detach();
        }

        // Lifecycle listeners get the destroy event while the shared state released below is still
        // in place.
        if (lifecycleManager != null) {
            lifecycleManager.dispatchDestroy(this);
        }
        /**
         * dismiss弹窗
         */
        dismissLoading();
        ObjectHolder.clear();

        /**
         * 销毁agora
         */
        RtcEngineHolder.INSTANCE.release();
        CourseCache.clear();
        SystemUtil.onExitLiveSdk(this);
        /**
         * 释放请求队列
         */
        RequestHelper.onDestroy();
        /**
         * 退出房间
         */
        releaseRoom();
        // The SVGA cache is released here only for open live classes, and again for every type
        // further down.
        if (CourseVideoType.OPEN_CLASS_LIVE.equals(LiveRoomState.getCourseVideoType())) {
            //关闭释放cache中所有SVGA动画
            SvgaCacheLoader.releaseCache();
        }
        /**
         * 释放任务
         */
        releaseTasks();

        /** 单例销毁 */
        MessageDispatcher.getCourseDispatcher().pause();
        CourseInfoDataManager.onDestory();
        SVGAParserUtil.getInstance().onDestroy();
        SvgaCacheLoader.releaseCache();
        // Resets the static room state; the video-type check above reads it, so it must stay
        // before this call.
        LiveRoomState.reset();
        CourseNetworkManager.unregisterAllObserver();
        CourseThreadPool.onDestory();

        RecordEnginSupport.getInstance().release();

        ChatIdManager.getInstance().reset();

        NlsClientManager.releaseClient();
        FaceDetectionHelper.getDefault().onDestroy();
        // The socket disconnect and loader destruction come after super.finish; liveLoader is
        // still set here because onDestroy clears it later.
        super.finish();
        LiveSocketManager.INSTANCE.disconnect();

        LiveRoomFactory.destroyLiveRoom(liveLoader);

        // Only a request to the runtime; collection is not guaranteed.
        System.gc();
    }

    /**
     * Forces fontScale to 1 on every call, so the system font-size setting does not change text
     * sizes in the room layout.
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        config.fontScale = 1f;
        // Writes the change back into the shared Resources object before returning it.
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    private RelativeLayout rootContainer;
    private RelativeLayout mainContainer;
    private CourseRelativeLayout interactionBoardContainer;
    /**
     * Guards the one-time block in onLoadFinished, so the input board and the fullscreen flag are
     * applied only once even if loading finishes more than once.
     */
    private boolean initialized = false;

    /**
     * Null checks cover the case where onCreate finished early and never looked up the containers.
     */
    @Override
    public void onLoadFinished() {
        /**
         * 加载背景
         */
        if (null != rootContainer) rootContainer.setBackgroundResource(R.color.open_class_base_bg);
        /**
         * 显示内容容器
         */
        if (null != mainContainer) mainContainer.setVisibility(View.VISIBLE);
        // Reveals the interaction layer that onCreate left INVISIBLE.
        if (null != interactionBoardContainer){
            interactionBoardContainer.setVisibility(View.VISIBLE);
        }
        /**
         * 注册输入板
         */
        if (!initialized) {
            initialized = true;

            // Registers the input board only for open live classes; any Throwable is printed so
            // the rest of the method still runs.
            if (CourseVideoType.OPEN_CLASS_LIVE.equals(LiveRoomState.getCourseVideoType())) {
                try {
                    FeatureManager.get(this).register(new OpenClassInputBoard(this, BoardType.ROOT_BOARD));
                } catch (Throwable thr) {
                    thr.printStackTrace();
                }
            }
            /**
             * 全屏配置
             */
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        }

        /**
         * 隐藏状态栏
         */
        hideSystemUi();

        // Closes the enter-room loading dialog shown by onCreate or onResult.
        dismissLoading();

    }
    private ExitConfirmDialog exitDialog;

    /**
     * Sets a message and cancelable only for live or playback; for any other video type the
     * builder keeps its defaults.
     */
    public void showExitDialog() {
        boolean isOpen = CourseVideoType.OPEN_CLASS_LIVE.equals(LiveRoomState.getCourseVideoType());
        boolean isPlayback = CourseVideoType.OPEN_CLASS_PLAYBACK.equals(LiveRoomState.getCourseVideoType());
        ExitConfirmDialog.ExitConfirmDialogBuilder builder =
                new ExitConfirmDialog.ExitConfirmDialogBuilder(this);
        if (isOpen){
            builder.setMessage("\u662f\u5426\u9000\u51fa\u76f4\u64ad\u95f4").setCancelable(true);
        }else if (isPlayback){
            builder.setMessage("\u662f\u5426\u9000\u51fa\u56de\u770b").setCancelable(true);
        }
        exitDialog = builder.create();
        // Both callbacks detach the listener before dismissing and clear the field. Confirm exits
        // even if the dialog is no longer showing.
        exitDialog.setListener(new ExitConfirmDialog.ExitConfirmListener() {
            @Override
            public void onConfirm() {
                if (exitDialog!= null && exitDialog.isShowing()){
                    exitDialog.setListener(null);
                    exitDialog.dismiss();
                    exitDialog = null;
                }
                exitActivity();
            }

            @Override
            public void onCancel() {
                if (exitDialog!= null && exitDialog.isShowing()){
                    exitDialog.setListener(null);
                    exitDialog.dismiss();
                    exitDialog = null;
                }
            }
        });
        exitDialog.show();
    }

    /**
     * Saves nothing and skips super; onCreate finishes any activity the system recreates with a
     * saved state.
     */
    @Override
    @SuppressLint("MissingSuperCall")
    protected void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Synchronized with showLoading. It removes the cancel listener before dismissing, and any
     * later call does nothing because the field is null.
     */
    public synchronized void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.setOnCancelListener(null);
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * Shows the exception message as a toast and then leaves the room through finish, which does
     * not call releaseResources.
     */
    @Override
    public void onError(Exception error) {

        dismissLoading();

        YQZYToast.getCustomToast(error.getMessage()).show();

        finish();

    }

    /**
     * Called from onCreate, onLoadFinished and onResume, so the hidden bars are hidden again after
     * the system shows them.
     */
    public void hideSystemUi() {
        if (Build.VERSION.SDK_INT < 19) {
            Window window = getWindow();
            if (null != window) {
                window.getDecorView().setSystemUiVisibility(View.GONE);
            }
        } else {
            Window window = getWindow();
            if (null != window) {
                // Sticky immersive mode with fullscreen and hidden navigation: a swipe shows the
                // bars for a moment, then they hide again without app code.
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View
                        .SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            }
        }
    }

    /**
     * Does nothing when the activity is no longer valid; otherwise it asks for confirmation before
     * exiting.
     */
    public void exitOnBack() {
        if (SystemUtil.isActivityInviladate(this)) {
            return;
        }

        showExitDialog();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Point pointNew = SystemUtil.getScreenSize(this);
        // Normalises the size to landscape whatever the current rotation: a point of 1080x2340
        // gives width 2340 and height 1080, and equal sides both take x.
        int _landscapeScreenWidth = pointNew.x > pointNew.y ? pointNew.x : pointNew.y;
        int _landscapeScreenHeight = pointNew.x > pointNew.y ? pointNew.y : pointNew.x;

        Log.e("getScreenSize2", "_landscapeScreenWidth:" + _landscapeScreenWidth + " _landscapeScreenHeight:" + _landscapeScreenHeight);

        // Stores the normalised size in the shared room state for other code to read.
        LiveRoomState.setLandscapeScreenSize(_landscapeScreenWidth, _landscapeScreenHeight);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //强制横屏显示
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // Applies immersive mode before the content is set, so the first frame is already full
        // screen.
        hideSystemUi();

        // Adds a max aspect value to the application metadata; any failure is only printed.
        try {
            ApplicationInfo appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager
                    .GET_META_DATA);
            appInfo.metaData.putString("android.max_aspect", "2.3");
        } catch (Throwable thr) {
            thr.printStackTrace();
        }

        startTime = System.currentTimeMillis();

        LiveLog.d(getClass().getSimpleName() + " onCreate " + savedInstanceState);
        /**
         * 由系统恢复重建时直接销毁
         */
        if (savedInstanceState != null) {
            // A system recreation is not resumed: the full finish teardown runs and the return
            // skips all further setup.
            finish();
            return;
        }

        try {
            // requestWindowFeature has to run before setContentView below; an exception is printed
            // and setup continues.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // 注册消息分发中心
        MessageDispatcher.getOrCreate(this, new KvoMsgTypeListener());
        // Must run before the first FeatureManager.get(this).register call in this method.
        FeatureManager.init(this);

        // 解析参数
        if ((getIntent().getExtras() != null && !ignoreIntentExtras)) {
            // Setting the activity's class loader lets the bundle unmarshal the LoginCourseData
            // Parcelable.
            Bundle b = getIntent().getExtras();
            b.setClassLoader(getClassLoader());
            loginCourseData = b.getParcelable(KEY_LOGIN_DATA);
        }

        // When extras are missing or ignoreIntentExtras is true, loginCourseData must already be
        // set, otherwise the activity finishes here.
        if (loginCourseData == null) {
            finish();
            return;
        }

        // LiveRoomState is read below, for the video type and courseData, only after this call.
        LiveRoomState.enterRoom(this, loginCourseData);

        // 注册SVGA
        SVGAParserUtil.getInstance().init(this);

        // 重置消息id
        ChatIdManager.getInstance().reset();

        LiveLog.d("onCreate " + "\u521d\u59cb\u5316\uff1a" + (System.currentTimeMillis() - startTime));

        // The layout must be set before the containers are looked up by id.
        setContentView(R.layout.liveroom_glx_activity_course);
        // Only listeners added before this point receive the create event; resetLifecycleManager
        // then clears them, so the two listeners added afterwards never see it.
        if (this.lifecycleManager != null) {
            this.lifecycleManager.dispatchCreate(this);
        }

        /**
         * 屏幕常亮
         */
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // 软键盘调整
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                        | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        // 初始化所有层级容器
        rootContainer = (RelativeLayout) findViewById(R.id.root_container);
        // Cast to the custom layout but kept in a RelativeLayout field.
        mainContainer = (CourseRelativeLayout) findViewById(R.id.main_container);
        CourseRelativeLayout statusContainer = (CourseRelativeLayout) findViewById(R.id.status_container);
        interactionBoardContainer = (CourseRelativeLayout) findViewById(R.id.interaction_board_container);

        // 清理所有子view
        SystemUtil.clearSubViews(mainContainer);
        // Empties each layer before any board feature is registered on it.
        SystemUtil.clearSubViews(interactionBoardContainer);
        SystemUtil.clearSubViews(statusContainer);

        SvgaCacheLoader.initCache();
        SVGAParserUtil.getInstance().init(this);
        // 初始化容器背景与可见性
        rootContainer.setBackgroundColor(Color.BLACK);
        // The root is black until onLoadFinished swaps in the themed background.
        mainContainer.setBackgroundColor(Color.TRANSPARENT);
        // The containers stay invisible until onLoadFinished makes them visible once loading is
        // done.
        mainContainer.setVisibility(View.INVISIBLE);
        interactionBoardContainer.setVisibility(View.INVISIBLE);

        // Removes every listener added before this point, including any added by a subclass before
        // super.onCreate.
        resetLifecycleManager();

        /** 活动监听器 */
        addLifecycleListener(new LiveRoomLifecycleHandler());
        addLifecycleListener(new CourseLifecycleListener());

        LiveLog.d("onCreate " + "\u6ce8\u518c\u76d1\u542c\uff1a" + (System.currentTimeMillis() - startTime));
        // 添加任务
        this.courseHelper = new EventDispatcher(this);
        addTask(this.courseHelper);

        // 添加层级控制器
        FeatureManager.get(this).register(new RootBoardFeature(rootContainer));
        // Each layer container is wrapped in a board feature, and later features target these
        // boards by BoardType.
        FeatureManager.get(this).register(new ContainerBoardFeature(mainContainer));
        FeatureManager.get(this).register(new StatusBoardFeature(statusContainer));
        FeatureManager.get(this).register(new InteractionBoardFeature(interactionBoardContainer));
        // Registered on the root board before the loader starts, so toasts can appear during
        // loading.
        FeatureManager.get(this).register(new CustomToastFeature(this, BoardType.ROOT_BOARD));

        LiveLog.d("onCreate " + "\u6ce8\u518cbase\uff1a" + (System.currentTimeMillis() - startTime));

        // Without an advert URL the loading dialog appears now; otherwise the launch board sits on
        // the status board and onResult shows the dialog later.
        if (StringUtil.isEmpty(LiveRoomState.courseData.launchAdvertUrl)) {
            showEnterRoomLoading();
        } else {
            FeatureManager.get(this).register(new LuanchBoard(this, BoardType.STATUS_BOARD));
        }
        FeatureManager.get(this).register(new CourseNavBoard(this, BoardType.STATUS_BOARD));

        // Runs after the views queued so far, then sends empty message 306 on the default
        // dispatcher.
        findViewById(android.R.id.content).post(new Runnable() {
            @Override
            public void run() {
                LiveLog.d("onCreate " + "UI\u5b8c\u6210\uff1a" + (System.currentTimeMillis() - startTime));
                MessageDispatcher.getDefaultDispatch()
                        .sendEmptyMessage(306);
            }
        });

        // Tracks size changes of the root container until finish detaches it.
        this.screenHelper = new LandscapeSizeListener(rootContainer);
        this.screenHelper.attach();
        // Face detection, the SVGA cache and avatar prefetching are set up only for open live
        // classes.
        if (CourseVideoType.OPEN_CLASS_LIVE.equals(LiveRoomState.getCourseVideoType())) {
            FaceDetectionHelper.getDefault().init();

            SvgaCacheLoader.initCache();

            //缓存个人头像
            FileCacheLoader.startLoad(new ArrayList<String>(){
                {
                    // The list holds one entry, the user's avatar URL, added in an anonymous
                    // ArrayList subclass initializer.
                    add(LiveRoomState.courseData.avatarUrl);
                }
            });
        }
    }

    @Override
    public final void onDestroy() {
        // Clears the loader reference only after finish has already passed it to
        // LiveRoomFactory.destroyLiveRoom.
        liveLoader = null;
        screenHelper = null;

        /** 隐藏弹窗 */
        dismissDialogs();
        // Drops the per-activity feature and message dispatcher instances created in onCreate.
        FeatureManager.remove(this);
        MessageDispatcher.removeInstance(this);

        // View styling is cleared only while the activity is not yet marked destroyed.
        if (!SystemUtil.isActivityDestroyed(this)) {
            ViewStyler.clear(this);
        }
        // Any Throwable from super.onDestroy is swallowed so the remaining cleanup still runs.
        try {
            super.onDestroy();
        } catch (Throwable ignore) {

        }
        LiveLog.d("=============onDestroy=============");
        // Listeners are cleared before the manager is set to null; after that every lifecycle
        // dispatch call is skipped by its null check.
        resetLifecycleManager();
        // Counterpart of LiveRoomState.enterRoom in onCreate.
        LiveRoomState.finishRoom();
        LiveRoomLoggerHandler.flushLog();
        courseHelper = null;
        lifecycleManager = null;
        loginCourseData = null;

        System.gc();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume up raises both the music and the voice-call streams and consumes the key; if
        // AudioManager throws, the event falls through to the later checks.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            try {
                AudioManager mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE,
                        AudioManager.FLAG_SHOW_UI);
                mAudioManager.adjustStreamVolume(AudioManager.STREAM_VOICE_CALL, AudioManager.ADJUST_RAISE,
                        AudioManager.FLAG_SHOW_VIBRATE_HINT);
                return true;
            } catch (Throwable e) {
                // ignore
            }
        }
        // Mirrors the volume-up branch, lowering both streams.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            try {
                AudioManager mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER,
                        AudioManager.FLAG_SHOW_UI);
                mAudioManager.adjustStreamVolume(AudioManager.STREAM_VOICE_CALL, AudioManager.ADJUST_LOWER,
                        AudioManager.FLAG_SHOW_VIBRATE_HINT);
                return true;
            } catch (Throwable e) {
                // ignore
            }
        }
        // Each back-press interceptor in ON_BACKPRESS_LIST is asked in order, and the first one
        // that returns true consumes the key.
        if (LiveRoomState.sessionConfig.ON_BACKPRESS_LIST.size() > 0 && keyCode == KeyEvent.KEYCODE_BACK) {
            for (int i = 0; i < LiveRoomState.sessionConfig.ON_BACKPRESS_LIST.size(); i++) {
                if (LiveRoomState.sessionConfig.ON_BACKPRESS_LIST.get(i).interceptOnKeyBackEvent()) {
                    return true;
                }
            }
        }

        // Any exception while showing the exit dialog is reported and the room exits directly, so
        // back never leaves the user stuck.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // 处理返回键的点击事件
            try {
                exitOnBack();
            } catch (Exception e) {
                ExceptionExecute.process(e);
                exitActivity();
            }
            // Back is always consumed here, so super never handles it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        // Listeners are notified after the framework pause; analytics errors are ignored.
        super.onPause();
        if (this.lifecycleManager != null) {
            this.lifecycleManager.dispatchPause(this);
        }

        try {
            MobclickAgent.onPause(this);
        } catch (Throwable th) {

        }
    }

    /**
     * Passes only the request code and grant results to PermissionUtil; the permissions array is
     * not used.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode,
            String[] permissions,
            int[] grantResults) {
        LiveLog.d("onRequestPermissionsResult:" + requestCode);
        PermissionUtil.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (this.lifecycleManager != null) {
            this.lifecycleManager.dispatchResume(this);
        }
        try {
            MobclickAgent.onResume(this);

        } catch (Throwable thr) {

        }

        // Reapplies immersive mode every time the activity comes back to the foreground.
        hideSystemUi();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (this.lifecycleManager != null) {
            this.lifecycleManager.dispatchStart(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (this.lifecycleManager != null) {
            this.lifecycleManager.dispatchStop(this);
        }
    }

    /**
     * Currently closes only the loading dialog.
     */
    public void dismissDialogs() {

        /** hide loading*/
        dismissLoading();
    }

    /**
     * Creates the loader and calls stop on it right away, unlike loadCourse, which calls start.
     * Without login data it shows a type-specific toast and finishes.
     */
    protected final void startLiveCourse() {
        if (loginCourseData != null) {
            liveLoader = LiveRoomFactory.createLiveRoom(this, this, loginCourseData);
            liveLoader.stop();
        } else {
            String tips;
            if (CourseVideoType.OPEN_CLASS_LIVE.equals(LiveRoomState.getCourseVideoType())) {
                tips = "\u76f4\u64ad\u6570\u636e\u4e0d\u5b8c\u6574\uff0c\u65e0\u6cd5\u89c2\u770b\u76f4\u64ad";
            } else {
                tips = "\u56de\u770b\u6570\u636e\u4e0d\u5b8c\u6574\uff0c\u65e0\u6cd5\u89c2\u770b\u56de\u770b";
            }
            YQZYToast.getCustomToast(tips).show();

            finish();
        }
    }

    /**
     * 授权成功：先广播授权消息，再交给子类处理
     *
     * @param requestType 授权业务类型
     */
    @Override
    public final void onPermissionGranted(PermissionRequestType requestType) {
        // 发送广播
        MessageDispatcher.getDefaultDispatch().sendMessage(106, requestType);

        // 提供给继承类处理权限授权
        handleGranted(requestType);
    }

    /**
     * @param requestType 请求的业务
     */
    public abstract void handleGranted(PermissionRequestType requestType);

    /**
     * Skips if already finishing. The subclass releases its resources first, then finish runs the
     * shared teardown, which calls releaseRoom.
     */
    public void exitActivity() {
        if (BasePermissionActivity.this.isFinishing()) {
            return;
        }
        releaseResources();
        finish();
    }

    /**
     * @param requestType 请求的业务
     */
    public abstract void handleDenied(PermissionRequestType requestType);

    /**
     * 授权失败：先交给子类处理，再广播授权失败消息
     *
     * @param requestType 授权业务类型
     */
    @Override
    public final void onPermissionDenied(PermissionRequestType requestType) {

        // The subclass sees the denial before message 107 is broadcast, the reverse of the order
        // used for a grant.
        handleDenied(requestType);
        MessageDispatcher.getDefaultDispatch().sendMessage(107, requestType);
    }

    /**
     * Runs only through exitActivity; onError and the missing-data paths call finish directly and
     * skip it.
     */
    public abstract void releaseResources();

    /**
     * Called from finish on every teardown pass, before the tasks are released.
     */
    public abstract void releaseRoom();

    /**
     * Initialises the course data helper, then lets the subclass configure the new loader through
     * prepareLoader before start is called.
     */
    protected final void loadCourse() {
        if (loginCourseData != null) {

            CourseInfoDataManager.initHelper();
            liveLoader = LiveRoomFactory.createLiveRoom(this, this, loginCourseData);
            prepareLoader();
            liveLoader.start();
            LiveLog.d("onCreate " + "loading\u65f6\u95f4\uff1a" + (System.currentTimeMillis() - startTime));
        } else {
            String tips;
            if (CourseVideoType.OPEN_CLASS_LIVE.equals(LiveRoomState.getCourseVideoType())) {
                tips = "\u76f4\u64ad\u6570\u636e\u4e0d\u5b8c\u6574\uff0c\u65e0\u6cd5\u89c2\u770b\u76f4\u64ad";
            } else {
                tips = "\u56de\u770b\u6570\u636e\u4e0d\u5b8c\u6574\uff0c\u65e0\u6cd5\u89c2\u770b\u56de\u770b";
            }
            YQZYToast.getCustomToast(tips).show();

            finish();
        }
    }

    /**
     * Null tasks are ignored; each task is bound before it is added, so the list holds only bound
     * presenters.
     */
    protected final void addTask(BasePresenter task) {
        if (task != null) {
            task.bind(this);
            this.tasks.add(task);
        }
    }

    /**
     * Ignored once onDestroy has set the manager to null.
     */
    protected final void addLifecycleListener(ActivityLifecycleListener listener) {
        if (this.lifecycleManager != null) {
            this.lifecycleManager.addListener(listener);
        }
    }

    protected final void resetLifecycleManager() {
        if (this.lifecycleManager != null) {
            this.lifecycleManager.clearListeners();
        }
    }

    /**
     * Dismisses a dialog that is still showing before replacing it; the dialog cannot be cancelled
     * by the user, and its cancel listener only dismisses it.
     */
    public synchronized void showLoading(String message) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = new LoadingDialog(this, R.style.live_loading_dialog, message, false, new DialogInterface
                .OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
        loadingDialog.setCancelable(false);
        loadingDialog.setShowProgress(true);
        loadingDialog.show();
    }

    /**
     * Registers subclass features and then eye protection on the root board. Without an advert it
     * continues straight to onResult; otherwise it hands off to showAdvert.
     */
    @Override
    public void onAction() {
        // 注册下层feature
        initFeatures();
        FeatureManager.get(this).register(new EyeProtectionBoard(this, BoardType.ROOT_BOARD));
        LiveLog.d("onCreate " + "\u6ce8\u518cfeature\uff1a" + (System.currentTimeMillis() - startTime));

        if (StringUtil.isEmpty(LiveRoomState.courseData.launchAdvertUrl)) {
            onResult();
        } else {
            showAdvert();
        }
    }
}
