/*
 * Collects static device and app helpers for a live-room library: launching live, exit and web
 * pages through the "live_sdk" service, measuring the screen, probing cameras, detecting notches
 * and vendor systems, and reading the host app's package info. The launch helpers build a Bundle,
 * wrap it in a PostMan with a command string and hand it to the service's openActivity with the
 * calling Activity. The screen helpers layer on one another: raw pixel readers feed the inch and
 * density math, which feeds isPad, and getScreenSize combines that with the notch and
 * navigation-bar checks. Vendor checks read system properties, build.prop or vendor classes by
 * reflection, and they answer false, 0, a default or SYS_OTHER when a lookup fails.
 */
package com.sybelio.library.liveroom.common.utils.system;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.ViewGroup;

import com.sybelio.library.liveroom.common.utils.log.LiveLog;
import com.sybelio.library.liveroom.config.LiveRoomLibraryConfig;
import com.sybelio.library.liveroom.message.MessageDispatcher;
import com.sybelio.service.IService;
import com.sybelio.service.PostMan;
import com.sybelio.service.ServiceCenterManager;
import com.sybelio.utils.ContextProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Properties;

public class SystemUtil {

	/**
	 * Tags returned by getSystem; SYS_OTHER is also its fallback when build.prop cannot be read.
	 */
	public static final String SYS_EMUI = "sys_emui";
	public static final String SYS_MIUI = "sys_miui";
	public static final String SYS_FLYME = "sys_flyme";
	public static final String SYS_OTHER = "sys_other";

	/**
	 * Keys looked up in the system build.prop by getSystem; the three EMUI keys are checked only
	 * after none of the MIUI keys is found.
	 */
	private static final String KEY_EMUI_API_LEVEL = "ro.build.hw_emui_api_level";
	private static final String KEY_EMUI_VERSION = "ro.build.version.emui";
	private static final String KEY_EMUI_CONFIG_HW_SYS_VERSION = "ro.confg.hw_systemversion";

	private static final String KEY_MIUI_VERSION_CODE = "ro.miui.ui.version.code";
	private static final String KEY_MIUI_VERSION_NAME = "ro.miui.ui.version.name";
	private static final String KEY_MIUI_INTERNAL_STORAGE = "ro.miui.internal.storage";

	/**
	 * Exact, case-sensitive match on the manufacturer string, unlike isMIUI, which ignores case;
	 * getInt reads properties only when this holds.
	 */
	public static boolean isXiaomi() {
		return "Xiaomi".equals(Build.MANUFACTURER);
	}

	/**
	 * vivo判断是否有刘海或水滴屏的标志位
	 */
	public static final int VIVO_NOTCH = 0x00000020;
	public static final int VIVO_FILLET = 0x00000008;


