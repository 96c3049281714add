/*
 * Builds a typed view intent for a local file and starts it from the caller's context. openFile
 * stores that context in mContext and checks the last three and last four characters of the path,
 * in a fixed order, to choose one builder. Each builder sets a MIME type and a URI. The document,
 * image, plain-text, audio, video and chm builders turn the path into a content URI through
 * FileProvider on API 24 and up, and into a file URI below that. The HTML builder rewrites the raw
 * path into a content URI and does not use the context. A path that matches no extension opens
 * nothing, and any exception from building or starting the intent is printed and swallowed.
 */
package com.dratera.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

public class OpenFileUtils {
    /**
     * Set by openFile on every call. The builders of local file URIs read it, so calling them
     * before any openFile call leaves it null.
     */
    private static Context mContext;

    public static void openFile(String filePath, Context context) {
        // This must run before any builder, because the FileProvider branch in every document
        // builder and in fileUri reads mContext.
        mContext = context;

        try {
            // A path shorter than four characters makes substring throw, and the catch below
            // swallows it, so nothing opens. Example: "a.doc" gives lastThree "doc" and lastFour
            // ".doc".
            String lastThree = filePath.substring(filePath.length() - 3,
                    filePath.length());
            String lastFour = filePath.substring(filePath.length() - 4,
                    filePath.length());
            // The checks are case-sensitive and the three-letter checks do not look for a dot. So
            // "REPORT.DOC" matches no branch and opens nothing, while "memo_doc" goes to the Word
            // builder. "docx" cannot reach a later branch because its last three characters are
            // "ocx".
            if (lastThree.equals("doc") || lastFour.equals("docx")) {
                Intent intent = getWordFileIntent(filePath);
                // If no installed app handles the intent, startActivity throws
                // ActivityNotFoundException, and the catch below absorbs it.
                mContext.startActivity(intent);
            } else if (lastThree.equals("xls") || lastFour.equals("xlsx")) {
                Intent intent = getExcelFileIntent(filePath);
                mContext.startActivity(intent);
            } else if (lastThree.equals("ppt") || lastFour.equals("pptx")) {
                Intent intent = getPptFileIntent(filePath);
                mContext.startActivity(intent);
            } else if (lastThree.equals("pdf")) {
                Intent intent = getPdfFileIntent(filePath);
                mContext.startActivity(intent);
            } else if (lastThree.equals("jpg") || lastThree.equals("png")
                    || lastThree.equals("gif") || lastThree.equals("bmp")
                    || lastFour.equals("jpeg")) {
                Intent intent = getImageFileIntent(filePath);
                mContext.startActivity(intent);
            } else if (lastThree.equals("txt")) {
                // Passing false sends the path through fileUri with a read grant, rather than
                // parsing it as a ready-made URI.
                Intent intent = getTextFileIntent(filePath, false);
                mContext.startActivity(intent);
            } else if (lastThree.equals("htm") || lastFour.equals("html")) {
                Intent intent = getHtmlFileIntent(filePath);
                mContext.startActivity(intent);
            } else if (lastThree.equals("chm")) {
                Intent intent = getChmFileIntent(filePath);
                mContext.startActivity(intent);
            } else if (lastThree.equals("mp3") || lastThree.equals("wav")
                    || lastThree.equals("wma") || lastThree.equals("ogg")
                    || lastThree.equals("ape") || lastThree.equals("aac")) {
                Intent intent = getAudioFileIntent(filePath);
                mContext.startActivity(intent);
            } else if (lastThree.equals("avi")
                    || lastThree.equals("mov") || lastThree.equals("asf")
                    || lastThree.equals("wmv") || lastFour.equals("navi")
                    || lastThree.equals("3gp") || lastThree.equals("ram")
                    || lastThree.equals("mkv") || lastThree.equals("flv")
                    || lastThree.equals("mp4") || lastFour.equals("rmvb")
                    || lastThree.equals("mpg")) {
                Intent intent = getVideoFileIntent(filePath);
                mContext.startActivity(intent);
            }
        } catch (Exception e) {
            // The caller gets no signal of failure. A short path, a rejected FileProvider path and
            // a missing handler all end here.
            e.printStackTrace();
        }
    }

    /**
     * Grants read permission because from API 24 the file is shared as a content URI through
     * FileProvider. The authority "com.dratera.fileprovider" must match the provider declared in
     * the manifest.
     */
    public static Intent getExcelFileIntent(String fileStr) {
        Intent intent;
        // uri stays null if FileProvider throws, for example when the file lies outside the
        // provider's configured roots, and the null is then set as the intent's data.
        Uri uri = null;


        intent = new Intent("android.intent.action.VIEW");
        intent.addCategory("android.intent.category.DEFAULT");
        // On API 24 and up this flag is what lets the viewer read the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        try {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                uri =  FileProvider.getUriForFile(mContext, "com.dratera.fileprovider",  new File(fileStr));
            }else{
                uri =  Uri.fromFile(new File(fileStr));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The same Excel MIME type is used for both xls and xlsx.
        intent.setDataAndType(uri, "application/vnd.ms-excel");
        return intent;
    }

