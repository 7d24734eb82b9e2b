/*
 * Serves a fixed set of font, icon and loader files from the app's assets in place of web
 * requests. isLocalResourceAvailable checks a URL's last path segment against that set, and
 * loadFileFromAssertFolder then opens the asset of the same name and wraps it in a
 * WebResourceResponse whose content type is chosen from the URL's extension.
 */
package com.dranotix.mobile.discovery.util

import android.content.Context
import android.webkit.MimeTypeMap
import android.webkit.WebResourceResponse
import com.fullstory.FS
import java.io.InputStream

internal class WebViewResourceMappingHelper {
    companion object {
        /**
         * Names are matched against the text after the last "/" of the URL, so a query string or
         * fragment on the URL prevents a match. Each name must exist at the root of the assets
         * folder.
         */
        private val LOCAL_ASSERTS = setOf(
            "Averta-Semibold.woff2",
            "Averta-SemiBold.woff2",
            "Averta-Bold.woff2",
            "Averta-Regular.woff2",
            "Averta-Light.woff2",
            "favicon-32x32.png",
            "favicon-16x16.png",
            "favicon-ico.ico",
            "loader.svg",
            "favicon-rebrand.ico"
        )

        fun isLocalResourceAvailable(url: String):Boolean{
            val fileName = getFileName(url)
            return LOCAL_ASSERTS.contains(fileName)
        }

        //Returns a Web Resource Response backed by the bundled asset for the url
        fun loadFileFromAssertFolder(context: Context?, url: String): WebResourceResponse {

            //Fullstory log
            FS.log_i(
                "MappingHelper",
                "cached file url: " + url
            )

            val fileName =
                getFileName(url)
            val mineType = getMineType(
                url
            )
            // The asset is opened by bare file name. Check isLocalResourceAvailable first, since
            // AssetManager.open throws IOException for a missing file; a null context leaves the
            // stream null.
            val inputStream: InputStream? = context?.assets?.open(fileName)

            return WebResourceResponse(
                mineType,
                "UTF-8",
                inputStream
            )
        }

        /**
         * A URL without "/" gives lastIndexOf -1, so the whole string is returned. A URL ending in
         * "/" gives an empty name.
         */
        private fun getFileName(url: String):String{
            //Slicing the file name (the part after the last "/") from the url

            val fileName : String = url.substring( (url.lastIndexOf("/") + 1) )
            return fileName
        }

        /**
         * Known extensions get fixed types. Any other extension falls back to the platform
         * MimeTypeMap, which can return null.
         */
        private fun getMineType(url: String):String? {
            val repairedUrl = url
            val extension = MimeTypeMap.getFileExtensionFromUrl(repairedUrl)
            if (extension != null) {
                when (extension){
                    "js"    -> return "text/javascript"
                    "css"   -> return "text/css"
                    "ico"   -> return "image/x-icon"
                    "woff2" -> return "application/x-font-opentype"
                    "ttf"   -> return "application/x-font-opentype"
                    "woff"  -> return "application/x-font-opentype"
                    "eot"   -> return "application/x-font-opentype"
                    "svg"   -> return "image/svg+xml"
                    "jpg"   -> return "image/jpeg"
                    "png"   -> return "image/png"
                }
            }
            return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
        }
    }
}