	/**
	 * Any null argument, or a missing "live_sdk" service, makes this return silently, and
	 * exceptions are printed rather than thrown. The bundle carries both ids plus the library's
	 * SDK version under the command "live_sdk_enter_live_room".
	 */
	public static void enterLiveroom(Activity act, String userid, String liveid) {
		try {
			IService service = ServiceCenterManager.getService("live_sdk");
			if (service == null || userid == null || liveid == null || act == null) {
				return;
			}
			Bundle bundle = new Bundle();
			bundle.putString("userid", userid);
			bundle.putString("liveid", liveid);
			bundle.putString("live_sdk_version", LiveRoomLibraryConfig.ENV.SDK_VERSION);
			PostMan postMan = new PostMan("live_sdk_enter_live_room", bundle);
			service.openActivity(act, postMan);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Event 110 is dispatched before the service and Activity checks, so it is still sent when the
	 * exit page cannot be opened.
	 */
	public static void onExitLiveSdk(Activity act) {
		try {
			// 通知直播退出
			MessageDispatcher.getLiveDispatch().sendEventNow(110);

			IService service = ServiceCenterManager.getService("live_sdk");
			if (service == null || act == null) {
				return;
			}

			Bundle bundle = new Bundle();
			PostMan postMan = new PostMan("live_sdk_exit", bundle);
			service.openActivity(act, postMan);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void openWebView(Activity act, String url, String title) {
		try {
			IService service = ServiceCenterManager.getService("live_sdk");
			if (service == null || url == null || act == null) {
				return;
			}

			if (url.toLowerCase().startsWith("http://") || url.toLowerCase().startsWith("https://")) {
				if (Uri.parse(url).isOpaque()) {
					return;
				}

				// The session is marked as background-active before the page opens, and the catch
				// block below turns it back off if opening throws.
				LiveRoomLibraryConfig.SESSION_CONFIG.activeBackground();

				Bundle bundle = new Bundle();
				bundle.putString("url", url);
				PostMan postMan = new PostMan("live_sdk_webview", bundle);
				service.openActivity(act, postMan);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			LiveRoomLibraryConfig.SESSION_CONFIG.inactiveBackground();
		}
	}

	/**
	 * 获取后置摄像头
	 *
	 * @return 后置摄像头
	 */
	private static Camera getBackCamera() {
		Camera camera = null;
		// 获取摄像头个数
		Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
		int camNum = Camera.getNumberOfCameras();
		for (int i = 0; i < camNum; i++) {
			Camera.getCameraInfo(i, cameraInfo);
			if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
				// The first back camera that opens is returned, and the result is null when none
				// opens.
				try {
					camera = Camera.open(i);
					break;
				} catch (RuntimeException e) {
					e.printStackTrace();
				}
			}
		}
		return camera;
	}

	/**
	 * Below API 17 Activity.isDestroyed does not exist, so only a null Activity counts as
	 * destroyed on those versions.
	 */
	public static boolean isActivityDestroyed(Activity activity) {
		if (activity == null) {
			return true;
		}
		if (Build.VERSION.SDK_INT >= 17) {
			if (activity.isDestroyed()) {
				return true;
			}
			return false;
		}
		return false;
	}

	/**
	 * Like isActivityDestroyed, but an Activity that is finishing also counts as invalid.
	 */
	public static boolean isActivityInviladate(Activity activity) {
		if (activity == null || activity.isFinishing()) {
			return true;
		}
		if (Build.VERSION.SDK_INT >= 17) {
			if (activity.isDestroyed()) {
				return true;
			}
			return false;
		}
		return false;
	}

	/**
	 * 获取前置摄像头
	 *
	 * @return 前置摄像头
	 */
	private static Camera getFrontCamera() {
		Camera camera = null;
		// 获取摄像头个数
		Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
		int camNum = Camera.getNumberOfCameras();
		for (int i = 0; i < camNum; i++) {
			Camera.getCameraInfo(i, cameraInfo);
			if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
				try {
					camera = Camera.open(i);
				} catch (RuntimeException e) {
					e.printStackTrace();
				}
			}
		}
		return camera;
	}

	/**
	 * 判断当前设备是不是有navigation Bar
	 */
	public static boolean hasNavigationBar(Activity context) {
		// Tries the application context first and falls back to the given Activity if that throws;
		// when both throw, false is returned.
		try {
			return AndroidWorkaround.checkDeviceHasNavigationBar(ContextProvider.getApplicationContext());
		} catch (Throwable e) {
		}
		try {
			return AndroidWorkaround.checkDeviceHasNavigationBar(context);
		} catch (Throwable e) {
			return false;
		}
	}

	/**
	 * Returns the longer side so the result does not depend on orientation: a 1080x1920 portrait
	 * metric gives 1920.
	 */
	public static int getScreenWidth(Activity act) {
		DisplayMetrics dm = act.getResources().getDisplayMetrics();
		return dm.widthPixels > dm.heightPixels ? dm.widthPixels : dm.heightPixels;
	}

	public static boolean isScreenSizeLarge(Activity act) {
		// The mask isolates the size class from screenLayout, so both the large and xlarge classes
		// satisfy the comparison.
		int screenSize = act.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
		return screenSize >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	/**
	 * Only an Activity can be valid here; any other non-null context, an application context
	 * included, is reported as invalid.
	 */
	public static boolean isContextInviladate(Context context) {
		if (context == null) {
			return true;
		}
		if (context instanceof Activity) {
			return isActivityInviladate((Activity) context);
		}
		return true;

	}

	/**
	 * 获取实际屏幕高度，失败时返回0
	 */
	public static int getRealHeight(Activity activity) {
		// The reader is picked by API level: getHeight below 13, getRawHeight by reflection on 13,
		// and getRealSize from 14 on. getRealSize includes the system bars. Any reflection failure
		// gives 0.
		Display display = activity.getWindowManager().getDefaultDisplay();
		try {
			if (Build.VERSION.SDK_INT < 13) {
				return display.getHeight();
			}
			if (Build.VERSION.SDK_INT == 13) {
				Method method = Display.class.getMethod("getRawHeight");
				return ((Integer) method.invoke(display)).intValue();
			}
			Point point = new Point();
			Method method = Display.class.getMethod("getRealSize", new Class[] { Point.class });
			method.invoke(display, point);
			return point.y;

		} catch (Exception e) {
		}
		return 0;
	}

	private static float getRealHeightDp(Activity context){
		// Pixels divided by the density factor, e.g. 2340 px at density 3.0 gives 780 dp.
		return getRealHeight(context) /getScreenDensity(context);
	}

	/**
	 * Mirrors getRealHeight for the x axis, with the same version split and the same 0 on failure.
	 */
	private static int getRealWidth(Activity activity) {
		Display display = activity.getWindowManager().getDefaultDisplay();

		try {
			if (Build.VERSION.SDK_INT < 13) {
				return display.getWidth();
			}

			if (Build.VERSION.SDK_INT == 13) {
				Method method = Display.class.getMethod("getRawWidth");
				return ((Integer) method.invoke(display)).intValue();
			}
			Point point = new Point();
			Method method = Display.class.getMethod("getRealSize", new Class[] { Point.class });
			method.invoke(display, point);
			return point.x;

		} catch (Exception e) {
		}
		return 0;
	}

	private static float getRealWidthDp(Activity context) {
		return getRealWidth(context) / getScreenDensity(context);
	}

	/**
	 * Returns the shorter side, the counterpart of getScreenWidth: a 1080x1920 metric gives 1080
	 * in either orientation.
	 */
	public static int getScreenHeight(Activity act) {
		DisplayMetrics dm = act.getResources().getDisplayMetrics();
		return dm.widthPixels < dm.heightPixels ? dm.widthPixels : dm.heightPixels;
	}

	/**
	 * 获取虚拟功能键高度
	 */
	public static int getNavigationBarHeight(Activity context) {
		try {
			Resources resources = ContextProvider.getApplicationContext().getResources();
			// The lookup uses the android package. If no such dimension
			// resolves, the exception is swallowed, and 0 is returned when both tries fail.
			int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
			int height = resources.getDimensionPixelSize(resourceId);
			return height;
		} catch (Throwable e) {
		}
		try {
			// Second try reads the dimension through the Activity's own resources and logs the
			// value it finds.
			Resources resources = context.getResources();
			int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
			int height = resources.getDimensionPixelSize(resourceId);
			Log.e("navigation bar>>>", "height:" + height);
			return height;
		} catch (Throwable e) {
		}
		return 0;
	}

	/**
	 * Returns the scale factor from pixels to dp for the default display, e.g. 3.0 on a 480 dpi
	 * screen.
	 */
	public static float getScreenDensity(Activity activity) {
		DisplayMetrics dm = new DisplayMetrics();
		Display display = activity.getWindowManager().getDefaultDisplay();
		display.getMetrics(dm);
		return dm.density;
	}

	public static Point getScreenSize(Activity activity) {
		Point point = new Point();
		Display display = activity.getWindowManager().getDefaultDisplay();
		Log.e("getScreenSize", display.toString());
		Log.e("getScreenSize", "NavigationBarHeight:" + getNavigationBarHeight(activity));
		Log.e("getScreenSize", "hasNavigationBar:" + hasNavigationBar(activity));
		// width and height come from Display.getSize, which can exclude system decorations, while
		// the real values include them; the max and min pairs below make the comparison
		// independent of orientation.
		int width = getWidth(activity);
		int height = getHeight(activity);
		int realWidth = getRealWidth(activity);
		int realHeight = getRealHeight(activity);
		Log.e("getScreenSize", "width:" + width + " height:" + height + " realWidth:" + realWidth + " realHeight:"
				+ realHeight);
		int maxW = width > height ? width : height;
		int maxRW = realWidth > realHeight ? realWidth : realHeight;
		int minW = width > height ? height : width;
		int minRW = realWidth > realHeight ? realHeight : realWidth;
		// Example: app area 2160x1080 and real area 2340x1080. On a notched phone x stays 2160,
		// the app-area long side, and y is the larger of the two short sides, 1080. Otherwise x is
		// the larger long side, 2340.
		if (hasNotchScreen(activity) && !isPad(activity)) {
			point.x = maxW;
			point.y = minW > minRW ? minW : minRW;
		} else {
			point.x = maxW > maxRW ? maxW : maxRW;
			// A non-pad takes the real short side. A pad takes the app-area short side, and on
			// EMUI with a navigation bar the bar height is subtracted from it as well.
			if(!isPad(activity)) {
				point.y = minRW;
			}else{
                point.y = minW;
                if(RomUtil.isEmui() && hasNavigationBar(activity)){
                    point.y -= getNavigationBarHeight(activity);
				}
            }
		}
		return point;
	}

	/**
	 * Reads the app-usable width from Display.getSize, which is not necessarily the physical panel
	 * width that getRealWidth returns.
	 */
	public static int getWidth(Activity activity) {
		Point point = new Point();
		Display display = activity.getWindowManager().getDefaultDisplay();
		display.getSize(point);
		return point.x;
	}

	private static int getHeight(Activity activity) {
		Point point = new Point();
		Display display = activity.getWindowManager().getDefaultDisplay();
		display.getSize(point);
		return point.y;
	}

	/**
	 * Physical pixels per inch along x, used as the divisor in getWidthInch.
	 */
	private static float getWidthPpi(Activity activity) {
		DisplayMetrics dm = new DisplayMetrics();
		Display display = activity.getWindowManager().getDefaultDisplay();
		display.getMetrics(dm);
		return dm.xdpi;
	}

	private static float getHeightPpi(Activity activity) {
		DisplayMetrics dm = new DisplayMetrics();
		Display display = activity.getWindowManager().getDefaultDisplay();
		display.getMetrics(dm);
		return dm.ydpi;
	}

	/**
	 * Real pixels over ppi, e.g. 1080 px at 400 xdpi gives 2.7 inches.
	 */
	public static float getWidthInch(Activity activity) {
		return getRealWidth(activity) / getWidthPpi(activity);
	}

	public static float getHeightInch(Activity activity) {
		return getRealHeight(activity) / getHeightPpi(activity);
	}

	public static float getScreenInch(Activity activity) {
		// Diagonal by Pythagoras: 2.7 and 5.85 inches give sqrt(7.29 + 34.2225), about 6.44, which
		// passes the 6-inch test in isMoreThan6Inch.
		float screenInch = (float) Math.sqrt(Math.pow(getWidthInch(activity), 2.0) + Math.pow(getHeightInch(activity), 2.0));
		return screenInch;
	}

	public static boolean isMoreThan6Inch(Activity activity) {
		return getScreenInch(activity) >= 6f;
	}

	/**
	 * Both a diagonal of at least 6 inches and a large or xlarge layout class are needed, so a big
	 * phone with a normal layout class is not a pad.
	 */
	public static boolean isPad(Activity activity) {
		return isMoreThan6Inch(activity) && isScreenSizeLarge(activity);
	}

	/**
	 * 是否支持平板版
	 */
	@Deprecated
	public static boolean isSupportPad(Activity activity) {
		return isPad(activity) && LiveRoomLibraryConfig.SUPPORT_CONFIG.isSupportPadConfig();
	}

	/**
	 * 是否有摄像头
	 */
	@SuppressWarnings("deprecation")
	public static boolean hasCamera(Activity activity) {
		PackageManager packageManager = activity.getPackageManager();
		// The checks short-circuit from left to right: either camera feature flag, any device
		// below Gingerbread, or a nonzero camera count returns true.
		return packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA)
				|| packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT)
				|| Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.GINGERBREAD
				|| Camera.getNumberOfCameras() > 0;
	}

	/**
	 * 判断后置摄像头是否可以使用
	 */
	public static boolean isBackCameraCanUse() {
		// getBackCamera returns null when no back camera opens, so the getParameters call then
		// throws and is caught, giving false. The round trip of reading and writing parameters
		// makes a camera that opens but cannot be configured also report false.
		Camera mCamera = null;
		boolean canUse = true;
		try {
			mCamera = getBackCamera();
			Camera.Parameters mParameters = mCamera.getParameters();
			mCamera.setParameters(mParameters);
		} catch (Throwable e) {
			e.printStackTrace();
			canUse = false;
		}
		// Whatever camera was opened is released before returning, even when the parameter round
		// trip failed.
		if (mCamera != null) {
			try {
				mCamera.release();
			} catch (Throwable e) {
			}
		}
		return canUse;
	}

	/**
	 * 判断前置摄像头是否可以使用
	 */
	public static boolean isFrontCameraCanUse() {
		// Same probe as isBackCameraCanUse, run against the camera returned by getFrontCamera.
		Camera mCamera = null;
		boolean canUse = true;
		try {
			mCamera = getFrontCamera();
			Camera.Parameters mParameters = mCamera.getParameters();
			mCamera.setParameters(mParameters);
		} catch (Throwable e) {
			e.printStackTrace();
			canUse = false;
		}
		if (mCamera != null) {
			try {
				mCamera.release();
			} catch (Throwable e) {
			}
		}
		return canUse;
	}

	/**
	 * 清除窗口上的子窗口
	 *
	 * @param windowView
	 */
	public static void clearSubViews(ViewGroup windowView) {
		// Null-safe; removeAllViews runs only when at least one child is present.
		if (windowView == null) {
			return;
		}
		if (windowView.getChildCount() > 0) {
			windowView.removeAllViews();
		}
	}

	/**
	 * 是否是MIUI系统
	 */
	public static boolean isMIUI(){
		// Case-insensitive match on the manufacturer string, so "XIAOMI" counts as well.
		if("xiaomi".equalsIgnoreCase(Build.MANUFACTURER)){
			return true;
		}else {
			return false;
		}
	}

	public static boolean isPackageAvailable(Context context, String pkgName) {
		PackageManager packageManager = context.getPackageManager();
		// A linear scan over every installed package with an exact name match; a null list or no
		// match gives false.
		List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
		if (packageInfos != null) {
			for (int i = 0; i < packageInfos.size(); i++) {
				String packageName = packageInfos.get(i).packageName;
				if (packageName.equals(pkgName)) {
					return true;
				}
			}
		}
		return false;
	}

	public static String getAppName() {
		// Resolves the app's label resource id through the application context's PackageManager
		// and then reads its string. Any exception, for instance a label that is not a resource,
		// is printed and null is returned.
		synchronized (SystemUtil.class) {
			String name = null;
			try {
				PackageManager manager = ContextProvider.getApplicationContext().getPackageManager();
				PackageInfo info = manager.getPackageInfo(ContextProvider.getApplicationContext().getPackageName(), 0);
				int lableRId = info.applicationInfo.labelRes;
				name = ContextProvider.getApplicationContext().getResources().getString(lableRId);

			}catch(Exception ex){
				ex.printStackTrace();
			}
			return name;
		}
	}

	public static String getVersionName() {
		synchronized (SystemUtil.class) {
			// Starts as an empty string, so a failed package lookup returns "" rather than null.
			String version = "";
			try {
				PackageManager manager = ContextProvider.getApplicationContext().getPackageManager();
				PackageInfo info;
				info = manager.getPackageInfo(ContextProvider.getApplicationContext().getPackageName(), 0);
				version = info.versionName;
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			return version;
		}
	}

	public static long getVersionCode(){
		long code = 0;
		try {
			PackageManager manager = ContextProvider.getApplicationContext().getPackageManager();
			PackageInfo info;
			info = manager.getPackageInfo(ContextProvider.getApplicationContext().getPackageName(), 0);
			String[] codeStr = info.versionName.split("\\.");
			int versionCode1 = 0;
			if(codeStr.length > 0){
				versionCode1 = Integer.parseInt(codeStr[codeStr.length - 1]);
			}
			int versionCode2 = 0;
			if(codeStr.length > 1){
				versionCode2 = Integer.parseInt(codeStr[codeStr.length - 2]);
			}
			int versionCode3 = 0;
			if(codeStr.length > 2){
				versionCode3 = Integer.parseInt(codeStr[codeStr.length - 3]);
			}
			int versionCode4 = 0;
			if(codeStr.length > 3){
				versionCode4 = Integer.parseInt(codeStr[codeStr.length - 4]);
			}

			code = Long.parseLong(String.format("%02d%02d%02d%04d", versionCode4, versionCode3, versionCode2, versionCode1));
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return code;

	}
	public static int getInt(String paramString, Activity activity) {
		int result = 0;
		// Only Xiaomi devices read the property; every other device gets 0. The value is read
		// through SystemProperties.getInt loaded by reflection, with 0 as the default, and any
		// reflection failure also leaves 0.
		if (isXiaomi()) {

			try {
				Class<?> mClassType = activity.getClassLoader().loadClass("android.os.SystemProperties");

				Method getIntMethod = mClassType.getMethod("getInt", new Class[] { String.class, int.class });
				result = (Integer) getIntMethod.invoke(mClassType, new Object[] { new String(paramString),
						new Integer(0) });
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
		}

		return result;
	}

	public static boolean hasNotchAtHuawei(Context context) {
		try {
			try {
				// Invokes the vendor class's static hasNotchInScreen by reflection. The outer
				// catch of Throwable also covers errors that the inner Exception handlers miss,
				// and every failure path returns false.
				ClassLoader cl = context.getClassLoader();
				Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
				Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
				return (Boolean) get.invoke(HwNotchSizeUtil);
			} catch (ClassNotFoundException e) {
				LiveLog.e("hasNotchAtHuawei ClassNotFoundException");
			} catch (NoSuchMethodException e) {
				LiveLog.e("hasNotchAtHuawei NoSuchMethodException");
			} catch (Exception e) {
				LiveLog.e("hasNotchAtHuawei Exception");
			}
		} catch (Throwable throwable) {

		}
		return false;
	}

	public static boolean hasNotchAtVivo(Context context) {
		try {
			try {
				// Calls the static isFeatureSupport with the VIVO_NOTCH flag; any failure is
				// logged and yields false.
				ClassLoader cl = context.getClassLoader();
				Class FtFeature = cl.loadClass("android.util.FtFeature");
				Method get = FtFeature.getMethod("isFeatureSupport", int.class);
				return (Boolean) get.invoke(FtFeature, VIVO_NOTCH);
			} catch (ClassNotFoundException e) {
				LiveLog.e("hasNotchAtVivo ClassNotFoundException");
			} catch (NoSuchMethodException e) {
				LiveLog.e("hasNotchAtVivo NoSuchMethodException");
			} catch (Exception e) {
				LiveLog.e("hasNotchAtVivo Exception");
			}
		} catch (Throwable throwable) {

		}
		return false;
	}

    public static boolean hasNotchAtOPPO(Context context) {
        // A plain package-manager feature check, with no reflection involved.
        return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

	public static boolean hasNotchScreen(Activity activity) {
		// True if any one check matches: the MIUI "ro.miui.notch" property equal to 1, or the
		// Huawei, OPPO or vivo checks. The checks run in that order and stop at the first true.
		if (getInt("ro.miui.notch", activity) == 1 || hasNotchAtHuawei(activity) || hasNotchAtOPPO(activity) || hasNotchAtVivo(activity)) {
			return true;
		}

		return false;
	}
	public static String getMeizuFlymeOSFlag() {
		// Returns the build display id, or "" when the property cannot be read, so callers can
		// lowercase it without a null check.
		return getSystemProperty("ro.build.display.id", "");
	}

	/**
	 * Reads through the hidden android.os.SystemProperties.get by reflection; any exception
	 * returns the given default.
	 */
	private static String getSystemProperty(String key, String defaultValue) {
		String value = defaultValue;
		try {
			Class<?> clazz = Class.forName("android.os.SystemProperties");
			Method get = clazz.getMethod("get", String.class, String.class);
			value = (String) get.invoke(clazz, key, defaultValue);
		} catch (Exception e) {
		}
		return value;
	}

	public static String getSystem(){
		String SYS = SYS_OTHER;
		try {
			Properties prop = new Properties();
			// Loads build.prop from the system root directory. The MIUI keys are tested first,
			// then the EMUI keys, then whether the display id contains "flyme". An IOException
			// while reading leaves SYS_OTHER.
			prop.load(new FileInputStream(new File(Environment.getRootDirectory(), "build.prop")));
			if (prop.getProperty(KEY_MIUI_VERSION_CODE, null) != null || prop.getProperty(KEY_MIUI_VERSION_NAME, null) != null
					|| prop.getProperty(KEY_MIUI_INTERNAL_STORAGE, null) != null) {
				SYS = SYS_MIUI;
			} else if (prop.getProperty(KEY_EMUI_API_LEVEL, null) != null || prop.getProperty(KEY_EMUI_VERSION, null) != null
					|| prop.getProperty(KEY_EMUI_CONFIG_HW_SYS_VERSION, null) != null) {
				SYS = SYS_EMUI;
			} else if (getMeizuFlymeOSFlag().toLowerCase().contains("flyme")) {
				SYS = SYS_FLYME;
			} else {
				SYS = SYS_OTHER;
			}
		} catch (final IOException e) {
			e.printStackTrace();
		}

		return SYS;
	}
}