    public static Intent getHtmlFileIntent(String fileStr) {
        Uri uri =
                Uri.parse(fileStr)
                        .buildUpon()
                        .encodedAuthority("com.android.htmlfileprovider")
                        .scheme("content")
                        .encodedPath(fileStr)
                        .build();
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setDataAndType(uri, "text/html");
        return intent;
    }

    /**
     * The path is shared through fileUri with a read grant, as in the document builders.
     */
    public static Intent getImageFileIntent(String fileStr) {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.addCategory("android.intent.category.DEFAULT");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = fileUri(fileStr);
        // The wildcard type lets any image viewer match, whether the file is jpg, png, gif or bmp.
        intent.setDataAndType(uri, "image/*");
        return intent;
    }

    /**
     * Follows the same pattern as the Excel builder but with the PDF type, so it also needs
     * mContext set by an earlier openFile call.
     */
    public static Intent getPdfFileIntent(String fileStr) {
        Intent intent;
        Uri uri = null;


        intent = new Intent("android.intent.action.VIEW");
        intent.addCategory("android.intent.category.DEFAULT");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        try {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                uri =  FileProvider.getUriForFile(mContext, "com.dratera.fileprovider",  new File(fileStr));
            }else{
                uri =  Uri.fromFile(new File(fileStr));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        intent.setDataAndType(uri, "application/pdf");
        return intent;
    }

    /**
     * When isParam is true, fileStr is treated as a complete URI string and parsed as-is, with no
     * read grant. When it is false, fileStr is a local path that is shared through fileUri.
     */
    public static Intent getTextFileIntent(String fileStr, boolean isParam) {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.addCategory("android.intent.category.DEFAULT");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (isParam) {
            Uri uri = Uri.parse(fileStr);
            intent.setDataAndType(uri, "text/plain");
        } else {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri uri = fileUri(fileStr);
            intent.setDataAndType(uri, "text/plain");
        }
        return intent;
    }

    /**
     * Sets CLEAR_TOP and the "oneshot" and "configchange" extras to 0. It adds no DEFAULT category
     * and no NEW_TASK flag, unlike the document builders.
     */
    public static Intent getAudioFileIntent(String param) {

        Intent intent = new Intent("android.intent.action.VIEW");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("oneshot", 0);
        intent.putExtra("configchange", 0);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Uri uri = fileUri(param);
        intent.setDataAndType(uri, "audio/*");
        return intent;
    }

    /**
     * Same as the audio builder except for the video MIME type. openFile chooses it from a longer
     * list of extensions, including the four-letter "navi" and "rmvb".
     */
    public static Intent getVideoFileIntent(String param) {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("oneshot", 0);
        intent.putExtra("configchange", 0);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Uri uri = fileUri(param);
        intent.setDataAndType(uri, "video/*");
        return intent;
    }

    public static Intent getChmFileIntent(String param) {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.addCategory("android.intent.category.DEFAULT");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = fileUri(param);
        intent.setDataAndType(uri, "application/x-chm");
        return intent;
    }

    /**
     * The single msword type is used for both doc and docx paths.
     */
    public static Intent getWordFileIntent(String param) {
        Intent intent;
        Uri uri = null;
        intent = new Intent("android.intent.action.VIEW");
        intent.addCategory("android.intent.category.DEFAULT");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                uri =  FileProvider.getUriForFile(mContext, "com.dratera.fileprovider",  new File(param));
            }else{
                uri =  Uri.fromFile(new File(param));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        intent.setDataAndType(uri, "application/msword");
        return intent;
    }

    /**
     * Shares the Word builder's flags and URI logic, and sends ppt and pptx alike as the
     * PowerPoint type.
     */
    public static Intent getPptFileIntent(String param) {
        Intent intent;
        Uri uri = null;
        intent = new Intent("android.intent.action.VIEW");
        intent.addCategory("android.intent.category.DEFAULT");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                uri =  FileProvider.getUriForFile(mContext, "com.dratera.fileprovider",  new File(param));
            }else{
                uri =  Uri.fromFile(new File(param));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        intent.setDataAndType(uri, "application/vnd.ms-powerpoint");
        return intent;
    }

    /**
     * 本地路径转成查看器能读的 URI：API 24 起经 FileProvider 给出 content URI，之前用 file URI
     */
    private static Uri fileUri(String path) {
        Uri uri = null;
        try {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                uri =  FileProvider.getUriForFile(mContext, "com.dratera.fileprovider",  new File(path));
            }else{
                uri =  Uri.fromFile(new File(path));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any exception, such as a path outside the provider's roots, makes this return null, and
        // callers pass that null straight into setDataAndType.
        return uri;
    }
}
