/*
 * Decodes SVGA animations through two SVGAParser instances held by one shared object: appParser,
 * built from an Activity, makes the first attempt, and parser, built from the application context,
 * loads bundled assets as the fallback. Both decode methods report an error at once for a null
 * name. Otherwise they try appParser first, and when it fails or is absent they ask parser for the
 * path built by getAssetPath. init must run before any decoding.
 */
package com.sybelio.library.liveroom.support.svga

import android.app.Activity
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.sybelio.library.liveroom.common.utils.system.StringUtil
import com.sybelio.utils.ContextProvider
import java.net.MalformedURLException
import java.net.URL
import java.security.NoSuchAlgorithmException

class SVGAParserUtil {


    /**
     * Fallback parser for bundled assets, created from the application context in init.
     */
    var parser: SVGAParser? = null
    var appParser: SVGAParser? = null


    /**
     * After this, both parsers are null, so a decode request with a non-null name gets no callback
     * at all.
     */
    fun onDestroy(){
        parser=null
        appParser=null
    }

    fun init(activity: Activity) {
        appParser = SVGAParser(activity)
        parser = SVGAParser(ContextProvider.getApplicationContext())
    }

    /**
     * Adds the liveroom_ prefix once: "gift.svga" becomes "liveroom_gift.svga", while
     * "liveroom_gift.svga" is returned unchanged.
     */
    fun prefixName(name:String):String{

        return if(name.startsWith("liveroom_")){
            name
        } else {
            "liveroom_$name"
        }
    }

    /**
     * Builds the fallback asset name. In the folder branch, "gift.svga" and "liveroom_gift.svga"
     * both give "liveroom/liveroom_gift.svga"; otherwise the result equals prefixName(name).
     */
    fun getAssetPath(name:String):String{
        // a non-empty version name means the assets sit in the "liveroom/" folder
        return if(!StringUtil.isEmpty("2.0.22-SNAPSHOT")){
            if(name.startsWith("liveroom_")){
                "liveroom/$name"
            } else {
                "liveroom/liveroom_$name"
            }
        } else {
            if(name.startsWith("liveroom_")){
                name
            } else {
                "liveroom_$name"
            }
        }
    }

    @Throws(MalformedURLException::class, NoSuchAlgorithmException::class)
    fun decodeFromURL(url: String?, callback: SVGAParser.ParseCompletion?) {
        if(url == null) {
            callback?.onError()
            return
        }



        appParser?.run{
            // URL(url) throws MalformedURLException for a string that is not a valid URL, and the
            // exception reaches the caller as declared above.
            decodeFromURL(URL(url), object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    callback?.onComplete(videoItem)
                }

                override fun onError() {
                    // On failure the URL string itself is passed through getAssetPath and used as
                    // an asset name.
                    parser?.decodeFromAssets(getAssetPath(url), callback)
                }
            })
        } ?:kotlin.run {
            parser?.decodeFromAssets(getAssetPath(url), callback)
        }
    }

    fun decodeFromAssets(name: String?, callback: SVGAParser.ParseCompletion?) {
        if(name == null) {
            callback?.onError()
            return
        }



        appParser?.run{
            // The first attempt uses the prefixed name: "gift.svga" is tried as
            // "liveroom_gift.svga", and on failure as getAssetPath("gift.svga").
            decodeFromAssets(prefixName(name), object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    callback?.onComplete(videoItem)
                }

                override fun onError() {
                    parser?.decodeFromAssets(getAssetPath(name), callback)
                }
            })
        } ?:kotlin.run {
            parser?.decodeFromAssets(getAssetPath(name), callback)
        }
    }

    companion object {
        /**
         * There is one shared instance, so init and onDestroy affect every caller that uses
         * instance.
         */
        @JvmStatic
        val instance: SVGAParserUtil by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { SVGAParserUtil() }

        /**
         * Forwards to the shared instance, so init must already have run on that instance for
         * decoding to happen.
         */
        @JvmStatic
        fun decodeFromAssetsStatic(name: String?, completion: SVGAParser.ParseCompletion?) {
            instance.decodeFromAssets(name, completion)
        }

    }
}
