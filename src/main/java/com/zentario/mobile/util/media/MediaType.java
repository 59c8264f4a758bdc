/*
 * Maps each supported MIME type to the file extensions that identify it, and groups the constants
 * into image, video and document sets. isImage, isVideo and isGif answer by MIME type.
 * isImageContains, isVideoContains and isFile instead look an extension up in one group's sets.
 * mineType turns an extension back into a MIME type. Extension matching is exact and
 * case-sensitive against the lowercase sets, so callers must pass a lowercase suffix.
 */
package com.zentario.mobile.util.media;

import android.util.ArraySet;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.Set;

/**
 * <p>
 * Common used media types in Android, also known as [MIME](https://developer.mozilla.org/en-US/docs/Web/HTTP/Basics_of_HTTP/MIME_types/Complete_list_of_MIME_types).
 * 局限性：无法判断是否为视频文件,只能根据文件扩展名优化筛选的范围,提高效率.
 * <p>
 */
public enum MediaType {

    /**
     * Jpeg media type.
     */
    JPEG("image/jpeg", arraySetOf("jpg", "jpeg")),
    /**
     * PNG media type.
     */
    PNG("image/png", arraySetOf("png")),
    /**
     * BMP media type.
     */
    BMP("image/x-ms-bmp", arraySetOf("bmp")),
    /**
     * GIF media type.
     */
    GIF("image/gif", arraySetOf("gif")),
    /**
     * PSD media type.
     */
    PSD("image/vnd.adobe.photoshop", arraySetOf("psd")),
    /**
     * WEBP media type.
     */
    WEBP("image/webp", arraySetOf("webp")),
    /**
     * DXF media type.
     */
    DXF("image/vnd.dxf", arraySetOf("dxf")),
    /**
     * SVG media type.
     */
    SVG("image/svg+xml", arraySetOf("svg")),
    /**
     * MPEG media type.
     */
    MPEG("video/mpeg", arraySetOf("mpeg", "mpg", "mpe")),
    /**
     * MP4 media type.
     */
    MP4("video/mp4", arraySetOf("mp4", "m4v")),
    /**
     * mov media type.
     */
    MOV("video/quicktime", arraySetOf("mov")),
    /**
     * 3GPP  media type.
     */
    _3GPP("video/3gpp", arraySetOf("3gp", "3gpp")),
    /**
     * 3GPP2 media type.
     */
    _3GPP2("video/3gpp2", arraySetOf("3g2", "3gpp2")),
    /**
     * mkv media type.
     */
    MKV("video/x-matroska", arraySetOf("mkv")),

    WEBM("video/webm", arraySetOf("webm")),

    TS("video/mp2ts", arraySetOf("ts")),

    AVI("video/avi", arraySetOf("avi")),

    FLV("video/x-flv", arraySetOf("flv")),

    F4V("video/x-f4v", arraySetOf("f4v")),

    /**
     * Listed in ofVideo although its MIME type starts with "application", as does SWF. So
     * isVideoContains("rmvb") is true while isVideo on its MIME type is false.
     */
    RMVB("application/vnd.rn-realmedia-vbr", arraySetOf("rmvb", "rm")),

    VOB("video/x-ms-vob", arraySetOf("vob")),

    WMV("video/x-ms-wmv", arraySetOf("wmv")),

    ASF("video/x-ms-asf", arraySetOf("asf")),

    RAM("video/x-ram", arraySetOf("ram")),

    FLI("video/x-fli", arraySetOf("fli")),

    FLC("video/x-flc", arraySetOf("flc")),

    MOD("video/mod", arraySetOf("mod")),

    /**
     * Grouped with the video types and given a "video" MIME type, so both video checks treat it as
     * video.
     */
    M4A("video/m4a", arraySetOf("m4a")),

    SWF("application/x-shockwave-flash", arraySetOf("swf")),

    DIV("video/*", arraySetOf("div", "divx", "dv", "dat", "lavf", "cpk", "dirac", "qt")),

    DOC("application/msword", arraySetOf("doc")),

    DOCX("application/vnd.openxmlformats-officedocument.wordprocessingml.document", arraySetOf("docx")),

    XLS("application/vnd.ms-excel", arraySetOf("xls")),

    XLSX("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", arraySetOf("xlsx")),

    PPT("application/vnd.ms-powerpoint", arraySetOf("ppt")),

    PPTX("application/vnd.openxmlformats-officedocument.presentationml.presentation", arraySetOf("pptx")),

    TXT("text/*", arraySetOf("txt", "log", "cdr", "msg", "csv", "css", "properties", "mht", "html", "bat")),

    PDF("application/pdf", arraySetOf("pdf")),

    ZIP("application/zip", arraySetOf("zip")),

    RAR("application/x-rar-compressed", arraySetOf("rar")),

    JS("application/javascript", arraySetOf("js")),

    MD("application/x-ms-wmd", arraySetOf("md")),

    SQL("application/x-sql", arraySetOf("sql")),

    XML("application/xml", arraySetOf("xml")),

    EML("message/rfc822", arraySetOf("eml")),

