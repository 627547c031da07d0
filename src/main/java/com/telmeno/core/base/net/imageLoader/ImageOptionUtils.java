/*
 * Supplies one shared set of display options and sets up the global ImageLoader with a disk cache
 * under the image cache path. That cache names its files by a hash plus suffix rule, and the
 * loader's downloader turns local file read errors into null streams. initImageLoaderConfig calls
 * init on the ImageLoader singleton, so it must run before the loader is used. It then passes the
 * same cache directory to FileUtil.hideMedia.
 */
package com.telmeno.core.base.net.imageLoader;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.telmeno.core.base.common.BaseConstants;
import com.telmeno.core.base.utils.FileUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import unnamed.FileBackedStore;
import unnamed.HashIdGenerator;
import unnamed.StringHelper;

public class ImageOptionUtils {

    /**
     * Built once and reused, so every caller of getDefaultOption gets this same instance, with
     * both memory and disk caching on.
     */
    private static final DisplayImageOptions defaultOption =new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build();

    public static DisplayImageOptions getDefaultOption(){
        return defaultOption;
    }

    public static void initImageLoaderConfig(Context context){
        ImageLoaderConfiguration config = new ImageLoaderConfiguration
                .Builder(context)
                 .diskCache(new FileBackedStore(new File(
                         BaseConstants.Path.IMAGE_CACHE_PATH), null,new HashIdGenerator(){
                     /**
                      * 生成缓存文件名 url+fileName
                      */
                     @Override
                     public  String generate(String imageUri) {
                         // A null or empty URI gets a fixed name from StringHelper.translate
                         // instead of a hashed one.
                         if(imageUri == null || TextUtils.isEmpty(imageUri)) return StringHelper.translate("");
                         Uri uri = Uri.parse(imageUri);
                         String fileName = uri.getLastPathSegment();
                         if(fileName != null){
                             String extension = FileUtil.getExtensionName(fileName);
                             // The last path segment is appended after the hash and suffix only
                             // when it has an extension that is not the whole segment. Otherwise
                             // only the hash and one suffix form the name.
                             if(extension != null && !extension.equals(fileName)){
                                 return super.generate(imageUri) + StringHelper.translate("") + fileName;
                             }
                         }
                         return super.generate(imageUri) + StringHelper.translate("");
                     }
                 }))
                 .imageDownloader(new BaseImageDownloader(context){
                     @Override
                     protected InputStream getStreamFromFile(String imageUri, Object extra) throws IOException {
                         try {
                             // A failed local file read returns null instead of passing the
                             // IOException up to the loader.
                             return super.getStreamFromFile(imageUri,extra);
                         } catch (IOException ignored) {
                             return null;
                         }
                     }
                 })
                 .build();
        ImageLoader.getInstance().init(config);
        FileUtil.hideMedia(BaseConstants.Path.IMAGE_CACHE_PATH);
    }
}
