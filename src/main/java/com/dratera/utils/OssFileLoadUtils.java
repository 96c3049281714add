/*
 * Uploads local files to an object storage bucket and returns public object URLs. The single-file
 * methods do a blocking put and return the URL, or null on any error. The list methods run one
 * blocking resumable upload per file and gather results in the static successPath list. Each
 * uploaded file gets its URL; each failed, offline-skipped or already remote-looking path is kept
 * as given. Object keys are built from a folder, the current day as yyyyMMdd and the file's MD5.
 * Because successPath is shared, list uploads must not run at the same time, and every method
 * blocks the calling thread during network work.
 */
package com.dratera.utils;

import android.text.format.DateFormat;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.ResumableUploadRequest;
import com.alibaba.sdk.android.oss.model.ResumableUploadResult;
import com.dratera.MyApplication;
import com.leo.utilspro.utils.networks.NetWorkUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class OssFileLoadUtils {
    private static final String ACCESS_KEY="YOUR_ACCESS_KEY_ID";
    private static final String ACCESS_SECRET="YOUR_ACCESS_KEY_SECRET";
    //根据存储的地区，或购买OSS的国内外，进行切换
    private static final String ENDPOINT=System.getProperty("dratera.oss", "https://oss-cn-hangzhou.aliyuncs.com");
    //创建的bucket
    private static final String BUCKET_NAME="dratera-yunnan";
    /**
     * Holds the task of the most recent resumable upload only.
     */
    private static OSSAsyncTask ossAsyncTask;
    /**
     * Replaced with a new list at the start of each list call and filled by ossHttpLoad and its
     * callbacks. The list returned to a caller is this same object.
     */
    private static List<String> successPath;
    /**
     * A new client is created on every call, using the application instance as its context.
     */
    private static OSS getOSSClient() {
        OSSPlainTextAKSKCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(ACCESS_KEY, ACCESS_SECRET);
        ClientConfiguration conf = new ClientConfiguration();
        // 连接超时，15秒
        conf.setConnectionTimeout(15 * 1000);
        // socket超时，15秒
        conf.setSocketTimeout(15 * 1000);
        // 最大并发请求数
        conf.setMaxConcurrentRequest(50);
        // 失败后最大重试次数
        conf.setMaxErrorRetry(2);
        conf.setHttpDnsEnable(true);
        return new OSSClient(MyApplication.getInstanse(), ENDPOINT, credentialProvider,conf);
    }

    /**
     * The put is synchronous, so the URL is built only after the object is stored. Any exception
     * skips the URL and the method returns null.
     */
    private static String upload(String objectKey, String fileURL) {
        PutObjectRequest put = new PutObjectRequest(BUCKET_NAME, objectKey, fileURL);
        try {
            OSS oss = getOSSClient();
            oss.putObject(put);
            return oss.presignPublicObjectURL(BUCKET_NAME, objectKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 接口:大文件(只能上传本地文件)
     */
    public static List<String> uploadList(List<String> list ){
        successPath = new ArrayList<>();
        int i=0;
        for (String filePath : list) {

            if(i==list.size()){
                return successPath;
            }
            // When offline, the local path is recorded unchanged and no upload is attempted.
            if(NetWorkUtils.isNetworkConnected(MyApplication.getInstanse())){
                ossHttpLoad(filePath);
            }else{
                successPath.add(filePath);
            }
            i++;

        }
        return successPath;

    }

    /**
     * 接口:资料上传
     */
    public static List<String> uploadZSList(List<String> list ){
        successPath = new ArrayList<>();
        int i=0;
        for (String filePath : list) {

            if(i==list.size()){
                return successPath;
            }
            if(filePath.contains("http")){
                successPath.add(filePath);
            }else {
                ossHttpLoad(filePath);
            }

            i++;

        }
        return successPath;

    }

    /**
     * Blocks until the resumable upload completes. If an exception is thrown before a callback
     * runs, the local path is added as on failure, so the result stays paired with the input.
     */
    private static void ossHttpLoad(String filePath) {
        // The size before the upload lets the catch tell whether a callback has already recorded
        // this file.
        int before = successPath.size();
        try{
        OSS oss = getOSSClient();
            Log.d("PutObjects", "currentSize: " + "000000");
        // getExternalFilesDir can return null when external storage is unavailable. The resulting
        // exception is caught below, and the path is recorded as a failure.
        String recordDirectory = MyApplication.getInstanse().getExternalFilesDir(null).getAbsolutePath() + "/oss_record/";
            File file = new File(recordDirectory);
            if(!file.exists()){
                file.mkdirs();
            }
        // recordDirectory is where the SDK keeps upload records, so a later request for the same
        // key can resume instead of starting over.
        ResumableUploadRequest request = new ResumableUploadRequest(BUCKET_NAME, getObjectKey(filePath), filePath, recordDirectory);
        // 取消上传时删除上传记录
        request.setDeleteUploadOnCancelling(true);
        request.setProgressCallback(new OSSProgressCallback<ResumableUploadRequest>() {
            @Override
            public void onProgress(ResumableUploadRequest request, long currentSize, long totalSize) {
                Log.d("PutObjects", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });
        // Both callbacks append to the shared successPath, which is why the method waits for the
        // task before returning.
        ossAsyncTask = oss.asyncResumableUpload(request, new OSSCompletedCallback<ResumableUploadRequest, ResumableUploadResult>() {
            @Override
            public void onSuccess(ResumableUploadRequest request, ResumableUploadResult result) {
                Log.d("PutObjects", "currentSize: " + "111111oss成功");
                //为用户提供的访问链接
                String url= oss.presignPublicObjectURL(BUCKET_NAME,getObjectKey(filePath));
                Log.d("PutObjects", "currentSize: " + "111111"+url);
                successPath.add(url);
            }

            @Override
            public void onFailure(ResumableUploadRequest request, ClientException clientException, ServiceException serviceException) {

                    Log.d("PutObjects", "currentSize: " + "222222"+filePath);
                // On failure the local path is stored in place of a URL.
                successPath.add(filePath);
            }
        });
        // The call blocks until the upload finishes and a callback has run, so the next file
        // starts only after this one is recorded.
        ossAsyncTask.waitUntilFinished();
            ossAsyncTask.cancel();
        } catch (Exception e) {
                Log.d("PutObjects", "currentSize: " + "88888888"+e);
            e.printStackTrace();
            if (successPath.size() == before) {
                successPath.add(filePath);
            }
        }
    }

    /**
     * 接口:图片上传
     */
    public static String uploadImage(String localUrl) {
        return upload(getObjectImageKey(localUrl), localUrl);

    }

    /**
     * 接口:图片上传
     */
    public static String uploadPortrait(String localUrl) {
        return upload(getObjectPortraitKey(localUrl), localUrl);

    }

    /**
     * 接口:语音上传
     */
    public static String uploadAudio(String localUrl) {
        return upload(getObjectAudioKey(localUrl), localUrl);

    }
    /**
     * 接口:文件上传
     */
    public static String uploadFile(String localUrl) {
        return upload(getObjectFileKey(localUrl), localUrl);

    }

    /**
     * Formats the current local date as eight digits with no separators, so all uploads on one day
     * share a folder.
     */
    private static String getDateString() {
        return DateFormat.format("yyyyMMdd", new Date()).toString();
    }

    /**
     * Any path containing "jpg" maps to image/<day>/<md5>.jpg, a png to image/<day>/<md5>.png, an
     * mp4 to audio/<day>/<md5>.mp4 and everything else to the file key of uploadFile. If hashing
     * fails, the key contains "null".
     */
    private static String getObjectKey(String fileURL) {
        String md5 = OssHashUtils.getMD5String(new File(fileURL));
        return fileURL.contains("jpg") ? String.format("image/%s/%s.jpg", getDateString(), md5)
                : fileURL.endsWith(".png") ? String.format("image/%s/%s.png", getDateString(), md5)
                : fileURL.endsWith(".mp4") ? String.format("audio/%s/%s.mp4", getDateString(), md5)
                : getObjectFileKey(fileURL);
    }
    /**
     * Every image gets a ".jpg" suffix whatever its real format. Identical content uploaded on the
     * same day maps to the same key and object.
     */
    private static String getObjectImageKey(String fileURL) {
        String md5 = OssHashUtils.getMD5String(new File(fileURL));
        return String.format("image/%s/%s.jpg", getDateString(), md5);
    }
    /**
     * Same scheme as image keys, but under the "portrait" folder.
     */
    public static String getObjectPortraitKey(String fileURL) {
        String md5 = OssHashUtils.getMD5String(new File(fileURL));
        return String.format("portrait/%s/%s.jpg", getDateString(), md5);
    }
    /**
     * Audio keys always end in ".mp4".
     */
    private static String getObjectAudioKey(String fileURL) {
        String md5 = OssHashUtils.getMD5String(new File(fileURL));
        return String.format("audio/%s/%s.mp4", getDateString(), md5);
    }

    /**
     * file/<day>/<md5>/<文件名>：按 MD5 区分同名的不同文件，文件名作为参数而不是格式串
     */
    private static String getObjectFileKey(String fileURL) {
        String md5 = OssHashUtils.getMD5String(new File(fileURL));
        // Takes the text after the last "/". "/a/b/report.pdf" gives "report.pdf", and a path with
        // no slash is used whole, because lastIndexOf returns -1 and -1 + 1 = 0.
        String fileName=fileURL.substring(fileURL.lastIndexOf("/") + 1);
        return String.format("file/%s/%s/%s", getDateString(), md5, fileName);
    }
}