    /**
     * Last constant, so mineType checks it last; "exe" maps to the generic binary type.
     */
    EXE("application/octet-stream", arraySetOf("exe"));

    /**
     * MIME type string, compared by isGif and returned by mineType.
     */
    private final String mMimeTypeName;
    /**
     * Lowercase extensions without a dot, looked up by exact String equality.
     */
    private final Set<String> mExtensions;

    MediaType(String mimeTypeName, Set<String> extensions) {
        this.mMimeTypeName = mimeTypeName;
        this.mExtensions = extensions;
    }

    /**
     * 所有文件都过滤
     *
     * @return
     */
    public static Set<MediaType> ofAll() {
        // EnumSet iterates in declaration order, which fixes the order in which mineType tries the
        // constants.
        return EnumSet.allOf(MediaType.class);
    }

    /**
     * 多种文件一起过滤
     *
     * @param first
     * @param rest
     * @return
     */
    public static Set<MediaType> of(MediaType first, MediaType... rest) {
        return EnumSet.of(first, rest);
    }

    /**
     * 图片类型
     *
     * @return
     */
    public static Set<MediaType> ofImage() {
        // The eight still-image types, used by isImageContains.
        return EnumSet.of(JPEG, PNG, GIF, BMP, WEBP, PSD, DXF, SVG);
    }

    /**
     * Of image set, always gif only.
     *
     * @param gifOnly not used
     * @return the set
     */
    public static Set<MediaType> ofImage(boolean gifOnly) {
        return EnumSet.of(GIF);
    }

    /**
     * 就只过滤gif格式的图片
     *
     * @return
     */
    public static Set<MediaType> ofGif() {
        // Routes through ofImage(boolean), giving a set that holds only GIF.
        return ofImage(true);
    }

    /**
     * 视频类型
     *
     * @return
     */
    public static Set<MediaType> ofVideo() {
        return EnumSet.of(MPEG, MP4, MOV, _3GPP, _3GPP2, MKV, WEBM, TS, AVI, FLV, F4V, RMVB, VOB, WMV, ASF, RAM, FLI, FLC, MOD, M4A, SWF, DIV);
    }

    /**
     * 文件类型
     *
     * @return
     */
    public static Set<MediaType> ofFile() {
        // Document and archive types, used by isFileContains.
        return EnumSet.of(DOC, DOCX, XLS, XLSX, PPT, PPTX, TXT, PDF, ZIP, RAR, JS, MD, SQL, XML, EML, EXE);
    }

    /**
     * 过滤图片
     *
     * @param type
     * @return
     */
    public static boolean isImage(String type) {
        if (type == null) {
            return false;
        }
        // Prefix test on a MIME type, e.g. "image/png" is true; case matters, so "Image/png" is
        // false.
        return type.startsWith("image");
    }

    //图片格式包含判断
    public static boolean isImageContains(String suffix) {
        for (MediaType p : MediaType.ofImage()) {
            // replace removes every dot, so ".jpg" and "jpg" both match, but "photo.jpg" becomes
            // "photojpg" and does not. A null suffix throws NullPointerException.
            if (p.mExtensions.contains(suffix.replace(".", ""))) {//控制多点
                return true;
            }
        }
        return false;
    }

    //视频过滤
    public static boolean isVideo(String type) {
        if (type == null) {
            return false;
        }
        // Prefix test on a MIME type; RMVB and SWF, whose MIME types start with "application", are
        // not matched here.
        return type.startsWith("video");
    }

    //视频格式包含判断
    public static boolean isVideoContains(String suffix) {
        for (MediaType p : MediaType.ofVideo()) {
            // Same dot stripping as isImageContains, checked against the ofVideo sets.
            if (p.mExtensions.contains(suffix.replace(".", ""))) {//控制多点
                return true;
            }
        }
        return false;
    }

    public static boolean isGif(String type) {
        if (type == null) {
            return false;
        }
        // Compares with GIF's MIME type, as the image and video checks take MIME types.
        return type.equals(GIF.mMimeTypeName);
    }

    //文件过滤
    public static boolean isFile(String suffix) {
        if (suffix == null) {
            return false;
        }
        // Null is screened here because isFileContains does not check for it.
        return isFileContains(suffix);
    }

    /**
     * 文件格式包含判断
     *
     * @param suffix
     * @return
     */
    public static boolean isFileContains(String suffix) {
        for (MediaType p : MediaType.ofFile()) {
            // No dot stripping here: "pdf" matches but ".pdf" does not.
            if (p.mExtensions.contains(suffix)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 返回文件完整类型
     *
     * @param suffix
     * @return
     */
    public static String mineType(String suffix) {
        for (MediaType p : MediaType.ofAll()) {
            if (p.mExtensions.contains(suffix.replace(".", ""))) {//控制多点
                return p.mMimeTypeName;
            }
        }
        return "*/*";
    }

    private static Set<String> arraySetOf(String... suffixes) {
        // Builds each constant's extension set from the given suffixes.
        return new ArraySet<>(Arrays.asList(suffixes));
    }
}
