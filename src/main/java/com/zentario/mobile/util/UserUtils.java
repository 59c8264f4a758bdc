/*
 * Sets up user and group avatars and picks their fallback colors. Logo colors come from a
 * string-array resource that is parsed once into a static cache, and both the random picker and
 * the hash-based picker read from that cache. Each logo setter first puts a placeholder into the
 * ImageView: a drawable built from a color position and name, a rect variant, or a default image.
 * It then hands the URL to Universal Image Loader or Glide, which replaces the placeholder when
 * the image loads. Two smaller helpers shorten a display name and check whether an id belongs to
 * the signed-in user.
 */
package com.zentario.mobile.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.weight.ui.UserLogoDrawable;
import com.zentario.mobile.weight.ui.UserLogoDrawableRect;
import com.litesuits.common.utils.RandomUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

/**
 * 与用户相关辅助方法
 *
 */
public class UserUtils {

    /**
     * Filled on first use by getAllLogoColors and shared by every caller.
     */
    private static int[] colors;

    /**
     * 返回随机的logo颜色
     *
     * @param context
     * @return
     */
    public static int getRandomUserLogoColor(Context context) {
        int[] logoColors = getAllLogoColors(context);
        // The index is drawn by RandomUtil.getRandom, bounded by the number of parsed colors.
        return logoColors[RandomUtil.getRandom(logoColors.length)];
    }

    /**
     * 获取所有可能用到的logo颜色数组
     *
     * @param context
     * @return
     */
    public static int[] getAllLogoColors(Context context) {
        // The cache is rebuilt only while it is null or empty, so the resource is parsed once.
        // After that every caller gets the same array instance and must not modify it. Each entry
        // must be a color string that Color.parseColor accepts, such as #RRGGBB, or it throws
        // IllegalArgumentException.
        if (colors == null || colors.length == 0) {
            String[] colorsStrArr = context.getResources().getStringArray(R.array.logo_colors);
            colors = new int[colorsStrArr.length];
            for (int i = 0; i < colorsStrArr.length; i++) {
                colors[i] = Color.parseColor(colorsStrArr[i]);
            }
        }
        return colors;
    }

    private DisplayImageOptions createDisPlayImageOptions(Drawable defaultDrawable) {
        // Uses a corner radius of 100 and sets only the failure image.
        // getUserLogoDisplayImageOptions also covers the loading and empty-URI states.
        DisplayImageOptions option = new DisplayImageOptions.Builder()
                //加载失败时显示的图片
                .showImageOnFail(defaultDrawable)
                //设置加载后的图片显示为圆角图片
                .displayer(new RoundedBitmapDisplayer(100)) //是否设置为圆角，弧度为多少
                .resetViewBeforeLoading(false)     //是否在加载前重置ImageView
                .bitmapConfig(Bitmap.Config.RGB_565)     //设置图片的解码类型//
                .delayBeforeLoading(1000)  //下载前的延迟时间
                .cacheInMemory(true)
                .imageScaleType(ImageScaleType.EXACTLY)  // 设置图片以如何的编码方式显示
                .cacheOnDisc(true)      //是否设置缓存
                .build();
        return option;
    }

    public static void setLogoRound(String logoUrl, ImageView imgview, int colorPosition, String name, Context context) {
        // colorPosition and name only shape the placeholder drawable, and context is not used.
        setLogo(logoUrl, imgview, getDefaultDrawable(colorPosition, name));

    }


    public static void setLogoRoundMoren(String photoUrl, ImageView touxiang, Context context) {
        setLogoTouxiang(photoUrl, touxiang);
    }


    public static void setLogoRound_z(String photourl, ImageView imgview, int colorPosition, String name, Context context) {
        // A fixed default-head resource replaces the generated drawable, so colorPosition and name
        // have no effect here.
        Drawable drawable1 = context.getResources().getDrawable(R.drawable.touxiangdefault);
        setLogo(photourl, imgview, drawable1);
    }

    public static void setLogoRect(String logoUrl, ImageView imgview, int colorPosition, String name, Context context) {
        Drawable drawable = getRectDrawable(colorPosition, name);
        // The placeholder is set before the loader starts, so the view shows it while
        // DisplayerHelper's options drive the load.
        imgview.setImageDrawable(drawable);
        ImageLoader.getInstance().displayImage(logoUrl, imgview, DisplayerHelper.getNorImage(drawable));
    }

    private static void setLogo(String logoUrl, ImageView imgview, Drawable drawable) {
        // The drawable is shown at once. The same drawable then stands in for the loading,
        // empty-URI and failure states through the options.
        imgview.setImageDrawable(drawable);
        DisplayImageOptions option = getUserLogoDisplayImageOptions(drawable);
        ImageLoader.getInstance().displayImage(logoUrl, imgview, option);
    }


    //群组设置默认头像
    public static void setQunCeTouxiang(Context context, String touxiang, ImageView touxiang_image) {
        touxiang_image.setImageResource(R.drawable.im_qunzu);
        // The group image resource is set directly and also given to Glide as the placeholder, so
        // it stays visible until the load completes.
        RequestOptions options = new RequestOptions().placeholder(context.getDrawable(R.drawable.im_qunzu));

        Glide.with(context)
                .load(touxiang)
                .apply(options)
                .into(touxiang_image);
    }


    private static void setLogoTouxiang(String logoUrl, ImageView imgview) {
        imgview.setImageResource(R.drawable.default_head);
        // No options are passed, so the default head set just before is the only explicit
        // fallback.
        ImageLoader.getInstance().displayImage(logoUrl, imgview);
    }


    public static DisplayImageOptions getUserLogoDisplayImageOptions(Drawable drawable) {
        // Uses a 300 radius for the round look and waits 1000 ms before each load. RGB_565
        // decoding uses two bytes per pixel instead of four.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(drawable)
                .showImageForEmptyUri(drawable)
                .showImageOnFail(drawable)
                .displayer(new RoundedBitmapDisplayer(300))
                .resetViewBeforeLoading(false)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .delayBeforeLoading(1000)
                .cacheInMemory(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .cacheOnDisc(true)
                .build();
        return options;
    }


    public static Drawable getDefaultDrawable(int colorPosition, String name) {
        return new UserLogoDrawable(colorPosition, -1, name);
    }


    public static Drawable getRectDrawable(int colorPosition, String name) {
        return new UserLogoDrawableRect(colorPosition, -1, name);
    }

    public static String getNickRowName(String name) {
        if (TextUtils.isEmpty(name)) {
            // A null or empty name gives the fixed word for colleague.
            return "同事";
        } else if (name.length() <= 2) {
            return name;
        } else {
            // Keeps the last two UTF-16 characters. For example, a three-character name keeps its
            // final two, and names of length one or two are returned whole.
            return name.substring(name.length() - 2, name.length());
        }
    }

    public static int getBackGroudColorByUserIdHash(String userId, Context context) {
        if (TextUtils.isEmpty(userId)) {
            return Color.WHITE;
        }
        // hashCode can be negative, so abs is taken after the modulo to keep the index in range.
        // For example, -7 % 5 = -2 gives index 2. The same id always maps to the same color.
        int hashVal = userId.hashCode();
        int[] colors = getAllLogoColors(context);
        return colors[Math.abs(hashVal % colors.length)];
    }


    public static boolean isMe(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return false;
        }
        // The comparison ignores case and requires UserManager to hold a loaded user.
        if (StringUtils.equalsIgnoreCase(UserManager.getManager().getUser().userId, userId)) {
            return true;
        }
        return false;
    }


}
