package com.sysano.cn.welfareplus.egeo.utils;

public class QiNiuImgUtils {

    /**
     *
     * @param Url
     * @param Size 单位 KB，1M 为 1024KB
     * @return
     */
    public static String QiNiuImgSize(String Url ,int Size){
        // Size is in KB; for example 512 gives "?imageMogr2/size-limit/512k!". Appending assumes
        // Url has no query yet.
        Url = Url + "?imageMogr2/size-limit/"+Size+"k!";
        return Url;
    }


    /**
     * netCode ： 1：限制最大体积为 1M；2：原图；其他返回空字符串
     * @param Url
     * @param netCode
     * @return
     */
    public static String QiNiuImgNetSize(String Url ,int netCode){
        // Unknown netCode values leave this empty string as the result.
        String ImgUrl = "";
        switch (netCode) {
            case 1:
                ImgUrl = Url + "?imageMogr2/size-limit/1024k!";
                break;
            case 2:
                ImgUrl = Url;
                break;
            default:
                break;
        }
        return ImgUrl;
    }

    /**
     * 获取宽度 压缩 剪切
     * @param Url 图片地址
     * @param Width 宽度
     * @return
     */
    public static String QiNiuImgWidthZoomClip(String Url ,int Width){
        // The same Width is used for both sides, giving a square result.
        Url = Url + "?imageView2/5/w/"+Width+"/h/"+Width;
        return Url;
    }


}
